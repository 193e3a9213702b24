package com.taltarex.recam.util;

import com.taltarex.recam.model.DayOfWeek;
import com.taltarex.recam.model.RecordJob;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.LocalTime;

/**
 * Builds the time span a job records on one day of the current week.
 */
public final class ScheduleFactory {

    private ScheduleFactory() {
    }

    /**
     * @return the job's record time on that day of the current week, lasting duration x unit
     */
    public static Interval createSchedule(RecordJob job, DayOfWeek day) {
        // withDayOfWeek stays in the current Monday-to-Sunday week, so the start may be past; e.g.
        // on a Wednesday, Monday gives two days ago. The calendar value must be 1 to 7.
        DateTime start = DateTime.now().withDayOfWeek(day.getCalendarValue()).withTime(new LocalTime(job.getRecordTime()));
        // Cast to long before multiplying; e.g. 2 of a 3600000 ms unit gives 7200000 ms.
        return new Interval(start, start.plus((long) job.getDurationValue() * job.getDurationUnit().getMillis()));
    }
}
