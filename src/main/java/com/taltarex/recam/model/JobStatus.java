/*
 * Fixed job states as NamedOption constants; RecordJob stores the id and starts at PENDING's 1.
 */
package com.taltarex.recam.model;

public class JobStatus extends NamedOption {
    public static final JobStatus PENDING   = new JobStatus(1, "Pending");
    public static final JobStatus COMPLETED = new JobStatus(2, "Completed");
    public static final JobStatus FAILED    = new JobStatus(3, "Failed");

    public JobStatus(int id, String name) {
        super(id, name);
    }
}
