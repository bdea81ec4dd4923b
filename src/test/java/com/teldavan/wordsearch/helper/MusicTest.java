/*
 * Checks that the menu's music starts only when the music option is on and that pausing the menu
 * stops and releases the player. It reads Music's static player straight from the test and relies
 * on Robolectric's media shadows.
 */
package com.teldavan.wordsearch.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import com.teldavan.wordsearch.view.R;
import com.teldavan.wordsearch.view.activities.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

	@Test
	public void menuMusicPlaysOnlyWithTheMusicOptionAndStopsOnPause() {
		// The shadow player can only create a source that is registered first; this one lasts 1000
		// ms and prepares with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.teldavan.wordsearch.view/" + R.raw.main),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
		// The music option is off by default, so no player exists.
		assertNull(Music.mp);

		// The option is switched on while the menu is paused, so resuming is what starts the
		// music.
		menu.pause();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("music", true).commit();
		menu.resume();
		MediaPlayer player = Music.mp;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());

		menu.pause();
		assertNull(Music.mp);
		// Pausing released the player, which leaves it in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
