/*
 * Contract for contact helpers: opening a WhatsApp contact, testing a Uri, and finding a contact
 * by id, optionally within a given list.
 */
package com.michaelflisar.everywherelauncher.data.providers

import android.content.Context
import android.net.Uri
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.core.models.IWhatsAppContact

interface IPhoneContactUtil {
    fun openWhatsAppContact(context: Context, contact: IWhatsAppContact?)
    fun isPhoneContactUri(uri: Uri?): Boolean
    fun getContactById(id: Int, list: List<IPhoneContact>? = null): IPhoneContact?
}
