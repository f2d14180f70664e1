/*
 * Converts an Audio to and from the JSON string that ObjectBox stores, creating a new Gson
 * instance on each call.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class AudioConverter implements PropertyConverter<Audio, String> {

    @Override
    public Audio convertToEntityProperty(String databaseValue) {
        // Null or empty text yields a fresh Audio rather than null, so an Audio saved as null,
        // which becomes "", reads back as a default instance.
        Audio value = TextUtils.isEmpty(databaseValue) ? new Audio() : new Gson().fromJson(databaseValue, Audio.class);
        return value;
    }

    @Override
    public String convertToDatabaseValue(Audio entityProperty) {
        return entityProperty == null ? "" : new Gson().toJson(entityProperty);
    }
}
