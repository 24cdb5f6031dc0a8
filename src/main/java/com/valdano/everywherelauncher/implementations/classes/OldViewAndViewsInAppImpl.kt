/*
 * Connects the older overlay service code to this app's classes. It creates the SidebarView_v1
 * overlay for a handle and sidebar, and passes the optional first touch point through unchanged.
 * It also reacts to a newly found app package in the way the user's preference selects.
 */
package com.valdano.everywherelauncher.implementations.classes

import android.app.Service
import android.content.Context
import android.graphics.Point
import com.valdano.everywherelauncher.activities.NewAppFoundActivity
import com.valdano.everywherelauncher.views.SidebarView_v1
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.enums.NewAppMode
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service._OLD.IOldViewAndViewsInAppProvider

object OldViewAndViewsInAppImpl : IOldViewAndViewsInAppProvider {

    override fun createOverlayView(service: Service, handle: IDBHandle, sidebar: IDBSidebar, firstPoint: Point?): SidebarView_v1 {
        return SidebarView_v1(service, handle, sidebar, firstPoint)
    }

    override fun showMessage(context: Context, packageName: String) {
        // The mode is read from the preferences on every call, so a changed setting applies to the
        // next app found. The three active modes all go through NewAppFoundActivity: one opens a
        // dialog, one posts a notification and one adds the app without asking.
        when (NewAppMode.getById(PrefManager.prefs.newAppModeId())) {
            NewAppMode.Dialog -> NewAppFoundActivity.launchForPackage(context, packageName)
            NewAppMode.Notification -> NewAppFoundActivity.showNewAppNotification(context, packageName)
            NewAppMode.AutoAdd -> NewAppFoundActivity.autoAddNewApp(context, packageName)
            // With the Disabled mode nothing is shown or added.
            NewAppMode.Disabled -> {
            }
        }
    }
}
