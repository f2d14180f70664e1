package com.ralrilor.app.fitness.arms.dao.converter;

import io.objectbox.converter.PropertyConverter;

/**
 * Stores UserInfo.categoryCode; a row without a category reads back as the default plan category.
 */
public class CategoryStringConverter implements PropertyConverter<String, String> {

    public static final String DEFAULT_CATEGORY = "train_weight";

    @Override
    public String convertToEntityProperty(String databaseValue) {
        return databaseValue == null || databaseValue.isEmpty() ? DEFAULT_CATEGORY : databaseValue;
    }

    @Override
    public String convertToDatabaseValue(String entityProperty) {
        return entityProperty;
    }
}
