/*
 * Edits one folder or sidebar entry in a dialog, previews a new icon and saves the result. The
 * companion factories put the item and its position into a Bundle inside a parcelable setup, and
 * onHandleCreateDialog reads them back, builds a MaterialDialog with a data-bound custom view, and
 * shows either an action setup view or a name plus editable label. Icon choices from the popup
 * menu, from child dialog events and from the image picker are held in lastCustomIconData and
 * drawn by updateIcon. applyChanges writes the label and icon choice into the item, persists it,
 * sends a DialogSidebarItemChangedEvent and posts UpdateSidebarView. onHandleCreateDialog must run
 * before the other helpers, since they force-unwrap the items and binding it fills; folderItem
 * takes precedence over sidebarItem in every branch.
 */
package com.michaelflisar.everywherelauncher.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.evernote.android.state.State
import com.michaelflisar.dialogs.DialogSetup
import com.michaelflisar.dialogs.c
import com.michaelflisar.dialogs.classes.SimpleBaseDialogSetup
import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.events.DialogFastAdapterEvent
import com.michaelflisar.dialogs.events.DialogListEvent
import com.michaelflisar.everywherelauncher.core.interfaces.IBaseActivity
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionSetupView
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.data.providers.IconPacksProvider
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.IconItem
import com.michaelflisar.everywherelauncher.ui.base.BaseMaterialDialogFragment
import com.michaelflisar.everywherelauncher.ui.databinding.DialogFolderOrSidebarItemBinding
import com.michaelflisar.everywherelauncher.ui.events.ImageSelectedEvent
import com.michaelflisar.everywherelauncher.ui.manager.ImageSelectorManager
import com.michaelflisar.everywherelauncher.ui.providers.DialogProvider
import com.michaelflisar.everywherelauncher.ui.utils.DrawableUtil
import com.michaelflisar.everywherelauncher.ui.utils.SidebarItemUtil
import com.michaelflisar.rxswissarmy.RxUtil
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.iconics.utils.inflateWithIconics
import io.reactivex.functions.Consumer
import kotlinx.android.parcel.Parcelize
import android.widget.ImageView
import timber.log.Timber
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider

class DialogEditSidebarItem<T : IFolderItem, S : ISidebarItem> : BaseMaterialDialogFragment<DialogFolderOrSidebarItemBinding, DialogEditSidebarItem.Companion.DialogEditSidebarSetup<T, S>>(), IActionSetupView.IActionSetupViewParent {

