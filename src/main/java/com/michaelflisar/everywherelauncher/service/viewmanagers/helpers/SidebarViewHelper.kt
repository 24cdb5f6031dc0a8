/*
 * Lays out and runs a launcher sidebar or sidepage: it places the container against the handle's
 * screen side, sets up a RecyclerView with a layout manager, spacing and an index bar, stacks the
 * adapters, and wires a search bar with an optional T9 keypad. Items flow from setSidebarItems
 * into `items`, the full list of displayed rows. startFiltering then builds `filteredItems` on a
 * computation thread and hands them to itemAdapter on the main thread. initCalculator must run
 * before the init and item methods, because they dereference `calculator` with `!!`. A close
 * runnable given to setCloseCallback is rescheduled on scroll, key and filter events, and
 * pauseAutoHide and release remove it.
 */
package com.michaelflisar.everywherelauncher.service.viewmanagers.helpers

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.util.Pair
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import tornezo.android.library.turn.TurnLayoutManager

import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.db.enums.SidebarLengthMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarOpenPosition
import com.michaelflisar.everywherelauncher.db.enums.SidebarStickMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarStyle
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.CalculatorProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.R
import com.michaelflisar.everywherelauncher.service.databinding.ViewSidebarBinding
import com.michaelflisar.everywherelauncher.service.utils.TurnLayoutUtil
import com.michaelflisar.everywherelauncher.service.views.LoopRecyclerView
import com.michaelflisar.everywherelauncher.ui.adapteritems.diff.DisplayedItemDiffCallback
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedHeaderItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem
import com.michaelflisar.everywherelauncher.ui.adapters.EndlessFastItemAdapter
import com.michaelflisar.everywherelauncher.ui.adapters.FastScrollIndicatorAdapter
import com.michaelflisar.everywherelauncher.ui.manager.TestManager
import com.michaelflisar.everywherelauncher.ui.utils.PageUtil
import com.michaelflisar.everywherelauncher.ui.utils.SidebarUtil
import com.michaelflisar.everywherelauncher.ui.utils.ViewUtil
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import com.michaelflisar.swissarmy.classes.SimpleTextWatcher
import com.michaelflisar.swissarmy.decorators.space.GridSpaceItemDecoration
import com.michaelflisar.swissarmy.decorators.space.HorizontalSpaceItemDecoration
import com.michaelflisar.swissarmy.decorators.space.VerticalSpaceItemDecoration
import com.michaelflisar.swissarmy.utils.ColorUtil
import com.michaelflisar.swissarmy.utils.RecyclerViewUtil
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial

import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import timber.log.Timber

/**
 * `view` is the host view: its visibility gates auto-hide, it posts and removes the close
 * runnable, and it takes focus back after the keyboard hides outside T9 mode. `clickHandler`
 * receives the item, its item view, its view holder and its adapter position when clickItem fires
 * a click from code rather than from a touch.
 */
