/*
 * Caches extension facts in static fields. isInstalled queries the installed version and records
 * it with the check time, and refreshCanBind stores whether the service is running. isAvailable
 * short-circuits, so the service check runs only when a version above 0 is found.
 */
package com.valdano.everywherelauncher.extension;

import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.everywherelauncher.extension.common.CommonExtensionManager;

import java.util.Date;

public class ExtensionManagerState {

  private static int extensionVersion = -1;
  private static long lastCheck = 0;
  private static boolean canBind = false;

  public static boolean isInstalled() {
    long now = new Date().getTime();
    extensionVersion = CommonExtensionManager.getInstalledVersion(MainApp.get());
    lastCheck = now;
    return extensionVersion > 0;
  }

  public static boolean isAvailable() {
    return isInstalled() && refreshCanBind();
  }

  public static boolean refreshCanBind() {
    canBind = CommonExtensionManager.isServiceRunning(MainApp.get());
    return canBind;
  }
}
