/*
 * Opens SettingsActivity under Robolectric to check that its preferences exist and that each link
 * entry starts the expected intent, and checks the grid size for each stored difficulty. Link
 * entries are clicked by calling their click listeners directly, and the started intent is read
 * back from the activity's shadow.
 */
package com.teldavan.wordsearch.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;

import com.teldavan.wordsearch.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Throws NullPointerException if the key has no preference or the preference has no click
     * listener.
     */
    private static Intent click(SettingsActivity settings, String key) {
        Preference pref = settings.findPreference(key);
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void opensWithEveryPreferenceAndEachLinkSendsItsIntent() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (String key : new String[] { "music", "font", "vibrate", "theme", settings.getString(R.string.prefs_category) }) {
            assertNotNull(key, settings.findPreference(key));
        }

        // Feedback and Share start a chooser, so the real intent is its EXTRA_INTENT; feedback is
        // an email to the one address the test expects.
        Intent feedback = click(settings, "Feedback").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", feedback.getType());
        assertEquals("feedback@studio.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent share = click(settings, "Share").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Rate opens the same market address the menu uses.
        assertEquals(MenuActivity.MARKET_RATE_URL, click(settings, "Rate").getDataString());
        assertEquals("http://m.facebook.com/examplestudio", click(settings, "Facebook").getDataString());
    }

    @Test
    public void gridSizeFollowsTheStoredDifficulty() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // With no difficulty stored the side is 9; stored as strings, difficulty 1 gives 11 and 2
        // gives 13.
        assertEquals(9, SettingsActivity.getGridSize(context));
        SettingsActivity.setDifficulty(context, "1");
        assertEquals(11, SettingsActivity.getGridSize(context));
        SettingsActivity.setDifficulty(context, "2");
        assertEquals(13, SettingsActivity.getGridSize(context));
    }
}