class SidebarViewHelper(
    private val view: View,
    private val logBaseInfo: String,
    private val clickHandler: (folderOrItem: IFolderOrSidebarItem, view: View, displayedItem: DisplayedItem.ViewHolder?, adapterPosition: Int?) -> Unit
) {

    companion object {
        /**
         * Key codes that count as "submit" in handleKeyEvent, but only on ACTION_DOWN and only
         * while the search is visible.
         */
        private val SEARCH_KEY_EVENTS = object : ArrayList<Int>() {
            init {
                add(KeyEvent.KEYCODE_DPAD_CENTER)
                add(KeyEvent.KEYCODE_ENTER)
                add(KeyEvent.KEYCODE_SEARCH)
            }
        }

        /**
         * IME action ids that count as "submit" when handleKeyEvent is reached through the editor
         * action listener of etSearch.
         */
        private val SEARCH_ACTION_IDS = object : ArrayList<Int>() {
            init {
                add(EditorInfo.IME_ACTION_DONE)
            }
        }
    }

    // ---------------------------
    // Erzeugte Adapter, Layouts, etc...
    // ---------------------------
    private val context = view.context
    /**
     * Outer adapter created in initAdapters, with itemAdapter added at index 0. It stays null
     * until then, so the span lookup, the scroll helpers and the log in showPlaceholderItems all
     * need initAdapters to have run.
     */
    var endlessAdapter: EndlessFastItemAdapter<IItem<*>>? = null
        private set
    /**
     * Holds the rows currently shown: placeholders, the full list or the latest filter result,
     * depending on which method set it last.
     */
    private var itemAdapter: ItemAdapter<IItem<*>>? = null
    /**
     * Set only by initCalculator. Layout sizes, column count, spacing and item creation all read
     * it with `!!`.
     */
    var calculator: ISidebarCalculator? = null
        private set
    /**
     * Wraps endlessAdapter and is the adapter actually installed on rvSidebar. Each filter result
     * notifies it in full.
     */
    private var scrollIndicatorAdapter: FastScrollIndicatorAdapter<IItem<*>>? = null
    /**
     * Result of Tools.a for 1f. It is multiplied with the page paddings, the index bar margin, the
     * index bar width and the recycler padding.
     */
    private val density = Tools.a(1f, context)

    // ---------------------------
    // Ursprüngliche und gefilterte Items, Suchtext, ...
    // ---------------------------
    private var sidebarItems: List<ISidebarItem> = ArrayList()
    /**
     * Full displayed list built by SidebarUtil.createSidebarItems before any hiding or search
     * filter. It is null until initAdapters or setSidebarItems builds it.
     */
    private var items: List<IItem<*>>? = null
    /**
     * Copy of the list last handed to itemAdapter, kept separately so that assigning it never
     * aliases `items`.
     */
    private var filteredItems: List<IItem<*>>? = null
    /**
     * Null until the first search or T9 input. applySearchText and onT9KeyClick turn null into ""
     * before they compare or append.
     */
    private var searchText: String? = null

    // ---------------------------
    // Sonstiges
    // ---------------------------
    private var disposable: Disposable? = null
    /**
     * Decorations this helper added to rvSidebar. configureRecyclerView removes them before adding
     * new ones, so spacing does not stack when it runs again.
     */
    private val itemDecorations = ArrayList<RecyclerView.ItemDecoration>()
    /**
     * Kept so configureRecyclerView can remove the previous listener before adding a new one,
     * which keeps a single auto-hide listener per configuration.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Runnable posted on `view` for auto-hide. It stays null until setCloseCallback is called.
     */
    private var closeCallback: Runnable? = null

    // ---------------------------
    // Binding Funktionen
    // ---------------------------
    private lateinit var t9KeyClickListener: View.OnClickListener

    // ---------------------------
    // Initialisierung
    // ---------------------------

    fun initViewWithTopMargin(
        binding: ViewSidebarBinding,
        handle: IDBHandle,
        sidebar: IDBSidebar,
        screen: Point,
        itemEventListener: DisplayedItem.ItemEventListener,
        showSidebarHeader: Boolean,
        closeViewCallback: () -> Unit
    ) {
        // Debug logging runs only when L.b.b() passes and at least one Timber tree is planted.
        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("[$logBaseInfo] initView_v1")
        // The listener captures this call's binding and sidebar, so T9 key presses act on the
        // current view.
        createT9KeyClickListener(binding, sidebar)

        // The three colors are read once here and shared by the recycler, the keypad and the
        // search bar.
        val setup = ColorSetup(sidebar)

        // Passing true gives the main container a top margin from ViewUtil.getTopInset; the other
        // init variant passes false.
        applyMainLayout(binding, sidebar, handle, true)
        // configureRecyclerView installs a span lookup that reads endlessAdapter only when the
        // layout is measured, so the adapters created on the next line are in place before it is
        // used.
        configureRecyclerView(binding, sidebar, handle, setup)
        // Builds the adapter stack and shows filteredItems. On the first init sidebarItems is
        // still empty, so the list starts out empty.
        initAdapters(binding, sidebar, handle, screen, itemEventListener)
        initPageKeyboard(binding, setup)
        // initSearchBar must run after initPageKeyboard. The keyboard setup hides the T9 panel,
        // and the search bar shows it again in T9 mode.
        initSearchBar(binding, sidebar, handle, setup, closeViewCallback)
        // Only has an effect when TestManager.betaSetup is enabled.
        updateCalculatorLayout(sidebar, handle, binding)
        // The scroll is posted, so it happens after the adapter contents above have been laid out.
        updateScrollPosition(binding, sidebar)
    }

    /**
     * Same sequence as initViewWithTopMargin. The only difference is that applyMainLayout gets
     * false, so the main container's margins are reset to zero.
     */
    fun initViewWithoutTopMargin(
        binding: ViewSidebarBinding,
        handle: IDBHandle,
        sidebar: IDBSidebar,
        screen: Point,
        itemEventListener: DisplayedItem.ItemEventListener,
        showSidebarHeader: Boolean,
        closeViewCallback: () -> Unit
    ) {
        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("[$logBaseInfo] initView_v2")
        createT9KeyClickListener(binding, sidebar)

        val setup = ColorSetup(sidebar)

        applyMainLayout(binding, sidebar, handle, false)
        configureRecyclerView(binding, sidebar, handle, setup)
        initAdapters(binding, sidebar, handle, screen, itemEventListener)
        initPageKeyboard(binding, setup)
        initSearchBar(binding, sidebar, handle, setup, closeViewCallback)
        updateCalculatorLayout(sidebar, handle, binding)
        updateScrollPosition(binding, sidebar)
    }


    fun initCalculator(handle: IDBHandle, sidebar: IDBSidebar, screen: Point) {
        // The calculator is created for the given screen size. refreshItems later updates that
        // size through setScreen.
        calculator = CalculatorProvider.instance.createSidebarCalculator(sidebar, handle, view, screen, null)
        calculator!!.debug("initCalculator")
    }

    /**
     * Replaces the source items and rebuilds the displayed list. For SidepageNormal the items pass
     * through PageUtil.addDummyItems; every other type gets a plain copy. The full list is shown
     * at once, and then startFiltering applies the hidden-item and search rules. Because
     * scrollToStartEnd is true, the open position is applied once the filtered result arrives.
     * Example: ten items while "ab" is the search text show all ten first, then only the matches.
     */
    fun setSidebarItems(binding: ViewSidebarBinding, handle: IDBHandle, sidebar: IDBSidebar, newSidebarItems: List<ISidebarItem>) {
        val context = binding.root.context
        sidebarItems = if (sidebar.type == SidebarType.SidepageNormal) {
            PageUtil.addDummyItems(context, sidebar, newSidebarItems, false)
        } else {
            ArrayList(newSidebarItems)
        }
        // The current searchText is passed along, so newly built rows know the active search.
        this.items = SidebarUtil.createSidebarItems(
            sidebarItems,
            sidebar.calcShowSections(),
            sidebar.isLocked,
            handle,
            sidebar,
            searchText,
            calculator!!
        )
        // This unfiltered copy is visible only until the asynchronous filter pass below delivers
        // its result.
        filteredItems = ArrayList(this.items!!)
        itemAdapter!!.set(filteredItems!!)

        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("[$logBaseInfo] onDataLoaded fertig")
        // Needs calculator, itemAdapter and scrollIndicatorAdapter to exist, so an init method
        // must have run before this.
        startFiltering(binding, sidebar, scrollToStartEnd = true)
    }

    /**
     * Resets the search without a filter pass. It acts only for All/Recent sidepages whose search
     * is visible, whose sidebar is horizontal and whose search text is non-empty. The scroll
     * position is requested first in every case.
     */
    fun clearSearchText(binding: ViewSidebarBinding, sidebar: IDBSidebar) {
        updateScrollPosition(binding, sidebar)
        if (sidebar.type.isSidepageAllOrRecent()) {
            val searchVisible = sidebar.isFullscreenVisible

            if (searchVisible && sidebar.isHorizontal && !searchText.isNullOrEmpty()) {
                // searchText is set before the posted setText runs. When the text watcher then
                // calls applySearchText with "", that call finds equal text and returns without
                // filtering.
                searchText = ""
                binding.etSearch.post { binding.etSearch.setText(searchText) }
                // Every row of `items` is restored, including ones startFiltering would drop as
                // hidden, and the highlight filter is reset on each DisplayedItem.
                filteredItems = ArrayList(items!!)
                for (i in filteredItems!!)
                    (i as? DisplayedItem)?.setFilter(searchText)
                itemAdapter!!.set(filteredItems!!)

                if (binding.rvSidebar is IndexFastScrollRecyclerView)
                    (binding.rvSidebar as IndexFastScrollRecyclerView).c()
            }
        }
    }

    /**
     * Only recent types show placeholders. The count comes from sidebar.touchSlop, or from
     * SetupProvider when that is null. A single DisplayedItem instance is added count times, for
     * example five references to the same item when the count is 5. Then loadItems(false) is
     * called. Other types get neither placeholders nor the loadItems call.
     */
    fun showPlaceholderItems(
        handle: IDBHandle,
        sidebar: IDBSidebar,
        isHiddenSidebar: Boolean,
        loadItems: (overridePlaceholderCount: Boolean) -> Unit
    ) {
        if (L.b.b() && Timber.treeCount() > 0)
            // Reading endlessAdapter with `!!` here means initAdapters must already have run.
            Timber.d("[$logBaseInfo] SHOWING: ${sidebar.id} | hidden: $isHiddenSidebar | items: ${sidebarItems.size}/${items?.size ?: 0}/${filteredItems?.size ?: 0}/${endlessAdapter!!.realItemCount()}")
        if (sidebar.type.isRecentType()) {
            val placeholderCount = sidebar.touchSlop ?: SetupProvider.instance.getPlaceholderCount()
            val tempItemList = ArrayList<IItem<*>>()
            val tmpDisplayedItem = DisplayedItem(null, handle, sidebar, null)
            tmpDisplayedItem.setSidebarCalculator(calculator)
            for (i in 0 until placeholderCount)
                tempItemList.add(tmpDisplayedItem)
            itemAdapter!!.set(tempItemList)
            loadItems(false)
        }
    }

    /**
     * Applies a new screen size to the calculator and refreshes sidepages in place. Returns false
     * only for a non-sidepage sidebar that is not on top; every sidepage, and every sidebar on
     * top, returns true.
     */
    fun refreshItems(binding: ViewSidebarBinding, handle: IDBHandle, sidebar: IDBSidebar, screen: Point): Boolean {

        calculator!!.setScreen(screen)

        val context = binding.root.context

        if (sidebar.type.isSidepageType()) {
            if (sidebar.type == SidebarType.SidepageNormal) {
                // 1. Remove possible page item because we will rebuild them
                sidebarItems = PageUtil.removeDummyItems(context, sidebarItems, true)

                // 2. Regenerate pages
                sidebarItems = PageUtil.addDummyItems(context, sidebar, sidebarItems, false)

                // 3. Regenerate displayed items and reassign to adapter
                items = SidebarUtil.createSidebarItems(
                    sidebarItems, sidebar.calcShowSections(), sidebar.isLocked, handle, sidebar, searchText, calculator!!
                )
                filteredItems = ArrayList(items!!)
                itemAdapter!!.set(filteredItems!!)
            }
            // The installed adapter is scrollIndicatorAdapter, so this refreshes the whole adapter
            // stack.
            binding.rvSidebar.adapter!!.notifyDataSetChanged()
            // The layout manager state is saved and restored right after the notify, which
            // reapplies the scroll state it had just before.
            val state: Parcelable? = binding.rvSidebar.layoutManager!!.onSaveInstanceState()
            binding.rvSidebar.layoutManager!!.onRestoreInstanceState(state)
        } else if (!sidebar.isOnTop)
            return false

        return true
    }

    /**
     * Restarts the auto-hide timer. It does nothing while the view is not VISIBLE or the
     * preference is off. Removing the runnable before posting it keeps one pending close: with a
     * 3000 ms delay, a scroll at 2000 ms moves the close from 3000 ms to 5000 ms.
     */
    fun updateAutoHide() {
        if (view.visibility != View.VISIBLE)
            return
        val prefs = PrefManager.get()
        if (prefs.hideSidebarAutomaticallyAfterTimeout()) {
            val closeSidebarDelay = prefs.hideSidebarAutomaticallyAfterTimeoutTime()
            view.removeCallbacks(closeCallback)

            if (prefs.advancedDebugging() && L.b.b() && Timber.treeCount() > 0)
                Timber.d("[$logBaseInfo] updateAutoHide - UPDATED")

            view.postDelayed(closeCallback, closeSidebarDelay.toLong())
        }
    }

    /**
     * Cancels the pending close without posting it again. startFiltering calls this, and the
     * filter result calls updateAutoHide to re-arm the timer.
     */
    fun pauseAutoHide() {
        val prefs = PrefManager.get()
        if (prefs.hideSidebarAutomaticallyAfterTimeout()) {
            view.removeCallbacks(closeCallback)
            if (prefs.advancedDebugging() && L.b.b() && Timber.treeCount() > 0)
                Timber.d("[$logBaseInfo] updateAutoHide - PAUSED")
        }
    }

    /**
     * Removes the pending close runnable and passes this helper to RxDisposableManager.g, the same
     * key under which startFiltering registers its subscription.
     */
    fun release() {
        view.removeCallbacks(closeCallback)
        RxDisposableManager.g(this)
    }

    /**
     * Only when TestManager.betaSetup is enabled; `value` is passed through to
     * sidebar.updateBackground.
     */
    fun initCalculatorLayoutView(binding: ViewSidebarBinding, handle: IDBHandle, sidebar: IDBSidebar, value: Int?) {
        if (TestManager.betaSetup.isEnabled)
            sidebar.updateBackground(handle, binding.clMain, sidebar.type.isSidepageType(), value)
    }

    // ---------------------------
    // Getter, ...
    // ---------------------------

    fun getItemAdapter() = itemAdapter
    fun getLogBaseInfo() = logBaseInfo
    fun getSidebarItems(): List<ISidebarItem> = sidebarItems

    // ---------------------------
    // Listener
    // ---------------------------

    fun handleKeyEvent(
        binding: ViewSidebarBinding,
        sidebar: IDBSidebar,
        actionId: Int?,
        keyEvent: KeyEvent?
    ): Boolean {
        // Every key or editor event restarts the auto-hide timer, including events this method
        // does not consume.
        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("[$logBaseInfo] handleKeyEvent")
        updateAutoHide()

        val open = isSearchVisible(sidebar)

        // Consumes the event only while the search is visible. Example: an ENTER key going down,
        // or IME_ACTION_DONE, triggers auto-select and returns true. ENTER going up, or any key
        // while the search is hidden, returns false.
        if (open) {
            val keyAction =
                keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN
            if ((keyAction && SEARCH_KEY_EVENTS.contains(keyEvent!!.keyCode)) || (actionId != null && SEARCH_ACTION_IDS.contains(
                    actionId
                ))
            ) {
                autoSelectIfEnabled(binding, sidebar)
                return true
            }
        }
        return false
    }

    /**
     * Both branches clear focus from etSearch and hide the soft keyboard through its window token.
     * Only the non-T9 branch hands focus back to the sidebar view.
     */
    fun hideKeyboard(binding: ViewSidebarBinding, handle: IDBHandle, sidebar: IDBSidebar, forceHide: Boolean) {
        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("[$logBaseInfo] hideKeyboard")
        val context = binding.root.context
        if (sidebar.isT9Mode) {
            binding.etSearch.clearFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
        } else {
            binding.etSearch.clearFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
            // Without T9 mode, focus moves back to the sidebar view so that it still receives
            // key events.
            view.requestFocus()
        }
    }

    fun setCloseCallback(runnable: () -> Unit) {
        // one Runnable instance, so that removeCallbacks finds the posted callback again
        closeCallback = Runnable { runnable() }
    }

    // ---------------------------
    // Helper
    // ---------------------------

    private fun createT9KeyClickListener(binding: ViewSidebarBinding, sidebar: IDBSidebar) {
        // A single listener is shared by all twelve keypad views; onT9KeyClick tells them apart by
        // view id.
        t9KeyClickListener = View.OnClickListener { v: View ->
            onT9KeyClick(v, binding, sidebar)
        }
    }

    /**
     * Sizes and places the main container and the recycler inside it. First it clears every
     * alignment rule left over from an earlier call, then sets rules, gravity and sizes from the
     * side, the stick mode and the length mode.
     */
    private fun applyMainLayout(
        binding: ViewSidebarBinding,
        sidebar: IDBSidebar,
        handle: IDBHandle,
        topMargin: Boolean
    ) {
        val stickToScreenSide = sidebar.stickMode
        val lengthMode = sidebar.lengthMode
        // isOnTop decides whether a wrap-content sidebar gets a fixed length from the calculator
        // instead of wrapping.
        val fillScreenMode = sidebar.isOnTop

        // 0. Layout holen
        val lp = binding.rlMainContainer.layoutParams as RelativeLayout.LayoutParams
        if (topMargin) {
            val topMargin = ViewUtil.getTopInset(context)
            lp.setMargins(0, topMargin, 0, 0)
        } else {
            lp.setMargins(0, 0, 0, 0)
        }

        // 1. Layouts der Sidebar holen und Regeln zurücksetzen
        val lpRelative = binding.clMain.layoutParams as RelativeLayout.LayoutParams
        val lpCoord = binding.rvSidebar.layoutParams as CoordinatorLayout.LayoutParams

        // removeRule does not exist up to JELLY_BEAN, so there addRule with 0 clears each rule
        // instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            lpRelative.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
            lpRelative.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            lpRelative.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
            lpRelative.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
            lpRelative.addRule(RelativeLayout.CENTER_VERTICAL, 0)
            lpRelative.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
        } else {
            lpRelative.removeRule(RelativeLayout.CENTER_VERTICAL)
            lpRelative.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            lpRelative.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            lpRelative.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            lpRelative.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            lpRelative.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }

        // 2. Main Layout auf richtigen Bildschirmrand ausrichten
        if (sidebar.type.isSidepageType()) {
            lpRelative.height = calculator!!.getItemSize(true)
            lpRelative.setMargins(
                (density * sidebar.calcPagePaddingLeft()),
                (density * sidebar.calcPagePaddingTop()),
                (density * sidebar.calcPagePaddingRight()),
                (density * sidebar.calcPagePaddingBottom())
            )
        } else {
            // Only Right and Bottom need a rule. Once the rules are cleared, any other side stays
            // at the parent's top-left.
            when (handle.getSide()) {
                Side.Right -> lpRelative.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                Side.Bottom -> lpRelative.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                else -> {
                }
            }
        }

        if (!sidebar.type.isSidepageType()) {
            // When the side is horizontal, configureRecyclerView lays the list out vertically. The
            // length mode then governs height, and the width comes from getAvailableSize.
            if (handle.getSide()!!.isHorizontal()) {
                // WrapContent makes the container wrap its content and sets its position from the
                // stick mode. Any other length mode fills the parent's height.
                if (lengthMode == SidebarLengthMode.WrapContent) {
                    lpRelative.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    when (stickToScreenSide) {
                        SidebarStickMode.StickToTopLeft -> lpRelative.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        SidebarStickMode.StickToCenter -> lpRelative.addRule(RelativeLayout.CENTER_VERTICAL)
                        SidebarStickMode.StickToBottomRight -> lpRelative.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        else -> {
                        }
                    }
                } else {
                    lpRelative.height = RelativeLayout.LayoutParams.MATCH_PARENT
                }

                // gravity
                when (stickToScreenSide) {
                    SidebarStickMode.StickToTopLeft -> lpCoord.gravity = Gravity.TOP
                    SidebarStickMode.StickToCenter -> lpCoord.gravity = Gravity.CENTER_VERTICAL
                    SidebarStickMode.StickToBottomRight -> lpCoord.gravity = Gravity.BOTTOM
                    else -> {
                    }
                }

                // height
                when (lengthMode) {
                    SidebarLengthMode.Full -> lpCoord.height = CoordinatorLayout.LayoutParams.WRAP_CONTENT
                    SidebarLengthMode.WrapContent -> lpCoord.height =
                            if (fillScreenMode) calculator!!.getItemSize(true) else CoordinatorLayout.LayoutParams.WRAP_CONTENT
                    else -> {
                    }
                }

                // width
                lpRelative.width = calculator!!.getAvailableSize(true)
            } else {
                // This mirrors the branch above for the other sides: width follows the length
                // mode, and height comes from getItemSize.
                if (lengthMode == SidebarLengthMode.WrapContent) {
                    lpRelative.width = RelativeLayout.LayoutParams.WRAP_CONTENT
                    when (stickToScreenSide) {
                        SidebarStickMode.StickToTopLeft -> lpRelative.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        SidebarStickMode.StickToCenter -> lpRelative.addRule(RelativeLayout.CENTER_HORIZONTAL)
                        SidebarStickMode.StickToBottomRight -> lpRelative.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        else -> {
                        }
                    }
                } else {
                    lpRelative.width = RelativeLayout.LayoutParams.MATCH_PARENT
                }

                // gravity
                when (stickToScreenSide) {
                    SidebarStickMode.StickToTopLeft -> lpCoord.gravity = Gravity.LEFT
                    SidebarStickMode.StickToCenter -> lpCoord.gravity = Gravity.CENTER_HORIZONTAL
                    SidebarStickMode.StickToBottomRight -> lpCoord.gravity = Gravity.RIGHT
                    else -> {
                    }
                }

                // width
                when (lengthMode) {
                    SidebarLengthMode.Full -> lpCoord.width = CoordinatorLayout.LayoutParams.WRAP_CONTENT
                    SidebarLengthMode.WrapContent -> lpCoord.width =
                            if (fillScreenMode) calculator!!.getAvailableSize(true) else CoordinatorLayout.LayoutParams.WRAP_CONTENT
                    else -> {
                    }
                }

                // height
                lpRelative.height = calculator!!.getItemSize(true)
            }
        } else {
            // sidepages - own width
            lpRelative.width = calculator!!.getAvailableSize(true)
        }

        // 3. Layouts applyen
        binding.rlMainContainer.layoutParams = lp
        // The layout params are assigned back so the views pick up the edited margins and rules.
        binding.clMain.layoutParams = lpRelative
    }

    /**
     * Colors the T9 panel and its ten digit keys plus the clear and backspace keys, attaches the
     * shared listener, sizes the rows and hides the panel. initSearchBar can show the panel again
     * afterwards.
     */
    private fun initPageKeyboard(binding: ViewSidebarBinding, setup: ColorSetup) {
        binding.llT9.setBackgroundColor(setup.bgColor)
        // The selectable background may be null. getBg then returns null, and the keys get no
        // background.
        val selectableBg = createSelectableBackground(context, setup.highlightColor, setup.bgColor)
        // every key gets its own copy of the selectable background
        val getBg = { selectableBg?.constantState?.newDrawable() }
        binding.tvT90.setTextColor(setup.textColor)
        binding.tvT90.setBackground(getBg())
        binding.tvT90.setOnClickListener(t9KeyClickListener)
        binding.tvT91.setTextColor(setup.textColor)
        binding.tvT91.setBackground(getBg())
        binding.tvT91.setOnClickListener(t9KeyClickListener)
        binding.tvT92.setTextColor(setup.textColor)
        binding.tvT92.setBackground(getBg())
        binding.tvT92.setOnClickListener(t9KeyClickListener)
        binding.tvT93.setOnClickListener(t9KeyClickListener)
        binding.tvT93.setBackground(getBg())
        binding.tvT93.setTextColor(setup.textColor)
        binding.tvT94.setOnClickListener(t9KeyClickListener)
        binding.tvT94.setBackground(getBg())
        binding.tvT94.setTextColor(setup.textColor)
        binding.tvT95.setOnClickListener(t9KeyClickListener)
        binding.tvT95.setBackground(getBg())
        binding.tvT95.setTextColor(setup.textColor)
        binding.tvT96.setOnClickListener(t9KeyClickListener)
        binding.tvT96.setBackground(getBg())
        binding.tvT96.setTextColor(setup.textColor)
        binding.tvT97.setOnClickListener(t9KeyClickListener)
        binding.tvT97.setBackground(getBg())
        binding.tvT97.setTextColor(setup.textColor)
        binding.tvT98.setOnClickListener(t9KeyClickListener)
        binding.tvT98.setBackground(getBg())
        binding.tvT98.setTextColor(setup.textColor)
        binding.tvT99.setOnClickListener(t9KeyClickListener)
        binding.tvT99.setBackground(getBg())
        binding.tvT99.setTextColor(setup.textColor)

        binding.ivT9Clear.setOnClickListener(t9KeyClickListener)
        binding.ivT9Clear.setBackground(getBg())
        // The clear and backspace icons are drawn in white, not in setup.textColor.
        val clearIcon = IconicsDrawable(context).also {
            it.icon(GoogleMaterial.Icon.gmd_clear)
            it.color(IconicsColor.colorInt(Color.WHITE))
            it.size(IconicsSize.dp(24))
            it.padding(IconicsSize.dp(4))
        }
        binding.ivT9Clear.setImageDrawable(clearIcon)

        binding.ivT9Backspace.setOnClickListener(t9KeyClickListener)
        binding.ivT9Backspace.setBackground(getBg())
        val backspaceIcon = IconicsDrawable(context).also {
            it.icon(GoogleMaterial.Icon.gmd_backspace)
            it.color(IconicsColor.colorInt(Color.WHITE))
            it.size(IconicsSize.dp(24))
        }
        binding.ivT9Backspace.setImageDrawable(backspaceIcon)

        // 0. correct T9 size
        val alternativeSize = SetupProvider.instance.getBarHeight(context)
        val lpT9 = binding.llT9.layoutParams as CoordinatorLayout.LayoutParams
        lpT9.height = alternativeSize * 3
        binding.llT9.layoutParams = lpT9
        val lpRow1 = binding.llT9Row1.layoutParams as LinearLayout.LayoutParams
        lpRow1.height = alternativeSize
        binding.llT9Row1.layoutParams = lpRow1
        val lpRow2 = binding.llT9Row2.layoutParams as LinearLayout.LayoutParams
        lpRow2.height = alternativeSize
        binding.llT9Row2.layoutParams = lpRow2
        val lpRow3 = binding.llT9Row3.layoutParams as LinearLayout.LayoutParams
        lpRow3.height = alternativeSize
        binding.llT9Row3.layoutParams = lpRow3

        // 1. T9 View
        binding.llT9.visibility = View.GONE
    }

    /**
     * Picks the layout manager, replaces the spacing decorations and the scroll listener, styles
     * the index bar and chooses the item animators, all from the sidebar settings and the
     * calculator.
     */
    private fun configureRecyclerView(
        binding: ViewSidebarBinding,
        sidebar: IDBSidebar,
        handle: IDBHandle,
        setup: ColorSetup
    ) {
        // 1. calculated vars
        val columnCount = calculator!!.getColCount()
        val spacing = calculator!!.getSpacing()

        // 2. misc values
        val sidebarStyle = sidebar.sidebarStyle
        val showSections = sidebar.calcShowSections()

        // 3. create layout manager and item decorations
        val isSidePageSidebar = sidebar.type.isSidepageType()

        // Sidepages always use a vertical grid. The app bar shows only for sidepage types that are
        // not the normal type.
        if (isSidePageSidebar) {
            binding.ablSidebar.visibility = if (!sidebar.type.isNormalType()) View.VISIBLE else View.GONE

            val glm = GridLayoutManager(context, columnCount, GridLayoutManager.VERTICAL, false)
            glm.isItemPrefetchEnabled = true
            // Prefetch covers ten rows ahead, so four columns prefetch 40 items.
            glm.initialPrefetchItemCount = columnCount * 10
            binding.rvSidebar.layoutManager = glm
            // With sections on, each header spans the full row. With a spanCount of 4, a header
            // takes 4 spans and every other item takes 1. The lookup reads endlessAdapter when the
            // layout runs, not when it is installed.
            if (showSections) {
                glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val item = endlessAdapter!!.getItem(position)
                        return if (item is DisplayedHeaderItem)
                            glm.spanCount
                        else
                            1
                    }
                }
            }

        } else {
            binding.ablSidebar.visibility = View.GONE

            // Other sidebars use the arc layout for the Arc style, a linear list for one column,
            // and a grid otherwise. Linear and grid layouts run vertically on horizontal sides and
            // horizontally on the other sides.
            if (sidebarStyle == SidebarStyle.Arc) {
                binding.rvSidebar.layoutManager = TurnLayoutManager(
                    context,
                    TurnLayoutUtil.getGravity(handle.getSide()!!),
                    TurnLayoutUtil.getOrientation(handle.getSide()!!),
                    calculator!!.getArcRadius(),
                    calculator!!.getPeek(),
                    false
                )
            } else if (columnCount == 1) {
                binding.rvSidebar.layoutManager =
                    LinearLayoutManager(context, if (handle.getSide()!!.isHorizontal()) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL, false)
            } else {
                binding.rvSidebar.layoutManager =
                    GridLayoutManager(context, columnCount, if (handle.getSide()!!.isHorizontal()) GridLayoutManager.VERTICAL else GridLayoutManager.HORIZONTAL, false)
            }
        }

        // Decorations added by an earlier call are removed first, so spacing is not doubled.
        while (!itemDecorations.isEmpty())
            binding.rvSidebar.removeItemDecoration(itemDecorations.removeAt(0))

        // A single-column sidebar (not a sidepage) gets spacing along its scroll direction.
        // Everything else, including a one-column sidepage, gets grid spacing, and only when
        // isGridSpaced is set.
        if (!isSidePageSidebar && columnCount <= 1) {
            if (handle.getSide()!!.isHorizontal())
                itemDecorations.add(VerticalSpaceItemDecoration(spacing))
            else
                itemDecorations.add(HorizontalSpaceItemDecoration(spacing))
        } else if (SetupProvider.instance.isGridSpaced) {
            itemDecorations.add(GridSpaceItemDecoration(false, spacing, columnCount, false))
        }

        for (i in itemDecorations.indices)
            binding.rvSidebar.addItemDecoration(itemDecorations[i])

        // 4. Advanced stuff: set color, ...

        val showIndexBar = sidebar.calcShowScrollIndicator()

        // 1. index bar visibility
        if (binding.rvSidebar is IndexFastScrollRecyclerView)
            (binding.rvSidebar as IndexFastScrollRecyclerView).setIndexBarVisibility(showIndexBar)

        // 2. restart the auto hide timer on scroll
        scrollListener?.let { binding.rvSidebar.removeOnScrollListener(it) }
        // Dragging or settling restarts the auto-hide timer, and so does every scroll step;
        // reaching idle by itself does not.
        binding.rvSidebar.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE)
                        updateAutoHide()
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateAutoHide()
                    super.onScrolled(recyclerView, dx, dy)
                }
            }.also { scrollListener = it }
        )

        val maxWidth = sidebar.maxWidth
        val screenDocked = sidebar.isOnTop
        // Item animations are considered only when the search is visible.
        val animated = isSearchVisible(sidebar)

        // The alpha byte is masked off before formatting, so 0x80FF0000 becomes "#FF0000".
        val bgColor = String.format("#%06X", 0xFFFFFF and setup.bgColor)
        val indexBarTextColor = String.format("#%06X", 0xFFFFFF and setup.textColor)
        val highlightColor = String.format("#%06X", 0xFFFFFF and setup.highlightColor)
        // The index bar's transparent value is 0 when maxWidth is positive and 0.4 otherwise.
        val transparentValue = if (maxWidth > 0) 0.0f else 0.4f

        if (binding.rvSidebar is IndexFastScrollRecyclerView) {
            (binding.rvSidebar as IndexFastScrollRecyclerView).setIndexTextSize(12)
            (binding.rvSidebar as IndexFastScrollRecyclerView).setIndexBarColor(bgColor)
            (binding.rvSidebar as IndexFastScrollRecyclerView).setIndexBarCornerRadius(0)
            (binding.rvSidebar as IndexFastScrollRecyclerView).setIndexBarTransparentValue(transparentValue)
            (binding.rvSidebar as IndexFastScrollRecyclerView).setIndexbarMargin(density * 2f)
            (binding.rvSidebar as IndexFastScrollRecyclerView).setIndexbarWidth(density * 32f)
            (binding.rvSidebar as IndexFastScrollRecyclerView).setPreviewPadding(0)
            (binding.rvSidebar as IndexFastScrollRecyclerView).setIndexBarTextColor(indexBarTextColor)
            (binding.rvSidebar as IndexFastScrollRecyclerView).setIndexbarHighLateTextColor(highlightColor)
            (binding.rvSidebar as IndexFastScrollRecyclerView).setIndexBarHighLateTextVisibility(true)
            (binding.rvSidebar as IndexFastScrollRecyclerView).setPreviewVisibility(true)
        }

        // Looping follows isOnTop, the same flag that makes the endless adapter endless in
        // initAdapters.
        if (binding.rvSidebar is LoopRecyclerView)
            (binding.rvSidebar as LoopRecyclerView).setLooping(screenDocked)

        // When the index bar shows, the right padding is 36 × density, which covers the bar width
        // of 32 × density plus its 2 × density margin.
        binding.rvSidebar.setPadding(0, 0, if (showIndexBar) 36 * density else 0, 0)
        // Change animations are turned off. Without animation, every item and layout animator is
        // cleared.
        if (animated && SetupProvider.instance.isAnimationEnabled) {
            val itemAnimator: SimpleItemAnimator = DefaultItemAnimator()
            itemAnimator.supportsChangeAnimations = false
            binding.rvSidebar.itemAnimator = itemAnimator
        } else {
            binding.rvSidebar.itemAnimator = null
            binding.rvSidebar.animation = null
            binding.rvSidebar.layoutAnimation = null
        }
    }

    /**
     * Builds the adapter stack FastScrollIndicatorAdapter → EndlessFastItemAdapter → ItemAdapter
     * and shows filteredItems. It is endless when the sidebar is on top. Rows that already exist
     * are kept and get the current calculator and header visibility; otherwise they are built from
     * sidebarItems.
     */
    private fun initAdapters(
        binding: ViewSidebarBinding,
        sidebar: IDBSidebar,
        handle: IDBHandle,
        screenSize: Point,
        itemEventListener: DisplayedItem.ItemEventListener
    ) {
        val useFullScreenMode = sidebar.isOnTop

        endlessAdapter = EndlessFastItemAdapter()
        itemAdapter = ItemAdapter()
        endlessAdapter!!.addAdapter(0, itemAdapter!!)
        endlessAdapter!!.setEndless(useFullScreenMode)
        endlessAdapter!!.addEventHook(DisplayedItem.ItemEvent(itemEventListener, true))

        val showBorder = sidebar.calcShowSections()
        val stickyHeaders = sidebar.isLocked
        val rowSize = sidebar.getPageRowCount(context)

        val sidePaddingPx = sidebar.getPageColCount(context)
        if (items == null || filteredItems == null) {
            items = SidebarUtil.createSidebarItems(sidebarItems, showBorder, stickyHeaders, handle, sidebar, searchText, calculator!!)
            filteredItems = ArrayList(items!!)
        } else {
            // Existing rows keep their state. Only their calculator reference is updated, and
            // headers are shown only when both sections and locking are on.
            for (item in items!!) {
                (item as? DisplayedItem)?.setSidebarCalculator(calculator)
                (item as? DisplayedHeaderItem)?.setVisible(showBorder && stickyHeaders)
            }
        }
        itemAdapter!!.set(filteredItems!!)

        // Division binds before subtraction, so only the padding term is divided by rowSize.
        // Example: y 2000, paddings 10 and 4, density 3 and rowSize 6 give 2000 − 18 / 6 = 1997.
        val absOffset = screenSize.y - (density * (sidebar.calcPagePaddingTop() - sidebar.calcPagePaddingBottom())) / rowSize
        val headerHeight = context.resources.getDimension(R.dimen.header_height).toInt()
        scrollIndicatorAdapter = FastScrollIndicatorAdapter<IItem<*>>(sidePaddingPx, absOffset, headerHeight)
        val rv: RecyclerView = binding.rvSidebar
        scrollIndicatorAdapter!!.setAdapter(endlessAdapter)
        // rvSidebar gets the scroll indicator adapter, which wraps the endless adapter.
        rv.adapter = scrollIndicatorAdapter
    }

    /**
     * Sets up icons, listeners and colors for the search toolbar, then shows it with either the T9
     * panel or a focusable edit field, depending on the sidebar mode.
     */
    private fun initSearchBar(
        binding: ViewSidebarBinding,
        sidebar: IDBSidebar,
        handle: IDBHandle,
        setup: ColorSetup,
        closeViewCallback: () -> Unit
    ) {

        val searchIcon = IconicsDrawable(context).also {
            it.icon(GoogleMaterial.Icon.gmd_search)
            it.color(IconicsColor.colorInt(setup.textColor))
            it.size(IconicsSize.dp(36))
            it.padding(IconicsSize.dp(8))
        }
        binding.ivSearchIcon.setImageDrawable(searchIcon)

        val searchClear = IconicsDrawable(context).also {
            it.icon(GoogleMaterial.Icon.gmd_clear)
            it.color(IconicsColor.colorInt(setup.textColor))
            it.size(IconicsSize.dp(36))
            it.padding(IconicsSize.dp(12))
        }
        binding.ivSearchClear.setImageDrawable(searchClear)

        // Tapping the search icon auto-selects the first displayed item, which happens only when
        // sidebar.isAnimated is set.
        binding.ivSearchIcon.setOnClickListener {
            autoSelectIfEnabled(binding, sidebar)
        }
        // With empty search text the clear button closes the view; otherwise it clears the text
        // and writes "" into the field.
        binding.ivSearchClear.setOnClickListener {
            if (searchText.isNullOrEmpty())
                closeViewCallback()
            else
                applySearchText(
                    binding,
                    sidebar,
                    updateSearchField = true,
                    text = ""
                )
        }

        Tools.D(binding.etSearch, setup.textColor)
        binding.etSearch.setTextColor(setup.textColor)
        binding.etSearch.setHintTextColor(setup.textColor)
        // The editor action listener always returns false, so the IME's default handling still
        // runs even when handleKeyEvent consumed the action.
        binding.etSearch.setOnEditorActionListener { _, actionId, event -> handleKeyEvent(binding, sidebar, actionId, event); false }
        binding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            // updateSearchField is false here because the field already holds the typed text.
            override fun afterTextChanged(s: Editable) {
                applySearchText(binding, sidebar, updateSearchField = false, text = s.toString())
            }
        })

        binding.toolbar.visibility = View.GONE
        // The toolbar is shown only when the search is visible. In T9 mode the T9 panel
        // replaces the soft keyboard, so the edit field is made non-focusable.
        if (isSearchVisible(sidebar)) {
            binding.toolbar.visibility = View.VISIBLE
            if (sidebar.isT9Mode) {
                binding.llT9.visibility = View.VISIBLE
                binding.etSearch.isFocusable = false
                binding.etSearch.isFocusableInTouchMode = false
            } else {
                binding.etSearch.isFocusable = true
                binding.etSearch.isFocusableInTouchMode = true
            }
            // The keyboard is hidden right after setup, so the search does not pop up the IME when
            // the view opens.
            hideKeyboard(binding, handle, sidebar, forceHide = true)
        }
    }

    /**
     * Without TestManager.betaSetup neither the background update nor the anchoring runs.
     */
    private fun updateCalculatorLayout(sidebar: IDBSidebar, handle: IDBHandle, binding: ViewSidebarBinding) {
        initCalculatorLayoutView(binding, handle, sidebar, null)
        if (TestManager.betaSetup.isEnabled)
            sidebar.anchorToView(binding.vBackground, handle.getSide()!!)
    }

    /**
     * The search counts as visible only for All/Recent sidepages that are shown fullscreen.
     */
    private fun isSearchVisible(sidebar: IDBSidebar): Boolean {
        return sidebar.type.isSidepageAllOrRecent() && sidebar.isFullscreenVisible
    }

    /**
     * The first displayed item is clicked whatever the number of results, but only when
     * sidebar.isAnimated is set.
     */
    private fun autoSelectIfEnabled(binding: ViewSidebarBinding, sidebar: IDBSidebar) {
        if (sidebar.isAnimated)
            clickItemAtPosition(binding, false)
    }

    /**
     * The click is delivered only when the holder at that position is a DisplayedItem.ViewHolder.
     * A position that is not laid out, or another holder type, delivers nothing.
     */
    private fun clickItem(binding: ViewSidebarBinding, item: IFolderOrSidebarItem, position: Int) {
        val itemView = RecyclerViewUtil.c(binding.rvSidebar, position)
        val viewHolder = RecyclerViewUtil.d(binding.rvSidebar, position) as? DisplayedItem.ViewHolder
        if (viewHolder != null)
            clickHandler(item, itemView, viewHolder, position)
    }

    // clicks the first displayed item (skipping a leading header), optionally only if it is the only one
    private fun clickItemAtPosition(binding: ViewSidebarBinding, onlyIfSingleItem: Boolean, items: List<IItem<*>>? = null) {
        // Without an explicit list, the rows currently in itemAdapter are used.
        val list = items ?: itemAdapter!!.adapterItems
        // Example: [Header, A] picks position 1, and with onlyIfSingleItem the check 1 ≥ 1 passes,
        // so A is clicked. [Header, A, B] fails because 1 ≥ 2 is false. [A] picks 0 and passes. An
        // empty list gives −1 and nothing is clicked.
        val pos = if (!list.isEmpty()) {
            if (list[0] is DisplayedItem)
                0
            else if (list.size > 1)
                1
            else
                -1
        } else
            -1
        if (pos != -1 && (!onlyIfSingleItem || pos >= list.size - 1)) {
            val item = (list[pos] as DisplayedItem).item
            clickItem(binding, item, pos)
        }
    }

    /**
     * Rebuilds filteredItems from `items` asynchronously: it drops hidden items in normal
     * sidebars, applies the search match and removes headers that have no item after them. The
     * result goes to the adapter on the main thread. The auto-hide timer is paused while the pass
     * runs and re-armed when the result arrives.
     */
    private fun startFiltering(binding: ViewSidebarBinding, sidebar: IDBSidebar, scrollToStartEnd: Boolean) {
        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("[$logBaseInfo] startFiltering... ${items?.size ?: -1} [$scrollToStartEnd]")
        pauseAutoHide()
        // Hidden items are dropped only when the sidebar type is the normal sidebar type.
        val shouldHideNonVisibleItems = sidebar.type.isSidebarNormal()
        val text = searchText
        var predicate: ((item: IFolderOrSidebarItem) -> Boolean)? = null
        // Empty or null text leaves the predicate null, so every non-hidden item passes.
        if (text != null && text.isNotEmpty())
            predicate = { item -> SidebarTextMatcher(sidebar, text)(item as? ISidebarItem) }

        // The previous pass is unregistered and disposed, so a stale result cannot overwrite a
        // newer one.
        if (disposable != null) {
            RxDisposableManager.f(this, disposable)
            disposable!!.dispose()
            disposable = null
        }
        disposable = Observable.fromIterable(items!!)
            // 1. hidden items and search filter
            .filter { item: IItem<*> ->
                val filter = predicate
                // Rows that are not DisplayedItems, such as headers, always pass this stage.
                if (item !is DisplayedItem)
                    true
                else
                    (!shouldHideNonVisibleItems || !item.item.isHidden()) && (filter == null || filter(item.item))
            }
            .buffer(2, 1)
            // 2. remove headers without following items
            .filter { window: List<IItem<*>> ->
                !(window[0] is DisplayedHeaderItem && (window.size < 2 || window[1] is DisplayedHeaderItem))
            }
            .map { window: List<IItem<*>> -> window[0] }
            // 3. apply search text for highlighting
            .doOnNext { item: IItem<*> -> (item as? DisplayedItem)?.setFilter(text) }
            .toList()
            .map { list ->
                var diff: DiffUtil.DiffResult? = null
                // The diff is computed on the worker thread, against the rows itemAdapter holds at
                // that moment.
                if (SetupProvider.instance.isDiffUtilEnabled)
                    diff = FastAdapterDiffUtil.calculateDiff(itemAdapter!!, list, DisplayedItemDiffCallback(DisplayedItem.PAYLOAD_HIGHLIGHT))
                return@map Pair(list, diff)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe({ pair ->
                if (L.b.b() && Timber.treeCount() > 0)
                    Timber.d("[$logBaseInfo] onFilter")
                // Runs on the main thread. The stored list, the adapter contents and the full
                // notify of the outer adapter all change together.
                filteredItems = ArrayList(pair.first)
                if (SetupProvider.instance.isDiffUtilEnabled)
                    FastAdapterDiffUtil.set(itemAdapter!!, pair.second!!)
                else
                    itemAdapter!!.set(filteredItems!!)

                scrollIndicatorAdapter!!.notifyDataSetChanged()

                if (binding.rvSidebar is IndexFastScrollRecyclerView)
                    (binding.rvSidebar as IndexFastScrollRecyclerView).c()
                updateAutoHide()
                // Only data loads scroll to the configured start or end; search changes keep the
                // current position.
                if (scrollToStartEnd)
                    updateScrollPosition(binding, sidebar)

                // 4. ggf. ein Item selektieren
                if (!scrollToStartEnd && sidebar.type.isSidepageType() && sidebar.isDraggable)
                    clickItemAtPosition(binding, true)
            }, { error -> error.printStackTrace() })

        // Registered with RxDisposableManager under this helper, the same key release() uses.
        RxDisposableManager.a(this, disposable)
    }

    /**
     * Normalizes the text and, if it differs from searchText, stores it and starts a filter pass
     * that keeps the scroll position. For example, T9 text "12" followed by the 3 key arrives here
     * as "123" with updateSearchField true.
     */
    private fun applySearchText(binding: ViewSidebarBinding, sidebar: IDBSidebar, updateSearchField: Boolean, text: String?) {
        if (searchText == null)
            searchText = ""
        val newSearchText = text ?: ""
        // In T9 mode, focus is cleared on every call, even when the text is unchanged.
        if (sidebar.isT9Mode)
            binding.etSearch.clearFocus()
        // Equal text returns early, so the "" that clearSearchText posts into the field does not
        // trigger another filter pass.
        if (searchText == newSearchText)
            return
        // `updateSearchField` is true for changes from the T9 keys or the clear button, which must be
        // written into etSearch. The text watcher passes false, because the field already shows
        // the text.
        if (updateSearchField)
            binding.etSearch.setText(newSearchText)
        searchText = newSearchText
        startFiltering(binding, sidebar, scrollToStartEnd = false)
    }

    /**
     * The scroll is posted so it runs after pending layout. Open positions other than start and
     * end leave the scroll alone.
     */
    private fun updateScrollPosition(binding: ViewSidebarBinding, sidebar: IDBSidebar) {
        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("[$logBaseInfo] updateScrollPosition")
        binding.rvSidebar.post {
            when (sidebar.openPosition) {
                SidebarOpenPosition.ScrollToStart -> endlessAdapter!!.scrollToStart(binding.rvSidebar)
                SidebarOpenPosition.ScrollToEnd -> endlessAdapter!!.scrollToEnd(binding.rvSidebar)
                else -> return@post
            }
        }
    }

    /**
     * The theme is chosen by ColorUtil.d on the background color; the theme's
     * selectableItemBackground is resolved and the TypedArray recycled. The result can be null.
     */
    private fun createSelectableBackground(context: Context, highlightColor: Int, bgColor: Int): Drawable? {
        val themeId = if (ColorUtil.d(bgColor)) R.style.AppThemeDark else R.style.AppTheme
        val contextThemeWrapper = ContextThemeWrapper(context, themeId)
        val outValue = contextThemeWrapper.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
        val result = outValue.getDrawable(0)
        outValue.recycle()
        return result
    }

    /**
     * Builds the new search text from the pressed key and hands it to applySearchText, which
     * writes it into the field. Digits are appended, so "12" plus key 3 gives "123". Backspace
     * drops the last character, so "123" gives "12". Clear on non-empty text leaves newText as "",
     * which clears the search.
     */
    private fun onT9KeyClick(view: View, binding: ViewSidebarBinding, sidebar: IDBSidebar) {
        if (searchText == null)
            searchText = ""
        var newText = ""
        when (view.id) {
            R.id.tvT90 -> newText = searchText + "0"
            R.id.tvT91 -> newText = searchText + "1"
            R.id.tvT92 -> newText = searchText + "2"
            R.id.tvT93 -> newText = searchText + "3"
            R.id.tvT94 -> newText = searchText + "4"
            R.id.tvT95 -> newText = searchText + "5"
            R.id.tvT96 -> newText = searchText + "6"
            R.id.tvT97 -> newText = searchText + "7"
            R.id.tvT98 -> newText = searchText + "8"
            R.id.tvT99 -> newText = searchText + "9"
            // On empty text, clear returns at once and nothing is applied.
            R.id.ivT9Clear -> if (searchText!!.isEmpty()) return
            // Backspace on empty text leaves newText "", which equals searchText, so
            // applySearchText only clears focus in T9 mode.
            R.id.ivT9Backspace -> if (searchText!!.isNotEmpty()) newText = searchText!!.substring(0, searchText!!.length - 1)
            else -> newText = searchText!!
        }
        applySearchText(binding, sidebar, updateSearchField = true, text = newText)
    }

    /**
     * The background, text and highlight colors, read from the sidebar once per init call.
     */
    class ColorSetup(sidebar: IDBSidebar) {
        val bgColor = sidebar.calcBackgroundColor()
        val textColor = sidebar.calcTextColor()
        val highlightColor = sidebar.calcTextHighlightColor()
    }
}
