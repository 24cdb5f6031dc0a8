// Stand-in for the maker's dialogs library: DialogInput, the setup of a dialog with one or more text fields.
package com.michaelflisar.dialogs.setups

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import com.michaelflisar.dialogs.classes.SimpleBaseDialogSetup
import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.fragments.DialogInputFragment
import kotlinx.android.parcel.Parcelize

/**
 * [content] is the main field, [extraFields] follow below it. The extra bundle may be given as
 * [extra], [args] or [params].
 */
class DialogInput(
    override val id: Int,
    val title: Text?,
    val content: InputField,
    val buttonPositive: Text? = null,
    val buttonNegative: Text? = null,
    extra: Bundle? = null,
    extraFields: List<InputField> = emptyList(),
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val selectAllOnFocus: Boolean = false,
    val cancelable: Boolean = true,
    args: Bundle? = null,
    params: Bundle? = null
) : SimpleBaseDialogSetup {

    /** One text field: a label above it, its start value, a hint, and whether it may stay empty. */
    @Parcelize
    class InputField(
        val label: Text?,
        val value: Text?,
        val hint: Text?,
        val allowEmpty: Boolean = false
    ) : Parcelable

    override var extra: Bundle? = extra ?: args ?: params

    var extraFields: List<InputField> = extraFields

    /** The main field first, then the extra fields. */
    val fields: List<InputField>
        get() = listOf(content) + extraFields

    fun create(): DialogInputFragment = DialogInputFragment.newInstance(this)

    fun d(): DialogInputFragment = create()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(content, flags)
        dest.writeParcelable(buttonPositive, flags)
        dest.writeParcelable(buttonNegative, flags)
        dest.writeBundle(extra)
        dest.writeList(extraFields)
        dest.writeInt(inputType)
        dest.writeInt(if (selectAllOnFocus) 1 else 0)
        dest.writeInt(if (cancelable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogInput> = object : Parcelable.Creator<DialogInput> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): DialogInput {
                val cl = DialogInput::class.java.classLoader
                return DialogInput(
                    source.readInt(),
                    source.readParcelable(cl),
                    source.readParcelable<InputField>(cl)!!,
                    source.readParcelable(cl),
                    source.readParcelable(cl),
                    source.readBundle(cl),
                    (source.readArrayList(cl) as List<InputField>?) ?: emptyList(),
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DialogInput?> = arrayOfNulls(size)
        }
    }
}
