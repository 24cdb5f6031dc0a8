// Stand-in for the maker's dialogs library: DialogInfo, the setup of an info/question dialog with up to three buttons.
package com.michaelflisar.dialogs.setups

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.michaelflisar.dialogs.classes.SimpleBaseDialogSetup
import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.fragments.DialogInfoFragment

/**
 * A null [posButton] shows an OK button. [hideAfterAction] false keeps the dialog open after the
 * negative or neutral button (the positive button always closes it). [optionsResId], a string-array,
 * lists its entries below the text. The extra bundle may be given
 * under any of the names [extra], [bundle], [args], [params] or [relatedData].
 */
class DialogInfo(
    override val id: Int,
    val title: Text?,
    val text: Text,
    val posButton: Text? = null,
    val negButton: Text? = null,
    val neutralButton: Text? = null,
    val cancelable: Boolean = true,
    extra: Bundle? = null,
    val textIsHtml: Boolean = false,
    val iconId: Int? = null,
    val hideAfterAction: Boolean = true,
    val message2: Text? = null,
    val message2Separator: String = "\n",
    val optionsResId: Int? = null,
    bundle: Bundle? = null,
    args: Bundle? = null,
    params: Bundle? = null,
    relatedData: Bundle? = null
) : SimpleBaseDialogSetup {

    override val extra: Bundle? = extra ?: bundle ?: args ?: params ?: relatedData

    fun create(): DialogInfoFragment = DialogInfoFragment.newInstance(this)

    fun d(): DialogInfoFragment = create()

    fun c(): DialogInfoFragment = create()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(text, flags)
        dest.writeParcelable(posButton, flags)
        dest.writeParcelable(negButton, flags)
        dest.writeParcelable(neutralButton, flags)
        dest.writeInt(if (cancelable) 1 else 0)
        dest.writeBundle(extra)
        dest.writeInt(if (textIsHtml) 1 else 0)
        dest.writeValue(iconId)
        dest.writeInt(if (hideAfterAction) 1 else 0)
        dest.writeParcelable(message2, flags)
        dest.writeString(message2Separator)
        dest.writeValue(optionsResId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogInfo> = object : Parcelable.Creator<DialogInfo> {
            override fun createFromParcel(source: Parcel): DialogInfo {
                val cl = DialogInfo::class.java.classLoader
                return DialogInfo(
                    source.readInt(),
                    source.readParcelable(cl),
                    source.readParcelable<Text>(cl)!!,
                    source.readParcelable(cl),
                    source.readParcelable(cl),
                    source.readParcelable(cl),
                    source.readInt() != 0,
                    source.readBundle(cl),
                    source.readInt() != 0,
                    source.readValue(cl) as Int?,
                    source.readInt() != 0,
                    source.readParcelable(cl),
                    source.readString() ?: "\n",
                    source.readValue(cl) as Int?
                )
            }

            override fun newArray(size: Int): Array<DialogInfo?> = arrayOfNulls(size)
        }
    }
}
