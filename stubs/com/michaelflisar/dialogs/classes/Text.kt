// Stand-in for the maker's dialogs library: Text, a dialog text given as a string resource or as a plain string.
package com.michaelflisar.dialogs.classes

import android.content.Context
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class Text : Parcelable {

    abstract fun get(context: Context): String

    fun d(context: Context): String = get(context)

    @Parcelize
    class TextRes(val res: Int) : Text() {
        override fun get(context: Context): String = context.getString(res)
    }

    @Parcelize
    class TextString(val text: String) : Text() {
        override fun get(context: Context): String = text
    }
}
