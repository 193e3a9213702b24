/*
 * Orders DayOfWeek objects by ascending id; compare casts both arguments, so it accepts only
 * DayOfWeek values.
 */
package com.taltarex.recam.model;

import java.util.Comparator;

final class DayOfWeekComparator implements Comparator {
    public int compareDays(final DayOfWeek day1, final DayOfWeek day2) {
        return day1.getId().compareTo(day2.getId());
    }

    @Override
    public int compare(final Object object1, final Object object2) {
        return compareDays((DayOfWeek)object1, (DayOfWeek)object2);
    }
}
