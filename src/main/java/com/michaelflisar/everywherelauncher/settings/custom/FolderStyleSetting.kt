/*
 * Handles the folder style setting, for either the global default or a single folder. Setting
 * opens the style dialog. handleEvent takes the DialogFastAdapterEvent that carries the chosen
 * FolderStyleItem and stores the style, either as a preference or on the folder passed in ref.
 * createData builds a FolderStyleData from the same kind of event. FolderStyleData supplies the
 * list text and draws a preview of the style, and DialogHandler names the event class that the
 * base handler works with.
 */
package com.michaelflisar.everywherelauncher.settings.custom

import android.app.Activity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.dialogs.events.DialogFastAdapterEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.InAppDisplayItemMode
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.image.classes.IconViewSetup
import com.michaelflisar.everywherelauncher.image.icon.IconView
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.settings.MySettData
import com.michaelflisar.everywherelauncher.settings.adapteritems.FolderStyleItem
import com.michaelflisar.everywherelauncher.settings.dialogs.DialogFolderStyle
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes.MyData
import com.michaelflisar.everywherelauncher.ui.dummies.DummyFolderItem
import com.michaelflisar.everywherelauncher.ui.dummies.DummySidebarFolderItem
import com.michaelflisar.lumberjack.L2
import com.michaelflisar.settings.old.interfaces.IIDSetCallback
import com.michaelflisar.settings.old.interfaces.ISettData
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder

class FolderStyleSetting {

    class Setting<SettData : ISettData<FolderStyleData, SettData, VH>, VH>(
        settData: MySettData<*, *, *>,
        callback: IIDSetCallback?
    ) :
        DialogListIconViewSetting.Setting<SettData, VH, FolderStyleData>(settData, callback)
            where VH : RecyclerView.ViewHolder, VH : ISettingsViewHolder<FolderStyleData, SettData, VH> {

        /**
         * Only the setting id and the global flag go into the dialog; vh, binding, settData and
         * extraData are not used here.
         */
        override fun showDialog(vh: VH, activity: Activity, binding: ViewDataBinding, settData: SettData, isGlobal: Boolean, extraData: Any?) {
            DialogFolderStyle.create(settingData.id, isGlobal).a(activity as FragmentActivity)
        }

        override fun handleEvent(indexSetting: Int, activity: Activity, isGlobal: Boolean, ref: Any?, event: Any) {
            if (event is DialogFastAdapterEvent) {
                // Throws if the event has no data or if its item is not a FolderStyleItem.
                val style = (event.data!!.item as FolderStyleItem).folderStyle
                if (isGlobal) {
                    // The global setting keeps only the style id, while a single folder gets the
                    // whole FolderStyle object.
                    PrefManager.getPreferenceManager().folderDisplayType(style.id)
                } else {
                    // In the non-global case, ref must be a MyData with a non-null folder, or the
                    // cast or !! throws.
                    val folder = (ref as MyData).folder!!
                    folder.setStyle(style)
                    RxDBUpdateManagerProvider.get().updateItem(folder, true, null)
                }
            }
        }

        /**
         * Reads the same event shape as handleEvent, so mapInfos must be a DialogFastAdapterEvent
         * whose item is a FolderStyleItem.
         */
        override fun createData(mapInfos: Any?) = FolderStyleData(((mapInfos as DialogFastAdapterEvent).data!!.item as FolderStyleItem).folderStyle)
    }

    class FolderStyleData(val folderStyle: FolderStyle) : DialogListIconViewSetting.BaseData {
        /**
         * The label comes from the base style's name resource, so styles that share a base style
         * show the same text.
         */
        override fun getText(): CharSequence = AppProvider.app.getContext().getString(folderStyle.baseStyle.nameResId)

        override fun loadIcon(iconView: IconView) {
            L2.a(
                "Display folder style: %s | %s",
                AppProvider.app.getContext().getString(folderStyle.baseStyle.nameResId),
                folderStyle.pixelInfo
            )
            // The preview is a dummy sidebar folder in this style with four dummy children,
            // numbered 0 to 3, drawn in Editable mode.
            iconView.displayItem(
                DummySidebarFolderItem(folderStyle, null),
                listOf(
                    DummyFolderItem(0),
                    DummyFolderItem(1),
                    DummyFolderItem(2),
                    DummyFolderItem(3)
                ),
                IconViewSetup.create(
                    InAppDisplayItemMode.Editable
                ),
                null,
                false
            )
        }
    }

    class DialogHandler : DialogListIconViewSetting.DialogHandler<DialogFastAdapterEvent>() {

        /**
         * The base handler is told to work with DialogFastAdapterEvent, which matches the type
         * checked in handleEvent and cast in createData.
         */
        override fun getEventClass() = DialogFastAdapterEvent::class.java
    }
}
