/*
 * Runs one word-search round. It builds a square board from the dictionary words, puts one letter
 * view per cell into the game field and turns touch drags into straight selections. Touch handling
 * keeps the start cell and the path shown now; each move recolours that path, and lifting the
 * finger reads the path's letters and checks them against the board's words. Found cells keep the
 * found colour, and the word box controller tracks the words left to find. When none remain, the
 * elapsed time becomes a score reported to Scoreloop, and a dialog then closes the activity.
 */
package com.teldavan.wordsearch.view.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldavan.wordsearch.dictionary.DictionaryManager;
import com.teldavan.wordsearch.helper.BoardData;
import com.teldavan.wordsearch.helper.Constants;
import com.teldavan.wordsearch.helper.GameTheme;
import com.teldavan.wordsearch.helper.LettersFactory;
import com.teldavan.wordsearch.helper.Util;
import com.teldavan.wordsearch.view.GameFieldLayout;
import com.teldavan.wordsearch.view.R;
import com.teldavan.wordsearch.view.Scoreloop;
import com.teldavan.wordsearch.view.WordBoxController;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.ArrayList;

public class GameActivity extends Activity implements View.OnTouchListener {
    /**
     * Side length of the board; the board, the found flags and the field's children each hold
     * gridSize * gridSize cells under the same index.
     */
    private int gridSize;
    private BoardData board;
    private GameTheme theme;
    private GameFieldLayout gameField;
    private WordBoxController wordBoxController;
    /**
     * Set once a cell belongs to a found word; showPath reads it to give a cell the found colour
     * rather than the normal one when a selection leaves it.
     */
    private boolean[] found;
    /**
     * Cells of the selection now shown in the picked colour, in the order their letters are read;
     * showPath replaces the list rather than changing it.
     */
    private ArrayList<Integer> path = new ArrayList<Integer>();
    /**
     * Cell where the current drag began, or -1 when no drag began on a cell.
     */
    private int startCell = -1;
    /**
     * Uptime when the board was built, the base of the elapsed time in the score.
     */
    private long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game);

        // The theme setting comes back as a string, so it is parsed to the number Util.getTheme
        // takes.
        theme = Util.getTheme(Integer.valueOf(SettingsActivity.getTheme(this)));
        findViewById(R.id.game_root).setBackgroundResource(theme.background);

        Typeface typeface = null;
        // A bundled font is loaded only when the system-font option is off; otherwise typeface
        // stays null and the letters keep the default. The stored category picks the font and
        // defaults to the device's country code; only a value equal to the RUSSIAN string picks
        // the Russian font.
        if (!SettingsActivity.getSystemFont(this)) {
            String mode = PreferenceManager.getDefaultSharedPreferences(this).getString(
                    getString(R.string.prefs_category), getResources().getConfiguration().locale.getCountry());
            typeface = Typeface.createFromAsset(getAssets(),
                    getString(R.string.RUSSIAN).equals(mode) ? Constants.GAME_FONT_RUSSIAN : Constants.GAME_FONT_ENGLISH);
        }

        gridSize = SettingsActivity.getGridSize(this);
        board = new LettersFactory().makeBoard(gridSize, new DictionaryManager(this).getWords());
        found = new boolean[gridSize * gridSize];
        gameField = (GameFieldLayout) findViewById(R.id.game_field);
        // Child i of the field shows board letter i, so cellAt can return a child index that also
        // works as a board index and a found index.
        for (int i = 0; i < gridSize * gridSize; i++) {
            TextView letter = new TextView(this);
            letter.setText(board.getLetterAtIndex(i));
            letter.setTextColor(theme.normal);
            letter.setTextSize(20);
            if (typeface != null) {
                letter.setTypeface(typeface);
            }
            gameField.addView(letter);
        }
        gameField.setOnTouchListener(this);

        wordBoxController = new WordBoxController((ImageButton) findViewById(R.id.prev),
                (ImageButton) findViewById(R.id.next), (TextView) findViewById(R.id.word_box));
        wordBoxController.resetWords(board.getAllWords());
        // uptimeMillis does not count deep sleep, so time with the device asleep is left out of
        // the score.
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * Returning true consumes every event, so the move and up events of a drag keep coming to this
     * listener.
     */
    public boolean onTouch(View v, MotionEvent event) {
        int cell = cellAt(event.getX(), event.getY());
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            startCell = cell;
            // A press off every cell clears the shown selection and leaves startCell at -1; a
            // press on a cell shows a one-cell path.
            showPath(cell < 0 ? new ArrayList<Integer>() : Util.getPath(cell, cell, gridSize, 0));
            break;
        case MotionEvent.ACTION_MOVE:
            // A move is ignored unless both the start and the current point lie on cells, so the
            // last valid path stays shown while the finger is off the grid.
            if (startCell >= 0 && cell >= 0) {
                // The last argument is the index step from start to current cell; on a side of 9,
                // a drag from 40 to 70 passes 30, three diagonal steps of 10.
                showPath(Util.getPath(startCell, cell, gridSize, cell - startCell));
            }
            break;
        case MotionEvent.ACTION_UP:
            // Only a drag that began on a cell is checked; startCell is cleared either way so the
            // next drag starts fresh.
            if (startCell >= 0) {
                selectionEnded();
            }
            startCell = -1;
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * Checks the point against each child's bounds in child order; the left and top edges count,
     * the right and bottom do not, and a point on no cell gives -1.
     */
    private int cellAt(float x, float y) {
        for (int i = 0; i < gameField.getChildCount(); i++) {
            View cell = gameField.getChildAt(i);
            if (x >= cell.getLeft() && x < cell.getRight() && y >= cell.getTop() && y < cell.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    // restores the cells of the old selection, then shows the new one as picked
    private void showPath(ArrayList<Integer> newPath) {
        for (int i : path) {
            ((TextView) gameField.getChildAt(i)).setTextColor(found[i] ? theme.found : theme.normal);
        }
        path = newPath;
        for (int i : path) {
            ((TextView) gameField.getChildAt(i)).setTextColor(theme.picked);
        }
    }

    /**
     * Letters are read in path order; Util.wordFound also takes a word spelt backwards, so a drag
     * from either end counts.
     */
    private void selectionEnded() {
        StringBuilder word = new StringBuilder();
        for (int i : path) {
            word.append(board.getLetterAtIndex(i));
        }
        if (Util.wordFound(word.toString(), board.getAllWords())) {
            // The cells are flagged before the closing showPath call, so that call paints them in
            // the found colour.
            for (int i : path) {
                found[i] = true;
            }
            if (SettingsActivity.getVibration(this)) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
            }
            // A result of 0 from the controller ends the game.
            if (wordBoxController.wordFound(word.toString()) == 0) {
                gameEnded();
            }
        }
        // Clears the selection whether or not a word matched.
        showPath(new ArrayList<Integer>());
    }

    private void gameEnded() {
        // Elapsed uptime since onCreate and the side length give the score; the dialog shows only
        // its whole part.
        Double score = Util.getScore(SystemClock.uptimeMillis() - startTime, gridSize);
        // Reported with the stored difficulty as the mode, and the session status is reset so
        // another game may start.
        ScoreloopManagerSingleton.get().onGamePlayEnded(score, SettingsActivity.getDifficulty(this));
        Scoreloop.setGamePlaySessionStatus(Scoreloop.GamePlaySessionStatus.NONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.score, score.longValue()));
        builder.setPositiveButton(android.R.string.ok, null);
        // The activity finishes only once the dialog is dismissed, however that happens.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        Scoreloop.setGamePlaySessionStatus(Scoreloop.GamePlaySessionStatus.NONE);
        super.onBackPressed();
    }
}
