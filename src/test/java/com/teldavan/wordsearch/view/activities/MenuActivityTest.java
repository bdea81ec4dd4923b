/*
 * Drives MenuActivity's buttons and level dialog under Robolectric and checks which screen each
 * one starts and what it stores. Entries run an animation first, so helpers run the main looper
 * for two seconds before they read the started intent. The level tests check the stored difficulty
 * and the Scoreloop session status for a normal game and for a challenge. A challenge goes through
 * the challenge screen, which then starts the game and leaves a stored difficulty of 0.
 */
package com.teldavan.wordsearch.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.scoreloop.client.android.ui.ChallengesScreenActivity;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.teldavan.wordsearch.view.R;
import com.teldavan.wordsearch.view.Scoreloop;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private MenuActivity menu;

    @Before
    public void setUp() {
        // Each test gets a freshly set-up menu.
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** Clicks a menu entry; nothing starts until its animation has run. */
    private Intent click(int id) {
        menu.findViewById(id).performClick();
        assertNull(shadowOf(menu).peekNextStartedActivity());
        // Two seconds of looper time let the animation finish and the delayed start run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Static and package-visible so GameActivityTest can start a game the same way. It opens the
     * new-game dialog, clicks the item at the given position, waits out the animation and returns
     * the intent started.
     */
    static Intent chooseLevel(MenuActivity menu, int item) {
        menu.findViewById(R.id.new_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreensAfterTheirAnimation() {
        assertEquals(SettingsActivity.class.getName(), click(R.id.continue_button).getComponent().getClassName());
        assertEquals(EntryScreenActivity.class.getName(), click(R.id.highscores_button).getComponent().getClassName());
        // This entry opens a web page with ACTION_VIEW and not an activity of the app.
        Intent page = click(R.id.fbook);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://m.facebook.com/examplestudio", page.getDataString());
    }

    @Test
    public void aLevelStoresTheDifficultyAndStartsANormalGame() {
        // Item 3 stores difficulty 2 and marks a normal session.
        Intent game = chooseLevel(menu, 3);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(2, SettingsActivity.getDifficulty(menu));
        assertEquals(Scoreloop.GamePlaySessionStatus.NORMAL, Scoreloop.getGamePlaySessionStatus());
    }

    @Test
    public void aChallengeStartsAGameThroughTheChallengeScreen() {
        // Difficulty is preset to 2, so reading 0 later shows the challenge path replaced it.
        SettingsActivity.setDifficulty(menu, "2");
        Intent challenges = chooseLevel(menu, 0);
        assertEquals(ChallengesScreenActivity.class.getName(), challenges.getComponent().getClassName());
        assertEquals(Scoreloop.GamePlaySessionStatus.CHALLENGE, Scoreloop.getGamePlaySessionStatus());

        // Setting up the challenges screen is what starts the game; the intent is then read
        // through the menu's shadow.
        Robolectric.buildActivity(ChallengesScreenActivity.class, challenges).setup();
        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(0, SettingsActivity.getDifficulty(menu));
        assertEquals(Scoreloop.GamePlaySessionStatus.CHALLENGE, Scoreloop.getGamePlaySessionStatus());
    }

    @Test
    public void exitFinishes() {
        menu.findViewById(R.id.exit_button).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backFinishes() {
        // A back key press finishes the menu just as the exit button does.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(menu.isFinishing());
    }
}
