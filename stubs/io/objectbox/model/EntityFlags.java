// Stand-in for ObjectBox's model EntityFlags: the native library is not served for Arm; in-memory, the
// flag the generated MyObjectBox writes into the model (the stand-in always reads entities through their
// no-arg constructor). The number is this stand-in's own.
package io.objectbox.model;

public final class EntityFlags {
    public static final int USE_NO_ARG_CONSTRUCTOR = 1;

    private EntityFlags() {
    }
}
