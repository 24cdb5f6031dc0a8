/*
 * Declares version-dependent queries and actions on top of ISimpleVersionManager. These cover
 * version text and icons, migration of handles from an older version, and checks for first start,
 * welcome, changelog, tutorial and dialogs. It also covers pro, sticky and permission checks. Most
 * methods take a Context or FragmentActivity and return a Boolean, so callers branch on them
 * directly.
 */
package com.michaelflisar.everywherelauncher.db.providers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ISimpleVersionManager
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle

interface IVersionManager : ISimpleVersionManager {

    fun getVersionText(): String
    /**
     * Gets the old version number, the handles and an optional default handle; asUpdate and the
     * Boolean result are left to the implementation.
     */
    fun handleMigration(
        oldVersion: Int,
        context: Context,
        handles: List<IDBHandle>,
        defaultHandle: IDBHandle?,
        asUpdate: Boolean
    ): Boolean

    fun isUpdateAvailable(context: Context): Boolean

    fun showVersionInfo(context: Context)

    fun loadIcon(context: Context): Drawable?

    fun createIcon(context: Context, background: Boolean, width: Int, height: Int): Drawable?

    fun hasPermission(context: Context, permission: String): Boolean

    /**
     * The list is nullable, so an implementation must accept null as well as an empty list.
     */
    fun hasHandles(handles: List<IDBHandle>?): Boolean

    /**
     * The activity may be null here, unlike in the shouldShow methods.
     */
    fun canTrigger(activity: FragmentActivity?, trigger: HandleTrigger, showToast: Boolean): Boolean

    fun shouldShowWelcome(activity: FragmentActivity): Boolean
    fun shouldShowChangelog(activity: FragmentActivity): Boolean
    fun shouldShowDialog(activity: FragmentActivity): Boolean

    fun shouldShowTutorial(context: Context): Boolean

    fun isVersionPresent(context: Context, versionString: String): Boolean

    fun isFirstStart(context: Context): Boolean

    fun isPro(context: Context): Boolean
    fun isProVersion(context: Context): Boolean
    fun isProApp(context: Context, packageName: String?): Boolean
    fun canLoadProStatusDirectly(context: Context): Boolean
    fun isAllowedInCurrentVersion(context: Context, packageName: String?): Boolean
    fun canUseSticky(context: Context): Boolean
    fun showStickyInfo(context: Context)
}
