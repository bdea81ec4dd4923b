/*
 * Runs the main menu screen: onCreate picks a typeface from a stored category preference, wires
 * five text buttons and an image button to click handling, and registers with the Scoreloop
 * manager so its game-start requests reach onStartGamePlayRequest. The settings, new-game and
 * profile buttons share one flicker animation whose listener is swapped on each click, and
 * StartActivityAfterAnimation launches the target screen only when that animation ends. A
 * difficulty chosen in the new-game dialog or sent by Scoreloop is written through
 * SettingsActivity.setDifficulty before GameActivity starts. onResume restarts the music and
 * replays the slide-in, onPause and onDestroy stop the music, and onStart/onStop report the screen
 * to analytics.
 */
package com.teldavan.wordsearch.view.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavan.wordsearch.helper.Music;
import com.teldavan.wordsearch.view.R;
import com.teldavan.wordsearch.view.Scoreloop;
import com.adcenix.Adcenix;
import com.adcenix.utils.App;
import com.adcenix.utils.IConstants;
import com.adcenix.utils.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.scoreloop.client.android.ui.ChallengesScreenActivity;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.OnStartGamePlayRequestObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.Random;

/**
 * Serves as the click listener for the menu buttons and as the observer Scoreloop calls when a
 * game should start.
 */
public class MenuActivity extends Activity implements View.OnClickListener, OnStartGamePlayRequestObserver {
    private TextView optionsButoon;
    private TextView newButton;
    private TextView profileButton;
    private TextView exitButton;
    private TextView aboutButton;
    private Typeface m_typeface;
    /**
     * One animation instance shared by the settings, new-game and profile buttons; each click
     * replaces its listener, so the intent set by the latest click is the one launched when it
     * ends.
     */
    private Animation mButtonFlickerAnimation;

    /**
     * Scale-up and scale-down pair chained by animateButton; loaded once in onCreate and reused on
     * every press of the image button.
     */
    private Animation upScale;
    private Animation downScale;

    boolean hasCrashReport = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        PREFS_NAME = PREFS_FILE_NAME;
        m_typeface = Typeface.createFromAsset(getAssets(), "fonts/arabtype.ttf");

        // use the alternate typeface when the RU category is selected
        String mode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(
                getString(R.string.prefs_category), getResources().getConfiguration().locale.getCountry());

        // compareTo(...) == 0 is an exact, case-sensitive match; because the fallback is the
        // locale's country code, a device whose locale country is RU with no saved category also
        // gets game.ttf.
        if (mode.compareTo("RU") == 0) {
            m_typeface = Typeface.createFromAsset(getAssets(), "fonts/game.ttf");

        }

        mButtonFlickerAnimation = AnimationUtils.loadAnimation(this, R.anim.button_flicker);

        optionsButoon = (TextView) findViewById(R.id.continue_button);
        optionsButoon.setOnClickListener(this);
        optionsButoon.setTypeface(m_typeface);

        newButton = (TextView) findViewById(R.id.new_button);
        newButton.setTypeface(m_typeface);
        newButton.setOnClickListener(this);

        profileButton = (TextView) findViewById(R.id.highscores_button);
        profileButton.setTypeface(m_typeface);
        profileButton.setOnClickListener(this);

        aboutButton = (TextView) findViewById(R.id.about_button);
        aboutButton.setTypeface(m_typeface);
        aboutButton.setOnClickListener(this);

        exitButton = (TextView) findViewById(R.id.exit_button);
        exitButton.setTypeface(m_typeface);
        exitButton.setOnClickListener(this);

