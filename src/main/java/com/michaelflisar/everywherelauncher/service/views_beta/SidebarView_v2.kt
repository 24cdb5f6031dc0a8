/*
 * Drives one sidebar's inflated view from two kinds of input: view size emissions and database
 * streams for the sidebar and its items. Inflating first sets up the view with a zero size and
 * subscribes to the data streams. Each later size re-initializes the calculator, animations, views
 * and items on the main thread. Sidebar emissions pass through updateData, which compares the new
 * snapshot with the last one and may reload the handle or resubscribe the item streams. Item
 * clicks go to clickHandler and long clicks post an edit-mode event. The binding must exist before
 * a size arrives, because every size step dereferences it with !!.
 */
package com.michaelflisar.everywherelauncher.service.views_beta

import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.rx.RxTransformers
import com.michaelflisar.everywherelauncher.service.R
import com.michaelflisar.everywherelauncher.service.databinding.ViewSidebarBinding
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent
import com.michaelflisar.everywherelauncher.service.viewmanagers.BaseViewManager
import com.michaelflisar.everywherelauncher.service.viewmanagers.data.SidebarViewData
import com.michaelflisar.everywherelauncher.service.viewmanagers.helpers.SidebarAnimationHelper
import com.michaelflisar.everywherelauncher.service.viewmanagers.helpers.SidebarViewHelper
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem
import com.michaelflisar.everywherelauncher.ui.events.EditModeEvent
import com.michaelflisar.everywherelauncher.ui.rx.RxItemManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SidebarView_v2(
    private val viewSizeRelay: Observable<Point>,
    private val view: View,
    var handle: IDBHandle,
    var sidebar: IDBSidebar
) : BaseViewManager<ViewSidebarBinding>(R.layout.view_sidebar) {

    // ------------------
    // Bindings
    // ------------------

    var clickHandler: ((item: IFolderOrSidebarItem, itemView: View, holder: DisplayedItem.ViewHolder?, index: Int) -> ClickEvent?)? = null

    /**
     * Built once at construction from the initial sidebar and handle, so later reassignments of
     * either leave the tag unchanged; both helpers also receive this string.
     */
    override val logTag: String = "SidebarID = ${sidebar.id} | HandleIndex = ${handle.getIndex()}"

    // ------------------
    // Data
    // ------------------

    private var overlayObservables: RxItemManager.SidebarOverlayObservables? = null
    /**
     * Snapshot of the last applied sidebar, used by updateData as the baseline for
     * checkForChanges.
     */
    private var viewData = SidebarViewData(sidebar)
    /**
     * Holds only the item and sidebar subscriptions made in subscribeData; a non-empty list means
     * the view is already subscribed. The size subscription from init is not kept here, so
     * disposeSubscriptions leaves it running.
     */
    private val disposables = ArrayList<Disposable>()

    // ------------------
    // Helper
    // ------------------

    private val viewHelper = SidebarViewHelper(view, logTag, { item, itemView, holder, index -> clickHandler?.invoke(item, itemView, holder, index ?: -1) })
    private val animationHelper = SidebarAnimationHelper(logTag)

    // ------------------
    // Listener
    // ------------------

    private val itemEventListener = object : DisplayedItem.ItemEventListener {
        override fun getHandle(): IDBHandle = this@SidebarView_v2.handle
        override fun getSidebar(): IDBSidebar = this@SidebarView_v2.sidebar

        override fun onItemLongClick(item: IFolderOrSidebarItem, itemView: View, holder: DisplayedItem.ViewHolder?, index: Int): ClickEvent {
            // A long click asks for edit mode on this sidebar and returns None, so it never
            // produces a click result.
            EventManagerProvider.eventManager.post(EditModeEvent(true, sidebar.id, -1L))
            return ClickEvent.None
        }

        override fun onItemClick(item: IFolderOrSidebarItem, itemView: View, holder: DisplayedItem.ViewHolder?, index: Int): ClickEvent {
            // Falls back to None when no clickHandler is set.
            return clickHandler?.invoke(item, itemView, holder, index) ?: ClickEvent.None
        }

        override fun onItemSwipe(item: IFolderOrSidebarItem, itemView: View, holder: DisplayedItem.ViewHolder?, index: Int): ClickEvent {
            return ClickEvent.None
        }
    }

    // ------------------
    // Init
    // ------------------
    init {
        // Each emitted size triggers a full rebuild; emissions are observed on the main thread
        // because the steps below touch views.
        val d1 = viewSizeRelay
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (L.b() && Timber.treeCount() > 0) Timber.d("[$logTag] onConfigurationChanged: $it")
                        viewHelper.initCalculator(handle, sidebar, it)
                        // The calculator!! relies on initCalculator having just set it on the
                        // previous line.
                        animationHelper.initAnimations(binding!!, handle, sidebar, it, viewHelper.calculator!!)
                        viewHelper.initViewWithoutTopMargin(binding!!, handle, sidebar, it, itemEventListener, false, {})
                        viewHelper.refreshItems(binding!!, handle, sidebar, it)
                    }
        RxDisposableManager.a(this, d1)
    }

    // ------------------
    // Disposables
    // ------------------

    private fun disposeSubscriptions() {
        // Does nothing on an empty list; otherwise every subscription is disposed and the list
        // cleared, which lets subscribeData subscribe again.
        if (disposables.size > 0) {
            disposables.forEach {
                it.dispose()
                RxDisposableManager.f(this, it)
            }
            disposables.clear()
        }
    }

    // ------------------
    // Reload
    // ------------------

    private fun subscribeData() {
        // Recent-type sidebars always drop their subscriptions, so each call resubscribes with
        // fresh observables. Other types subscribe once and skip later calls until disposed.
        if (sidebar.type.isRecentType()) {
            disposeSubscriptions()
        }
        // already subscribed
        if (disposables.size > 0)
            return
        // The observables are fetched anew on every real subscription, using the shared size relay
        // and the current sidebar.
        overlayObservables = RxItemManager.getSidebarOverlayObservables(viewSizeRelay, sidebar)

        val d1 = overlayObservables!!.itemsObservable
                .compose(RxTransformers.onObserveComputationThreads())
                .subscribe({
                    showSidebarItems(sidebar, it!!)
                    if (L.b() && Timber.treeCount() > 0) Timber.d("[$logTag] SidebarItems geladen")
                }, {
                    // On error the item stream only logs and terminates, while the list stays
                    // non-empty; for non-recent sidebars, items are not resubscribed until
                    // something disposes the list.
                    if (L.b() && Timber.treeCount() > 0) Timber.e(it, "[$logTag] SidebarItems laden fehlgeschlagen")
                })

        val d2 = overlayObservables!!.sidebarObservable
                .compose(RxTransformers.onObserveComputationThreads())
                .subscribe({
                    // Every sidebar emission is routed through updateData, which may in turn
                    // dispose and resubscribe both streams.
                    updateData(it!!)
                    if (L.b() && Timber.treeCount() > 0) Timber.d("[$logTag] Sidebar geladen")
                }, {
                    if (L.b() && Timber.treeCount() > 0) Timber.e(it, "[$logTag] Sidebar laden fehlgeschlagen")
                })

        disposables.add(d1)
        disposables.add(d2)
        RxDisposableManager.a(this, d1)
        RxDisposableManager.a(this, d2)
    }

    private fun showSidebarItems(sidebar: IDBSidebar, items: List<ISidebarItem>) {
        if (L.b() && Timber.treeCount() > 0) Timber.d("[$logTag] SHOWING: ${sidebar.id}")

        // Items that arrive before the helper has an endless adapter are dropped and are not
        // cached here; they appear only with a later emission.
        if (viewHelper.endlessAdapter == null)
            return

        viewHelper.setSidebarItems(binding!!, handle, sidebar, items)
    }

    // ------------------
    // Life Cycle
    // ------------------

    fun updateData(sidebar: IDBSidebar) {
        if (L.b() && Timber.treeCount() > 0) Timber.d("[$logTag] updateData - sidebar changed")
        val data = SidebarViewData(sidebar)
        // Compares the new snapshot with the previous one; checkForChanges decides which of the
        // callbacks below to invoke.
        data.checkForChanges(viewData, object : SidebarViewData.ChangeCallback {
            override fun updateViews() {
                if (L.b() && Timber.treeCount() > 0) Timber.d("[$logTag] updateViews von SidebarViewData.ChangeCallback...")
            }

            override fun reloadHandle() {
                if (L.b() && Timber.treeCount() > 0) Timber.d("[$logTag] reloadHandle von SidebarViewData.ChangeCallback...")
                // Assumes the sidebar has a parentId and replaces the handle with a synchronous
                // database load.
                this@SidebarView_v2.handle = RxDBDataManagerProvider.get().loadHandle(sidebar.parentId!!)
            }

            override fun reloadItems() {
                // Disposing first empties the list, so the already-subscribed guard in
                // subscribeData lets it subscribe again.
                disposeSubscriptions()
                subscribeData()
                if (L.b() && Timber.treeCount() > 0) Timber.d("[$logTag] reloadItems von SidebarViewData.ChangeCallback...")
            }
        })
        // These fields are assigned only after checkForChanges returns, so during the callbacks
        // this.sidebar, and therefore subscribeData, still sees the previous sidebar.
        this.viewData = data
        this.sidebar = sidebar
    }

    override fun destroy() {
        // Data subscriptions are disposed before the helper is released and the base class is torn
        // down.
        disposeSubscriptions()
        viewHelper.release()
        super.destroy()
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) {
        super.inflate(inflater, parent, attachToRoot)

        // A zero size stands in until the size relay emits the real dimensions.
        val viewSize = Point(0, 0)
        viewHelper.initCalculator(handle, sidebar, viewSize)
        viewHelper.initViewWithoutTopMargin(binding!!, handle, sidebar, viewSize, itemEventListener, false, {})
        // Subscribing happens after the views are initialized, so showSidebarItems can find the
        // adapter.
        subscribeData()
    }

    /**
     * Stores the callback as the open or close listener, depending on the requested visibility.
     */
    fun changeVisibility(visibility: Int, onAnimationFinished: (() -> Unit)? = null) {
        if (visibility == View.VISIBLE) {
            animationHelper.setOnOpened(onAnimationFinished)
        } else {
            animationHelper.setOnClosed(onAnimationFinished)
        }
        setVisibility(visibility, animationHelper, {
            // After the visibility change, placeholders are shown and then subscribeData runs,
            // which is a no-op for a non-recent sidebar that is already subscribed.
            viewHelper.showPlaceholderItems(handle, sidebar, false, {
                subscribeData()
            })
        })
    }

    fun onHandleEvent(event: HandleEvent) {
        // Handle events are forwarded only to the animation helper.
        animationHelper.onHandleEvent(event)
    }
}
