// Stand-in for ObjectBox's model PropertyFlags: the native library is not served for Arm; in-memory, the
// flags the generated MyObjectBox writes into the model. The numbers are this stand-in's own.
package io.objectbox.model;

public final class PropertyFlags {
    public static final int ID = 1;
    public static final int NOT_NULL = 4;

    private PropertyFlags() {
    }
}
