/*
 * Static ObjectBox metadata for the Action entity: its names, entity id, cursor factory and id
 * getter, one Property per stored field and two to-many relations. ActionCursor reads its property
 * ids from here, and the store uses the EntityInfo methods to map Action objects. Static fields
 * initialize in textual order, so __INSTANCE exists before the properties and relations that pass
 * it to their constructors.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Action".
 */
public final class Action_ implements EntityInfo<Action> {

    public static final Class<Action> __ENTITY_CLASS = Action.class;

    public static final io.objectbox.internal.CursorFactory<Action> __CURSOR_FACTORY = new ActionCursor.ActionCursorFactory();

    public static final ActionIdGetter idGetter = new ActionIdGetter();
    /**
     * This must stay above the Property and relation fields, which receive __INSTANCE during class
     * initialization and would get null if it came later.
     */
    public static final Action_ __INSTANCE = new Action_();

    /**
     * The arguments are owner, ordinal, property id, stored type and name. Audio and descAudio are
     * stored as String through their converters and rebuilt as Audio and DescAudio objects.
     */
    public static final io.objectbox.Property<Action> audioProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 0, 1, String.class, "audio", false, "audio", AudioConverter.class, Audio.class));
    public static final io.objectbox.Property<Action> descAudioProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 1, 17, String.class, "descAudio", false, "descAudio", DescAudioConverter.class, DescAudio.class));
    /**
     * The true flag marks id as the id property, which getIdProperty returns.
     */
    public static final io.objectbox.Property<Action> idProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 2, 2, Long.TYPE, "id", true, "id"));
    public static final io.objectbox.Property<Action> actionCodeProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 3, 3, String.class, "actionCode"));
    public static final io.objectbox.Property<Action> actionNameProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 4, 4, String.class, "actionName"));
    public static final io.objectbox.Property<Action> introductionProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 5, 5, String.class, "introduction"));
    public static final io.objectbox.Property<Action> valueTypeProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 6, 6, Integer.TYPE, "valueType"));
    public static final io.objectbox.Property<Action> valueProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 7, 7, Integer.TYPE, "value"));
    public static final io.objectbox.Property<Action> timeProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 8, 8, Integer.TYPE, "time"));
    /**
     * Ordinal and property id are independent: calories sits at ordinal 9 but has id 13, which
     * ActionCursor picks up as __ID_calories.
     */
    public static final io.objectbox.Property<Action> caloriesProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 9, 13, Float.TYPE, "calories"));
    public static final io.objectbox.Property<Action> fileTypeProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 10, 9, String.class, "fileType"));
    public static final io.objectbox.Property<Action> remoteFileProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 11, 10, String.class, "remoteFile"));
    public static final io.objectbox.Property<Action> localFileProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 12, 11, String.class, "localFile"));
    public static final io.objectbox.Property<Action> playRateProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 13, 12, Float.TYPE, "playRate"));
    public static final io.objectbox.Property<Action> playAngleYProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 14, 16, Integer.TYPE, "playAngleY"));
    public static final io.objectbox.Property<Action> tipsProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 15, 14, String.class, "tips"));
    public static final io.objectbox.Property<Action> faqsProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 16, 15, String.class, "faqs"));
    /**
     * Listed in ordinal order, 0 through 16, so each property's position in this array equals its
     * ordinal.
     */
    public static final io.objectbox.Property<Action>[] __ALL_PROPERTIES = new io.objectbox.Property[]{audioProperty, descAudioProperty, idProperty, actionCodeProperty, actionNameProperty, introductionProperty, valueTypeProperty, valueProperty, timeProperty, caloriesProperty, fileTypeProperty, remoteFileProperty, localFileProperty, playRateProperty, playAngleYProperty, tipsProperty, faqsProperty};

    /**
     * Links Action to Essentials through the mainPoints list, which the getter below reads; the
     * final argument is the relation id.
     */
    public static final RelationInfo<Action, Essentials> mainPointsRelation = new RelationInfo<>(__INSTANCE, Essentials_.__INSTANCE, new ToManyGetter() {
        @Override
        public List getToMany(Object entity) {
            return ((Action) entity).mainPoints;
        }
    }, 25);

    /**
     * Same pattern for the trainingSites list, linking to Part with relation id 26.
     */
    public static final RelationInfo<Action, Part> trainingSitesRelation = new RelationInfo<>(__INSTANCE, Part_.__INSTANCE, new ToManyGetter() {
        @Override
        public List getToMany(Object entity) {
            return ((Action) entity).trainingSites;
        }
    }, 26);

    @Override
    public String getEntityName() {
        // The entity name and the database name are both Action.
        return "Action";
    }

    @Override
    public io.objectbox.internal.CursorFactory<Action> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Action> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getDbName() {
        return "Action";
    }

    @Override
    public int getEntityId() {
        return 31;
    }

    @Override
    public io.objectbox.Property<Action>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Action> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<Action> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Casts to Action, so an object of any other type throws ClassCastException.
     */
    public static final class ActionIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            return ((Action) object).getId();
        }
    }
}
