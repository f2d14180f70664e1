/*
 * Converts a DescAudio to and from the JSON string that ObjectBox stores, creating a new Gson
 * instance on each call.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class DescAudioConverter implements PropertyConverter<DescAudio, String> {

    @Override
    public DescAudio convertToEntityProperty(String databaseValue) {
        // Null or empty text gives a default DescAudio, not null; malformed JSON makes Gson throw.
        DescAudio value = TextUtils.isEmpty(databaseValue) ? new DescAudio() : new Gson().fromJson(databaseValue, DescAudio.class);
        return value;
    }

    @Override
    public String convertToDatabaseValue(DescAudio entityProperty) {
        // A null value is stored as an empty string, which reads back as a default instance.
        return entityProperty == null ? "" : new Gson().toJson(entityProperty);
    }
}
