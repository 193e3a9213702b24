package com.taltarex.recam.services;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * This class will listen for events from the sensor manager to figure out the
 * various orientations of the device.
 */
public class SensorOrientationListener implements SensorEventListener {
    final OrientationListener listener;

    public SensorOrientationListener(OrientationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = -event.values[0];
        float y = -event.values[1];
        float z = -event.values[2];
        // This is the squared horizontal length. The angle is trusted only when 4*(x²+y²) >= z². A
        // device held upright passes; one lying flat (x=y=0) fails.
        float magnitude = x * x + y * y;
        // Don't trust the angle if the magnitude is small compared to the z value
        int orientation = OrientationListener.ORIENTATION_UNKNOWN;
        if (magnitude * 4 >= z * z) {
            // tilt < 45 degree
            float oneEightyOverPi = 57.29577957855f;
            float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
            // Upright portrait gives raw y=9.8, negated to y=-9.8, so atan2(9.8, 0) = 90° and the
            // orientation is 0.
            orientation = 90 - (int) Math.round(angle);
            // normalize to 0 - 359 range
            while (orientation >= 360) {
                orientation -= 360;
            }
            while (orientation < 0) {
                orientation += 360;
            }
        }


        // Only a changed value is stored and reported.
        if (orientation != listener.orientation) {
            // Make sure we actually have a change to report.
            listener.orientation = orientation;
            listener.onOrientationChanged(orientation);
        } else if (OrientationListener.ORIENTATION_UNKNOWN == orientation) {
            // The event array is cloned so the sensor's values are not changed in place.
            float[] values = event.values.clone();
            // normalize the vector
            double norm = Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2]);

            values[0] /= norm;
            values[1] /= norm;
            values[2] /= norm;

            int inclination = (int) Math.round(Math.toDegrees(Math.acos(values[2])));
            // Within 25° of flat, face up or down, -2 is reported. -2 is never stored, so it
            // repeats on every such event.
            if (inclination < 25 || inclination > 155) { // device is lying flat
                listener.onOrientationChanged(-2);
            }
        }


    }
}
