// Stand-in for the Scoreloop SDK's singleton (the SDK is served by no registry): holds the app's one
// ScoreloopManager between init and destroy.
package com.scoreloop.client.android.ui;

import android.content.Context;

public class ScoreloopManagerSingleton {
  private static ScoreloopManager manager;

  public static void init(Context context, String gameSecret) {
    manager = new ScoreloopManager();
  }

  public static ScoreloopManager get() {
    return manager;
  }

  public static void destroy() {
    manager = null;
  }
}
