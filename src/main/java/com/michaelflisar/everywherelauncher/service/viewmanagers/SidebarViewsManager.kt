/*
 * Keeps the sidebar views for a set of handles and decides which one answers a handle event.
 * createViews splits sidebars into action sidebars, which get no view, and regular ones, each
 * wrapped in a SidebarView_v2 together with its parent handle. selectView matches an event's
 * handle id and trigger first against the action sidebars and then against the views.
 * hideSelectedView undoes a selection and destroyViews removes all views. The two lists and the
 * current selection are the state these calls share.
 */
package com.michaelflisar.everywherelauncher.service.viewmanagers

import android.graphics.Point
import android.view.View
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent
import com.michaelflisar.everywherelauncher.service.mvi_beta.mainview.MviMainView
import com.michaelflisar.everywherelauncher.service.views_beta.SidebarView_v2
import io.reactivex.Observable

class SidebarViewsManager(private val viewSizeRelay: Observable<Point>)
{
    // all views
    private val _sidebarViews = ArrayList<SidebarView_v2>()
    /**
     * Returns the backing list itself, so changes made by callers change this manager's views.
     */
    val sidebarViews: ArrayList<SidebarView_v2>
        get() = _sidebarViews

    // actionSidebarViews
    private val _actionSidebars = ArrayList<IDBSidebar>()

    // selected view
    private var _selectedView: SidebarView_v2? = null
    val selectedView: SidebarView_v2?
        get() = _selectedView

    fun createViews(view: View, sidebars: List<IDBSidebar>, handles: List<IDBHandle>)
    {
        // Entries are appended, so a second call without destroyViews in between adds them again.
        sidebars.forEach { sidebar ->
            if (sidebar.type == SidebarType.SidebarAction)
            {
                _actionSidebars += sidebar
            }
            else
            {
                // first throws NoSuchElementException when no handle's id equals the sidebar's
                // parentId.
                val handle = handles.first { it.id == sidebar.parentId }
                _sidebarViews += SidebarView_v2(viewSizeRelay, view, handle, sidebar)
            }
        }
    }

    fun destroyViews()
    {
        _sidebarViews.forEach {
            it.destroy()
        }
        _sidebarViews.clear()
        _actionSidebars.clear()
        _selectedView = null
    }

    fun findActionSidebar(event: HandleEvent): IDBSidebar?
    {
        return _actionSidebars.firstOrNull {
            it.parentId == event.handleId && it.handleTrigger == event.trigger
        }
    }

    /**
     * When nothing is selected, the safe call skips changeVisibility and onHidden is never
     * invoked.
     */
    fun hideSelectedView(onHidden: () -> Unit)
    {
        // The selection is cleared at once, before the hide animation ends.
        _selectedView?.changeVisibility(View.GONE, onHidden)
        _selectedView = null
    }

    fun selectView(view: MviMainView, event: HandleEvent): SidebarView_v2?
    {
        val action = findActionSidebar(event)
        // A matching action sidebar wins over any view and leaves the current selection unchanged;
        // the caller gets null, the same result as when nothing matches.
        if (action != null)
        {

            return null
        }
        // The selection is overwritten even when no view matches, so an event for a handle and
        // trigger without a sidebar clears it to null.
        _selectedView = _sidebarViews.firstOrNull {
            it.sidebar.parentId == event.handleId && it.sidebar.handleTrigger == event.trigger
        }
        if (_selectedView != null)
        {
            // The main view is shown before the sidebar receives the event and is made visible.
            view.show()
            _selectedView?.onHandleEvent(event)
            _selectedView?.changeVisibility(View.VISIBLE)
        }
        return _selectedView
    }

}
