/*
 * Holds one scheduled recording: the time, the camera and quality profile, the length, the storage
 * path and the days it runs. Gson calls serialize and deserialize on an instance registered as the
 * adapter; these pass the work to toJson and fromJson, which use fixed keys and fill in defaults
 * for missing ones. toBundle and fromBundle use the same key names. Camera, profile, duration unit
 * and days are kept as integer ids and resolved when needed through CameraItem.cameras and
 * EnumRegistry. Two jobs are equal when their created dates match.
 */
package com.taltarex.recam.model;

import android.os.Bundle;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.taltarex.recam.util.EnumRegistry;

import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Persisted job, converted to and from JSON by the Gson serializer and deserializer hooks and to and from a Bundle for
 * passing between screens.
 */
public class RecordJob extends Label implements JsonSerializer<RecordJob>, JsonDeserializer<RecordJob> {
    /**
     * RecordJobListFragment uses only the time of day from this value when it computes a run time.
     */
    private Date recordTime;

    private String fileName;

    private Integer cameraIndex;

    private Integer profileIndex;

    /**
     * These defaults apply to jobs made with new RecordJob(); fromJson and fromBundle then
     * overwrite the fields they read.
     */
    private Boolean active = Boolean.TRUE;

    private Integer duration;

    /**
     * Holds a DurationUnit id, seconds by default; getDurationUnit resolves it.
     */
    private Integer durationChoice = DurationUnit.SECONDS.getId();

    private Date created;

    private Boolean recurring = Boolean.FALSE;

    private Integer status = JobStatus.PENDING.getId();


    /**
     * Written to JSON as a comma-separated list of DayOfWeek ids under DayChoice.
     */
    private List<DayOfWeek> days = new ArrayList<>();
    private Boolean recordAudio = Boolean.TRUE;
    private Boolean recordVideo = Boolean.TRUE;
    /**
     * Takes the path of the first loaded StorageLocation, or an empty string if none are loaded
     * when the job is built, so the default depends on the order in which locations load.
     */
    private String storage = StorageLocation.locations.isEmpty() ? "" : ((StorageLocation)StorageLocation.locations.get(0)).getPath();


    /**
     * Puts the most recently created job first; RecordJobListFragment.refreshJobs sorts with it.
     */
    public static final Comparator BY_DATE = new RecordJobComparator();


    /**
     * Reads the keys that toBundle writes. A key missing from the bundle comes back as Bundle's
     * default of false, 0 or null, so a missing RecTime gives a Date at epoch 0.
     */
    public static RecordJob fromBundle(Bundle bundle) {
        RecordJob job = new RecordJob();
        job.setActive(bundle.getBoolean("Active"));
        job.setRecordTime(new Date(bundle.getLong("RecTime")));
        job.setFileName(bundle.getString("FileName"));
        job.setValue(bundle.getString("JobName"));
        job.setCameraIndex(bundle.getInt("CamDir"));
        job.setProfileIndex(bundle.getInt("CamProfile"));
        job.setDurationValue(bundle.getInt("duration"));
        job.setRecurring(bundle.getBoolean("recurring"));
        job.setCreatedAt(new Date(bundle.getLong("created")));
        job.setRecordAudio(bundle.getBoolean("recordAudio"));
        job.setRecordVideo(bundle.getBoolean("recordVideo"));
        job.setStorage(bundle.getString("storage"));
        job.setDurationChoice(bundle.getInt("durationChoice"));
        return job;
    }


    /**
     * Dates are written as epoch milliseconds, and getTime is called on both created and
     * recordTime, so both must be set.
     */
    public JsonElement toJson(RecordJob src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        json.addProperty("Active", src.isActive());
        json.addProperty("created", src.getCreated().getTime());
        json.addProperty("RecTime", src.getRecordTime().getTime());
        json.addProperty("JobName", src.getValue());
        json.addProperty("CamDir", src.getCameraIndex());
        json.addProperty("CamProfile", src.getProfileIndex());
        json.addProperty("duration", src.getDurationValue());
        json.addProperty("recurring", src.isRecurring());
        json.addProperty("recordAudio", src.isRecordAudio());
        json.addProperty("recordVideo", src.isRecordVideo());
        json.addProperty("storage", src.getStorage());
        json.addProperty("durationChoice", src.getDurationChoice());
        int i = 0;
        StringBuffer jsonString = new StringBuffer();
        // Joins day ids with a comma after each one except the last: Monday and Friday (ids 2 and
        // 6) give "2,6", and no days give an empty string.
        while (i < src.getDays().size()) {
            jsonString.append(Integer.toString(src.getDays().get(i).getId()));
            if (i != src.getDays().size() - 1) {
                jsonString.append(",");
            }
            i++;
        }
        json.addProperty("DayChoice", jsonString.toString());
        return json;
    }

    @Override
    public JsonElement serialize(RecordJob object, Type typeOfSrc, JsonSerializationContext context) {
        return this.toJson(object, typeOfSrc, context);
    }


