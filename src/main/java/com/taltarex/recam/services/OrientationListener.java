package com.taltarex.recam.services;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

/**
 * Class is used by the camera positioning to try and figure out the correct
 * orientation for devices that don't set the orientation correctly
 */
public abstract class OrientationListener {

    private SensorManager sensorManager;
    private Sensor sensor;
    private SensorEventListener sensorListener;

    private int samplingPeriod;

    /**
     * The last orientation reported to subclasses. SensorOrientationListener compares against it
     * to skip repeats.
     */
    int orientation = ORIENTATION_UNKNOWN;
    /*
     * Value reported when the orientation cannot be determined
     */
    public static final int ORIENTATION_UNKNOWN = -1;

    private boolean enabled = false;

    /**
     * Creates a new instance of the orientation listener
     */
    public OrientationListener(Context context, int rate) {
        // rate is passed unchanged to SensorManager as the sampling period.
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);

        samplingPeriod = rate;

        // initialize our accelerometer
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer no listener is made, and enable and disable only log a warning.
        if (sensor != null) {
            sensorListener = new SensorOrientationListener(this);
        }

    }

    /**
     * Starts the listener when recording starts to figure out orientation
     */
    public void enable() {
        // If it's already enabled, then ignore this call
        if (sensor == null) {
            Log.w("OrientationEventListener", "Cannot detect sensors. Not enabled");
        } else if (!enabled) {
            // The enabled flag keeps repeat calls from registering the listener twice.
            sensorManager.registerListener(sensorListener, sensor,
                    samplingPeriod);
            enabled = true;
        }
    }

    /**
     * Called when the orientation changes or gets set
     */
    public abstract void onOrientationChanged(int orientation);


    /**
     * Stops the listener for getting orientation
     */
    public void disable() {
        if (sensor == null) {
            Log.w("OrientationEventListener", "Cannot detect sensors. Invalid disable");
        } else if (enabled) {
            // Unregisters only if enabled, so disable can be called more than once.
            sensorManager.unregisterListener(sensorListener);
            enabled = false;
        }
    }
}
