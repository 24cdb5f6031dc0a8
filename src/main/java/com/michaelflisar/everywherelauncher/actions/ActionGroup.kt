/*
 * Defines the groups of actions that items are created from; each entry bundles an id, title,
 * icon, main type and flags. getData serves each group in one of three ways. Groups with an item
 * list load it through SimpleItemProvider. Groups mapped to a single Action hand that action over
 * directly. All other groups list the Action entries whose parent they are. getCount and the
 * permission checks build on the same dispatch, while createItem and runAction turn a chosen
 * action into a stored item or open its setup. Titles and descriptions are read from resources
 * once, when the enum is initialized.
 */
package com.michaelflisar.everywherelauncher.actions

import android.os.Build
import android.widget.ImageView

import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionMainTypeEnum
import com.michaelflisar.everywherelauncher.core.interfaces.IPosData
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.ActionSetupData
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider
import androidx.appcompat.app.AppCompatActivity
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
import io.reactivex.schedulers.Schedulers

import java.util.Comparator

import kotlinx.android.parcel.Parcelize

/**
 * Defaults make an entry enabled, visible, editable, non-system and setup-free, with no icon
 * resource and no description; a descriptionRes of -1 is the "no description" marker checked in
 * init.
 */
@Parcelize
enum class ActionGroup(
        override val id: Int,
        private val minApi: Int,
        private val titleRes: Int,
        private val mainType: ActionMainType,
        private val isSystemLevel: Boolean = false,
        private val isEnabled: Boolean = true,
        override val icon: IconicsIcon? = null,
        private val isVisible: Boolean = true,
        private val isEditable: Boolean = true,
        private val iconRes: Int? = null,
        private val requiresSetup: Boolean = false,
        private val descriptionRes: Int = -1) : IActionGroupEnum {

    /**
     * The four main groups all return a Single from loadItems, so getData serves them as
     * DynamicData.
     */
    AddApp(100, -1, R.string.item_action_subtype_apps, ActionMainType.MainActions, icon = IconicsIcon("gmd-apps")),
    AddShortcut(101, -1, R.string.item_action_subtype_shortcut, ActionMainType.MainActions, icon = IconicsIcon("gmd-open-in-new")),
    AddWidget(102, -1, R.string.item_action_subtype_widget, ActionMainType.MainActions, isEditable = false, icon = IconicsIcon("gmd-widgets")),
    AddContact(103, -1, R.string.item_action_subtype_contacts, ActionMainType.MainActions, isEditable = false, icon = IconicsIcon("gmd-person")),

    /**
     * AddFolder is disabled and hidden, and getCount answers Unknown for it before any data is
     * loaded.
     */
    AddFolder(200, -1, R.string.item_action_subtype_folder, ActionMainType.SpecialItems, isEnabled = false, icon = IconicsIcon("gmd-folder"), isVisible = false, isEditable = false),
    /**
     * AddLink and AddEmpty have no item list but map to one Action each, so getData returns
     * DirectGroupData and getCount returns None.
     */
    AddLink(201, -1, R.string.link, ActionMainType.SpecialItems, isEnabled = false, icon = IconicsIcon("gmd-public")),
    AddEmpty(202, -1, R.string.item_action_subtype_emptyitem, ActionMainType.SpecialItems, isEnabled = false, icon = IconicsIcon("gmd-cancel"), isEditable = false),

    /**
     * Android groups have neither an item list nor a direct action, so getData lists the Action
     * entries whose parent is the group.
     */
    AddSystemAction(1000, -1, R.string.item_action_subtype_systemaction, ActionMainType.AndroidActions, isSystemLevel = true, icon = IconicsIcon("gmd-android")),
    AddVolumeAction(1001, -1, R.string.item_action_subtype_volumeaction, ActionMainType.AndroidActions, icon = IconicsIcon("gmd-volume-up")),
    /**
     * This is the only entry with a real minApi (KITKAT); every other entry passes -1.
     */
    AddMediaAction(1002, Build.VERSION_CODES.KITKAT, R.string.item_action_subtype_mediaction, ActionMainType.AndroidActions, icon = IconicsIcon("gmd-play-circle-outline")),
    AddBrightnessAction(1003, -1, R.string.item_action_subtype_brightnessaction, ActionMainType.AndroidActions, icon = IconicsIcon("gmd-brightness-medium")),
    AddScreenTimeoutAction(1004, -1, R.string.item_action_subtype_screen_timeout, ActionMainType.AndroidActions, icon = IconicsIcon("gmd-phone-android")),
    AddScreenOrientationAction(1005, -1, R.string.item_action_subtype_screenorientationaction, ActionMainType.AndroidActions, icon = IconicsIcon("gmd-screen-rotation")),

    AddSystemSettingAction(1006, -1, R.string.item_action_subtype_systemsettingaction, ActionMainType.AndroidActions, isSystemLevel = true, icon = IconicsIcon("gmd-settings")),


    //Special actions
    AddEverywhereAction(2000, -1, R.string.item_action_subtype_everywhere_launcher, ActionMainType.SpecialActions, iconRes = R.mipmap.icon),
    /**
     * This entry has both an item list and a direct action (Action.Activity); because getData
     * checks loadItems first, it is served as DynamicData.
     */
    AddActivityAction(2001, -1, R.string.item_action_subtype_activityaction, ActionMainType.SpecialActions, icon = IconicsIcon("faw-window-maximize"), requiresSetup = true, descriptionRes = R.string.activity_item_description),

    AddPopupAction(2002, -1, R.string.item_action_subtype_popupaction, ActionMainType.SpecialActions, icon = IconicsIcon("gmd-perm-device-information")),
    /**
     * Only this entry makes isRoot, and therefore requiresRoot, true.
     */
    AddRootAction(2003, -1, R.string.item_action_subtype_rootaction, ActionMainType.SpecialActions, icon = IconicsIcon("faw-hashtag"), requiresSetup = true),
    AddSecureSettingsAction(2004, -1, R.string.item_action_subtype_securesetting, ActionMainType.SpecialActions, icon = IconicsIcon("gmd-security"), requiresSetup = true),
    AddTaskerAction(2005, -1, R.string.item_action_subtype_taskeraction, ActionMainType.SpecialActions, icon = IconicsIcon("faw-bolt"), requiresSetup = true);

    /**
     * The title is cached for label and getTitle, while loadTitle reads the resource again on
     * every call.
     */
    private val title: String
    private val descriptionText: String?

    init {
        // Init runs when the enum class is first initialized, once for every entry, so
        // AppProvider.app must already provide a context at that point.
        title = loadTitle()
        // An entry without a description stores null here, and the description property turns that
        // into an empty string.
        descriptionText = if (descriptionRes != -1) AppProvider.app.getContext().getString(descriptionRes) else null
    }

    override fun getTitle() = title

    fun loadTitle(): String = AppProvider.app.getContext().getString(titleRes)

    /**
     * Only four groups map to one Action. getData uses this mapping only when loadItems is null,
     * which leaves AddLink and AddEmpty, while createItem throws for the unmapped groups.
     */
    fun getActionEnum(): IActionEnum? {
        return when (this) {
            AddLink -> Action.Link
            AddContact -> Action.Contact
            AddEmpty -> Action.Empty
            AddActivityAction -> Action.Activity
            else -> null
        }
    }

    val isRoot: Boolean
        get() = this == AddRootAction

    /**
     * The permission is checked on each call, so AddContact reports ReadContacts only while it is
     * not granted; after that it returns null, isAvailable becomes true and permissionState
     * becomes Granted.
     */
    override fun getRequiredPermission(): Permission? {
        return when (this) {
            AddContact -> if (!Permission.ReadContacts.isGranted()) Permission.ReadContacts else null
            else -> null
        }
    }

    /**
     * blockingFirst blocks the calling thread until the phone data is loaded, and every call loads
     * it again.
     */
    fun getItemCount(): Int? {
        // The safe-call chain yields null if the phone data or its list is null. For example,
        // AddApp with 12 app items returns 12, while AddActivityAction's -1 is turned into
        // Count.Unknown by getCount.
        return when (this) {
            AddApp -> RxDataManagerProvider.instance.observePhoneData(true).blockingFirst()?.getAppItems()?.size
            AddShortcut -> RxDataManagerProvider.instance.observePhoneData(true).blockingFirst()?.getShortcutItems()?.size
            AddWidget -> RxDataManagerProvider.instance.observePhoneData(true).blockingFirst()?.getAppWidgets()?.size
            AddContact -> RxDataManagerProvider.instance.observePhoneData(true).blockingFirst()?.getAllContacts()?.size
            AddActivityAction -> -1
            else -> null
        }
    }

    /**
     * The force flag is passed through unchanged. A null result marks a group without an item
     * list, and getData relies on it to choose its branch.
     */
    fun loadItems(force: Boolean): Single<List<Any>>? {
        return when (this) {
            AddApp -> SimpleItemProvider.instance.loadAppItems(force)
            AddShortcut -> SimpleItemProvider.instance.loadShortcutItems(force)
            AddWidget -> SimpleItemProvider.instance.loadWidgetItems(force)
            AddContact -> SimpleItemProvider.instance.loadContactItems(force)
            AddActivityAction -> SimpleItemProvider.instance.loadItems(force)
            else -> null
        }
    }

    /**
     * A new adapter item is created on every read.
     */
    override val fastAdapterItem: IFastAdapterItem
        get() = FastAdapterItemCreatorProvider.fastAdapterItemCreator.createItem(this, true)

    override fun loadImage(iv: ImageView) {
        // The local copy lets the smart cast work. An iconics icon wins over iconRes, only
        // AddEverywhereAction uses iconRes, and with neither set the ImageView is left untouched.
        val icon = icon
        if (icon != null) {
            SimpleImageManagerProvider.instance.loadIconicsPlain(icon, ThemeProvider.instance.getIconColor(), 0, null, iv)
        } else if (iconRes != null) {
            SimpleImageManagerProvider.instance.setResourceImage(iv, iconRes)
        }
    }

    /**
     * Starts loading this group's item list in the background, so the list is at hand when the
     * setup view asks for it.
     */
    fun preloadActions() {
        // Both handlers are empty, so the loaded list and any error are dropped, and the
        // subscription is not kept; a group without an item list does nothing.
        loadItems(false)?.subscribeOn(Schedulers.io())?.subscribe({}, {})
    }

    fun getMainTypeEnum(): ActionMainType = mainType

    fun getIconicsIcon(): IconicsIcon? = icon

    fun isSystemLevel() = isSystemLevel

    fun isEnabled() = isEnabled

    fun isVisible() = isVisible

    fun isEditable() = isEditable

    fun requiresSetup() = requiresSetup

    fun getMinApi() = minApi
    fun getTitleRes() = titleRes

    // ----------------
    // IActionGroupEnum / IAddableItem
    // ----------------

    override val nameResId: Int
        get() = titleRes

    override val label: String
        get() = title

    override val description: String
        get() = descriptionText ?: ""

    override val requiresRoot: Boolean
        get() = isRoot

    override val requiresPro: Boolean
        get() = false

    /**
     * minApi holds the minimum sdk of a group (19 for the media actions), -1 means any.
     */
    override val minSdk: Int
        get() = minApi

    override val parent: IActionMainTypeEnum
        get() = mainType

    /**
     * Missing carries the permission that still has to be granted.
     */
    override val permissionState: IActionGroupEnum.PermissionState
        get() = getRequiredPermission()?.let { IActionGroupEnum.PermissionState.Missing(it) }
            ?: IActionGroupEnum.PermissionState.Granted

    /**
     * Folders and widgets live in sidebars only, empty items in sidebars and folders; every other
     * group can also be bound to a handle.
     */
    override val parentTypes: Array<ParentType>
        get() = when (this) {
            AddFolder, AddWidget -> IActionGroupEnum.sidebarParentTypes
            AddEmpty -> IActionGroupEnum.folderParentTypes
            else -> IActionGroupEnum.allParentTypes
        }

    override fun isAvailable() = getRequiredPermission() == null

    /**
     * Groups with an item list load it, the direct groups (link, empty) offer their single action
     * without a menu, all others list their actions that fit the parent type.
     */
    override fun getData(parentType: ParentType, allowRecursion: Boolean, forSetup: Boolean): IActionGroupEnum.Data {
        // The order of the checks matters: AddContact and AddActivityAction also have a direct
        // action, but they reach this branch first and are served as DynamicData.
        val single = loadItems(false)
        if (single != null) {
            return IActionGroupEnum.Data.DynamicData(single, true)
        }
        val actionEnum = getActionEnum()
        if (actionEnum != null) {
            return IActionGroupEnum.Data.DirectGroupData(actionEnum, false)
        }
        // For example, AddVolumeAction gets every Action whose parent is AddVolumeAction and whose
        // type applies to parentType; when forSetup is true, actions not available in the app
        // context are dropped as well.
        return IActionGroupEnum.Data.StaticData(Action.values().filter {
            it.parent == this && it.action().actionType().appliesTo(parentType) && (!forSetup || it.action().isAvailableIn(AppProvider.app.getContext()))
        })
    }

    /**
     * The folder group has no actions (picking it asks for the folder's name); its count is
     * unknown, so the group list keeps it.
     */
    override fun getCount(parentType: ParentType, allowRecursion: Boolean): IActionGroupEnum.Count {
        if (this == AddFolder) {
            return IActionGroupEnum.Count.Unknown
        }
        // StaticData counts its filtered list, which may be 0. DynamicData builds its Single
        // without subscribing and then blocks in getItemCount, where a null or negative count
        // becomes Unknown.
        return when (val data = getData(parentType, allowRecursion, false)) {
            is IActionGroupEnum.Data.StaticData -> IActionGroupEnum.Count.Known(data.items.size)
            is IActionGroupEnum.Data.DirectGroupData -> IActionGroupEnum.Count.None
            is IActionGroupEnum.Data.DynamicData -> getItemCount()?.takeIf { it >= 0 }?.let { IActionGroupEnum.Count.Known(it) }
                ?: IActionGroupEnum.Count.Unknown
        }
    }

    /**
     * Creates the item of this group's direct action from the data its setup returned.
     */
    override fun createItem(data: Any, parentId: Long, parentType: ParentType): IDBBase {
        // Groups without a direct action throw TypeNotHandledException. Data that is not
        // ActionSetupData is passed on as null, and a null item from the manager fails on the
        // not-null assertion.
        val action = getActionEnum() ?: throw TypeNotHandledException(this)
        return ItemManagerProvider.getInstance().createItem(action, parentId, parentType, null, data as? ActionSetupData, null)!!
    }

    /**
     * Starts the setup of an action that needs one and returns true; false if the item can be
     * created right away.
     */
    override fun runAction(activity: AppCompatActivity, data: Any, posData: IPosData): Boolean {
        // Data that is not an IActionEnum, or an action without a setup, returns false without
        // opening anything; otherwise the setup is opened for the action's id.
        val action = data as? IActionEnum ?: return false
        val setup = action.setupAction() ?: return false
        setup.openSetup(activity, true, action.id, null, null, null)
        return true
    }

    /**
     * The companion exposes all entries through IEnumHelper and provides a fixed display order.
     */
    companion object : IEnumHelper<ActionGroup> {
        override fun getValues(): Array<ActionGroup> = values()

        /**
         * The sorted list is built once, on first access, by Kotlin's default synchronized lazy,
         * and is then shared by all callers.
         */
        val SORTED_LIST: List<ActionGroup> by lazy {
            values().toMutableList().apply {
                sortWith(Sorter)
            }
        }

        object Sorter : Comparator<ActionGroup> {
            override fun compare(o1: ActionGroup, o2: ActionGroup) = compareGroups(o1, o2)

            fun compareGroups(o1: ActionGroup, o2: ActionGroup): Int {
                // Groups are ordered first by the declaration order of their ActionMainType and,
                // within a main type, by their own declaration order; for example, AddVolumeAction
                // comes before AddMediaAction because both are AndroidActions and it is declared
                // first.
                var result = o1.mainType.ordinal.compareTo(o2.mainType.ordinal)
                if (result == 0) {
                    result = o1.ordinal.compareTo(o2.ordinal)
                }
                return result
            }
        }
    }
}
