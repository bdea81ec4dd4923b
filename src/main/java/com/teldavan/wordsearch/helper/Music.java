package com.teldavan.wordsearch.helper;

import android.content.Context;
import android.media.MediaPlayer;

import com.teldavan.wordsearch.view.activities.SettingsActivity;

public class Music {
	static MediaPlayer mp = null;

	//stop the old song and loop the new one, only when the music option is on
	public static void play(Context context, int resource) {
		// Releasing the old player first keeps two songs from playing at once.
		stop(context);
		if (SettingsActivity.getMusic(context)) {
			//null when the file can't be played
			mp = MediaPlayer.create(context, resource);
			if (mp != null) {
				mp.setLooping(true);
				mp.start();
			}
		}
	}

	public static void stop(Context context) {
		if (mp != null) {
			mp.stop();
			mp.release();
			// Cleared so a later stop skips it.
			mp = null;
		}
	}
}
