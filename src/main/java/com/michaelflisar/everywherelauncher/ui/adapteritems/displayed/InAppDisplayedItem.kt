/*
 * Adapts a folder or sidebar item into a FastAdapter row in either an editable (grid or list) or
 * small layout, with optional drag support. On bind, the item's icon, label and description are
 * filled in. The description and custom-item texts are resolved from the item's concrete type. For
 * folders the contained items are kept alongside the model and passed to the icon view, either as
 * given or loaded from the items manager. The nested ViewHolder maps each data binding type to the
 * views it has. The click hook toggles selection on the list layout's icon.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.displayed

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.everywherelauncher.core.interfaces.enums.InAppDisplayItemMode
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorterFolder
import com.michaelflisar.everywherelauncher.db.interfaces.IEmptyPageItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.image.classes.IconViewSetup
import com.michaelflisar.everywherelauncher.image.icon.IconView
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.databinding.ItemEditableItemGridBinding
import com.michaelflisar.everywherelauncher.ui.databinding.ItemEditableItemListBinding
import com.michaelflisar.everywherelauncher.ui.databinding.ItemSmallItemBinding
import com.michaelflisar.everywherelauncher.ui.interfaces.IInAppDisplayedItem
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.drag.IExtendedDraggable
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.select.getSelectExtension
import com.mikepenz.fastadapter.ui.utils.FastAdapterUIUtils
import com.mikepenz.fastadapter.utils.DragDropUtil
import com.mikepenz.materialize.util.UIUtils

import timber.log.Timber

class InAppDisplayedItem(
    private val mMode: InAppDisplayItemMode,
    item: IFolderOrSidebarItem,
    private val grid: Boolean,
    folderItems: List<IFolderItem>? = null
) : ModelAbstractItem<IFolderOrSidebarItem, InAppDisplayedItem.ViewHolder>(item),
        IExtendedDraggable<InAppDisplayedItem.ViewHolder>,
        IInAppDisplayedItem {

    /**
     * Controls whether the drag handle is shown when binding.
     */
    override var isDraggable = false
    /**
     * A non-null helper turns on drag handle binding and makes getDragView return the handle.
     */
    override var touchHelper: ItemTouchHelper? = null
    /**
     * Stays empty for anything that is not a folder. It is declared before the init block, so this
     * default is assigned first and then replaced for folders; putting the init block above it
     * would let this line overwrite the loaded items.
     */
    private var folderItems: List<IFolderItem> = ArrayList()
    val subItems: List<IFolderItem>
        get() = folderItems

    init {
        // folders use the given items or load them from the cache
        if (item is IDBFolder) {
            if (folderItems != null)
                this.folderItems = folderItems
            else
                this.folderItems = RxDBDataManagerImpl.itemsManager.getFolderItems(item, FolderSorterFolder(item))
        }
    }

    private val iconViewSetup = IconViewSetup.create(mMode)

    /**
     * Throws a NullPointerException at construction if the item has no globalId; it is not changed
     * when setItemAndFolderItems swaps the model.
     */
    override var identifier: Long = item.globalId!!

    /**
     * Any mode other than Editable or Small throws here, so unsupported modes fail at construction
     * rather than at bind time.
     */
    private val mIdRes: Int = when (mMode) {
        InAppDisplayItemMode.Editable -> if (grid) R.id.fast_adapter_edit_sidebar_grid_item else R.id.fast_adapter_edit_sidebar_list_item
        InAppDisplayItemMode.Small -> R.id.fast_adapter_small_item
        else -> throw TypeNotHandledException()
    }

    private val mLayoutRes: Int = when (mMode) {
        InAppDisplayItemMode.Editable -> if (grid) R.layout.item_editable_item_grid else R.layout.item_editable_item_list
        InAppDisplayItemMode.Small -> R.layout.item_small_item
        else -> throw TypeNotHandledException()
    }

    /**
     * The view id serves as view type, so grid, list and small rows are never recycled into each
     * other's holders.
     */
    override val type: Int
        get() = mIdRes

    override val layoutRes: Int
        get() = mLayoutRes

    override val item: IFolderOrSidebarItem
        get() = model

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)

        // handle the required views of this item
        if (touchHelper != null)
            DragDropUtil.bindDragHandler(holder, this)

        // Only the editable list layout has a handle, so this does nothing for grid and small
        // rows.
        holder.imageView?.visibility = if (isDraggable) View.VISIBLE else View.GONE

        // load the icon
        holder.iconView.displayItem(item, folderItems, iconViewSetup, null, false)

        // bind texts
        var description: Text? = null
        // Apps get no description, while folders, widgets and shortcuts get a fixed string. Custom
        // items take the subtitle from their action's labels. Empty page items pass through, and
        // any other type throws.
        when (item) {
            is IDBApp -> {}
            is IDBFolder -> description = a(R.string.folder)
            is IDBWidget -> description = a(R.string.widget)
            is IDBShortcut -> description = a(R.string.shortcut)
            is IDBCustomItem -> {
                val customItem = item as IDBCustomItem
                description = customItem.getActionEnum().action().labels().getItemSubTitle().invoke(customItem) as Text?
            }
            is IEmptyPageItem ->
                // nothing to do here, but not a type error
                Unit
            else -> throw TypeNotHandledException(item)
        }
        // The key is the default label; custom items replace it with their action's title,
        // resolved against the app context.
        var label = item.key
        if (item is IDBCustomItem) {
            val customItem = item as IDBCustomItem
            val key = customItem.getActionEnum().action().labels().getItemTitle().invoke(customItem) as Text
            label = key.d(AppProvider.app.getContext())
        }
        // Visual data debugging replaces the label with position data, such as "[2|1] 15 key", or
        // for empty page items only posY and globalId.
        if (DebugManagerProvider.debugManager.isVisualDataDebugging()) {
            label = if (item is IEmptyPageItem)
                "[${item.posY}] GID = ${item.globalId}"
            else
                "[" + item.posY + "|" + item.posX + "] " + item.id + " " + item.key
        }
        holder.descriptionView?.apply {
            // A null description hides the view so no stale text from a recycled row remains.
            if (description == null)
                visibility = View.GONE
            else {
                visibility = View.VISIBLE
                text = description.d(AppProvider.app.getContext())
            }
        }
        holder.labelView?.apply {
            text = label
            if (DebugManagerProvider.debugManager.isVisualDataDebugging())
                // Shrinks the text so the longer debug label fits.
                textSize = 8f
        }
        L.c { PrefManager.prefs.advancedDebugging() }?.apply {
            // Logs only when a Timber tree is planted.
            if (b() && Timber.treeCount() > 0)
                Timber.d("Item: " + item.id + " - Label: " + holder.labelView?.text)
        }
    }

    override fun getDragView(viewHolder: ViewHolder): View? {
        // Grid and small layouts have no handle, so they return null even with a touch helper set.
        return if (touchHelper != null) viewHolder.imageView else null
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        // Stops any icon load still running so it cannot land in the holder after it is reused.
        holder.resetIcon()
        // Throws if the view was bound without data binding.
        holder.binding!!.executePendingBindings()
    }

    /**
     * If the new item is not a folder, the folder items are cleared. The identifier keeps the value
     * set at construction.
     */
    fun setItemAndFolderItems(item: IFolderOrSidebarItem, folderItems: List<IFolderItem>? = null) {
        // Repeats the folder logic of the init block; the two must be kept in step.
        model = item
        // folders use the given items or load them from the cache
        if (item is IDBFolder) {
            if (folderItems != null)
                this.folderItems = folderItems
            else
                this.folderItems = RxDBDataManagerImpl.itemsManager.getFolderItems(item, FolderSorterFolder(item))
        } else
            this.folderItems = ArrayList()
    }

    // ---------------------
    // ViewHolder
    // ---------------------

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * A null or unknown binding makes every view getter below throw TypeNotHandledException,
         * since null falls into the else branch.
         */
        val binding: ViewDataBinding? = DataBindingUtil.bind(view)

        val imageView: ImageView?
            get() = when (binding) {
                is ItemEditableItemListBinding -> binding.handle
                is ItemEditableItemGridBinding -> null
                is ItemSmallItemBinding -> null
                else -> throw TypeNotHandledException()
            }

        /**
         * Only the list layout exposes a click target, so IconClickEvent attaches no listener in
         * grid or small rows.
         */
        val clickView: View?
            get() = when (binding) {
                is ItemEditableItemListBinding -> binding.iconView
                is ItemEditableItemGridBinding -> null
                is ItemSmallItemBinding -> null
                else -> throw TypeNotHandledException()
            }

        val iconView: IconView
            get() = when (binding) {
                is ItemEditableItemListBinding -> binding.iconView
                is ItemEditableItemGridBinding -> binding.iconView
                is ItemSmallItemBinding -> binding.iconView
                else -> throw TypeNotHandledException()
            }

        val labelView: TextView?
            get() = when (binding) {
                is ItemEditableItemListBinding -> binding.name
                is ItemEditableItemGridBinding -> binding.name
                is ItemSmallItemBinding -> null
                else -> throw TypeNotHandledException()
            }

        val descriptionView: TextView?
            get() = when (binding) {
                is ItemEditableItemListBinding -> binding.title
                is ItemEditableItemGridBinding -> binding.title
                is ItemSmallItemBinding -> null
                else -> throw TypeNotHandledException()
            }

        /**
         * Runs after binding is assigned because it is declared later, so imageView can already be
         * resolved here. The handle tint uses the theme's icon colour.
         */
        init {
            // set a selectable background
            UIUtils.setBackground(view, FastAdapterUIUtils.getSelectableBackground(view.context, Tools.q(view.context, R.attr.colorPrimary), true))
            imageView?.let {
                ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(ThemeProvider.instance.getIconColor()))
            }
        }

        fun resetIcon() {
            iconView.stopLoading()
        }
    }

    // ---------------------
    // Click Event Hooks
    // ---------------------
    class IconClickEvent : ClickEventHook<InAppDisplayedItem>() {
        /**
         * Returning null skips the hook for holders of other types or layouts without a click
         * view.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                viewHolder.clickView
            } else null
        }

        override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<InAppDisplayedItem>, item: InAppDisplayedItem) {
            val selectExtension = fastAdapter.getSelectExtension()
            // Toggles selection: a selected item is deselected and an unselected one is selected.
            if (item.isSelected) {
                selectExtension.deselect(position)
            } else {
                selectExtension.select(position, true)
            }
        }
    }
}
