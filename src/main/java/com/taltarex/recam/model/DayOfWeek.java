/*
 * Defines the seven days as fixed NamedOption constants with ids from Sunday 1 to Saturday 7, plus
 * a calendar value on Joda's scale of Monday 1 to Sunday 7. RecordJob stores and sorts by the id,
 * while the calendar value maps Joda dates back to constants. Both lookups search EnumRegistry's
 * values for DayOfWeek and return null when none matches.
 */
package com.taltarex.recam.model;

import org.joda.time.DateTime;

import com.taltarex.recam.util.EnumRegistry;

import java.util.Comparator;
import java.util.Iterator;

public class DayOfWeek extends NamedOption {
    public static final DayOfWeek SUNDAY    = new DayOfWeek(1, "Sunday", 7);
    public static final DayOfWeek MONDAY    = new DayOfWeek(2, "Monday", 1);
    public static final DayOfWeek TUESDAY   = new DayOfWeek(3, "Tuesday", 2);
    public static final DayOfWeek WEDNESDAY = new DayOfWeek(4, "Wednesday", 3);
    public static final DayOfWeek THURSDAY  = new DayOfWeek(5, "Thursday", 4);
    public static final DayOfWeek FRIDAY    = new DayOfWeek(6, "Friday", 5);
    public static final DayOfWeek SATURDAY  = new DayOfWeek(7, "Saturday", 6);

    /**
     * Orders days by id, so Sunday comes first and Saturday last.
     */
    public static final Comparator COMPARATOR = new DayOfWeekComparator();

    private Integer calendarValue;

    public DayOfWeek(int id, String name, Integer calValue) {
        super(id, name);
        this.calendarValue = calValue;
    }

    /**
     * Return the DayOfWeek enumerator equivalent to the calendar int value
     * @param value day-of-week number, Monday being 1 and Sunday 7
     * @return DayOfWeek with associated calendarValue or null
     */
    public static DayOfWeek fromCalendarValue(int value) {
        Iterator<DayOfWeek> iterator = EnumRegistry.getValues(DayOfWeek.class).iterator();
        while (iterator.hasNext()) {
            DayOfWeek item = iterator.next();
            if (item.getCalendarValue() == value) {
                return item;
            }
        }
        return null;
    }

    /**
     * Return the DayOfWeek enumerator equivalent to today's day
     * of the week
     *
     * @return DayOfWeek for today.
     */
    public static DayOfWeek today() {
        // Same search as fromCalendarValue, using today's Joda day number in the default time
        // zone.
        DateTime today = DateTime.now();
        int day = today.getDayOfWeek();
        Iterator<DayOfWeek> iterator = EnumRegistry.getValues(DayOfWeek.class).iterator();
        while (iterator.hasNext()) {
            DayOfWeek item = iterator.next();
            if (item.getCalendarValue() == day) {
                return item;
            }
        }
        return null;
    }

    public Integer getCalendarValue() {
        return calendarValue;
    }
}
