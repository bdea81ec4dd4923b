package com.teldavan.wordsearch.view;

import android.app.Application;

import com.scoreloop.client.android.ui.OnCanStartGamePlayObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class Scoreloop extends Application implements OnCanStartGamePlayObserver {

  /**
   * Enumerator to define the current gaming status
   */
  public enum GamePlaySessionStatus {
    CHALLENGE, NONE, NORMAL
  }

  /**
   * Shared across the app; null before onCreate and after onTerminate.
   */
  private static GamePlaySessionStatus _gamePlaySessionStatus;

  public static GamePlaySessionStatus getGamePlaySessionStatus() {
    return _gamePlaySessionStatus;
  }

  public static void setGamePlaySessionStatus(final GamePlaySessionStatus aStatus) {
    _gamePlaySessionStatus = aStatus;
  }

  // INTERFACE METHOD

  @Override
  public boolean onCanStartGamePlay() {
    // Chooses the stricter policy, refusing a new session while a normal game runs.
    return policy2();
  }

  // POLICIES

  private boolean policy1() {
    // always allows starting; a running normal game is ended
    if (_gamePlaySessionStatus == GamePlaySessionStatus.NORMAL) {
      _gamePlaySessionStatus = GamePlaySessionStatus.NONE;
    }
    return true;
  }

  private boolean policy2() {
    // denies starting while a normal game is in progress
    return (_gamePlaySessionStatus == GamePlaySessionStatus.NORMAL) ? false : true;
  }

  // OVERRIDE APPLICATION METHODS

  @Override
  public void onCreate() {
    super.onCreate();
    // Must run before get(), which returns the manager set up here.
    ScoreloopManagerSingleton.init(this, "YOUR_SCORELOOP_GAME_SECRET");
    // Registers this app as the gate that decides when game play may start.
    ScoreloopManagerSingleton.get().setOnCanStartGamePlayObserver(this);
    _gamePlaySessionStatus = GamePlaySessionStatus.NONE;
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
    ScoreloopManagerSingleton.destroy();
    // Cleared so a later read cannot return a status from the ended app.
    _gamePlaySessionStatus = null;
  }
}
