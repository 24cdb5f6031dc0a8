/*
 * Contract for types exposing a string resource id as their name.
 */
package com.valdano.everywherelauncher.interfaces;

import android.support.annotation.StringRes;

public interface IEnumWithName {
    @StringRes int getNameRes();
}
