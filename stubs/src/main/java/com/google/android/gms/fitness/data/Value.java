// Stand-in for Play Services Fitness (com.google.android.gms.fitness, pre-21 History API), which
// is not served. It is an outside service: the value of one field of a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private float floatValue;

    Value() {
    }

    public void setFloat(float value) {
        this.floatValue = value;
    }

    public float asFloat() {
        return floatValue;
    }
}