    /**
     * Each missing key falls back to a default: inactive, the current time for created and
     * RecTime, the name RecordJob, camera and profile 0, duration 1, not recurring, audio and
     * video on, and null storage and durationChoice.
     */
    public RecordJob fromJson(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jObject = json.getAsJsonObject();
        RecordJob job = new RecordJob();
        job.setActive(jObject.get("Active") == null ? false : jObject.get("Active").getAsBoolean());
        job.setCreatedAt(jObject.get("created") == null ? new Date() : new Date(jObject.get("created").getAsLong()));
        job.setRecordTime(jObject.get("RecTime") == null ? new Date() : new Date(jObject.get("RecTime").getAsLong()));
        job.setValue(jObject.get("JobName") == null ? "RecordJob" : (jObject.get("JobName").getAsString()));
        job.setCameraIndex(jObject.get("CamDir") == null ? 0 : (jObject.get("CamDir").getAsInt()));
        job.setProfileIndex(jObject.get("CamProfile") == null ? 0 : (jObject.get("CamProfile").getAsInt()));
        job.setDurationValue(jObject.get("duration") == null ? 1 : (jObject.get("duration").getAsInt()));
        job.setRecurring(jObject.get("recurring") == null ? false : (jObject.get("recurring").getAsBoolean()));
        job.setRecordAudio(jObject.get("recordAudio") == null ? true : (jObject.get("recordAudio").getAsBoolean()));
        job.setRecordVideo(jObject.get("recordVideo") == null ? true : (jObject.get("recordVideo").getAsBoolean()));
        job.setStorage(jObject.get("storage") == null ? null : jObject.get("storage").getAsString());
        job.setDurationChoice(jObject.get("durationChoice") == null ? null : (jObject.get("durationChoice").getAsInt()));
        // "2,6" splits into "2" and "6", and each is parsed and looked up by id. Blank pieces are
        // skipped, so an empty DayChoice, which splits into one empty string, gives no days.
        String days = jObject.get("DayChoice") == null ? "" : (jObject.get("DayChoice").getAsString());
        String[] daysArray = days.split(",");
        List dayList = new ArrayList();
        for (String day : daysArray) {
            if (!StringUtils.isBlank(day)) {
                dayList.add(EnumRegistry.getById(DayOfWeek.class, Integer.parseInt(day)));
            }
        }
        job.setDays(dayList);
        return job;
    }

    @Override
    public RecordJob deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return this.fromJson(json, typeOfT, context);
    }

    /**
     * Stores only the camera's id, or null when no camera is given.
     */
    public void setCamera(CameraItem value) {
        cameraIndex = value == null ? null : value.getId();
    }

    public void setProfile(VideoQuality value) {
        profileIndex = value == null ? null : value.getId();
    }

    public void setActive(Boolean value) {
        active = value;
    }

    public void setProfileIndex(Integer profileIndex) {
        this.profileIndex = profileIndex;
    }

    public void setFileName(String value) {
        fileName = value;
    }

    public void setRecurring(Boolean value) {
        recurring = value;
    }

    public void setCreatedAt(Date value) {
        created = value;
    }

    public void setRecordTime(Date value) {
        recordTime = value;
    }

    public void setCameraIndex(Integer value) {
        cameraIndex = value;
    }

    public void setDurationValue(Integer value) {
        duration = value;
    }


    public void setRecordAudio(Boolean recordAudio) {
        this.recordAudio = recordAudio;
    }

    public void setRecordVideo(Boolean recordVideo) {
        this.recordVideo = recordVideo;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public void setDurationChoice(Integer value) {
        durationChoice = value;
    }

    public void setDays(List value) {
        days = value;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    /**
     * Uses cameraIndex as a position in CameraItem.cameras, so that list must already be loaded
     * and be long enough to hold the index.
     */
    public CameraItem getCamera() {
        return (CameraItem)(CameraItem.cameras.get(cameraIndex));
    }

    public Integer getCameraIndex() {
        return cameraIndex;
    }

    /**
     * Resolved through EnumRegistry by VideoQuality id, not by CamcorderProfile value.
     */
    public VideoQuality getProfile() {
        return EnumRegistry.getById(VideoQuality.class, profileIndex);
    }

    public Integer getProfileIndex() {
        return profileIndex;
    }

    public List<DayOfWeek> getDays() {
        return days;
    }

    public Boolean isRecurring() {
        return recurring;
    }

    public Integer getDurationValue() {
        return duration;
    }

    public DurationUnit getDurationUnit() {
        return EnumRegistry.getById(DurationUnit.class, durationChoice);
    }

    public Integer getDurationChoice() {
        return durationChoice;
    }

    public Boolean isActive() {
        return active;
    }

    public Date getCreated() {
        return created;
    }

    public Boolean isRecordAudio() {
        return recordAudio;
    }

    public Boolean isRecordVideo() {
        return recordVideo;
    }

    public String getStorage() {
        return storage;
    }

    /**
     * Writes the keys that fromBundle reads. The Integer and Boolean fields are unboxed here, so
     * each must be non-null, and recordTime and created must be set.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Active", active);
        bundle.putLong("RecTime", recordTime.getTime());
        bundle.putString("FileName", fileName);
        bundle.putString("JobName", this.getValue());
        bundle.putInt("CamDir", cameraIndex);
        bundle.putInt("CamProfile", profileIndex);
        bundle.putInt("duration", duration);
        bundle.putBoolean("recurring", recurring);
        bundle.putLong("created", created.getTime());
        bundle.putBoolean("recordAudio", recordAudio);
        bundle.putBoolean("recordVideo", recordVideo);
        bundle.putString("storage", storage);
        bundle.putInt("durationChoice", durationChoice);
        return bundle;
    }

    /**
     * A job equals itself or any job with the same created date; a job whose created date is null
     * equals only itself.
     */
    @Override
    public boolean equals(Object obj) {

        if (this != obj) {
            RecordJob other = (RecordJob)obj;
            if (this.getCreated() == null || !this.getCreated().equals(other.getCreated())) {
                return false;
            }
        }
        return true;
    }
}
