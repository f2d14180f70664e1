// Stand-in for ObjectBox's ToMany: the native library is not served for Arm; in-memory, the list of an
// entity's to-many relation. It loads its targets from the store in its source's __boxStore field (set by
// the generated cursor on put and by Box on reads) when first used; a source without id or store starts
// empty. Once used it is the relation's new content: putting the source puts the targets with id 0 and
// stores the links (Cursor.checkApplyToManyToDb).
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ToMany<TARGET> extends AbstractList<TARGET> {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> targets;

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private List<TARGET> targets() {
        if (targets == null) {
            long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
            BoxStore store = sourceStore();
            targets = sourceId == 0 || store == null ? new ArrayList<>()
                    : store.internalRelationTargets(relationInfo, sourceId);
        }
        return targets;
    }

    private BoxStore sourceStore() {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("__boxStore");
                field.setAccessible(true);
                return (BoxStore) field.get(entity);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    @Override
    public TARGET get(int index) {
        return targets().get(index);
    }

    @Override
    public int size() {
        return targets().size();
    }

    @Override
    public TARGET set(int index, TARGET target) {
        return targets().set(index, target);
    }

    @Override
    public void add(int index, TARGET target) {
        targets().add(index, target);
    }

    @Override
    public TARGET remove(int index) {
        return targets().remove(index);
    }

    /** For Cursor.checkApplyToManyToDb, after the source got its id. */
    /** Whether any target passes the filter. */
    public boolean hasA(io.objectbox.query.QueryFilter<TARGET> filter) {
        for (TARGET target : this) {
            if (filter.keep(target)) return true;
        }
        return false;
    }

    public void internalApplyToDb(BoxStore store) {
        if (targets == null) {
            return;
        }
        Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
        List<Long> ids = new ArrayList<>();
        for (TARGET target : targets) {
            long id = relationInfo.targetInfo.getIdGetter().getId(target);
            ids.add(id != 0 ? id : box.put(target));
        }
        store.internalSetRelationTargets(relationInfo, relationInfo.sourceInfo.getIdGetter().getId(entity), ids);
    }
}
