/*
 * Contract for a phone contact shown in the sidebar, combining raw contact data, emails, phone
 * numbers, a photo URI and visibility flags. Mutators add numbers, emails and raw data, or set the
 * title and name, after the contact has been created. getMainPhoneNumber and defaultPhoneNumber
 * each single out one number, and either may be null.
 */
package com.michaelflisar.everywherelauncher.core.models

import android.net.Uri

import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.images.IImageKeyProvider
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem

interface IPhoneContact : ISidebarItem, ITextImageProvider, IImageKeyProvider, IAddableItem {

    val contactId : Int
    /**
     * A contact may have no name yet.
     */
    override fun getName(): String?
    val emails : ArrayList<String>?
    val lastIndexOfElement : Long
    val isVisible : Boolean
    val isEnabled : Boolean
    val photoUri : String?
    val contactUri: Uri
    val isLocal : Boolean

    fun setTitle(title: String)

    fun setName(name: String)

    val subtitle : String?
    fun getPhoneNumbers(): List<IPhoneNumber>
    fun addPhoneNumber(raw_name : String, raw_number : String, type : Int)
    val defaultPhoneNumber : IPhoneNumber?
    fun getMainPhoneNumber() : IPhoneNumber?
    fun addRawContactData(rawContactData: IRawContactData)
    fun addEmail(mail: String)
    fun isChecked(): Boolean
}