    companion object {

        /**
         * Holds only the chosen icon's name; a null iconName is what menu_use_default stores, and
         * applyChanges writes it unchanged into the item's key.
         */
        @Parcelize
        class SelectedIconData(val iconName: String?) : Parcelable

        /**
         * T and S are not used by any field, so CREATOR rebuilds the setup as <IFolderItem,
         * ISidebarItem>; itemData carries the edited item and its position.
         */
        class DialogEditSidebarSetup<T : IFolderItem, S : ISidebarItem>(override val id: Int, val title: Text?, val posButton: Text = Text.TextRes(android.R.string.ok), val negButton: Text? = null, val neutralButton: Text? = null, val cancelable: Boolean = true, override val extra: Bundle? = null, private val outsideCancelable: Boolean = DialogSetup.e.b(), val itemData: Bundle) : SimpleBaseDialogSetup {
            override fun u2() = outsideCancelable

            override fun describeContents() = 0
            /**
             * Field order here must match the argument order CREATOR reads back; the two booleans
             * are encoded as 1 or 0 ints and decoded with != 0.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeInt(id)
                    writeParcelable(title, flags)
                    writeParcelable(posButton, flags)
                    writeParcelable(negButton, flags)
                    writeParcelable(neutralButton, flags)
                    writeInt(if (cancelable) 1 else 0)
                    writeBundle(extra)
                    writeInt(if (outsideCancelable) 1 else 0)
                    writeBundle(itemData)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<DialogEditSidebarSetup<*, *>> {
                    // posButton and itemData are force-unwrapped because both are non-null
                    // properties, so writeToParcel always wrote a value for them.
                    override fun createFromParcel(source: Parcel) = with(source) {
                        return@with DialogEditSidebarSetup<IFolderItem, ISidebarItem>(
                            readInt(),
                            readParcelable(DialogEditSidebarSetup::class.java.classLoader),
                            readParcelable(DialogEditSidebarSetup::class.java.classLoader)!!,
                            readParcelable(DialogEditSidebarSetup::class.java.classLoader),
                            readParcelable(DialogEditSidebarSetup::class.java.classLoader),
                            readInt() != 0,
                            readBundle(),
                            readInt() != 0,
                            readBundle()!!
                        )
                    }

                    override fun newArray(size: Int) = arrayOfNulls<DialogEditSidebarSetup<*, *>>(size)
                }
            }
        }

        /**
         * Stores the folder item and its position through putFolderItem, read back in
         * onHandleCreateDialog by getFolderItem and getFolderItemIndex; the title is left null.
         */
        fun newFolderInstance(id: Int, folderItem: IFolderItem, position: Int): DialogEditSidebarItem<IFolderItem, ISidebarItem> {
            val data = Bundle()
            SidebarItemUtil.putFolderItem(data, folderItem, position)
            val setup = DialogEditSidebarSetup<IFolderItem, ISidebarItem>(id, null, itemData = data)
            return DialogEditSidebarItem<IFolderItem, ISidebarItem>().apply {
                n2(setup)
            }
        }

        /**
         * Same as newFolderInstance but for a top-level sidebar item, read back by getSidebarItem
         * and getSidebarItemIndex.
         */
        fun newSidebarInstance(id: Int, sidebarItem: ISidebarItem, position: Int): DialogEditSidebarItem<IFolderItem, ISidebarItem> {
            val data = Bundle()
            SidebarItemUtil.putSidebarItem(data, sidebarItem, position)
            val setup = DialogEditSidebarSetup<IFolderItem, ISidebarItem>(id, null, itemData = data)

            return DialogEditSidebarItem<IFolderItem, ISidebarItem>().apply {
                n2(setup)
            }
        }
    }

    /**
     * Sent by applyChanges with exactly one of sidebarItem and folderItem set, matching the edited
     * kind, and the position taken from the bundle.
     */
    class DialogSidebarItemChangedEvent(id: Int, val sidebarItem: ISidebarItem?, val folderItem: IFolderItem?, val position: Int) : BaseDialogEvent(null, id, null)

    /**
     * Filled from actionSetupView.saveState() in onSaveInstanceState and replayed into the newly
     * created setup view in onHandleCreateDialog, so action settings survive recreation.
     */
    @State
    var actionSetupState: Bundle? = null
    /**
     * Pending icon choice; while null, neither the preview nor applyChanges touches the item's
     * key.
     */
    @State
    var lastCustomIconData: SelectedIconData? = null

    /**
     * Both positions come from itemData; applyChanges force-unwraps the one matching the edited
     * item kind.
     */
    private var sidebarPosition: Int? = null
    private var folderPosition: Int? = null

    var folderItem: IFolderItem? = null
        private set
    var sidebarItem: ISidebarItem? = null
        private set

    /**
     * Exists only for custom items with an action enum; its presence switches the layout and the
     * label source used in applyChanges.
     */
    private var actionSetupView: IActionSetupView? = null

    /**
     * Three handlers are set up here, keyed by event class; each only acts on events tied to
     * R.id.ivIcon or carrying an image URI, so icon choices made outside this dialog reach
     * lastCustomIconData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        RxUtil.h(DialogListEvent::class.java, this)
                .h(Consumer { event ->
                    if (event.e() == R.id.ivIcon && VersionManagerProvider.get().shouldShowWelcome(activity!!)) {
                        val app = if (event.i() != null) event.i()!!.d() as IPhoneAppItem else null
                        val fragment = DialogIcons.newInstance(R.id.ivIcon, app!!.packageName!!)
                        fragment.r2(activity!!)
                    }
                })

        // The chosen IconItem's iconItemData title becomes the pending icon name, or null if the
        // event carries no item data; both branches do the same, then the preview is redrawn.
        RxUtil.h(DialogFastAdapterEvent::class.java, this)
                .h(Consumer { event ->
                    if (event.e() == R.id.ivIcon) {
                        if (folderItem != null) {
                            lastCustomIconData = SelectedIconData(if (event.i() != null && event.i()!!.b() !== null && (event.i()!!.b() as IconItem).iconItemData != null) (event.i()!!.b() as IconItem).iconItemData.title else null)
                        } else {
                            lastCustomIconData = SelectedIconData(if (event.i() != null && event.i()!!.b() !== null && (event.i()!!.b() as IconItem).iconItemData != null) (event.i()!!.b() as IconItem).iconItemData.title else null)
                        }
                        updateIcon()
                    }
                })

        // The picked URI is turned into an icon item by createIconItemFromUri; its title, or null
        // when that returns null, becomes the pending choice.
        RxUtil.h(ImageSelectedEvent::class.java, this)
                .h(Consumer { event ->
                    if (event.imageUri != null) {
                        if (folderItem != null) {
                            lastCustomIconData = SelectedIconData(CoreModelCreatorProvider.instance.createIconItemFromUri(event.imageUri!!)?.title)
                        } else {
                            lastCustomIconData = SelectedIconData(CoreModelCreatorProvider.instance.createIconItemFromUri(event.imageUri!!)?.title)
                        }
                        updateIcon()
                    }
                })
    }

    /**
     * Unbinds the data binding and drops the reference before the base class tears down the view.
     */
    override fun onDestroyView() {
        if (binding != null) {
            binding!!.unbind()
            binding = null
        }
        super.onDestroyView()
    }

    /**
     * actionSetupState is set before super runs; it becomes null when there is no action setup
     * view.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        actionSetupState = actionSetupView?.saveState()
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs the same save path as the Save button whenever the setup view reports a change.
     */
    override fun onSetupChanged() {
        applyChanges()
    }

    /**
     * Fills folderItem, sidebarItem, both positions and binding, which updateIcon,
     * updateDialogIcon and applyChanges all force-unwrap later.
     */
    override fun onHandleCreateDialog(savedInstanceState: Bundle?): Dialog {
        j2().id
        folderItem = SidebarItemUtil.getFolderItem<IFolderItem>(j2().itemData)
        folderPosition = SidebarItemUtil.getFolderItemIndex(j2().itemData)
        sidebarItem = SidebarItemUtil.getSidebarItem<ISidebarItem>(j2().itemData)
        sidebarPosition = SidebarItemUtil.getSidebarItemIndex(j2().itemData)

        val builder = MaterialDialog(activity!!)
                .customView(R.layout.dialog_folder_or_sidebar_item, null, true, false, true)
        // The title icon starts as a progress drawable or a transparent placeholder;
        // updateDialogIcon then loads the item's icon into that title ImageView.
        if (SetupProvider.instance.showLoadingIcon()) {
            builder.icon(drawable = DrawableUtil.createProgressDrawable(activity!!))
        } else {
            builder.icon(R.drawable.transparent)
        }
        // Only the positive button saves; cancel just dismisses, so nothing reaches the item or
        // the database.
        builder.title(R.string.edit_item)
                .positiveButton(R.string.save) { dialog -> applyChanges() }
                .negativeButton(R.string.cancel)
                .cancelable(true)

        binding = DataBindingUtil.bind(builder.getCustomView())

        // The !! requires the bundle to hold at least one of the two items; when both are present
        // the folder item is edited.
        val item : IFolderOrSidebarItem = (if (folderItem != null) folderItem else sidebarItem)!!
        val actionEnum = item.actionEnum
        val actionParent = item.asActionParent()
        // Custom items with an action get the action's setup UI in llMain and the info and label
        // views are hidden; restoring actionSetupState right after creation brings back edits from
        // before a recreation.
        if (actionEnum != null) {
            actionSetupView = ActionManagerProvider.actionManager.createSetupView(activity as IBaseActivity, this, item, actionEnum.parent, actionEnum, actionParent, if (folderItem != null) ParentType.Folder else ParentType.Sidebar)
            actionSetupState?.let { actionSetupView?.restoreState(it) }
            binding!!.tvInfoTitle.setVisibility(View.GONE)
            binding!!.tvInfo.setVisibility(View.GONE)
            binding!!.tvLabel.setVisibility(View.GONE)
            binding!!.etLabel.setVisibility(View.GONE)
            actionSetupView?.addToLayout(binding!!.llMain)
        } else {
            // Plain items show their name as read-only info (logged when debugging) and prefill
            // the edit field with item.key.
            val info = item.getName()
            logLabel(item, info)
            binding!!.tvInfo.text = info
            binding!!.etLabel.setText(item.key)
        }

        // The title icon shows the stored icon without the icon pack argument, while ivIcon shows
        // the preview including any pending choice and the current icon pack.
        updateDialogIcon(builder)
        updateIcon()

        // The use_default_as_custom entry is hidden unless the edited item is an IDBApp, which is
        // why appItem can be force-unwrapped when that entry fires.
        binding!!.ivIcon.setOnClickListener { view ->
            val menu = PopupMenu(activity!!, view)
            Tools.d(menu)
            menu.menuInflater.inflateWithIconics(activity!!, R.menu.popup_icons, menu.menu)

            // App prüfen
            var app: IDBApp? = null
            if (folderItem != null && folderItem is IDBApp) {
                app = folderItem as IDBApp
            } else if (sidebarItem != null && sidebarItem is IDBApp) {
                app = sidebarItem as IDBApp
            }
            if (app == null) {
                menu.menu.findItem(R.id.menu_use_default_as_custom).isVisible = false
            }
            val appItem = app

            // Every branch ends by returning true, so each click counts as handled, including the
            // early return after the no-icon-pack toast.
            menu.setOnMenuItemClickListener(androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener { item ->
                val id = item?.itemId
                when {
                    // Picking the default still counts as a pending choice, so saving writes a
                    // null key.
                    id == R.id.menu_use_default -> {
                        lastCustomIconData = SelectedIconData(null)
                        updateIcon()
                    }
                    id == R.id.menu_use_default_as_custom -> {
                        // Needs a selected icon pack: with none, a toast is shown and nothing
                        // changes; otherwise the app's icon is looked up by package and app name,
                        // and if the pack has no match the previous choice stays.
                        if (VersionManagerProvider.get().shouldShowWelcome(activity!!)) {
                            val iconPack = PrefManager.prefs.iconPack()
                            if (iconPack == null || iconPack.isEmpty()) {
                                Toast.makeText(activity, R.string.error_app_no_icon_pack_selected, Toast.LENGTH_LONG).show()
                                return@OnMenuItemClickListener true
                            }
                            val iconData = IconPacksProvider.instance.getIconItem(activity!!, iconPack, appItem!!.packageName!!, appItem.appName!!)
                            if (iconData != null) {
                                lastCustomIconData = SelectedIconData(iconData.title)
                                updateIcon()
                            }
                        }
                    }
                    // The picked image arrives later as an ImageSelectedEvent, handled in
                    // onCreate.
                    id == R.id.menu_select_image -> {
                        if (VersionManagerProvider.get().shouldShowWelcome(activity!!)) {
                            ImageSelectorManager.launchImagePicker(activity!!)
                        }
                    }
                    // It is given R.id.ivIcon, the id the fast-adapter handler in onCreate filters
                    // on.
                    id == R.id.menu_select_from_icon_pack -> {
                        DialogProvider.get().showIconPackDialog(false, activity!!, binding!!, R.id.ivIcon, false)
                    }
                }
                true
            })
            menu.show()
        }

        return builder
    }

    /**
     * The label is read first, then an action setup view may reject the save by returning false
     * from onItemCreated, in which case nothing is written; otherwise the icon name goes into key,
     * the label into path, the item is persisted and both events are sent.
     */
    private fun applyChanges() {
        val item = (if (folderItem != null) folderItem else sidebarItem)!!
        // The setup view's selected label is used when present, otherwise the text field;
        // getCustomLabel then gets the final say, receiving an empty string if the selection was
        // null.
        var label: String? = if (actionSetupView != null) actionSetupView!!.getSelectedCustomLabel() else binding!!.etLabel.text.toString()
        if (actionSetupView != null) {
            if (!actionSetupView!!.onItemCreated(IActionSetupView.CreatedItem.Item(item), activity!!, binding!!, true)) {
                return
            }
            // Both casts hold because actionSetupView is only created when actionEnum is non-null,
            // which only happens for IDBCustomItem, and asActionParent shows such items are
            // IActionParent.
            actionSetupView!!.setParent(item as IDBCustomItem)
            label = actionSetupView!!.getCustomLabel(item as IActionParent, label ?: "")
        }
        // Without a pending choice the stored key is left as it is.
        if (lastCustomIconData != null) {
            if (folderItem != null) {
                folderItem!!.key = lastCustomIconData!!.iconName
            } else {
                sidebarItem!!.key = lastCustomIconData!!.iconName
            }
        }
        if (folderItem != null) {
            folderItem!!.path = label
            RxDBUpdateManagerProvider.get().updateItem(folderItem!!, true)
            // The position belongs to the item kind the factory stored, so only that one is
            // force-unwrapped.
            m2(DialogSidebarItemChangedEvent(U(), null, folderItem!!, folderPosition!!))
        } else {
            sidebarItem!!.path = label
            RxDBUpdateManagerProvider.get().updateItem(sidebarItem!!, true)
            m2(DialogSidebarItemChangedEvent(U(), sidebarItem!!, null, sidebarPosition!!))
        }
        // A sidebar item refreshes its own parentId; a folder item loads its folder and refreshes
        // that folder's parentId, e.g. an item in folder 7 whose parentId is 3 posts
        // UpdateSidebarView(3, true, true).
        val parent = if (folderItem != null) RxDBDataManagerImpl.foldersManager.getSingle(folderItem!!.parentId!!).parentId!! else sidebarItem!!.parentId!!
        EventManagerProvider.eventManager.post(UpdateSidebarView(parent, true, true))
    }

    /**
     * Folder items are drawn through ImageManagerProvider and sidebar items through bindNameIcon,
     * both with the current icon pack, into ivIcon.
     */
    private fun updateIcon() {
        val item = if (folderItem != null) folderItem else sidebarItem
        // temporarily apply the selected icon for the preview, the stored one is restored afterwards
        val key = item!!.path
        // Applied only when a choice is pending; otherwise the preview uses the item's current
        // key.
        if (lastCustomIconData != null) {
            item.key = lastCustomIconData!!.iconName
        }
        if (folderItem != null) {
            ImageManagerProvider.instance.loadIconView(folderItem!!, PrefManager.prefs.iconPack(), null, binding!!.ivIcon, false)
        } else {
            sidebarItem!!.bindNameIcon(binding!!.ivIcon, null, null, PrefManager.prefs.iconPack(), null, false, 0)
        }
        item.key = key
    }

    /**
     * Mirrors updateIcon but targets the title's md_icon_title view and passes no icon pack, so
     * the header shows the item without the pack applied.
     */
    private fun updateDialogIcon(builder: MaterialDialog) {
        if (folderItem != null) {
            ImageManagerProvider.instance.loadIconView(folderItem!!, null, null, builder.view.titleLayout.findViewById<ImageView>(R.id.md_icon_title)!!, true)
        } else {
            sidebarItem!!.bindNameIcon(builder.view.titleLayout.findViewById<ImageView>(R.id.md_icon_title), null, null, null, null, true, 0)
        }
    }

    /**
     * Logs only when debug logging is on and a Timber tree is planted; returns its input
     * unchanged.
     */
    private fun logLabel(item: IFolderOrSidebarItem, s: String?): String? {
        if (DebugManagerProvider.debugManager.isDebugLoggingEnabled() && Timber.treeCount() > 0)
            Timber.d("Item ${item.id}: label = $s")
        return s
    }

    /**
     * Custom items act as their own action parent; every other item has none.
     */
    private fun IFolderOrSidebarItem.asActionParent(): IActionParent? {
        return if (this is IDBCustomItem) {
            this
        } else null
    }

    /**
     * Non-null only for IDBCustomItem, which decides whether the dialog uses an action setup view.
     */
    private val IFolderOrSidebarItem.actionEnum: IActionEnum?
        get() = if (this is IDBCustomItem) {
            this.getActionEnum()
        } else null

}
