// Stand-in for ObjectBox's BoxStore: the native library is not served for Arm; in-memory, one Box per
// registered entity class, and the links of the to-many relations (relation id -> source id -> target
// ids). On build each entity and its property ids are checked against the model MyObjectBox wrote.
// One lock (the store) orders all reads and writes; a closed store refuses boxFor.
package io.objectbox;

import io.objectbox.relation.RelationInfo;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BoxStore implements Closeable {
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Integer, Map<Long, List<Long>>> links = new HashMap<>();
    private volatile boolean closed;

    BoxStore(byte[] model, List<EntityInfo<?>> entities) {
        Map<Integer, String> names = new HashMap<>();
        Map<Integer, Set<Integer>> propertyIds = new HashMap<>();
        Map<Integer, Set<Integer>> relationIds = new HashMap<>();
        int entityId = 0;
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            String[] f = line.split(" ");
            if (f[0].equals("entity")) {
                entityId = Integer.parseInt(f[1]);
                names.put(entityId, f[2]);
                propertyIds.put(entityId, new HashSet<>());
                relationIds.put(entityId, new HashSet<>());
            } else if (f[0].equals("property")) {
                propertyIds.get(entityId).add(Integer.parseInt(f[1]));
            } else if (f[0].equals("relation")) {
                relationIds.get(entityId).add(Integer.parseInt(f[1]));
            }
        }
        for (EntityInfo<?> info : entities) {
            int id = info.getEntityId();
            if (!info.getDbName().equals(names.get(id))) {
                throw new IllegalStateException("Entity " + info.getDbName() + " with id " + id + " is not in the model");
            }
            for (Property<?> property : info.getAllProperties()) {
                if (!propertyIds.get(id).contains(property.id)) {
                    throw new IllegalStateException("Property " + info.getDbName() + "." + property.name + " with id "
                            + property.id + " is not in the model");
                }
            }
            boxes.put(info.getEntityClass(), new Box<>(this, info, relationIds.get(id)));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        if (closed) {
            throw new IllegalStateException("The store is closed");
        }
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            throw new IllegalArgumentException(entityClass + " is not a registered entity");
        }
        return box;
    }

    @Override
    public void close() {
        closed = true;
    }

    /** For ToMany: the stored targets the source with this id links to, in the order they were put. */
    public <TARGET> List<TARGET> internalRelationTargets(RelationInfo<?, TARGET> relation, long sourceId) {
        synchronized (this) {
            checkRelation(relation);
            Box<TARGET> targetBox = boxFor(relation.targetInfo.getEntityClass());
            List<TARGET> targets = new ArrayList<>();
            for (long id : links.getOrDefault(relation.relationId, Collections.emptyMap())
                    .getOrDefault(sourceId, Collections.emptyList())) {
                TARGET target = targetBox.get(id);
                if (target != null) {
                    targets.add(target);
                }
            }
            return targets;
        }
    }

    /** For ToMany: replaces the targets the source with this id links to. */
    public void internalSetRelationTargets(RelationInfo<?, ?> relation, long sourceId, List<Long> targetIds) {
        synchronized (this) {
            checkRelation(relation);
            links.computeIfAbsent(relation.relationId, k -> new HashMap<>()).put(sourceId, new ArrayList<>(targetIds));
        }
    }

    /** Drops the links of the removed sources (all of them for null) in the given relations. */
    void removeLinks(Set<Integer> relationIds, Long sourceId) {
        for (int relationId : relationIds) {
            Map<Long, List<Long>> bySource = links.get(relationId);
            if (bySource != null) {
                if (sourceId == null) {
                    bySource.clear();
                } else {
                    bySource.remove(sourceId);
                }
            }
        }
    }

    private void checkRelation(RelationInfo<?, ?> relation) {
        if (!boxFor(relation.sourceInfo.getEntityClass()).relationIds.contains(relation.relationId)) {
            throw new IllegalStateException("Relation " + relation.relationId + " of "
                    + relation.sourceInfo.getDbName() + " is not in the model");
        }
    }
}
