package com.valdano.everywherelauncher.views

import android.app.Service
import android.graphics.Point
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorterFolder
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.item.interfaces.IItemClickHandler
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlaySetup
import com.michaelflisar.everywherelauncher.service.views.base.BaseOverlayView
import com.michaelflisar.everywherelauncher.service.views_beta.SidebarView_v2
import com.michaelflisar.everywherelauncher.ui.OLD.events.SidebarOpenEvent
import com.michaelflisar.everywherelauncher.ui.manager.TestManager
import com.michaelflisar.rxbus2.RxBusBuilder
import com.valdano.everywherelauncher.R
import io.reactivex.functions.Consumer

/**
 * One overlay window per sidebar (the sidebar views used while the common main view test is off).
 * The window is added hidden when the service starts; a handle event with this sidebar's handle and
 * trigger shows it, a close event, the back key or a tap outside the content hides it again. The
 * sidebar content itself (items, search, animations) is the SidebarView_v2 view manager inflated
 * into this window. Folder and widget clicks open their own overlay windows.
 */
class SidebarView_v1(
    service: Service,
    val handle: IDBHandle,
    val sidebar: IDBSidebar,
    firstPoint: Point?
) : BaseOverlayView(service, R.layout.view_sidebar_window, firstPoint), IItemClickHandler {

    private var sidebarView: SidebarView_v2? = null
    private var container: ViewGroup? = null
    private var opened = false

    override fun bindContentView(content: View) {
        // runs inside the super constructor, so only fields without initializer are set here
        container = content.findViewById(R.id.flSidebarContainer)
    }

    override fun clearState() {
    }

    override fun updateSetup(overlaySetup: OverlaySetup): OverlaySetup {
        // the sidebar window covers the screen and takes the focus (search field, back key)
        return overlaySetup.copy(
            x = 0,
            y = 0,
            width = WindowManager.LayoutParams.MATCH_PARENT,
            height = WindowManager.LayoutParams.MATCH_PARENT
        ).withFocusable(true)
    }

    override fun setupViews(generateData: Boolean) {
        if (sidebarView != null)
            return
        val view = SidebarView_v2(screenRelay, this, handle, sidebar)
        view.clickHandler = { item, itemView, _, _ ->
            ItemManagerProvider.getInstance().handleItemClick(context, sidebar, item, itemView, 0, this)
        }
        view.inflate(LayoutInflater.from(context), container ?: this, true)
        sidebarView = view

        RxBusBuilder.create(HandleEvent::class.java).withBound(this).subscribe(Consumer { onHandleEvent(it) })
        RxBusBuilder.create(SidebarCloseEvent::class.java).withBound(this).subscribe(Consumer {
            if (it.sidebarId == null || it.sidebarId == sidebar.id)
                close()
        })
        // a tap next to the sidebar content closes it
        setOnClickListener { close() }
    }

    override fun getLogBaseInfo() = "SidebarView_v1[${sidebar.id}]"

    override fun getRowId(): Long = sidebar.id

    override fun refresh() {
        sidebarView?.updateData(RxDBDataManagerProvider.get().loadSidebar(sidebar.id))
    }

    private fun onHandleEvent(event: HandleEvent) {
        if (event.handleId != handle.id || event.trigger != sidebar.handleTrigger)
            return
        open(event)
    }

    fun open(event: HandleEvent?) {
        val view = sidebarView ?: return
        opened = true
        show()
        event?.let { view.onHandleEvent(it) }
        view.changeVisibility(View.VISIBLE)
        EventManagerProvider.eventManager.post(SidebarOpenEvent(sidebar))
    }

    fun close() {
        if (!opened)
            return
        opened = false
        val view = sidebarView
        if (view == null || !TestManager.betaSetup.isEnabled) {
            // without animations the window is hidden at once
            view?.changeVisibility(View.GONE)
            setVisibilityInstantly(View.GONE)
        } else {
            view.changeVisibility(View.GONE) {
                if (!opened)
                    setVisibilityInstantly(View.GONE)
            }
        }
        EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, false, false))
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP)
                close()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun destroy() {
        sidebarView?.destroy()
        sidebarView = null
        super.destroy()
    }

    // --------------------
    // IItemClickHandler
    // --------------------

    override fun onItemClick(item: IFolderOrSidebarItem, view: View?) {
    }

    override fun onFolderClick(folder: IDBFolder, view: View?, reopen: Boolean) {
        val items = RxDBDataManagerProvider.get().loadFolderItems(folder, FolderSorterFolder(folder))
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        // the folder window is added hidden and shows itself once the sidebar is closed
        FolderView_v1(overlayService, screen, handle, sidebar, folder, items, location[0], location[1])
        close()
    }

    override fun onWidgetClick(widget: IDBWidget, reopen: Boolean) {
        // the widget window adds itself to the window manager
        WidgetView_v1(overlayService, handle, sidebar, widget, screen).show()
    }

    override fun onRefresh() {
        refresh()
    }

    override fun onClose() {
        close()
    }

    override fun handleBack(animateBack: Boolean, isTopLevel: Boolean): Boolean {
        close()
        return true
    }
}

/**
 * Returns the current debug flag, read again on each invocation.
 */
internal object SidebarViewV1Start1 : () -> Boolean {
    override fun invoke(): Boolean {
        return DebugManagerProvider.debugManager.isDebugEnabled()
    }

}

/**
 * Reports whether debug mode is on; the flag is read on every call.
 */
internal object SidebarViewV1ShowSidebar1 : () -> Boolean {
    override fun invoke(): Boolean {
        return DebugManagerProvider.debugManager.isDebugEnabled()
    }

}

/**
 * Returns the current debug flag, read again on each invocation.
 */
internal object SidebarViewV1ShowPinnedSubViews1 : () -> Boolean {
    override fun invoke(): Boolean {
        return DebugManagerProvider.debugManager.isDebugEnabled()
    }
}

/**
 * Reports whether debug mode is on; the flag is read on every call.
 */
internal object SidebarViewV1SetVisibility6 : () -> Boolean {
    override fun invoke(): Boolean {
        return DebugManagerProvider.debugManager.isDebugEnabled()
    }
}
