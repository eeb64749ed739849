/*
 * Reads each accelerometer sample and combines its three axes into one force in units of g. The
 * listener is called only when that force is not below the threshold and the sample comes at least
 * the interval after the last reported shake. lastShakeTime holds the sensor timestamp, in
 * nanoseconds, of the last reported shake; it stays zero until the first one.
 */
package com.qualatro.moequest.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its listener when the phone is shaken: it listens to the accelerometer from creation
 * until stop(), and start() listens again. A shake is an acceleration of more than 2.5 g; shakes
 * closer than 500 ms to the last one count once.
 */
public class ShakeListener implements SensorEventListener {

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.5f;
    private static final long SHAKE_INTERVAL_NS = 500000000L;

    private SensorManager sensorManager;
    private Sensor sensor;
    private OnShakeListener onShakeListener;
    private long lastShakeTime;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    public void start() {
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // This is the vector's length in g, so a phone at rest reads about 1. A sample of (20, 0,
        // 9.8) m/s² gives sqrt(2.04² + 1.0²), about 2.27, which is below 2.5 and dropped.
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce < SHAKE_THRESHOLD_GRAVITY) {
            return;
        }
        // A shake 0.3 s after the last reported one is dropped without updating lastShakeTime, so
        // the half-second window always counts from the last shake that was passed on.
        if (lastShakeTime != 0 && event.timestamp - lastShakeTime < SHAKE_INTERVAL_NS) {
            return;
        }
        lastShakeTime = event.timestamp;
        if (onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
