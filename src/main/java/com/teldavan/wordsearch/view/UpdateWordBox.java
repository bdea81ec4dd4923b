/*
 * Takes a snapshot of both button states and the word when it is built, so later changes by the
 * caller do not alter what a later run shows.
 */
package com.teldavan.wordsearch.view;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Shows the current word and enables the paging buttons, on the thread that owns the views.
 */
public class UpdateWordBox implements Runnable {

  private final ImageButton prev;
  private final ImageButton next;
  private final TextView wordBox;
  private final boolean prevEnabled;
  private final boolean nextEnabled;
  private final String currentWord;

  public UpdateWordBox(ImageButton prev, ImageButton next, TextView wordBox, boolean prevEnabled,
      boolean nextEnabled, String currentWord) {
    this.prev = prev;
    this.next = next;
    this.wordBox = wordBox;
    this.prevEnabled = prevEnabled;
    this.nextEnabled = nextEnabled;
    this.currentWord = currentWord;
  }

  /**
   * Sets both buttons before the text, so one run moves the buttons and the word to the same page
   * together.
   */
  @Override
  public void run() {
    prev.setEnabled(prevEnabled);
    next.setEnabled(nextEnabled);
    wordBox.setText(currentWord);
  }
}
