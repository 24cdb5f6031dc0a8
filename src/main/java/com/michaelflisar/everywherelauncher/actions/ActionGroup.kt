package com.michaelflisar.everywherelauncher.actions

import android.widget.ImageView

import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItem
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.FastAdapterItemCreatorProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleImageManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleItemProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider

import io.reactivex.Single

import java.util.Comparator

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class ActionGroup(
        private val id: Int,
        private val parentId: Int,
        private val titleRes: Int,
        private val mainType: ActionMainType,
        private val isSystemLevel: Boolean = false,
        private val isEnabled: Boolean = true,
        private val icon: IconicsIcon? = null,
        private val isVisible: Boolean = true,
        private val isEditable: Boolean = true,
        private val iconRes: Int? = null,
        private val requiresSetup: Boolean = false,
        private val descriptionRes: Int = -1) : IActionGroupEnum {

    AddApp(100, -1, R.string.item_action_subtype_apps, ActionMainType.MainActions, icon = IconicsIcon("gmd-apps")),
    AddShortcut(101, -1, R.string.item_action_subtype_shortcut, ActionMainType.MainActions, icon = IconicsIcon("gmd-open-in-new")),
    AddWidget(102, -1, R.string.item_action_subtype_widget, ActionMainType.MainActions, isEditable = false, icon = IconicsIcon("gmd-widgets")),
    AddContact(103, -1, R.string.item_action_subtype_contacts, ActionMainType.MainActions, isEditable = false, icon = IconicsIcon("gmd-person")),

    AddFolder(200, -1, R.string.item_action_subtype_folder, ActionMainType.SpecialItems, isEnabled = false, icon = IconicsIcon("gmd-folder"), isVisible = false, isEditable = false),
    AddLink(201, -1, R.string.link, ActionMainType.SpecialItems, isEnabled = false, icon = IconicsIcon("gmd-public")),
    AddEmpty(202, -1, R.string.item_action_subtype_emptyitem, ActionMainType.SpecialItems, isEnabled = false, icon = IconicsIcon("gmd-cancel"), isEditable = false),

    AddSystemAction(1000, -1, R.string.item_action_subtype_systemaction, ActionMainType.AndroidActions, isSystemLevel = true, icon = IconicsIcon("gmd-android")),
    AddVolumeAction(1001, -1, R.string.item_action_subtype_volumeaction, ActionMainType.AndroidActions, icon = IconicsIcon("gmd-volume-up")),
    AddMediaAction(1002, 19, R.string.item_action_subtype_mediaction, ActionMainType.AndroidActions, icon = IconicsIcon("gmd-play-circle-outline")),
    AddBrightnessAction(1003, -1, R.string.item_action_subtype_brightnessaction, ActionMainType.AndroidActions, icon = IconicsIcon("gmd-brightness-medium")),
    AddScreenTimeoutAction(1004, -1, R.string.item_action_subtype_screen_timeout, ActionMainType.AndroidActions, icon = IconicsIcon("gmd-phone-android")),
    AddScreenOrientationAction(1005, -1, R.string.item_action_subtype_screenorientationaction, ActionMainType.AndroidActions, icon = IconicsIcon("gmd-screen-rotation")),

    AddSystemSettingAction(1006, -1, R.string.item_action_subtype_systemsettingaction, ActionMainType.AndroidActions, isSystemLevel = true, icon = IconicsIcon("gmd-settings")),


    //Special actions
    AddEverywhereAction(2000, -1, R.string.item_action_subtype_everywhere_launcher, ActionMainType.SpecialActions, iconRes = R.mipmap.icon),
    AddActivityAction(2001, -1, R.string.item_action_subtype_activityaction, ActionMainType.SpecialActions, icon = IconicsIcon("faw-window-maximize"), requiresSetup = true, descriptionRes = R.string.activity_item_description),

    AddPopupAction(2002, -1, R.string.item_action_subtype_popupaction, ActionMainType.SpecialActions, icon = IconicsIcon("gmd-perm-device-information")),
    AddRootAction(2003, -1, R.string.item_action_subtype_rootaction, ActionMainType.SpecialActions, icon = IconicsIcon("faw-hashtag"), requiresSetup = true),
    AddSecureSettingsAction(2004, -1, R.string.item_action_subtype_securesetting, ActionMainType.SpecialActions, icon = IconicsIcon("gmd-security"), requiresSetup = true),
    AddTaskerAction(2005, -1, R.string.item_action_subtype_taskeraction, ActionMainType.SpecialActions, icon = IconicsIcon("faw-bolt"), requiresSetup = true);

    /**
     * Resolved once while the enum class initializes and never reloaded, so later string resource
     * changes are not reflected.
     */
    private val title: String
    private val description: String?

    init {
        // Every constant runs this on first access to ActionGroup, so AppProvider must already
        // supply a context by then.
        title = loadTitle()
        // -1 is the "no description" marker from the constructor default and yields null here.
        description = if (descriptionRes != -1) AppProvider.get().context.getString(descriptionRes) else null
    }

    override fun getTitle() = title

    override fun getDescription() = description

    override fun loadTitle(): String = AppProvider.get().context.getString(titleRes)

    override fun getActionEnum(): IActionEnum? {
        return when (this) {
            AddLink -> Action.Link
            AddContact -> Action.Contact
            AddEmpty -> Action.Empty
            AddActivityAction -> Action.Activity
            else -> null
        }
    }

    override val isRoot: Boolean
        get() = this == AddRootAction

    override fun getRequiredPermission(): Permission? {
        return when (this) {
            // ReadContacts is reported only while it is not yet granted; once granted, null is
            // returned.
            AddContact -> if (!Permission.ReadContacts.isGranted()) Permission.ReadContacts else null
            else -> null
        }
    }

    /**
     * blockingGet blocks the calling thread until the phone data is loaded, and every call loads
     * it again.
     */
    override fun getItemCount(): Int? {
        return when (this) {
            AddApp -> RxDataManagerProvider.get().loadPhoneData(true).blockingGet().apps.size
            AddShortcut -> RxDataManagerProvider.get().loadPhoneData(true).blockingGet().shortcuts.size
            AddWidget -> RxDataManagerProvider.get().loadPhoneData(true).blockingGet().widgets.size
            AddContact -> RxDataManagerProvider.get().loadPhoneData(true).blockingGet().contacts.size
            // -1 keeps this group apart from the ones that return null.
            AddActivityAction -> -1
            else -> null
        }
    }

    /**
     * Null for groups that have no item list to load.
     */
    override fun loadItems(force: Boolean): Single<MutableList<Any>>? {
        return when (this) {
            AddApp -> SimpleItemProvider.get().loadApps(force)
            AddShortcut -> SimpleItemProvider.get().loadShortcuts(force)
            AddWidget -> SimpleItemProvider.get().loadWidgets(force)
            AddContact -> SimpleItemProvider.get().loadContacts(force)
            AddActivityAction -> SimpleItemProvider.get().loadActivities(force)
            else -> null
        }
    }

    override fun createAdapterItem(): IFastAdapterItem {
        return FastAdapterItemCreatorProvider.get().createItem(this, true)
    }

    /**
     * icon wins over iconRes when both are set; with neither set the ImageView is left untouched.
     */
    override fun loadIcon(iv: ImageView) {
        if (icon != null) {
            SimpleImageManagerProvider.get().loadIcon(icon, ThemeProvider.get().iconColor, 0, null, iv)
        } else if (iconRes != null) {
            SimpleImageManagerProvider.get().loadImage(iv, iconRes)
        }
    }

    override fun getMainTypeEnum(): ActionMainType = mainType

    override fun getIconicsIcon(): IconicsIcon? = icon

    override fun isSystemLevel() = isSystemLevel

    override fun isEnabled() = isEnabled

    override fun isVisible() = isVisible

    override fun isEditable() = isEditable

    override fun requiresSetup() = requiresSetup

    override fun getId() = id
    override fun getParentId() = parentId
    override fun getTitleRes() = titleRes

    companion object : IEnumHelper {
        override fun getEntries(): Array<ActionGroup> = values()

        /**
         * Built once on first access; later calls return the same sorted list.
         */
        val SORTED_LIST: List<ActionGroup> by lazy {
            values().toMutableList().apply {
                sortWith(Sorter)
            }
        }

        object Sorter : Comparator<ActionGroup> {
            override fun compare(o1: ActionGroup, o2: ActionGroup) = compareGroups(o1, o2)

            /**
             * Sorts by main type ordinal, then by declaration order within one main type. For
             * example, AddApp (ordinal 0) comes before AddShortcut (ordinal 1) because both are
             * MainActions. Moving a constant in the enum therefore changes its position in
             * SORTED_LIST.
             */
            fun compareGroups(o1: ActionGroup, o2: ActionGroup): Int {
                var result = o1.mainType.ordinal.compareTo(o2.mainType.ordinal)
                if (result == 0) {
                    result = o1.ordinal.compareTo(o2.ordinal)
                }
                return result
            }
        }
    }
}
