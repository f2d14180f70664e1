/*
 * Runtime exception whose message is the given text prefixed with "Build GuideFragment failed: ",
 * thrown by the guide builder's setters after build() has run.
 */
package com.ralrilor.app.fitness.arms.widget.guideview;

/**
 * Exception when build guide failed.
 */
public class BuildException extends RuntimeException {

    public static final long serialVersionUID = 6208777692136933357L;

    public final String message;

    public BuildException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return "Build GuideFragment failed: " + message;
    }
}
