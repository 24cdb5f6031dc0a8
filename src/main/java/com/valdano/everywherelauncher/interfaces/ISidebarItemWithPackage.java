/*
 * Contract for types that expose a package name as a string.
 */
package com.valdano.everywherelauncher.interfaces;

public interface ISidebarItemWithPackage {
    String getPackageName();
}
