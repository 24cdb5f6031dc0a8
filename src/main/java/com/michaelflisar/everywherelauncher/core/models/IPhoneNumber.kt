/*
 * A named, typed phone number with its label and an optional, replaceable WhatsApp link.
 */
package com.michaelflisar.everywherelauncher.core.models

import android.os.Parcelable

import java.io.Serializable

interface IPhoneNumber: Serializable, Parcelable {

    val name : String
    val number: String
    val type: Int
    val label : String
    var whatsAppContact: IWhatsAppContact?
}
