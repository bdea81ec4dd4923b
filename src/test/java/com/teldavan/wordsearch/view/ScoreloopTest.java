/*
 * Checks the application's rule for starting play: allowed when no session or a challenge session
 * is running, refused while a normal game runs. The session status is static, so each call changes
 * it for the rest of the test.
 */
package com.teldavan.wordsearch.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreloopTest {

  @Test
  public void statusIsNoneOnceStartedAndNoGameStartsWhileANormalOneRuns() {
    // The test application is the Scoreloop class itself, so the cast holds.
    Scoreloop app = (Scoreloop) RuntimeEnvironment.getApplication();
    assertEquals(Scoreloop.GamePlaySessionStatus.NONE, Scoreloop.getGamePlaySessionStatus());
    assertTrue(app.onCanStartGamePlay());
    Scoreloop.setGamePlaySessionStatus(Scoreloop.GamePlaySessionStatus.NORMAL);
    assertFalse(app.onCanStartGamePlay());
    Scoreloop.setGamePlaySessionStatus(Scoreloop.GamePlaySessionStatus.CHALLENGE);
    assertTrue(app.onCanStartGamePlay());
  }
}
