/*
 * Shows one row under a handle header in a FastAdapter list. The row is either a sidebar entry
 * wrapping an IDBSidebar or a setup header whose model is an empty string. The itemType chosen at
 * construction decides the view type id, the layout and which nested view holder is created, so
 * each itemType must be paired with the matching model. Callers pass the sidebar's content to
 * setItems as two parallel lists. SidebarViewHolder.bindView reads them to fill the label, a
 * single action icon or up to four preview icons, and unbindView restores every visibility that
 * binding may have hidden so a recycled row starts in its default state.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.setup

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.michaelflisar.everywherelauncher.core.interfaces.INameIconProvider
import com.michaelflisar.everywherelauncher.core.interfaces.enums.InAppDisplayItemMode
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.image.classes.IconViewSetup
import com.michaelflisar.everywherelauncher.image.icon.IconView
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.InAppDisplayedItem
import com.michaelflisar.everywherelauncher.ui.adapters.SetupAdapter
import com.michaelflisar.everywherelauncher.ui.databinding.ItemSidebarBinding
import com.michaelflisar.everywherelauncher.ui.databinding.ItemSidebarSetupHeaderBinding
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IParentItem
import com.mikepenz.fastadapter.ISubItem
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import timber.log.Timber

/**
 * level only feeds the label's transition name; both secondary constructors start it at -1, which
 * gives "Handle-1".
 */
class HandleSubItem<T>(model : T, var level : Int, val itemType: Type, title : String?, subtitle: String?, icon : IIcon?, private val menuHidden : Boolean) : ModelAbstractItem<T, FastAdapter.ViewHolder<HandleSubItem<T>>>(model), SetupAdapter.ISetupSubItem, ISubItem<FastAdapter.ViewHolder<HandleSubItem<T>>> {

    // ---------------------
    // companions
    // ---------------------

    companion object {

        /**
         * Example: level 3 gives "Handle3"; bindView assigns this to the label view's
         * transitionName.
         */
        fun transitionNameFor(level: Int) : String {
            return "Handle${level}"
        }
    }

    /**
     * Assigned only through the parent setter; reading parent before any assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parentItem : HandleHeaderItem
    /**
     * Parallel to folderItems: folderItems[i] belongs to sidebarItems[i], and both
     * updateDisplayedItems and bindView index the two lists with the same index.
     */
    private var sidebarItems = arrayListOf<ISidebarItem>()
    private var folderItems = arrayListOf<List<IFolderItem>>()
    private var displayedItems = arrayListOf<InAppDisplayedItem>();

    enum class Type {
        SidebarSetup,
        Sidebar
    }

    // ---------------------
    // C'tor
    // ---------------------

    constructor(sidebar : IDBSidebar, menuHidden: Boolean) : this(sidebar as T, -1, Type.Sidebar, null, null, null, menuHidden)
    /**
     * The empty string is cast to T without a runtime check because of erasure, so pair this
     * constructor with Type.SidebarSetup; SidebarViewHolder reads the model as IDBSidebar.
     */
    constructor(type: Type, menuHidden: Boolean) : this("" as T, -1, type, null, null, null, menuHidden)

    /**
     * Declared after the field initializers, so sidebarItems and folderItems already exist when
     * this runs, though both are still empty.
     */
    init {
        updateDisplayedItems()
    }

    /**
     * For normal and action sidebars, pairs each sidebar item with the folder list at the same
     * index as a small-mode displayed item. For all and recent sidebars the item list is cleared,
     * and any other type throws TypeNotHandledException. A model that is not an IDBSidebar, such
     * as the header's string, is left untouched.
     */
    private fun updateDisplayedItems() {
        if (model is IDBSidebar) {
            when ((model as IDBSidebar).type) {
                SidebarType.SidebarAction, SidebarType.SidebarNormal, SidebarType.SidepageNormal ->
                    displayedItems = sidebarItems.indices.mapTo(ArrayList()) { InAppDisplayedItem(InAppDisplayItemMode.Small, sidebarItems[it] as IFolderOrSidebarItem, false, folderItems[it]) }
                SidebarType.SidebarAll, SidebarType.SidepageAll, SidebarType.SidebarRecent, SidebarType.SidepageRecent ->
                    sidebarItems.clear()
                else -> throw TypeNotHandledException()
            }
        }
    }

