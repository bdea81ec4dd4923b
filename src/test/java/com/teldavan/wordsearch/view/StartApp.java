/*
 * Lists what the launcher screen shows at startup. It asserts nothing, so it passes whenever
 * startup throws no exception.
 */
package com.teldavan.wordsearch.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, through its manifest: the application class, then the launcher
 * activity, and prints what that screen shows. Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    android.content.Context app = RuntimeEnvironment.getApplication();
    // getLaunchIntentForPackage gives null when the manifest has no launcher activity, which makes
    // the next lines fail.
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    System.out.println("Application: " + app.getClass().getName());
    System.out.println("Launcher: " + launcher.getComponent().getClassName());
    // asSubclass throws ClassCastException if the launcher class is not an Activity.
    Class<? extends Activity> launcherClass =
        Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
    // Passing the launcher intent gives the activity the same intent a real launch would bring.
    Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
    print(activity.getWindow().getDecorView());
  }

  /**
   * Walks the tree depth first in child order. Buttons extend TextView, so their labels print as
   * well. A TextView prints only when visible, but a ViewGroup is searched whatever its own
   * visibility, so visible text inside a hidden group still prints.
   */
  private static void print(View view) {
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
      System.out.println("  " + ((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
