/*
 * Shows the settings UI provider's items in an expandable list and keeps its groups expanded.
 * ExpandableExtension is attached in setupAdapter, and expand() runs both when the adapter is
 * ready and after items load. A click on a non-selectable item either builds a
 * DialogFastAdapterEvent for SettingsManager.k().g or falls back to the base handler, chosen by
 * the isSettingDialog flag in the setup's extra bundle. The dialog is then dismissed. The setup is
 * made parcelable by wrapping InternalSetup.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.michaelflisar.dialogs.classes.asText
import com.michaelflisar.dialogs.events.DialogFastAdapterEvent
import com.michaelflisar.dialogs.setups.DialogFastAdapter
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.ui.base.BaseFastAdapterDialogFragment
import com.michaelflisar.everywherelauncher.ui.providers.SettingsUIProvider
import com.michaelflisar.settings.old.SettingsManager
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.expandable.ExpandableExtension

class DialogSelectEditableSidebar : BaseFastAdapterDialogFragment() {

    /**
     * Only the wrapped InternalSetup is written to the parcel, and the Creator reads it back with
     * this class's class loader.
     */
    class DialogSelectEditableSidebarSetup(private val setup: DialogFastAdapter.InternalSetup) : DialogFastAdapter(setup) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(setup, flags)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()

            class Creator : Parcelable.Creator<DialogSelectEditableSidebarSetup> {
                // If the parcel holds no setup, readParcelable returns null and the !! throws.
                override fun createFromParcel(source: Parcel) = DialogSelectEditableSidebarSetup(
                    source.readParcelable(DialogSelectEditableSidebarSetup::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<DialogSelectEditableSidebarSetup?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Stays null until setupAdapter runs, so any earlier expand calls are skipped.
     */
    private var expandableExtension: ExpandableExtension<IItem<*>>? = null

    override fun onItemClicked(item: IItem<*>?, position: Int?, subPosition: Int?) {
        when {
            // Only non-null items that the provider reports as not selectable are handled. Null or
            // selectable items fall to the empty branch, and the dialog stays open.
            item != null && !SettingsUIProvider.instance.isSelectable(item) -> {
                // The dialog must have been built with non-null params, otherwise this throws.
                val bundle = setup.extra!!
                if (bundle.getBoolean("isSettingDialog")) {
                    val global = bundle.getBoolean("global")
                    // With no subPosition no event is built, so the setting branch sends nothing
                    // but the dialog still closes.
                    val data = if (subPosition != null) {
                        DialogFastAdapterEvent.Data(item, subPosition)
                    } else {
                        null
                    }
                    data?.let {
                        SettingsManager.k().g(
                            setup.id,
                            activity,
                            DialogFastAdapterEvent(setup, position, data),
                            global
                        )
                    }
                } else {
                    super.onItemClicked(item, position, subPosition)
                }
                // Runs after both the setting path and the base path.
                dismissDialog()
            }
            else -> {
                // nothing to do here for selectables or non existant items
            }
        }
    }

    override fun setupAdapter(adapter: ItemAdapter<IItem<*>>) {
        // The extension is stored so the later expand calls can reach it.
        expandableExtension = ExpandableExtension(adapter.fastAdapter!!)
        adapter.fastAdapter!!.let {
            it.addExtension(expandableExtension!!)
        }
    }

    override fun onAdapterReady(recyclerView: View, adapter: ItemAdapter<IItem<*>>) {
        // Expanding here and again after loading keeps groups open whichever of the two happens
        // last.
        expandableExtension?.expand()
    }

    override fun onItemsLoaded(items: ArrayList<IItem<*>>) {
        super.onItemsLoaded(items)
        expandableExtension?.expand()
    }

    override fun createItems() = SettingsUIProvider.instance.items as ArrayList<IItem<*>>

    companion object {
        fun newInstance(id: Int, params: Bundle?): DialogSelectEditableSidebar {
            val title = asText(R.string.new_app_select_sidebar)
            val btnPositive = asText(R.string.cancel)
            // The params bundle becomes setup.extra, which onItemClicked reads for isSettingDialog
            // and global.
            val setup = DialogFastAdapter.InternalSetup(
                id = id,
                title = title,
                btnPositive = btnPositive,
                extra = params,
                checkItemContent = true
            )
            return createWithSetup(
                DialogSelectEditableSidebarSetup(
                    setup
                )
            )
        }

        fun createWithSetup(setup: DialogSelectEditableSidebarSetup): DialogSelectEditableSidebar {
            val dialog = DialogSelectEditableSidebar()
            dialog.applySetup(setup)
            return dialog
        }
    }

}