        // initialize the animations
        upScale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
        downScale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scaledown);

        // This image button skips the shared flicker animation; it runs the scale-up/scale-down
        // sequence of animateButton and opens the page only from the posted runnable.
        ImageView fbook = (ImageView) findViewById(R.id.fbook);
        fbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateButton(v, new Runnable() {
                    @Override
                    public void run() {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.facebook.com/examplestudio"));
                        startActivity(marketIntent);
                    }
                });
            }
        });
        // Delay in milliseconds handed to the welcome-back toast.
        long delay = 500;
        ScoreloopManagerSingleton.get().showWelcomeBackToast(delay);
        // Pairs with the null registration in onDestroy, so start requests arrive only while this
        // activity exists.
        ScoreloopManagerSingleton.get().setOnStartGamePlayRequestObserver(this);
        
        Adcenix.rateDialog(this);
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music is started on every resume because onPause stops it.
        Music.play(this, R.raw.main);
        slideAnimation(newButton);
        slideAnimation(optionsButoon);
        slideAnimation(profileButton);
        slideAnimation(aboutButton);
        slideAnimation(exitButton);
    }

    /**
     * Loads a fresh animation per call rather than sharing one, so all five buttons slide in
     * together, each with its own 200 ms start offset.
     */
    private void slideAnimation(TextView v) {
        if (v != null) {
            if (v.getVisibility() == View.INVISIBLE) {
                v.setVisibility(View.VISIBLE);
            }
            // Drops any slide still running from an earlier resume before the new one starts.
            v.clearAnimation();

            Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_slide);
            anim.setStartOffset(200);
            v.startAnimation(anim);
        }
    }

    @Override
    protected void onPause() {
        Music.stop(this);
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        Music.stop(this);
        super.onDestroy();
        // Clearing the observer means later start requests no longer reach this finished activity.
        ScoreloopManagerSingleton.get().setOnStartGamePlayRequestObserver(null);
    }

    /**
     * Dispatches on view id; the settings, new-game and profile branches defer startActivity to
     * the end of the flicker animation, while about and exit act at once.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.continue_button:
            // Settings
            Intent settingsIntent = new Intent(this, SettingsActivity.class);
            mButtonFlickerAnimation.setAnimationListener(new StartActivityAfterAnimation(settingsIntent));
            optionsButoon.startAnimation(mButtonFlickerAnimation);
            break;
        case R.id.new_button:
            // //New game
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.game_mode);
            builder.setItems(R.array.levels_difficulty, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    // Item 0 is challenge mode and goes straight to the challenges list without
                    // animation; any other item is a difficulty level.
                    if (item == 0) {
                        Scoreloop.setGamePlaySessionStatus(Scoreloop.GamePlaySessionStatus.CHALLENGE);
                        startActivity(new Intent(MenuActivity.this, ChallengesScreenActivity.class));
                    } else {
                        // Shifts the index past the challenge entry: item 1 stores "0" (grid 9),
                        // item 2 stores "1" (grid 11), item 3 stores "2" (grid 13).
                        String val = "" + (item - 1);
                        SettingsActivity.setDifficulty(MenuActivity.this, val);
                        Scoreloop.setGamePlaySessionStatus(Scoreloop.GamePlaySessionStatus.NORMAL);
                        Intent gameIntent = new Intent(MenuActivity.this, GameActivity.class);
                        // The difficulty is committed before the animation starts, so it is
                        // already stored when GameActivity launches at the animation's end.
                        mButtonFlickerAnimation.setAnimationListener(new StartActivityAfterAnimation(gameIntent));
                        newButton.startAnimation(mButtonFlickerAnimation);
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

            break;

        case R.id.highscores_button:
            // //Profile
            Intent scoresIntent = new Intent(this, EntryScreenActivity.class);
            mButtonFlickerAnimation.setAnimationListener(new StartActivityAfterAnimation(scoresIntent));
            profileButton.startAnimation(mButtonFlickerAnimation);
            break;

        case R.id.about_button:
            Adcenix.showMoreApps(this);
            break;

        // finish runs right after the more-apps call, so the menu closes either way.
        case R.id.exit_button:
            //Show ADs before quitting
            Adcenix.showMoreApps(this);
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Listener that ignores start and repeat and starts the stored intent once the animation ends;
     * a new instance is made per click and attached to the shared flicker animation.
     */
    protected class StartActivityAfterAnimation implements Animation.AnimationListener {
        private Intent mIntent;

        StartActivityAfterAnimation(Intent intent) {
            mIntent = intent;
        }

        public void onAnimationEnd(Animation animation) {
            startActivity(mIntent);
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }

    }

    /**
     * Called by Scoreloop when a challenge game should begin; mode is stored as the difficulty
     * string (2 becomes "2", a 13-cell grid) and GameActivity starts immediately with no
     * animation.
     */
    public void onStartGamePlayRequest(Integer mode) {
        Scoreloop.setGamePlaySessionStatus(Scoreloop.GamePlaySessionStatus.CHALLENGE);
        SettingsActivity.setDifficulty(this, mode + "");
        startActivity(new Intent(this, GameActivity.class));
    }

    static public String RATED_APP_USE_COUNT_KEY = "times_used_";
    static public String PREFS_FILE_NAME = "MyPrefsFile";
    public String PREFS_NAME;
    static public String RATED_PREF_KEY = "_rated";
    static public String MARKET_RATE_URL = "market://details?id=com.teldavan.wordsearch.view";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts; events from a held key have a repeat count above 0 and
        // go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // on back, sometimes open the featured app in the market before finishing
            int rand = new Random().nextInt(2);
            // nextInt(2) yields 0 or 1, so about half of back presses try to open the featured
            // app's market page.
            if (rand == 0) {
                try {
                    // Any exception from the lookup or the launch is caught here, so finish below
                    // still runs.
                    App app = Adcenix.getFeaturedApp(getApplicationContext());
                    if (app != null) {
                        // The market page opens only when the featured app is not already
                        // installed.
                        if (!Utils.isAppInstalled(getApplicationContext(), app.getPackageName())) {
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(IConstants.CURRENT_MARKET + app.getPackageName()));
                            startActivity(marketIntent);
                        }
                    }
                } catch (Exception e) {
                   
                }
            }
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Plays upScale, then downScale, and posts runnable 200 ms after downScale starts, so the
     * action begins while the button is still shrinking. Both listeners are reassigned on every
     * call because the animations are shared fields; a null runnable only animates.
     */
    protected void animateButton(final View v, final Runnable runnable) {
        upScale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.startAnimation(downScale);
                downScale.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (runnable != null) {
                            new Handler().postDelayed(runnable, 200);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });
                v.startAnimation(downScale);
            }
        });
        v.startAnimation(upScale);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with activityStop in onStop so analytics records the span this screen is started.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

}
