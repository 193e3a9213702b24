package com.taltarex.recam.model;

import org.joda.time.Interval;

/**
 * Pairs a job with one of its schedules; equality depends only on the schedule, so different jobs
 * with equal schedules count as equal.
 */
public class JobKey {

    private RecordJob job;
    private Interval schedule;

    public JobKey(RecordJob job, Interval schedule) {
        this.job = job;
        this.schedule = schedule;
    }

    public RecordJob getJob() {
        return job;
    }

    public Interval getSchedule() {
        return schedule;
    }

    @Override
    public boolean equals(Object o) {
        // Any argument must be a JobKey, since the cast has no type check.
        JobKey key = (JobKey)o;
        return this.schedule.overlaps(key.getSchedule());
    }

    @Override
    public int hashCode() {
        // Overlapping schedules share no field, so all keys hash alike to agree with equals.
        return 0;
    }
}
