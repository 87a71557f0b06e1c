package com.dalbemex.satvir.candle.preferences;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Listens to the microphone. getAmplitude() gives the loudest level since the previous call on a
 * scale of 0 to 16, where a quiet room stays near 0 and a blow into the microphone passes 12.
 */
public class SoundMeter {

	/** MediaRecorder's amplitudes run from 0 to 32767; this divisor maps them onto 0..16. */
	private static final double AMPLITUDE_SCALE = 2048.0;

	private MediaRecorder mRecorder = null;

	public void start() {
		if (mRecorder != null) {
			return;
		}
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile("/dev/null");
		try {
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException e) {
			// The recorder could not be prepared: release it, so the meter reads silence.
			e.printStackTrace();
			mRecorder.release();
			mRecorder = null;
		}
	}

	public void stop() {
		if (mRecorder != null) {
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}
	}

	public double getAmplitude() {
		if (mRecorder == null) {
			return 0;
		}
		return mRecorder.getMaxAmplitude() / AMPLITUDE_SCALE;
	}
}
