// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), which is not
// served. It is an outside service: one record's values by key.
package com.samsung.android.sdk.healthdata;

import java.util.LinkedHashMap;
import java.util.Map;

public class HealthData {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private String sourceDevice;

    public void setSourceDevice(String sourceDevice) {
        this.sourceDevice = sourceDevice;
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    /** The number kept under the key, or 0 when there is none. */
    public float getFloat(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    /** The number kept under the key, or 0 when there is none. */
    public long getLong(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @Override
    public String toString() {
        return "HealthData{sourceDevice=" + sourceDevice + ", values=" + values + "}";
    }
}
