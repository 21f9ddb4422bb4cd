/*
 * Reports a shake when the accelerometer reading changes fast. The constructor registers at game
 * rate, and onSensorChanged keeps at most one sample per 70 ms. It turns the change since the last
 * kept sample into a speed and calls the listener once that speed reaches 3000.
 */
package com.elnera.overseas.sdk.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 监听加速度传感器, 摇动手机时回调 OnShakeListener.onShake()
 */
public class ShakeListener implements SensorEventListener {
	// 速度阈值, 摇动速度超过此值时产生回调
	private static final int SPEED_THRESHOLD = 3000;
	// 两次检测的最小时间间隔
	private static final int UPDATE_INTERVAL_TIME = 70;

	private SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastUpdateTime;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// With no accelerometer nothing is registered, so the listener is never called.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	public void onSensorChanged(SensorEvent event) {
		long currentUpdateTime = System.currentTimeMillis();
		long timeInterval = currentUpdateTime - lastUpdateTime;
		if (timeInterval < UPDATE_INTERVAL_TIME) {
			return;
		}
		lastUpdateTime = currentUpdateTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;

		// The distance between the two readings is divided by the elapsed milliseconds and
		// multiplied by 10000. Example: (0,0,0) to (100,100,100) in 100 ms gives sqrt(30000) ≈
		// 173.2, then / 100 × 10000 ≈ 17,320, which is a shake. A change of 1 on one axis in 100
		// ms gives only 100.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
				* deltaZ)
				/ timeInterval * 10000;
		if (speed >= SPEED_THRESHOLD && onShakeListener != null) {
			onShakeListener.onShake();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface OnShakeListener {
		public void onShake();
	}
}
