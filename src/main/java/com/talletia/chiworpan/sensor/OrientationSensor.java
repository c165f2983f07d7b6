/*
 * Turns rotation vector readings into a compass heading for one listener. start registers for
 * sensor updates at UI rate, onSensorChanged converts each reading through a rotation matrix to an
 * azimuth in degrees, and stop unregisters. Between stop and the next start no headings arrive, so
 * callers pair the two with their own lifecycle.
 */
package com.talletia.chiworpan.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The device's heading, in degrees clockwise from north, from the rotation vector sensor while
 * started.
 */
public class OrientationSensor implements SensorEventListener {
    private final SensorManager sensorManager;
    /**
     * Only one listener; setting another replaces it, and null makes readings be dropped.
     */
    private OnOrientationListener listener;

    public interface OnOrientationListener {
        void onOrientationChanged(float angle);
    }

    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Devices without a rotation vector sensor get null, and then start registers nothing, so
        // no heading is ever delivered.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    /**
     * Allocates new arrays on every reading and does nothing with them beyond the listener call.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        // orientation[0] is the azimuth in radians, in the range -π to π.
        SensorManager.getOrientation(rotation, orientation);
        if (listener != null) {
            // Adding 360 before the modulo maps negative azimuths into 0 to 360; for example -90°
            // gives (270) % 360 = 270, and 45° gives 405 % 360 = 45.
            listener.onOrientationChanged((float) ((Math.toDegrees(orientation[0]) + 360) % 360));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
