// Stand-in for the Scoreloop SDK's challenge screen (the SDK is served by no registry): asks the
// can-start observer and, if it allows, requests a game in mode 0, then closes.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;

public class ChallengesScreenActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ScoreloopManager manager = ScoreloopManagerSingleton.get();
    if ((manager.canStartObserver == null || manager.canStartObserver.onCanStartGamePlay())
        && manager.startRequestObserver != null) {
      manager.startRequestObserver.onStartGamePlayRequest(0);
    }
    finish();
  }
}
