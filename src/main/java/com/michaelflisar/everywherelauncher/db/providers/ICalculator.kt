/*
 * Creates layout calculators for a sidebar and for the widgets and folders inside it. The sidebar
 * calculator comes first, because the widget and folder factories both take it as input.
 */
package com.michaelflisar.everywherelauncher.db.providers

import android.graphics.Point
import android.view.View
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IFolderCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IWidgetCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget

interface ICalculator {
    /**
     * screenSize and scale are nullable, so callers may omit them.
     */
    fun createSidebarCalculator(sidebar: IDBSidebar, handle: IDBHandle, view: View, screenSize: Point?, scale: Int?): ISidebarCalculator
    /**
     * Orientation is passed explicitly as landscape rather than read from the view.
     */
    fun createWidgetCalculator(sidebarCalculator: ISidebarCalculator, widget: IDBWidget, handle: IDBHandle, sidebar: IDBSidebar, view: View, screenSize: Point?, landscape: Boolean): IWidgetCalculator
    /**
     * offsetStart and offsetEnd are plain Ints with no default, so every caller must supply both.
     */
    fun createFolderCalculator(sidebarCalculator: ISidebarCalculator, folder: IDBFolder, handle: IDBHandle, sidebar: IDBSidebar, view: View, screenSize: Point?, offsetStart: Int, offsetEnd: Int): IFolderCalculator
}
