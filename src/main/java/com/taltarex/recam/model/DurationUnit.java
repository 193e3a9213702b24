/*
 * Units for a job's duration, each holding its length in milliseconds; a duration of 5 in MINUTES
 * is 5 × 60000 = 300000 ms. RecordJob stores the id, 0 to 2, as durationChoice.
 */
package com.taltarex.recam.model;

import java.util.Comparator;

public class DurationUnit extends NamedOption {
    public static final DurationUnit SECONDS = new DurationUnit(0, "sec", 1000);
    public static final DurationUnit MINUTES = new DurationUnit(1, "min", 60000);
    public static final DurationUnit HOURS   = new DurationUnit(2, "hrs", 3600000);
    public static final Comparator COMPARATOR = new DurationUnitComparator();

    private int millis;

    public DurationUnit(int id, String name, int millis) {
        super(id, name);
        this.millis = millis;
    }

    public int getMillis() {
        return millis;
    }


}
