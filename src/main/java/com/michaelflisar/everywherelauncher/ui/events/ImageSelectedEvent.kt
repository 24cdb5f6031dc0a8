/*
 * Event object that carries the Uri of a selected image, which may be null.
 */
package com.michaelflisar.everywherelauncher.ui.events

import android.net.Uri

class ImageSelectedEvent(val imageUri : Uri?)
