/*
 * Holds a single string value; RecordJob uses it as the job's name.
 */
package com.taltarex.recam.model;

public class Label {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
