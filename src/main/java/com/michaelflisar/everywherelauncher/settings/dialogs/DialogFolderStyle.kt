/*
 * Shows a filterable list with one entry for each FolderStyle value and passes the chosen entry to
 * SettingsManager. create stores a "global" flag in the arguments, and onItemSelected reads it
 * back to mark the change as global or not. DialogFolderStyleSetup wraps the internal setup so
 * that it can be written to and read back from a Parcel.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.michaelflisar.dialogs.classes.textOf
import com.michaelflisar.dialogs.events.DialogFastAdapterEvent
import com.michaelflisar.dialogs.setups.DialogFastAdapter
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.adapteritems.FolderStyleItem
import com.michaelflisar.everywherelauncher.ui.base.BaseFastAdapterDialogFragment
import com.michaelflisar.settings.old.SettingsManager
import com.mikepenz.fastadapter.IItem

class DialogFolderStyle : BaseFastAdapterDialogFragment() {

    companion object {
        fun create(id: Int, global: Boolean): DialogFolderStyle {
            return createWithSetup(
                setup = DialogFolderStyleSetup(
                    setup = DialogFastAdapter.InternalSetup(
                        id = id,
                        title = textOf(R.string.folder_style),
                        cancelText = textOf(R.string.back),
                        isCancelable = true,
                        useFilter = true
                    )
                )
            ).apply {
                // This relies on applySetup having set the arguments bundle, since the !! throws
                // otherwise.
                arguments!!.apply {
                    putBoolean("global", global)
                }
            }
        }

        fun createWithSetup(setup: DialogFolderStyleSetup): DialogFolderStyle {
            val dlg = DialogFolderStyle()
            dlg.applySetup(setup)
            return dlg
        }
    }

    override fun createItems(): ArrayList<IItem<*>> {
        return ArrayList<IItem<*>>().apply {
            // Entries follow the enum's declaration order.
            FolderStyle.values().forEach {
                add(FolderStyleItem(it))
            }
        }
    }

    override fun onItemSelected(item: IItem<*>?, position: Int?, subPosition: Int?) {
        val global = arguments!!.getBoolean("global")
        // A change is only reported when both the item and subPosition are non-null; otherwise the
        // selection is ignored.
        val data = if (item != null && subPosition != null) DialogFastAdapterEvent.Data(item, subPosition) else null
        data?.let {
            SettingsManager.getInstance().onSettingChanged(setup.id, activity, DialogFastAdapterEvent(setup, position, data), global)
        }
    }

    /**
     * Only the wrapped InternalSetup is written to the Parcel, so it is all that survives a round
     * trip.
     */
    class DialogFolderStyleSetup(private val setup : DialogFastAdapter.InternalSetup) : DialogFastAdapter(setup) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeParcelable(setup, i)
        }

        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<DialogFolderStyleSetup> = object : Parcelable.Creator<DialogFolderStyleSetup> {
                override fun createFromParcel(source: Parcel): DialogFolderStyleSetup {
                    return DialogFolderStyleSetup(
                            source.readParcelable(DialogFolderStyleSetup::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<DialogFolderStyleSetup?> = arrayOfNulls(size)
            }
        }
    }
}
