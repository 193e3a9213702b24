package com.taltarex.recam.util;

/**
 * A storage volume that recordings can be written to.
 */
public class StorageVolume {
    /**
     * All fields are final and set once in the constructor; path and readOnly are read directly.
     */
    public final String path;
    public final boolean readOnly;
    private final String displayName;

    public StorageVolume(String path, boolean readOnly, String displayName) {
        this.path = path;
        this.readOnly = readOnly;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
