/*
 * Shows one sidebar overlay and keeps its layout, animations and items in step with the screen
 * size and the database. The base view manager inflates the layout. Each size from viewSizeRelay
 * is passed through the view helper and the animation helper on the main thread. subscribe()
 * listens to the item and sidebar streams from RxItemManager: items go to showItems and sidebar
 * changes go to updateData. The disposables list is shared by subscribe() and unsubscribe(), and
 * the size handler reads the binding, so prepareInForeground must have inflated the view first.
 */
package com.michaelflisar.everywherelauncher.service._v2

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
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * viewSizeRelay drives the relayout in init and is also handed to
 * RxItemManager.getSidebarObservables when subscribing.
 */
class SidebarView_v2(private val viewSizeRelay: Observable<Point>, private val view: View, handle: IDBHandle, sidebar: IDBSidebar) : BaseViewManager<ViewSidebarBinding>(R.layout.view_sidebar) {

    /**
     * Readable from outside but replaced only here, by updateData and reloadItems.
     */
    var sidebar: IDBSidebar = sidebar
        private set
    /**
     * Read live by the size handler and by itemEventListener, so a handle swapped by reloadHandle
     * takes effect on the next layout pass or click.
     */
    var handle: IDBHandle = handle

    // log prefix, built once from the initial sidebar and handle
    private val info = "SidebarID = ${sidebar.getId()} | HandleIndex = ${handle.getIndex()}"

    /**
     * Snapshot of the last applied sidebar; updateData compares the next snapshot against it to
     * decide what to reload.
     */
    private var viewData: SidebarViewData = SidebarViewData(sidebar)

    override fun getLogTag() = info

    /**
     * Holds the two subscriptions made by subscribe(); a non-empty list means the sidebar is
     * already subscribed.
     */
    private val disposables = ArrayList<Disposable>()

    /**
     * Both the view helper lambda and itemEventListener forward clicks here; when it is null, the
     * listener answers ClickEvent.None.
     */
    var clickHandler: ((IFolderOrSidebarItem, View, DisplayedItem.ViewHolder, Int) -> ClickEvent)? = null

    // Helpers
    private var overlayObservables: RxItemManager.SidebarOverlayObservables? = null
    /**
     * The lambda reads clickHandler at click time, so a handler assigned after construction is
     * still used.
     */
    private val viewHelper = SidebarViewHelper(view, getLogTag(), { item, view, holder, position -> clickHandler?.invoke(item, view, holder, position) })
    private val animationHelper = SidebarAnimationHelper(getLogTag())

    /**
     * For each emitted size, viewHelper.update runs first and its calculator is then passed to the
     * animation helper, before setup and updateLayout rebuild the views for that size.
     */
    init {
        RxDisposableManager.a(this, viewSizeRelay
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .c(Consumer<Point> {
                    if (L.a.a() && Timber.treeCount() > 0) {
                        Timber.a("[${getLogTag()}] onConfigurationChanged: $it")
                    }
                    // Uses the fields rather than the constructor arguments, so values replaced by
                    // updateData are picked up.
                    viewHelper.update(this.handle, this.sidebar, it)

                    animationHelper.update(getBinding()!!, this.handle, this.sidebar, it, viewHelper.getCalculator()!!)

                    viewHelper.setup(getBinding()!!, this.handle, this.sidebar, it, itemEventListener, false, {})
                    viewHelper.updateLayout(getBinding()!!, this.handle, this.sidebar, it)
                })
        )
    }

    /**
     * Runs the helper setup with a 0x0 size before the relay has delivered a real one, then starts
     * the item and sidebar subscriptions.
     */
    override fun prepareInForeground(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) {
        super.prepareInForeground(inflater, parent, attachToParent)
        val size = Point(0, 0)
        viewHelper.update(handle, sidebar, size)
        viewHelper.setup(getBinding()!!, handle, sidebar, size, itemEventListener, false, {})

        subscribe()
    }

    /**
     * The helper is torn down before the base class finishes destroying the view.
     */
    override fun onDestroy() {
        viewHelper.destroy()
        super.onDestroy()
    }

    /**
     * View.VISIBLE stores the show-end callback, and any other value (INVISIBLE or GONE) stores
     * the hide-end callback. The refresh callback calls subscribe(), which does nothing when
     * subscriptions exist, unless the sidebar type always reloads.
     */
    fun setVisibility(visibility: Int, endCallback: (() -> Unit)? = null) {
        when (visibility) {
            View.VISIBLE -> animationHelper.setShowEndCallback(endCallback)
            else -> animationHelper.setHideEndCallback(endCallback)
        }
        updateVisibility(visibility, animationHelper, {
            viewHelper.refresh(handle, sidebar, false, { mode -> subscribe() })
        })
    }

    /**
     * Handle touches are only forwarded to the animation helper.
     */
    fun handleEvent(event: HandleEvent) {
        animationHelper.onHandleEvent(event)
    }

