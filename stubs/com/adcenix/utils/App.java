// Stand-in for the Adcenix SDK's app record (served by no registry).
package com.adcenix.utils;

public class App {
  private String packageName;

  public String getPackageName() {
    return packageName;
  }
}
