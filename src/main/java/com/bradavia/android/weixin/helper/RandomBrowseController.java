/*
 * Listens to the accelerometer between start and stop and calls the shake listener when the
 * reading changes fast enough. Each accepted sample is compared with the previous accepted one.
 * Samples that arrive sooner than INTERVAL after the last accepted one are dropped without
 * updating the stored values.
 */
package com.bradavia.android.weixin.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detection with the accelerometer: a shake is a change of acceleration faster than
 * {@link #SPEED_THRESHOLD} between samples at least {@link #INTERVAL} ms apart; shakes closer
 * than {@link #SHAKE_GAP} ms count once.
 */
public class RandomBrowseController implements SensorEventListener {

	private static final int SPEED_THRESHOLD = 3000;

	private static final int INTERVAL = 70;

	private static final int SHAKE_GAP = 1000;

	private final SensorManager sensorManager;

	private OnShakeListener onShakeListener;

	private long lastSampleTime;

	private long lastShakeTime;

	private float lastX;

	private float lastY;

	private float lastZ;

	public RandomBrowseController(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	public void start() {
		if (sensorManager == null) {
			return;
		}
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		long elapsed = now - lastSampleTime;
		if (elapsed < INTERVAL) {
			return;
		}
		lastSampleTime = now;
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float dx = x - lastX;
		float dy = y - lastY;
		float dz = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		// Change per millisecond, scaled by 10000: a change of 24 on one axis over 80 ms gives 24
		// / 80 * 10000 = 3000, which just reaches the threshold. On the first event lastSampleTime
		// is 0, so elapsed is huge and no shake fires.
		double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / elapsed * 10000;
		// lastShakeTime starts at 0, so the first qualifying sample always passes the gap check.
		if (speed >= SPEED_THRESHOLD && now - lastShakeTime > SHAKE_GAP) {
			lastShakeTime = now;
			if (onShakeListener != null) {
				onShakeListener.onShake();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface OnShakeListener {
		void onShake();
	}
}
