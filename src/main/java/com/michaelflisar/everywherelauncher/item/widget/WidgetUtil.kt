/*
 * Adding a widget runs as a chain of steps. addWidget stores the target and allocates an id, then
 * either binds it silently and goes to configureWidget, or starts the system bind screen.
 * handleActivityResult takes the bind result on to configuring and the configure result on to
 * addWidgetToDatabase, which inserts the widget and posts a sidebar refresh. The target and the
 * pending id stay in this object's fields between those calls, so only one add can be in progress
 * at a time. createHostView is separate and builds the view for a widget that is already stored.
 */
package com.michaelflisar.everywherelauncher.item.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppWidgetManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.db.enums.WidgetItemType
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.item.R
import com.michaelflisar.everywherelauncher.ui.widget.LauncherAppWidgetHostView

/**
 * Adds app widgets to sidebars and folders (allocate an id, bind it, run the widget's configure
 * activity, store it) and creates the host views that show them. The add runs over activity
 * results: the activity passes them to handleActivityResult.
 */
object WidgetUtil {

    /**
     * handleActivityResult uses these request codes to tell the bind result from the configure
     * result, and ignores any other code.
     */
    private const val REQUEST_BIND = 20
    private const val REQUEST_CONFIGURE = 21

    /**
     * The target of the pending add, kept between addWidget and the bind and configure results. A
     * second addWidget before those results arrive overwrites it.
     */
    private var sidebarItemId: Long? = null
    private var positionX: Int? = null
    private var positionY: Int? = null
    private var folderItemId: Long? = null
    /**
     * Id allocated by the last addWidget; it is used when a result intent carries no widget id.
     */
    private var pendingWidgetId: Int = -1

    fun createHostView(context: Context, widget: IDBWidget): LauncherAppWidgetHostView {
        val manager = AppWidgetManagerProvider.appWidgetManager
        // Each public entry point calls startListening on the host before it uses it.
        manager.startListening()
        val widgetId = widget.appWidgetId ?: -1
        val info = manager.widgetManager.getAppWidgetInfo(widgetId)
        // the host creates LauncherAppWidgetHostViews
        val hostView = manager.host.createView(context, widgetId, info) as LauncherAppWidgetHostView
        hostView.setAppWidget(widgetId, info)
        return hostView
    }

    /**
     * Allocates an id and binds it silently when allowed, then configures it. Otherwise the bind
     * activity runs and its result comes back through handleActivityResult.
     */
    fun addWidget(info: AppWidgetProviderInfo, activity: FragmentActivity, sidebarId: Long?, posX: Int?, posY: Int?, folderId: Long?) {
        val manager = AppWidgetManagerProvider.appWidgetManager
        manager.startListening()
        sidebarItemId = sidebarId
        positionX = posX
        positionY = posY
        folderItemId = folderId
        // The id is allocated before binding, and both SecurityException branches delete it again
        // when the add is given up.
        val widgetId = manager.host.allocateAppWidgetId()
        pendingWidgetId = widgetId
        // bindAppWidgetIdIfAllowed returns true only when this app may bind widgets without asking
        // the user; in that case the bind screen is skipped.
        if (manager.widgetManager.bindAppWidgetIdIfAllowed(widgetId, info.provider)) {
            configureWidget(activity, widgetId, manager.widgetManager.getAppWidgetInfo(widgetId))
        } else {
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider)
            // The provider profile extra and AppWidgetProviderInfo.profile exist only from API 21
            // on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, info.profile)
            }
            // startActivityForResult throws SecurityException when this app may not start the
            // target activity; the id is then freed and an info dialog is shown instead.
            try {
                activity.startActivityForResult(intent, REQUEST_BIND)
            } catch (e: SecurityException) {
                manager.host.deleteAppWidgetId(widgetId)
                showBuggyWidgetInfo(activity)
            }
        }
    }

    fun handleActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_BIND && requestCode != REQUEST_CONFIGURE) {
            return
        }
        val manager = AppWidgetManagerProvider.appWidgetManager
        manager.startListening()
        // The intent's id wins, with pendingWidgetId as the fallback; for example, a result
        // without data after addWidget allocated 42 uses 42.
        val widgetId = data?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingWidgetId) ?: pendingWidgetId
        // On OK, a bind result moves on to configuring and a configure result stores the widget.
        // On cancel the id is deleted. Any other result code changes nothing.
        if (resultCode == Activity.RESULT_OK && widgetId != -1) {
            val info = manager.widgetManager.getAppWidgetInfo(widgetId)
            if (requestCode == REQUEST_BIND) {
                configureWidget(activity, widgetId, info)
            } else {
                addWidgetToDatabase(info, widgetId)
            }
        } else if (resultCode == Activity.RESULT_CANCELED && widgetId != -1) {
            manager.host.deleteAppWidgetId(widgetId)
        }
    }

    private fun configureWidget(activity: FragmentActivity, widgetId: Int, info: AppWidgetProviderInfo) {
        // a widget without configure activity is stored at once
        if (info.configure != null) {
            // The configure activity receives the widget id in EXTRA_APPWIDGET_ID, and its result
            // comes back under REQUEST_CONFIGURE.
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            intent.component = info.configure
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            try {
                activity.startActivityForResult(intent, REQUEST_CONFIGURE)
            } catch (e: SecurityException) {
                AppWidgetManagerProvider.appWidgetManager.host.deleteAppWidgetId(widgetId)
                showBuggyWidgetInfo(activity)
            }
        } else {
            addWidgetToDatabase(info, widgetId)
        }
    }

    private fun addWidgetToDatabase(info: AppWidgetProviderInfo, widgetId: Int) {
        val pm = AppProvider.app.getContext().packageManager
        // Label stored with the widget, loaded from the provider through the package manager.
        val label = info.loadLabel(pm)
        // Local copies of the mutable fields let Kotlin smart-cast them in the checks below.
        val sidebarId = sidebarItemId
        val folderId = folderItemId
        // a set sidebar wins, the folder is used only without one
        val parentId = sidebarId ?: folderId ?: return
        val parentType = if (sidebarId != null) ParentType.Sidebar else ParentType.Folder
        // without a position the widget goes after the folder's items
        val count = if (sidebarId == null) RxDBDataManagerProvider.get().loadFolderItemsById(folderId!!, FolderSorter).size else 0
        // Worked case: a folder that holds 3 items and no given positions gets posX 3 and posY 3;
        // a sidebar without given positions gets 0 for both.
        val widget = DBManagerProvider.instance.createWidget(
            parentId, positionX ?: count, positionY ?: count, 0, 0, 0, 0,
            parentType, info.provider.packageName, widgetId, label, WidgetItemType.Openable
        )
        RxDBUpdateManagerProvider.get().insertItem(widget)
        // The refresh event needs the owning sidebar; for a folder widget it is looked up from the
        // stored widget, and the !! throws if none is found.
        val sidebar = if (sidebarId != null) sidebarId else RxDBDataManagerProvider.get().findSidebar(widget)!!.id
        // Posted with forceUpdate set and fullUpdate cleared.
        EventManagerProvider.eventManager.post(UpdateSidebarView(sidebar, true, false))
    }

    private fun showBuggyWidgetInfo(activity: FragmentActivity) {
        // Error dialog shown by both SecurityException paths when a widget's bind or configure
        // activity cannot be started.
        DialogInfo(-1, R.string.error_info_dialog_title.a(), R.string.info_buggy_widgets.a()).d().r2(activity)
    }
}
