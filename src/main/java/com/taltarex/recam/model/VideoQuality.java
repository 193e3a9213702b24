/*
 * Lists the recording quality choices, each pairing a NamedOption id with a CamcorderProfile
 * quality constant, and works out which of them each camera supports. loadProfiles goes through
 * camera ids from 0 up to Camera.getNumberOfCameras(). For each id it stores in profilesByCamera
 * the qualities for which CamcorderProfile.hasProfile is true, in ALL_QUALITIES order.
 */
package com.taltarex.recam.model;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Build;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class VideoQuality extends NamedOption {
    public static final VideoQuality LOW        = new VideoQuality(0, "Low", CamcorderProfile.QUALITY_LOW);
    public static final VideoQuality HIGH       = new VideoQuality(1, "High", CamcorderProfile.QUALITY_HIGH);
    public static final VideoQuality QCIF       = new VideoQuality(2, "QCIF", CamcorderProfile.QUALITY_QCIF);
    public static final VideoQuality CIF        = new VideoQuality(3, "CIF", CamcorderProfile.QUALITY_CIF);
    public static final VideoQuality P480       = new VideoQuality(4, "480p", CamcorderProfile.QUALITY_480P);
    public static final VideoQuality P720       = new VideoQuality(5, "720p", CamcorderProfile.QUALITY_720P);
    public static final VideoQuality P1080      = new VideoQuality(6, "1080p", CamcorderProfile.QUALITY_1080P);
    public static final VideoQuality QVGA       = new VideoQuality(7, "QVGA", CamcorderProfile.QUALITY_QVGA);
    /**
     * Below Lollipop this constant carries the 1080p profile value, and ALL_QUALITIES leaves it
     * out on those versions.
     */
    public static final VideoQuality P2160      = new VideoQuality(8, "2160p", Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? CamcorderProfile.QUALITY_1080P :  CamcorderProfile.QUALITY_2160P);

    public static final SparseArray<List<VideoQuality>> profilesByCamera = new SparseArray<>();

    /**
     * The last slot is null below Lollipop and buildProfiles skips nulls, so 2160p is offered only
     * on API 21 and later.
     */
    private static final VideoQuality[] ALL_QUALITIES = { LOW, HIGH, QCIF, CIF, P480, P720, P1080, QVGA, Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? null : P2160 };

    private Integer profileId;

    public VideoQuality(int id, String name, Integer profileId) {
        super(id, name);
        this.profileId = profileId;
    }

    public static void loadProfiles() {
        // Cleared first, so entries for camera ids that are no longer present do not remain after
        // a reload.
        profilesByCamera.clear();

        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            buildProfiles(i);
        }
    }

    @SuppressWarnings("deprecation")
    private static void buildProfiles(int cameraId) {
        List items = new ArrayList();
        for(int i = 0; i < ALL_QUALITIES.length; i++) {
            if (ALL_QUALITIES[i] != null) {
                if(CamcorderProfile.hasProfile(cameraId, ALL_QUALITIES[i].getProfileId().intValue())) {
                    items.add(ALL_QUALITIES[i]);
                }
            }
        }
        profilesByCamera.put(cameraId, items);
    }

    public Integer getProfileId() {
        return this.profileId;
    }

}
