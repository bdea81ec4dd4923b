/*
 * Runs a drawing loop on its own thread: each pass locks the canvas, updates and draws a frame
 * under the holder's lock, posts it, then blocks on this object's monitor while wait is set. The
 * control methods change flags and notify to wake the loop; since it starts paused, one frame is
 * drawn before it first blocks.
 */
package com.teldavan.wordsearch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Thread for live wallpaper painting.
 */
public class LiveWallpaperPainting extends Thread {

  /** Handle to the surface manager object backing the surface view. */
  private SurfaceHolder surfaceHolder;

  private Context context;

  /** Current surface size. */
  private int width;
  private int height;

  /** Timestamps of the current and previous frame. */
  private long currentTime;
  private long previousTime;

  /**
   * Clearing run ends the loop; wait makes the loop block after each frame until some call
   * notifies.
   */
  private boolean run;
  private boolean wait;

  public LiveWallpaperPainting(SurfaceHolder surfaceHolder, Context context) {
    this.surfaceHolder = surfaceHolder;
    this.context = context;
    this.wait = true;
    this.run = true;
  }

  public void pausePainting() {
    wait = true;
    synchronized (this) {
      this.notify();
    }
  }

  public void resumePainting() {
    wait = false;
    synchronized (this) {
      this.notify();
    }
  }

  public void stopPainting() {
    run = false;
    synchronized (this) {
      this.notify();
    }
  }

  @Override
  public void run() {
    Canvas c = null;

    while (run) {
      try {
        // The canvas is released in finally even if drawing throws, so the surface is not left
        // locked.
        c = surfaceHolder.lockCanvas(null);
        synchronized (surfaceHolder) {
          currentTime = System.currentTimeMillis();
          updatePhysics();
          doDraw(c);
          previousTime = currentTime;
        }
      } finally {
        if (c != null) {
          surfaceHolder.unlockCanvasAndPost(c);
        }
      }

      // A notify from any control method wakes the thread to recheck run, so stopPainting ends a
      // paused loop without drawing again; interruptions are swallowed.
      synchronized (this) {
        if (wait) {
          try {
            this.wait();
          } catch (Exception e) {
          }
        }
      }
    }
  }

  public void setSurfaceSize(int width, int height) {
    this.width = width;
    this.height = height;

    synchronized (this) {
      this.notify();
    }
  }

  public void doTouchEvent(MotionEvent ev) {
    wait = false;
    synchronized (this) {
      this.notify();
    }
  }

  /**
   * Draws a frame into a Canvas object.
   */
  private void doDraw(Canvas changingNotesCanvas) {
  }

  /**
   * Updates the dynamic elements before drawing a frame.
   */
  private void updatePhysics() {
  }

}
