// Stand-in for ObjectBox's BoxStoreBuilder: the native library is not served for Arm; in-memory, it
// collects the model bytes and entities the generated MyObjectBox registers and builds a BoxStore from
// them. The directory is taken and nothing is written there: the store lives as long as the object.
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStoreBuilder directory(File directory) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(model, entities);
    }
}
