// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness), which no registry
// here serves. Google Fit is a service; this plain stand-in keeps the data in memory, per account.
// The value of one field of a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private final int format;
    private boolean set;
    private float number;

    Value(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    public boolean isSet() {
        return set;
    }

    public int asInt() {
        if (format != Field.FORMAT_INT32) {
            throw new IllegalStateException("Value is not in int format");
        }
        return (int) number;
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Value is not in float format");
        }
        return number;
    }

    void set(float value) {
        this.number = value;
        this.set = true;
    }

    @Override
    public String toString() {
        return !set ? "unset" : format == Field.FORMAT_INT32 ? String.valueOf((int) number) : String.valueOf(number);
    }
}
