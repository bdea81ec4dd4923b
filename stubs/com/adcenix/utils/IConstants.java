// Stand-in for the Adcenix SDK's constants (served by no registry).
package com.adcenix.utils;

public interface IConstants {
  String CURRENT_MARKET = "market://details?id=";
}
