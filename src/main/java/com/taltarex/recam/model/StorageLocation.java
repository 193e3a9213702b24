/*
 * Keeps a shared list of writable places to save recordings, each with a display name and a path,
 * and rebuilds it with one of two loaders. loadLocations takes each StorageVolume from StorageUtil
 * that is not read-only. loadExternalLocations takes the app's external media directories that are
 * mounted read-write, and falls back to loadLocations when none are reported. Ids count up from 0
 * in list order, and RecordJob takes its default storage from the first entry.
 */
package com.taltarex.recam.model;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;

import com.taltarex.recam.ReCamMain;
import com.taltarex.recam.util.StorageUtil;
import com.taltarex.recam.util.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageLocation extends NamedOption {
    public static List locations = new ArrayList();
    private String path;


    public StorageLocation(int id, String name, String path) {
        super(id, name);
        this.path = path;
    }

    public static void loadLocations() {
        locations.clear();
        int i = 0;
        for (StorageVolume volume : StorageUtil.getStorageVolumes()) {
            // i advances only when a volume is added, so ids stay consecutive.
            if (!volume.readOnly) {
                locations.add(new StorageLocation(i++, volume.getDisplayName(), volume.path));
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void loadExternalLocations() {
        locations.clear();
        // Needs ReCamMain.instance to be set; only API 21 and later have getExternalMediaDirs.
        File[] fileList = ReCamMain.instance.getExternalMediaDirs();
        if (fileList != null) {
            int i = 0;
            for (File file : fileList) {
                String state = Environment.getExternalStorageState(file);
                // add to list
                if (!Environment.MEDIA_MOUNTED_READ_ONLY.equalsIgnoreCase(state) &&
                    Environment.MEDIA_MOUNTED.equalsIgnoreCase(state)) {
                    String name;
                    // Removable directories are called SD Card. For example, with internal memory
                    // at id 0 and cards at ids 1 and 2, the cards are named SD Card and SD Card 2.
                    if (Environment.isExternalStorageRemovable(file)) {
                        name = i > 1 ? "SD Card " + i : "SD Card";
                    }
                    else {
                        name = "Internal Memory";
                    }
                    StorageLocation location = new StorageLocation(i++, name, file.getPath());
                    locations.add(location);
                }
            }
        }
        else {
            // no media directories reported, fall back to the storage volumes
            loadLocations();
        }
    }

    public String getPath() {
        return path;
    }
}
