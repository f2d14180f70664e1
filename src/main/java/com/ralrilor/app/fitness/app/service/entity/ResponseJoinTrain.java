/*
 * Mutable bean pairing a list of CustomTrainEntity with a boxed Long timestamp. Neither setter
 * checks for null.
 */
package com.ralrilor.app.fitness.app.service.entity;

import androidx.annotation.Keep;

import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class ResponseJoinTrain {
    public List<CustomTrainEntity> list;
    public Long timestamp;

    public final List<CustomTrainEntity> getList() {
        return list;
    }

    public final void setList(List<CustomTrainEntity> list) {
        this.list = list;
    }

    public final Long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Starts with an empty ArrayList and a timestamp of 0L. setList and setTimestamp can later
     * replace them with null, and unboxing a null timestamp would throw.
     */
    public ResponseJoinTrain() {
        list = new ArrayList<>();
        timestamp = 0L;
    }
}
