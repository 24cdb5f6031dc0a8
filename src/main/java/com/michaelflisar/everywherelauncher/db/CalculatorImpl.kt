/*
 * Implements the ICalculator factory as a stateless singleton that builds sidebar, widget and
 * folder calculators from database models, a view and screen data. Each method only constructs the
 * matching calculator class and passes its arguments through unchanged, so any checks or defaults
 * happen inside those classes. The widget and folder calculators need an existing
 * ISidebarCalculator, such as one returned by createSidebarCalculator, so a sidebar calculator has
 * to exist before either of them can be built.
 */
package com.michaelflisar.everywherelauncher.db

import android.graphics.Point
import android.view.View

import com.michaelflisar.everywherelauncher.db.calculators.FolderCalculator
import com.michaelflisar.everywherelauncher.db.calculators.SidebarCalculator
import com.michaelflisar.everywherelauncher.db.calculators.WidgetCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IFolderCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IWidgetCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.providers.ICalculator

/**
 * As an object, one shared instance serves all callers, and it keeps no fields between calls.
 */
object CalculatorImpl : ICalculator {

    /**
     * screenSize and scale may be null and reach SidebarCalculator as null.
     */
    override fun createSidebarCalculator(sidebar: IDBSidebar, handle: IDBHandle, view: View, screenSize: Point?, scale: Int?): ISidebarCalculator {
        return SidebarCalculator(sidebar, handle, view, screenSize, scale)
    }

    /**
     * landscape is handed over as given and is not derived here from screenSize or the view.
     */
    override fun createWidgetCalculator(sidebarCalculator: ISidebarCalculator, widget: IDBWidget, handle: IDBHandle, sidebar: IDBSidebar, view: View, screenSize: Point?, landscape: Boolean): IWidgetCalculator {
        return WidgetCalculator(sidebarCalculator, widget, handle, sidebar, view, screenSize, landscape)
    }

    /**
     * offsetStart and offsetEnd are forwarded as given, with no range check here.
     */
    override fun createFolderCalculator(sidebarCalculator: ISidebarCalculator, folder: IDBFolder, handle: IDBHandle, sidebar: IDBSidebar, view: View, screenSize: Point?, offsetStart: Int, offsetEnd: Int): IFolderCalculator {
        return FolderCalculator(sidebarCalculator, folder, handle, sidebar, view, screenSize, offsetStart, offsetEnd)
    }
}
