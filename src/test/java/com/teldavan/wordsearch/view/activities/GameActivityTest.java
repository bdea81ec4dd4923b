/*
 * Plays GameActivity under Robolectric from a level chosen in the menu, driving it with touch
 * events sent to the game field. Helpers read the letters off the field's children, send events at
 * cell centres and run the main looper after each step so that word-box updates wait to apply
 * until it runs. The tests play a board to its score, check that drags on no word or off the cells
 * change no colour or word, page through the words and leave with back.
 */
package com.teldavan.wordsearch.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.teldavan.wordsearch.helper.BoardRulesTest;
import com.teldavan.wordsearch.helper.Util;
import com.teldavan.wordsearch.view.GameFieldLayout;
import com.teldavan.wordsearch.view.R;
import com.teldavan.wordsearch.view.Scoreloop;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity game;
    private GameFieldLayout field;
    private TextView wordBox;

    /**
     * Menu item 2 gives the level these tests expect: 121 cells, a side of 11 and Scoreloop mode
     * 1. The looper run applies the first word-box update.
     */
    private void startGame() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        game = Robolectric.buildActivity(GameActivity.class, MenuActivityTest.chooseLevel(menu, 2)).setup().get();
        field = (GameFieldLayout) game.findViewById(R.id.game_field);
        wordBox = (TextView) game.findViewById(R.id.word_box);
        ShadowLooper.idleMainLooper();
    }

    private List<String> letters() {
        List<String> letters = new ArrayList<String>();
        for (int i = 0; i < field.getChildCount(); i++) {
            letters.add(((TextView) field.getChildAt(i)).getText().toString());
        }
        return letters;
    }

    /**
     * Down time 0 and meta state 0; dispatching through the field reaches GameActivity's touch
     * listener.
     */
    private void touch(int action, float x, float y) {
        field.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Presses at the centre of one cell, moves to the centre of the other and lifts there, so
     * onTouch sees a whole drag.
     */
    private void drag(int from, int to) {
        View start = field.getChildAt(from);
        View end = field.getChildAt(to);
        touch(MotionEvent.ACTION_DOWN, start.getLeft() + start.getWidth() / 2, start.getTop() + start.getHeight() / 2);
        touch(MotionEvent.ACTION_MOVE, end.getLeft() + end.getWidth() / 2, end.getTop() + end.getHeight() / 2);
        touch(MotionEvent.ACTION_UP, end.getLeft() + end.getWidth() / 2, end.getTop() + end.getHeight() / 2);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLevelFromTheMenuIsPlayedToItsScore() {
        startGame();
        assertEquals(121, field.getChildCount());
        // The box empties once no word is left, which ends the loop. Each pass finds the shown
        // word with BoardRulesTest.find and drags it from its last letter to its first, so the
        // reversed reading is tested too.
        while (wordBox.getText().length() > 0) {
            String word = wordBox.getText().toString();
            int[] ends = BoardRulesTest.find(letters(), 11, word);
            assertNotNull(word, ends);
            drag(ends[1], ends[0]);
            // A found word must move the box to another word; without this check a stuck word
            // would keep the loop running.
            assertNotEquals(word, wordBox.getText().toString());
            // The word's first cell keeps the found colour of theme 1 after the selection is
            // cleared.
            assertEquals(Util.getTheme(1).found, ((TextView) field.getChildAt(ends[0])).getCurrentTextColor());
        }
        // The last vibration lasted 100 ms, so these settings have vibration on.
        assertEquals(100, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertNotNull(ScoreloopManagerSingleton.get().getLastScore());
        // The mode reported is the stored difficulty of the chosen level.
        assertEquals(Integer.valueOf(1), ScoreloopManagerSingleton.get().getLastMode());
        assertEquals(Scoreloop.GamePlaySessionStatus.NONE, Scoreloop.getGamePlaySessionStatus());

        // Dismissing the score dialog is what finishes the game.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
    }

    @Test
    public void dragsOverNoTargetWordAndTouchesOutsideTheCellsChangeNothing() {
        startGame();
        int normal = Util.getTheme(1).normal;
        String word = wordBox.getText().toString();
        // A two-cell drag from the corner is expected to spell no target word.
        drag(0, 1);
        // The point (0, 0) is expected to lie on no cell, so startCell stays -1 and the move to
        // cell 2 must not colour it.
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_MOVE, field.getChildAt(2).getRight() - 1, field.getChildAt(2).getBottom() - 1);
        assertEquals(normal, ((TextView) field.getChildAt(2)).getCurrentTextColor());
        // An up after a down off the cells ends no selection.
        touch(MotionEvent.ACTION_UP, 0, 0);
        for (int i = 0; i < field.getChildCount(); i++) {
            assertEquals(normal, ((TextView) field.getChildAt(i)).getCurrentTextColor());
        }
        assertEquals(word, wordBox.getText().toString());
        // No score was reported, so the game did not end.
        assertNull(ScoreloopManagerSingleton.get().getLastScore());
    }

    @Test
    public void prevAndNextPageThroughTheWordsAndAreDisabledAtTheEnds() {
        startGame();
        View prev = game.findViewById(R.id.prev);
        View next = game.findViewById(R.id.next);
        String first = wordBox.getText().toString();
        // The first word has no previous one.
        assertFalse(prev.isEnabled());
        next.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prev.isEnabled());
        assertNotEquals(first, wordBox.getText().toString());
        prev.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(first, wordBox.getText().toString());
        // Pages to the last word, where next is disabled and prev stays enabled.
        while (next.isEnabled()) {
            next.performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(prev.isEnabled());
    }

    @Test
    public void leavingWithBackEndsTheSession() {
        startGame();
        game.onBackPressed();
        assertEquals(Scoreloop.GamePlaySessionStatus.NONE, Scoreloop.getGamePlaySessionStatus());
        assertTrue(game.isFinishing());
    }
}
