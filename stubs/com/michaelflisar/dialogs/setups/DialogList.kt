// Stand-in for the maker's dialogs library: DialogList, the setup of a list dialog (pick one entry or tick several).
package com.michaelflisar.dialogs.setups

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.michaelflisar.dialogs.classes.SimpleBaseDialogSetup
import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.dialogs.fragments.DialogListFragment

/**
 * [text] is shown above the list; it may also be given as [question] or [infoText]. [button] is the
 * positive button (it confirms the ticks in Multi mode), [cancelText] the negative one (also
 * [cancelTitle], [buttonNeg]). [singleChoice] shows radio marks with [selectedId] ticked. The extra
 * bundle may be given as [extra], [arguments] or [args].
 */
class DialogList(
    override val id: Int,
    val title: Text?,
    val items: List<Item>,
    text: Text? = null,
    selectionMode: SelectionMode = SelectionMode.None,
    val button: Text? = null,
    cancelText: Text? = null,
    var itemHeight: IconSize = IconSize.Medium,
    val selectedId: Int = -1,
    singleChoice: Boolean = false,
    val iconColor: Int? = null,
    val iconColorMode: PorterDuff.Mode? = null,
    extra: Bundle? = null,
    val cancelable: Boolean = true,
    question: Text? = null,
    infoText: Text? = null,
    cancelTitle: Text? = null,
    buttonNeg: Text? = null,
    arguments: Bundle? = null,
    args: Bundle? = null
) : SimpleBaseDialogSetup {

    enum class SelectionMode {
        /** A click picks the entry and closes the dialog. */
        None,
        /** Like None, with a radio mark on the currently selected entry. */
        Single,
        /** Entries are ticked; the positive button sends the ticked ones. */
        Multi
    }

    sealed class Item : Parcelable {
        abstract val value: Any?

        /** Any parcelable object; shown through ITextImageProvider when it is one, else by toString(). */
        class Custom(val item: Parcelable) : Item() {
            override val value: Any?
                get() = item

            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(item, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Custom> = object : Parcelable.Creator<Custom> {
                    override fun createFromParcel(source: Parcel): Custom =
                        Custom(source.readParcelable<Parcelable>(Custom::class.java.classLoader)!!)

                    override fun newArray(size: Int): Array<Custom?> = arrayOfNulls(size)
                }
            }
        }
    }

    val text: Text? = text ?: question ?: infoText
    val cancelText: Text? = cancelText ?: cancelTitle ?: buttonNeg
    val selectionMode: SelectionMode = if (singleChoice && selectionMode == SelectionMode.None) SelectionMode.Single else selectionMode
    override var extra: Bundle? = extra ?: arguments ?: args

    fun create(): DialogListFragment = DialogListFragment.newInstance(this)

    fun d(): DialogListFragment = create()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeParcelable(title, flags)
        dest.writeList(items)
        dest.writeParcelable(text, flags)
        dest.writeString(selectionMode.name)
        dest.writeParcelable(button, flags)
        dest.writeParcelable(cancelText, flags)
        dest.writeString(itemHeight.name)
        dest.writeInt(selectedId)
        dest.writeValue(iconColor)
        dest.writeString(iconColorMode?.name)
        dest.writeBundle(extra)
        dest.writeInt(if (cancelable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogList> = object : Parcelable.Creator<DialogList> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): DialogList {
                val cl = DialogList::class.java.classLoader
                return DialogList(
                    id = source.readInt(),
                    title = source.readParcelable(cl),
                    items = (source.readArrayList(cl) as List<Item>?) ?: emptyList(),
                    text = source.readParcelable(cl),
                    selectionMode = SelectionMode.valueOf(source.readString()!!),
                    button = source.readParcelable(cl),
                    cancelText = source.readParcelable(cl),
                    itemHeight = IconSize.valueOf(source.readString()!!),
                    selectedId = source.readInt(),
                    iconColor = source.readValue(cl) as Int?,
                    iconColorMode = source.readString()?.let { PorterDuff.Mode.valueOf(it) },
                    extra = source.readBundle(cl),
                    cancelable = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DialogList?> = arrayOfNulls(size)
        }
    }
}
