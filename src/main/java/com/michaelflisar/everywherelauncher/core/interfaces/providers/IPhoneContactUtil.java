/*
 * Declares a single check of whether a given Uri counts as a contact Uri.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers;

import android.net.Uri;

public interface IPhoneContactUtil {

    boolean isContactUri(Uri uri);
}
