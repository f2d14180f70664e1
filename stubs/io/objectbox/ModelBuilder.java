// Stand-in for ObjectBox's ModelBuilder: the native library is not served for Arm; in-memory, the model
// the generated MyObjectBox describes is written as lines of text ("entity <id> <name>", "property
// <id> <name> <type> <flags>" and "relation <id> <name> <targetEntityId>" under their entity), which
// BoxStore reads to check the registered entities against it. Uids, last ids and flags of entities are not
// kept.
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ModelBuilder {
    private final StringBuilder text = new StringBuilder();

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public byte[] build() {
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;
        private final List<PropertyBuilder> properties = new ArrayList<>();
        private final StringBuilder relations = new StringBuilder();
        private int id;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder(name, type);
            properties.add(property);
            return property;
        }

        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId,
                long targetEntityUid) {
            relations.append("relation ").append(relationId).append(' ').append(name).append(' ')
                    .append(targetEntityId).append('\n');
            return this;
        }

        public ModelBuilder entityDone() {
            text.append("entity ").append(id).append(' ').append(name).append('\n');
            for (PropertyBuilder p : properties) {
                text.append("property ").append(p.id).append(' ').append(p.name).append(' ').append(p.type)
                        .append(' ').append(p.flags).append('\n');
            }
            text.append(relations);
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        private final String name;
        private final int type;
        private int id;
        private int flags;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }
    }
}
