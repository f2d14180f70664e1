package com.ralrilor.app.fitness.arms.dao.converter;

import io.objectbox.converter.PropertyConverter;

/**
 * Stores a String property so that a null value reads back as an empty string.
 */
public class NullToEmptyStringConverter implements PropertyConverter<String, String> {

    @Override
    public String convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? "" : databaseValue;
    }

    @Override
    public String convertToDatabaseValue(String entityProperty) {
        return entityProperty == null ? "" : entityProperty;
    }
}