    // ---------------------
    // functions
    // ---------------------

    fun setItems(sidebarItems: List<ISidebarItem>, folderItems: List<List<IFolderItem>>) {
        // The size check runs before anything is replaced, so a failing call leaves the previous
        // lists in place.
        if (sidebarItems.size != folderItems.size)
            throw RuntimeException("SidebarItems und FolderItems Liste müssen gleich groß sein!")
        // New lists are allocated and filled with addAll, so later changes to the caller's lists
        // do not reach this item.
        this.sidebarItems = arrayListOf()
        this.folderItems = arrayListOf()
        this.sidebarItems.addAll(sidebarItems)
        this.folderItems.addAll(folderItems)
    }

    // ---------------------
    // implemented functions
    // ---------------------

    override var parent: IParentItem<*>?
        get() = parentItem
        set(value) {
            // Only a HandleHeaderItem can be stored; any other parent, or null, makes this cast
            // throw.
            this.parentItem = value as HandleHeaderItem
        }

    /**
     * Each itemType needs its own view type id so FastAdapter never hands a sidebar row's holder
     * to a setup header or the other way round.
     */
    override val type: Int
        get() = when (itemType) {
            Type.Sidebar -> R.id.fast_adapter_sidebar_item
            Type.SidebarSetup -> R.id.fast_adapter_sidebar_setup_header_item
        }

    override val layoutRes: Int
        get() = when (itemType) {
            Type.Sidebar -> R.layout.item_sidebar
            Type.SidebarSetup -> R.layout.item_sidebar_setup_header
        }

    /**
     * Sidebar rows use the database globalId, and the !! throws if it is null; all other items
     * report -11. The setter ignores assignments, so the id always follows the model.
     */
    override var identifier: Long
        get() = if (model is IDBSidebar)
            (model as IDBSidebar).globalId!!
        else
            -11
        set(value) {
            // do nothing here...
        }

    fun isMenuHidden(): Boolean {
        return menuHidden
    }

    /**
     * These casts are unchecked because of erasure; they hold only when itemType matches the
     * model: Sidebar with an IDBSidebar, SidebarSetup with a string.
     */
    override fun getViewHolder(v: View): FastAdapter.ViewHolder<HandleSubItem<T>> {
        return when (itemType) {
            Type.Sidebar -> SidebarViewHolder(v) as FastAdapter.ViewHolder<HandleSubItem<T>>
            Type.SidebarSetup -> SidebarSetupHeaderViewHolder(v) as FastAdapter.ViewHolder<HandleSubItem<T>>
        }
    }

    // ---------------------
    // ViewHolder
    // ---------------------

    class SidebarViewHolder(view: View) : FastAdapter.ViewHolder<HandleSubItem<IDBSidebar>>(view) {

        /**
         * The !! throws at holder creation if the view has no data binding.
         */
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)!! as ItemSidebarBinding

        /**
         * The four preview slots in display order; index 3 either shows a fourth item or is hidden
         * so the more icon can take its place.
         */
        private val imageViews = ArrayList<IconView>()
        private val avatarSize = Tools.k(binding.root.context, R.dimen.material_list_avatar_size)
        private val iconPadding = Tools.a(2f, binding.root.context)
        /**
         * Example: with avatarSize 40 px and iconPadding 2 px, this gives 80 / 4 - 8 = 12 px per
         * icon.
         */
        private val iconSize = ((2 * avatarSize) / 4 - 4 * iconPadding)
        private val iconViewSetup = IconViewSetup.create(InAppDisplayItemMode.Small, iconSize, iconPadding)


        init {
            imageViews.add(binding.contentIcon1)
            imageViews.add(binding.contentIcon2)
            imageViews.add(binding.contentIcon3)
            imageViews.add(binding.contentIcon4)
        }

