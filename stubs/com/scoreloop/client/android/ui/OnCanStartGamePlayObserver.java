// Stand-in for the Scoreloop SDK's observer type (the SDK is served by no registry).
package com.scoreloop.client.android.ui;

public interface OnCanStartGamePlayObserver {
  boolean onCanStartGamePlay();
}
