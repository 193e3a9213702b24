package com.taltarex.recam.util;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the storage volumes of devices without per-app media folders (before API 21).
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    /**
     * @return the primary external storage, read-only unless it is mounted writable
     */
    public static List<StorageVolume> getStorageVolumes() {
        List<StorageVolume> volumes = new ArrayList<>();
        // Any state but MEDIA_MOUNTED, including mounted read-only or unmounted, counts as
        // read-only.
        boolean readOnly = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        String name = Environment.isExternalStorageRemovable() ? "SD Card" : "Internal Memory";
        // There is always exactly one volume: the primary one.
        volumes.add(new StorageVolume(Environment.getExternalStorageDirectory().getPath(), readOnly, name));
        return volumes;
    }
}