        override fun bindView(item: HandleSubItem<IDBSidebar>, payloads: MutableList<Any>) {

            // -----------------
            // Transition names
            // -----------------

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                // transitionName is only available from Lollipop on, which is why this version
                // check is needed.
                binding.tvLabel.transitionName = transitionNameFor(item.level)

            // ----------------------
            // Dynamic Content Flags
            // ----------------------

            var label = AppProvider.app.getContext().getString(item.model.type.getMainType().nameResId)
            // In visual data debugging the label gets the database id as a prefix, e.g. "[7]
            // Sidebar".
            if (DebugManagerProvider.debugManager.isVisualDataDebugging()) {
                label = "[${item.model.id}] $label"
            }
            var subLabel = item.model.name
            // A name "Work" becomes "(Work)"; a null or empty name gives "", which later hides the
            // sub label.
            subLabel = if (!subLabel.isNullOrEmpty()) "(${subLabel})" else ""

            // Action sidebars show one icon taken from their first item; the preview icons are
            // drawn only for normal types that are not actions.
            val drawIcon = item.model.type == SidebarType.SidebarAction
            val drawIcons = (item.model.type.isNormalType()) && !drawIcon

            val iconsAvailable = item.sidebarItems.size
            // Slot 3 is kept back from the loop. Examples: 2 items give 2 displayed, overlap 0; 4
            // items give 3 displayed, overlap 1; 7 items give 3 displayed, overlap 4.
            val iconsToDisplay = Math.min(iconsAvailable, imageViews.size - 1)
            val iconsOverlap = iconsAvailable - iconsToDisplay

            var singleIcon : INameIconProvider? = null

            // All and recent sidebars replace the name-based sub label with a fixed description;
            // an action sidebar uses its first item's name and icon instead.
            when (item.model.type) {
                SidebarType.SidebarAll, SidebarType.SidepageAll -> {
                    subLabel = AppProvider.app.getContext().getString(item.model.allAppsContactsMode.nameResId)
                    singleIcon = null
                }
                SidebarType.SidebarRecent, SidebarType.SidepageRecent -> {
                    subLabel = AppProvider.app.getContext().getString(R.string.description_recent_apps)
                    singleIcon = null
                }
                SidebarType.SidebarAction -> {
                    val sidebarItem = item.sidebarItems.firstOrNull()
                    if (sidebarItem != null) {
                        subLabel = sidebarItem.getName() ?: ""
                        singleIcon = sidebarItem
                    } else {
                        // The debug line is written only when at least one Timber tree is planted
                        // and the L.b.b() check passes.
                        if (L.b.b() && Timber.treeCount() > 0)
                            Timber.d("Sidebar ACTION hat kein Item!")
                        singleIcon = null
                    }
                }
                else -> {
                    singleIcon = null
                }

            }

            // ----------------------
            // Label
            // ----------------------

            val iconManager = ImageManagerProvider.instance
            val theme = ThemeProvider.instance

            binding.tvLabel.text = label
            if (subLabel.isNotEmpty()) {
                binding.tvSubLabel.visibility = View.VISIBLE
                binding.tvSubLabel.text = subLabel
            } else
                binding.tvSubLabel.visibility = View.GONE

            // ----------------------
            // Handle Icon
            // ----------------------

            iconManager.resetImage(binding.ivIcon)
            // The old image is reset before the handle trigger's icon is loaded in the theme icon
            // color, so a recycled view does not keep another row's icon.
            iconManager.loadResourceImage(item.model.handleTrigger.iconRes, binding.ivIcon, theme.getIconColor())

            // -----------
            // Single Icon
            // ------------
            if (singleIcon == null)
                binding.ivContentSingleIcon.visibility = View.GONE
            else
                singleIcon.bindNameIcon(binding.ivContentSingleIcon, null, null, null, null, true, PrefManager.prefs.sidebarIconTransparencyPercent())

            // -----------
            // Icons
            // ------------

            if (drawIcons) {
                // Draw up to 3 icons - the 4th slot shows either the 4th sidebar item or a more icon if there are even more items
                for (i in 0 until iconsToDisplay) {
                    // getOrNull tolerates a missing folder list, though setItems keeps both lists
                    // the same size.
                    bindIconView(imageViews.get(i), item.sidebarItems.get(i), item.folderItems.getOrNull(i))
                }
                // With exactly one item left over, e.g. 4 items, slot 3 shows the fourth item,
                // because a more icon would stand for only one item.
                if (iconsOverlap == 1) {
                    // if we have one more - we do not use a "more icon"
                    binding.ivContentImageView4.visibility = View.GONE
                    val iconView = imageViews.get(iconsToDisplay)
                    bindIconView(iconView, item.sidebarItems.get(iconsToDisplay), item.folderItems.get(iconsToDisplay))
                } else {
                    // otherwise we hide the last icon and draw a More icon view if there are remaining items
                    imageViews.get(iconsToDisplay).visibility = View.GONE
                    // With 7 items, slot 3 is hidden and the more icon appears; with 2 items the
                    // overlap is 0, so setMoreIconDrawable leaves the view unchanged.
                    setMoreIconDrawable(binding.ivContentImageView4, iconsOverlap)
                }
            } else {
                // All, recent and action sidebars hide the whole icon row.
                binding.llContentIcons.visibility = View.GONE
            }

            // --------------------
            // ViewMode
            // --------------------

            if (item.isMenuHidden())
                // The menu is only hidden here; unbindView does not reset ivMenu.
                binding.ivMenu.visibility = View.GONE
        }

