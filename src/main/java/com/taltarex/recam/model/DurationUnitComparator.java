/*
 * Orders DurationUnit objects by ascending id, seconds before minutes before hours; compare casts
 * both arguments, so it accepts only DurationUnit values.
 */
package com.taltarex.recam.model;

import java.util.Comparator;

final class DurationUnitComparator implements Comparator {
    public int compareUnits(final DurationUnit unit1, final DurationUnit unit2) {
        return unit1.getId().compareTo(unit2.getId());
    }

    @Override
    public int compare(final Object object1, final Object object2) {
        return compareUnits((DurationUnit)object1, (DurationUnit)object2);
    }
}
