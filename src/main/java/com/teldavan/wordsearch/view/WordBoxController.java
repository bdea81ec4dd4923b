/*
 * Shows one word at a time from a list, with prev and next buttons stepping through it. resetWords
 * must run before any click or wordFound, because updateWordBox reads the list; each change
 * recomputes button states and posts an UpdateWordBox task on the prev button's view.
 */
package com.teldavan.wordsearch.view;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldavan.wordsearch.helper.Util;

import java.util.ArrayList;

public class WordBoxController implements View.OnClickListener {

  private final ImageButton prev;
  private final ImageButton next;
  private final TextView wordBox;
  private ArrayList<String> words;
  private int wordsIndex = 0;

  public WordBoxController(ImageButton prev, ImageButton next, TextView wordBox) {
    this.prev = prev;
    this.prev.setOnClickListener(this);
    this.next = next;
    this.next.setOnClickListener(this);
    this.wordBox = wordBox;
  }

  @Override
  public void onClick(View v) {
    if (v == next) {
      wordsIndex++;
    } else if (v == prev) {
      wordsIndex--;
    }
    this.updateWordBox();
  }

  public void resetWords(ArrayList<String> words) {
    this.words = words;
    wordsIndex = 0;
    updateWordBox();
  }

  private void updateWordBox() {
    // An index stepped past either end goes back to 0; e.g. next on the last of 3 words gives 3,
    // reset to 0.
    if (wordsIndex < 0 || wordsIndex >= words.size()) {
      wordsIndex = 0;
    }
    boolean nextEnabled = wordsIndex < (words.size() - 1) ? true : false;
    boolean prevEnabled = wordsIndex > 0 ? true : false;
    String currentWord = "";
    if (words.size() != 0) {
      currentWord = words.get(wordsIndex);
    }
    prev.post(new UpdateWordBox(prev, next, wordBox, prevEnabled, nextEnabled, currentWord));
  }

  public int wordFound(String fullWord) {
    String word = fullWord.toUpperCase().trim();
    Log.e("trying to remove", word);
    // The uppercased, trimmed word is removed as given or else reversed, so a backwards find still
    // matches; the list from resetWords is itself modified.
    boolean removed = words.remove(word);
    if (!removed) {
      String invertedWord = Util.reverseIt(word);
      Log.e("trying to remove", invertedWord);
      words.remove(invertedWord);
    }
    Log.e("result was", "" + removed);
    wordsIndex = 0;
    updateWordBox();
    return words.size();
  }

}
