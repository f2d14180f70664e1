// Stand-in for ObjectBox's model PropertyType: the native library is not served for Arm; in-memory, the
// type names the generated MyObjectBox writes into the model. The numbers are this stand-in's own.
package io.objectbox.model;

public final class PropertyType {
    public static final int Bool = 1;
    public static final int Int = 5;
    public static final int Long = 6;
    public static final int Float = 7;
    public static final int String = 9;

    private PropertyType() {
    }
}
