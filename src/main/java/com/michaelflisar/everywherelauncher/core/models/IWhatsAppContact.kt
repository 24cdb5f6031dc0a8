/*
 * A Parcelable WhatsApp account with an id and optional status text.
 */
package com.michaelflisar.everywherelauncher.core.models

import android.os.Parcelable

interface IWhatsAppContact: Parcelable {

    val status: String?
    val id: String
}