        fun bindIconView(iconView : IconView, item : ISidebarItem, apps : List<IFolderItem>?) {
            // Every slot shares the single iconViewSetup built from this holder's sizes.
            iconView.displayItem(item, apps, iconViewSetup, null, false)
        }

        fun setMoreIconDrawable(iv: ImageView, count: Int) {
            // A count of 0 or less leaves the view's current image as it is.
            if (count > 0) {
                val context = iv.context
                val iconDrawable = IconicsDrawable(context, GoogleMaterial.Icon.gmd_more_horiz)
                val color = ThemeProvider.instance.getIconColor()
                iconDrawable.color(IconicsColor.colorInt(color))
                // Example: a 12 px icon with 2 px padding gives a 16 px drawable, so the more icon
                // matches the size of a padded preview slot.
                iconDrawable.size(IconicsSize.px(iconSize + 2 * iconPadding))
                iconDrawable.padding(IconicsSize.px(iconPadding))
                iv.setImageDrawable(iconDrawable)
            }
        }

        /**
         * Undoes what bindView may have changed (texts, GONE visibilities and loaded images) so
         * the next bind starts from the layout's visible defaults.
         */
        override fun unbindView(item: HandleSubItem<IDBSidebar>) {

            binding.tvLabel.text = null
            binding.tvSubLabel.text = null
            binding.tvSubLabel.visibility = View.VISIBLE

            binding.ivContentSingleIcon.visibility = View.VISIBLE
            binding.llContentIcons.visibility = View.VISIBLE
            val iconManager = ImageManagerProvider.instance
            iconManager.resetImage(binding.ivIcon)
            iconManager.resetImage(binding.ivContentSingleIcon)
            iconManager.resetImage(binding.ivContentImageView4)

            binding.ivContentImageView4.visibility = View.VISIBLE

            for (iconView in imageViews) {
                // stopLoading is called on each slot before the holder can be bound to another
                // row.
                iconView.stopLoading()
                iconView.visibility = View.VISIBLE
            }
        }
    }

    class SidebarSetupHeaderViewHolder(view: View) : FastAdapter.ViewHolder<HandleSubItem<String>>(view) {

        val binding = DataBindingUtil.bind<ViewDataBinding>(view)!! as ItemSidebarSetupHeaderBinding

        /**
         * The setup header layout has no per-item data, so binding and unbinding do nothing.
         */
        override fun bindView(item: HandleSubItem<String>, payloads: MutableList<Any>) {

        }

        override fun unbindView(item: HandleSubItem<String>) {
        }
    }
}
