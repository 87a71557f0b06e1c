/*
 * Keeps one shared looping MediaPlayer in a static field: play replaces any current player, stop
 * stops and releases it and clears the field, and isMediaPlayerOn just checks that field.
 */
package com.dalbemex.satvir.candle.preferences;

import android.content.Context;
import android.media.MediaPlayer;

public class Music {

	private static MediaPlayer tuneMP = null;

	public static boolean isMediaPlayerOn(Context context) {
		return (tuneMP != null);
	}

	public static void play(Context context, int resource) {
		stop(context); // if already playing; stop it.

		tuneMP = MediaPlayer.create(context, resource);
		tuneMP.setLooping(true);  
		tuneMP.start();
	}

	public static void stop(Context context) {
		if (tuneMP != null) {
			tuneMP.stop();
			tuneMP.release();  
			tuneMP = null;
		}
	}

}
