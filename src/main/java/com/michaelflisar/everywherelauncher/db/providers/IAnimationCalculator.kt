/*
 * Builds sidebar, folder and sidebar-background animations for a view. Each method returns a
 * nullable IAnimationWrapper, so callers must cope with getting no animation. It is reached
 * through AnimationCalculatorProvider.instance.
 */
package com.michaelflisar.everywherelauncher.db.providers

import android.content.Context
import android.graphics.Point
import android.view.View
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationWrapper
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IFolderCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

interface IAnimationCalculator {
    /**
     * The handle is nullable here, unlike in IDBSidebar.createOpenAnimation.
     */
    fun createSidebarAnimation(view: View, calculator: ISidebarCalculator, iDBSidebar: IDBSidebar, iDBHandle: IDBHandle?, context: Context, offset: Point, show: Boolean, animationListener: IAnimationListener?): IAnimationWrapper?
    fun createFolderAnimation(view: View, calculator: IFolderCalculator, iDBFolder: IDBFolder, iDBHandle: IDBHandle?, iDBSidebar: IDBSidebar, context: Context, point: Point, show: Boolean, animationListener: IAnimationListener?): IAnimationWrapper?
    fun createSidebarBackgroundAnimation(view: View, iDBSidebar: IDBSidebar, context: Context, show: Boolean, animationListener: IAnimationListener): IAnimationWrapper?
}
