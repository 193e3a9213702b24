package com.taltarex.recam.model;

import a.b.a.ab;

/**
 * Pairs a job with one of its schedules; equality depends only on the schedule, so different jobs
 * with equal schedules count as equal.
 */
public class JobKey {

    private RecordJob job;
    private ab schedule;

    public JobKey(RecordJob job, ab schedule) {
        this.job = job;
        this.schedule = schedule;
    }

    public RecordJob getJob() {
        return job;
    }

    public ab getSchedule() {
        return schedule;
    }

    @Override
    public boolean equals(Object o) {
        // Any argument must be a JobKey, since the cast has no type check.
        JobKey key = (JobKey)o;
        return this.schedule.a(key.getSchedule());
    }
}
