package com.taltarex.recam.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.taltarex.recam.model.RecordJob;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Keeps the record jobs as JSON, written and read by RecordJob's own serializer and deserializer.
 */
public final class JobStorage {

    private static final String PREFS = "RECAM_JOBS";
    private static final String KEY = "jobs";
    private static final Type LIST_TYPE = new TypeToken<List<RecordJob>>() { }.getType();
    /**
     * The same RecordJob instance is registered as the serializer and deserializer for every job.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(RecordJob.class, new RecordJob()).create();

    private JobStorage() {
    }

    /**
     * @return a new list of the stored jobs
     */
    public static List<RecordJob> loadJobs(Context context) {
        // When nothing is stored yet, "[]" is read, giving an empty list.
        return GSON.fromJson(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "[]"), LIST_TYPE);
    }

    public static void saveJobs(Context context, List jobs) {
        // commit writes synchronously, so a load straight after sees this list.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, GSON.toJson(jobs, LIST_TYPE)).commit();
    }

    /**
     * Writes the job over the stored one it equals, keeping the stored days when it carries none
     * (a job from a Bundle carries none), or adds it.
     */
    public static void saveJob(Context context, RecordJob job) {
        List<RecordJob> jobs = loadJobs(context);
        // Matching goes by RecordJob.equals.
        int index = jobs.indexOf(job);
        if (index < 0) {
            jobs.add(job);
        } else {
            // So a job cannot clear its stored days through this method.
            if (job.getDays().isEmpty()) {
                job.setDays(jobs.get(index).getDays());
            }
            jobs.set(index, job);
        }
        saveJobs(context, jobs);
    }
}
