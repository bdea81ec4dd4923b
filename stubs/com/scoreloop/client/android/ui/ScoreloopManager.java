// Stand-in for the Scoreloop SDK's manager (the SDK is served by no registry): keeps the observers
// the app registers and the last score it reports; no server is reached.
package com.scoreloop.client.android.ui;

public class ScoreloopManager {
  OnCanStartGamePlayObserver canStartObserver;
  OnStartGamePlayRequestObserver startRequestObserver;
  private Double lastScore;
  private Integer lastMode;

  public void setOnCanStartGamePlayObserver(OnCanStartGamePlayObserver observer) {
    canStartObserver = observer;
  }

  public void setOnStartGamePlayRequestObserver(OnStartGamePlayRequestObserver observer) {
    startRequestObserver = observer;
  }

  public void showWelcomeBackToast(long delay) {
  }

  public void onGamePlayEnded(Double score, Integer mode) {
    lastScore = score;
    lastMode = mode;
  }

  public Double getLastScore() {
    return lastScore;
  }

  public Integer getLastMode() {
    return lastMode;
  }
}
