// Stand-in for the Adcenix ads and rate-prompt SDK (served by no registry): shows no ads, no prompt
// and has no featured app.
package com.adcenix;

import android.app.Activity;
import android.content.Context;

import com.adcenix.utils.App;

public class Adcenix {
  public static void rateDialog(Activity activity) {
  }

  public static void showMoreApps(Activity activity) {
  }

  public static App getFeaturedApp(Context context) {
    return null;
  }
}