    /**
     * Only the changes reported by compare are acted on: a new handle is loaded, items are
     * resubscribed, or a view update is logged. The new snapshot and sidebar are stored in every
     * case.
     */
    fun updateData(newSidebar: IDBSidebar) {
        if (L.a.a() && Timber.treeCount() > 0) {
            Timber.a("[${getLogTag()}] updateData - sidebar changed")
        }
        val newSidebarData = SidebarViewData(newSidebar)
        newSidebarData.compare(viewData, object: SidebarViewData.ChangeCallback {
            override fun reloadHandle() {
                if (L.a.a() && Timber.treeCount() > 0) {
                    Timber.a("[${getLogTag()}] reloadHandle von SidebarViewData.ChangeCallback...")
                }
                // Throws if the new sidebar has no handle id.
                handle = RxDBDataManagerProvider.get().loadHandle(newSidebar.getHandleId()!!)
            }

            override fun reloadItems() {
                // Set before resubscribing because subscribe() builds its observables from this
                // field.
                this@SidebarView_v2.sidebar = newSidebar
                unsubscribe()
                subscribe()
                if (L.a.a() && Timber.treeCount() > 0) {
                    Timber.a("[${getLogTag()}] reloadItems von SidebarViewData.ChangeCallback...")
                }
            }

            override fun updateViews() {
                if (L.a.a() && Timber.treeCount() > 0) {
                    Timber.a("[${getLogTag()}] updateViews von SidebarViewData.ChangeCallback...")
                }
            }
        })
        // Stored after compare, so the next updateData call compares against this sidebar.
        viewData = newSidebarData
        sidebar = newSidebar
    }

    private val itemEventListener = object : DisplayedItem.ItemEventListener {

        override val handle: IDBHandle
            get() = this@SidebarView_v2.handle

        override val sidebar: IDBSidebar
            get() = this@SidebarView_v2.sidebar

        override fun onItemClicked(item: IFolderOrSidebarItem, view: View, vh: DisplayedItem.ViewHolder, position: Int): ClickEvent {
            // Returns ClickEvent.None when no clickHandler is set.
            return clickHandler?.let { it.invoke(item, view, vh, position) } ?: ClickEvent.None
        }

        override fun onItemLongClicked(item: IFolderOrSidebarItem, view: View, holder: DisplayedItem.ViewHolder, position: Int): ClickEvent {
            // A long click puts this sidebar into edit mode through an event, and no click result
            // is returned.
            EventManagerProvider.get().send(EditModeEvent(true, sidebar.getId(), -1))
            return ClickEvent.None
        }

        override fun onItemDoubleClicked(item: IFolderOrSidebarItem, view: View, holder: DisplayedItem.ViewHolder, position: Int): ClickEvent {
            return ClickEvent.None
        }
    }

    /**
     * Idempotent: alwaysReload types drop old subscriptions first; otherwise an existing
     * subscription makes this return early. Failures in both streams are only logged, so the
     * stream ends and the view keeps what it last showed.
     */
    private fun subscribe() {
        if (sidebar.getSidebarType().alwaysReload()) {
            unsubscribe()
        }
        if (disposables.size > 0)
            return

        // Replaced on each real subscription so the streams match the current sidebar.
        overlayObservables = RxItemManager.getSidebarObservables(viewSizeRelay, sidebar)
        disposables.add(overlayObservables!!.getItems()
                .a(RxTransformers.applySchedulers())
                .subscribe (
                        Consumer {
                            showItems(sidebar, it)
                            if (L.a.a() && Timber.treeCount() > 0) {
                                Timber.a("[${getLogTag()}] SidebarItems geladen")
                            }
                        },
                        Consumer {
                            if (L.a.a() && Timber.treeCount() > 0) {
                                Timber.a(it, "[${getLogTag()}] SidebarItems laden fehlgeschlagen")
                            }
                        }
                ))
        disposables.add(overlayObservables!!.getSidebar()
                .a(RxTransformers.applySchedulers())
                .subscribe(
                        Consumer {
                            // updateData may call reloadItems, which disposes and recreates this
                            // subscription from inside its own callback.
                            updateData(it)
                            if (L.a.a() && Timber.treeCount() > 0) {
                                Timber.a("[${getLogTag()}] Sidebar geladen")
                            }
                        },
                        Consumer {
                            if (L.a.a() && Timber.treeCount() > 0) {
                                Timber.a(it, "[${getLogTag()}] Sidebar laden fehlgeschlagen")
                            }
                        }
                ))

        // register them so they automatically get destroyed
        disposables.forEach {
            // Registered under this instance so they are cleaned up with it; unsubscribe()
            // deregisters them again.
            RxDisposableManager.a(this, it)
        }
    }

    /**
     * Items that arrive before the helper has an adapter are dropped; the next emission or
     * resubscription delivers them again.
     */
    private fun showItems(sidebar: IDBSidebar, list: List<ISidebarItem>) {
        if (L.a.a() && Timber.treeCount() > 0) {
            Timber.a("[${getLogTag()}] SHOWING: ${sidebar.getId()}")
        }
        if (viewHelper.getAdapter() != null) {
            viewHelper.showItems(getBinding()!!, handle, sidebar, list)
        }
    }

    /**
     * Clearing the list is what lets the next subscribe() pass its size check and subscribe again.
     */
    private fun unsubscribe() {
        if (disposables.size > 0) {
            disposables.forEach {
                it.dispose()
                RxDisposableManager.b(this, it)
            }
            disposables.clear()
        }
    }
}
