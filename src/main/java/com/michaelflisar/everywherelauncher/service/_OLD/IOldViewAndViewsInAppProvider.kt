/*
 * Declares how an overlay view is built for a service, handle and sidebar with an optional size,
 * and how a message is shown in a context.
 */
package com.michaelflisar.everywherelauncher.service._OLD

import android.app.Service
import android.content.Context
import android.graphics.Point
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.service.views.base.BaseOverlayView

interface IOldViewAndViewsInAppProvider {
    fun createOverlayView(service: Service, handle: IDBHandle, sidebar: IDBSidebar, size: Point?): BaseOverlayView
    fun showMessage(context: Context, msg: String)
}
