// Stand-in for the maker's dialogs library: DialogProgress, the setup of a progress dialog (shown by fragments.DialogProgress).
package com.michaelflisar.dialogs.setups

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.michaelflisar.dialogs.classes.SimpleBaseDialogSetup
import com.michaelflisar.dialogs.classes.Text

class DialogProgress(
    override val id: Int,
    val title: Text?,
    val text: Text,
    val horizontal: Boolean = false,
    override val extra: Bundle? = null
) : SimpleBaseDialogSetup {

    /** The progress dialog fragment for this setup. */
    fun f(): com.michaelflisar.dialogs.fragments.DialogProgress =
        com.michaelflisar.dialogs.fragments.DialogProgress.newInstance(title?.let { raw(it) } ?: "", raw(text), horizontal)

    fun create() = f()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(text, flags)
        dest.writeInt(if (horizontal) 1 else 0)
        dest.writeBundle(extra)
    }

    companion object o : Parcelable.Creator<DialogProgress> {

        /** Closes the progress dialog that is shown at the moment. */
        @JvmStatic
        fun a() {
            com.michaelflisar.dialogs.fragments.DialogProgress.dismissCurrent()
        }

        /** fragments.DialogProgress takes a string resource id or a String. */
        private fun raw(text: Text): Any = when (text) {
            is Text.TextRes -> text.res
            is Text.TextString -> text.text
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DialogProgress> = this

        override fun createFromParcel(source: Parcel): DialogProgress {
            val cl = DialogProgress::class.java.classLoader
            return DialogProgress(
                source.readInt(),
                source.readParcelable(cl),
                source.readParcelable<Text>(cl)!!,
                source.readInt() != 0,
                source.readBundle(cl)
            )
        }

        override fun newArray(size: Int): Array<DialogProgress?> = arrayOfNulls(size)
    }
}
