/*
 * Orders jobs newest created first by comparing the second job's date with the first's; both dates
 * must be set.
 */
package com.taltarex.recam.model;

import java.util.Comparator;

final class RecordJobComparator implements Comparator {

    public int compareByCreated(final RecordJob obj1, final RecordJob obj2) {
        return obj2.getCreated().compareTo(obj1.getCreated());
    }

    @Override
    public int compare(final Object object1, final Object object2) {
        return compareByCreated((RecordJob)object1, (RecordJob)object2);
    }
}
