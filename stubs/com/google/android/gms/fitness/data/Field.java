// Stand-in for Google Fit's Field (a cloud health service, not served): a data point field by name.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_BPM = new Field("bpm");
    public static final Field FIELD_HEIGHT = new Field("height");

    private final String name;

    Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
