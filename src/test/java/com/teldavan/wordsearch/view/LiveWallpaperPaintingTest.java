/*
 * Runs LiveWallpaperPainting against a fake surface holder that counts each posted canvas as a
 * frame. It checks that starting paints one frame and then waits, that resuming paints more, that
 * pausing stops new frames, that a touch paints again and that stopping ends the thread.
 */
package com.teldavan.wordsearch.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperPaintingTest {
  /**
   * Incremented on the painting thread and read on the test thread, so it is atomic.
   */
  private final AtomicInteger frames = new AtomicInteger();

  /**
   * Polls every 10 ms for up to five seconds until the count passes than, then asserts it did.
   */
  private void waitForMoreFrames(int than) throws InterruptedException {
    long end = System.currentTimeMillis() + 5000;
    while (frames.get() <= than && System.currentTimeMillis() < end) {
      Thread.sleep(10);
    }
    assertTrue(frames.get() > than);
  }

  @Test
  public void paintsAFrameWaitsWhilePausedAndEndsOnStop() throws Exception {
    LiveWallpaperPainting painting = new LiveWallpaperPainting(new ShadowSurfaceView.FakeSurfaceHolder() {
      @Override
      public Canvas lockCanvas(Rect dirty) {
        return new Canvas();
      }

      @Override
      public void unlockCanvasAndPost(Canvas canvas) {
        frames.incrementAndGet();
      }
    }, RuntimeEnvironment.getApplication());
    painting.start();
    waitForMoreFrames(0);
    Thread.sleep(200);
    // After the first frame the thread waits until resumed, so the count stays at 1.
    assertEquals(1, frames.get());

    painting.resumePainting();
    waitForMoreFrames(1);
    painting.pausePainting();
    // Frames already under way may still post, so the count is read only after this pause.
    Thread.sleep(100);
    int paused = frames.get();
    Thread.sleep(200);
    assertEquals(paused, frames.get());

    // A touch with a null event is expected to paint at least one more frame while paused.
    painting.doTouchEvent(null);
    waitForMoreFrames(paused);
    painting.stopPainting();
    painting.join(5000);
    assertFalse(painting.isAlive());
  }
}
