/*
 * ObjectBox metadata for Question: class, cursor factory, id getter and four properties. The store
 * reads them through the EntityInfo methods, and queries use the static Property fields.
 */
package com.ralrilor.app.fitness.module.course.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties for entity "Question". Can be used for QueryBuilder and for
 * referencing DB names.
 */
public final class Question_ implements EntityInfo<Question> {

public static final Class<Question> __ENTITY_CLASS = Question.class;

public static final CursorFactory<Question> __CURSOR_FACTORY = new QuestionCursor.Factory();

public static final QuestionIdGetter idGetter = new QuestionIdGetter();

/**
 * Must come before the Property fields, which pass it as their owner, because static fields
 * initialise in declaration order.
 */
public static final Question_ __INSTANCE = new Question_();

public static final Property<Question> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

/**
 * The only string property; the cursor skips it when it is null.
 */
public static final Property<Question> desc = new Property<>(__INSTANCE, 1, 2, String.class, "desc");

/**
 * The field is named checked, but its property name is isChecked; queries use Question_.checked.
 */
public static final Property<Question> checked = new Property<>(__INSTANCE, 2, 3, boolean.class, "isChecked");

/**
 * Ordinal 3, property id 4; the cursor writes it in a long slot.
 */
public static final Property<Question> fraction = new Property<>(__INSTANCE, 3, 4, int.class, "fraction");

/**
 * The order matches the ordinals 0 to 3.
 */
@SuppressWarnings("unchecked")
public static final Property<Question>[] __ALL_PROPERTIES = new Property[]{
        id,
        desc,
        checked,
        fraction
};

@Override
public String getEntityName() {
        return "Question";
        }

@Override
public int getEntityId() {
        return 35;
        }

@Override
public Class<Question> getEntityClass() {
        return __ENTITY_CLASS;
        }

@Override
public IdGetter<Question> getIdGetter() {
        return idGetter;
        }

@Override
public Property<Question>[] getAllProperties() {
        return __ALL_PROPERTIES;
        }

@Override
public String getDbName() {
        return "Question";
        }

@Override
public Property<Question> getIdProperty() {
        return id;
}

@Override
public CursorFactory<Question> getCursorFactory() {
        return __CURSOR_FACTORY;
        }

public static final class QuestionIdGetter implements IdGetter<Question> {
    @Override
    public long getId(Question object) {
        return object.getId();
    }
}

}
