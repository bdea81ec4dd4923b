/*
 * Shows the preference screen built from R.xml.preferences, wiring four clickable entries to a
 * feedback e-mail, a share chooser, the market rating page and a web page. Static helpers read and
 * write the default shared preferences, so other screens such as MenuActivity use settings without
 * opening this activity. Difficulty is stored as a string under R.string.prefs_difficulty_key:
 * setDifficulty writes it, getDifficulty parses it, and getGridSize maps it to a board size.
 * Defaults apply when a key was never saved: music and system font off, vibration on, theme "1",
 * difficulty "0".
 */
package com.teldavan.wordsearch.view.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.teldavan.wordsearch.view.R;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Settings activity
 */
public class SettingsActivity extends PreferenceActivity {
    // Option names and default values
    private static final String OPT_MUSIC = "music";
    private static final String OPT_FONT = "font";
    private static final String OPT_VIBRATE = "vibrate";
    private static final String OPT_THEME = "theme";
    private static final String OPT_THEME_DEF = "1";
    /**
     * Board size kept when the stored difficulty is outside 0 to 2.
     */
    private static int GRID_SIZE_DEFAULT = 9;

    private String RATE_MARKET = "market://details?id=com.teldavan.wordsearch.view";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences);

        // findPreference returns null when preferences.xml has no entry with this key, and the
        // listener call would then throw, so each of the four keys must exist.
        Preference pref = findPreference("Feedback");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                feedback();
                // Returning true tells the framework the click was handled.
                return true;
            }
        });

        pref = findPreference("Share");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                shareApp();
                return true;
            }
        });

        pref = findPreference("Rate");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                rateApp();
                return true;
            }
        });

        pref = findPreference("Facebook");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.facebook.com/examplestudio"));
                startActivity(marketIntent);
                return true;
            }
        });

    }

    /**
     * Builds an ACTION_SEND of type message/rfc822, which limits the chooser to e-mail apps,
     * prefilled with recipient and subject and an empty body.
     */
    private void feedback() {
        String subject = "Word Search - Feedback";
        String message = "";

        Intent intent = new Intent(Intent.ACTION_SEND);
        String[] recipients = new String[] { "feedback@studio.example" };

        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setType("message/rfc822");

        // createChooser shows the app picker every time instead of using a saved default app.
        startActivity(Intent.createChooser(intent, "Feedback"));
    }

    /**
     * Sends plain text with an empty recipient, so the user picks both the sharing app and the
     * addressee.
     */
    private void shareApp() {
        String subject = "Word Search";
        String message = "Check out Word Search - the best word game for your Android phone : https://market.android.com/details?id=com.teldavan.wordsearch.view";

        Intent intent = new Intent(Intent.ACTION_SEND);
        String[] recipients = new String[] { "" };

        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setType("text/plain");

        startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * When no app handles the market scheme, the click does nothing rather than crashing the
     * screen.
     */
    private void rateApp() {
        // provide user to rate in the market
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(RATE_MARKET));
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // no market app on this device
        }
    }

    /**
     * Music stays off until the user enables it, while vibration below defaults to on.
     */
    public static boolean getMusic(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(OPT_MUSIC, false);
    }

    public static boolean getSystemFont(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(OPT_FONT, false);
    }

    public static boolean getVibration(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(OPT_VIBRATE, true);
    }

    public static String getTheme(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(OPT_THEME, OPT_THEME_DEF);
    }

    /**
     * Maps the stored difficulty to a board side: 0 gives 9, 1 gives 11, 2 gives 13, and any other
     * number keeps GRID_SIZE_DEFAULT of 9; for example after setDifficulty(ctx, "1") this returns
     * 11.
     */
    public static int getGridSize(final Context context) {
        int gridSize = GRID_SIZE_DEFAULT;

        int diffculty = getDifficulty(context);

        switch (diffculty) {
        case 0:
            gridSize = 9;
            break;
        case 1:
            gridSize = 11;
            break;
        case 2:
            gridSize = 13;
            break;
        default:
            break;
        }
        return gridSize;
    }

    public static int getDifficulty(final Context context) {
        String diffcultyKey = context.getString(R.string.prefs_difficulty_key);
        String val = PreferenceManager.getDefaultSharedPreferences(context).getString(diffcultyKey, "0");
        // Integer.valueOf throws NumberFormatException if the stored string is not a whole number;
        // with nothing saved the "0" default yields 0.
        int difficutly = Integer.valueOf(val);
        return difficutly;
    }
    
    /**
     * commit writes synchronously, so a getDifficulty or getGridSize call right after sees the new
     * value.
     */
    public static void setDifficulty(Context context, String value) {
        String diffcultyKey = context.getString(R.string.prefs_difficulty_key);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(diffcultyKey, value);
        editor.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

}
