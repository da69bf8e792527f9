// Stand-in for Play Services Fitness (com.google.android.gms.fitness, pre-21 History API), which
// is not served. It is an outside service: the data types written, with their fields and the
// scopes that reading or writing them needs.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_WEIGHT =
            new DataType("com.google.weight", "body", Field.FIELD_WEIGHT);
    public static final DataType TYPE_BODY_FAT_PERCENTAGE =
            new DataType("com.google.body.fat.percentage", "body", Field.FIELD_PERCENTAGE);
    public static final DataType TYPE_HEART_RATE_BPM =
            new DataType("com.google.heart_rate.bpm", "body", Field.FIELD_BPM);

    private final String name;
    private final String scopeArea;
    private final Field[] fields;

    private DataType(String name, String scopeArea, Field... fields) {
        this.name = name;
        this.scopeArea = scopeArea;
        this.fields = fields;
    }

    public String getName() {
        return name;
    }

    Field[] getFields() {
        return fields;
    }

    public String getReadScope() {
        return "https://www.googleapis.com/auth/fitness." + scopeArea + ".read";
    }

    public String getWriteScope() {
        return "https://www.googleapis.com/auth/fitness." + scopeArea + ".write";
    }
}
