/*
 * The five view kinds: title, loading, content, error and empty.
 */
package com.ralrilor.app.fitness.arms.widget.stateview;

public enum ViewType {
    TITLE,LOADING, CONTENT, ERROR, EMPTY
}
