// Stand-in for the Scoreloop SDK's profile screen (the SDK is served by no registry): shows the last
// score that the game reported, as plain text.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class EntryScreenActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView text = new TextView(this);
    Double score = ScoreloopManagerSingleton.get().getLastScore();
    text.setText(score == null ? "No score yet" : "Last score: " + score.longValue());
    setContentView(text);
  }
}
