/*
 * Decides which launcher features the free version may use and shows the refusal messages. Every
 * gate calls isFirstStart, which returns ProVersionUtil.isProEnabled, so with pro enabled each
 * gate lets the request through at once. Without pro, most gates either show a free-version
 * DialogInfo on a FragmentActivity and return false, or count enabled handles, or check a package
 * against proAppPackages. The remaining methods draw text badges with TextDrawable and forward pro
 * queries to ProVersionUtil.
 */
package com.valdano.everywherelauncher.implementations.classes

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.amulyakhare.textdrawable.TextDrawable
import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.utils.ProVersionUtil
import com.michaelflisar.dialogs.classes.asText
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import com.michaelflisar.everywherelauncher.db.providers.IVersionManager
import com.michaelflisar.swissarmy.utils.Tools

object VersionManagerImpl : IVersionManager {

    /**
     * Package names treated as pro-only: hasPermission and isProApp return true for these, and
     * without pro isVersionPresent turns that into false.
     */
    private val proAppPackages = arrayOf(
        "com.arlosoft.macrodroid",
        "com.llamalab.automate",
        "com.ifttt.ifttt",
        "net.dinglisch.android.taskerm"
    )
    /**
     * Bundle key under which handleMigration stores the handle id; getVersionText returns it.
     */
    private const val argHandleIdKey = "ARG_HANDLE_ID"



    override fun shouldShowChangelog(activity: FragmentActivity): Boolean {
        // With pro this returns true without any dialog. Otherwise the free-version dialog shows
        // on the activity and the result is false.
        if (isFirstStart(activity))
            return true
        DialogInfo(
            -1,
            asText(R.string.error_free_version_dialog_title),
            asText(R.string.error_not_allowed_in_free_version)
        )
            .create()
            .show(activity)
        return false
    }

    override fun shouldShowWelcome(activity: FragmentActivity): Boolean {
        // Same gate as shouldShowChangelog, written with the test inverted.
        if (!isFirstStart(activity)) {
            DialogInfo(
                -1,
                asText(R.string.error_free_version_dialog_title),
                asText(R.string.error_not_allowed_in_free_version)
            )
                .create()
                .show(activity)
            return false
        }
        return true
    }

    override fun shouldShowTutorial(context: Context): Boolean {
        // Asks ProVersionUtil.isUnlockerUnlocked rather than isProEnabled, unlike the other gates.
        return ProVersionUtil.isUnlockerUnlocked(context)
    }

    override fun isNewVersion(): Boolean {
        return isFirstStart(AppProvider.app.getContext())
    }

    override fun shouldShowDialog(activity: FragmentActivity): Boolean {
        if (isFirstStart(activity))
            return true
        DialogInfo(
            -1,
            asText(R.string.error_free_version_dialog_title),
            asText(R.string.error_not_allowed_in_free_version)
        )
            .create()
            .show(activity)
        return false
    }

    override fun handleMigration(
        requestCode: Int,
        context: Context,
        handles: List<IDBHandle>,
        handle: IDBHandle?,
        showDialog: Boolean
    ): Boolean {
        return if (isFirstStart(context))
            true
        else {
            // Every handle's isEnabled must be non-null, or !! throws. With 3 handles of which 2
            // are enabled, the count is 2, so the result is false and the dialog or prompt may
            // appear; with none enabled the result is true.
            val enabledCount = handles.count { it.isEnabled!! }
            if (enabledCount == 0)
                true
            else {
                if (showDialog)
                    // On a FragmentActivity the dialog carries the requestCode, OK and Cancel
                    // buttons and a bundle with the handle id, so handle must be non-null here.
                    // Any other context gets the rating prompt instead.
                    if (context is FragmentActivity) {
                        val text1 = asText(R.string.error_free_version_dialog_title)
                        val text2 =
                            asText(R.string.error_not_allowed_in_free_version_multiple_handles)
                        val text3 = asText(R.string.ok)
                        val text4 = asText(R.string.cancel)
                        val args = Bundle()
                        args.putLong(getVersionText(), handle!!.id)
                        DialogInfo(requestCode, text1, text2, text3, text4, null, false, args).create().show(context)
                    } else
                        FeedbackProvider.instance.showRatingPrompt(R.string.error_free_version_dialog_title, R.string.error_not_allowed_in_free_version_multiple_handles)
                false
            }
        }
    }

    override fun canTrigger(
        activity: FragmentActivity?,
        trigger: HandleTrigger,
        showDialog: Boolean
    ): Boolean {
        // A null activity falls back to the app context for the pro check, and primary triggers
        // pass even without pro.
        return if (isFirstStart(activity ?: AppProvider.app.getContext()))
            true
        else {
            if (trigger.isPrimary)
                true
            else {
                // When showDialog is true, a non-primary trigger without pro needs a non-null
                // activity, because the dialog is shown on it.
                if (showDialog) {
                    DialogInfo(
                        -1,
                        asText(R.string.error_free_version_dialog_title),
                        asText(R.string.error_not_allowed_in_free_version)
                    )
                        .create()
                        .show(activity!!)
                }
                false
            }
        }
    }

    override fun hasHandles(handles: List<IDBHandle>?): Boolean {
        return if (isFirstStart(AppProvider.app.getContext()))
            true
        else {
            // A null list counts as zero enabled handles, so it gives true; isEnabled must be
            // non-null for every handle.
            val enabledCount = handles?.count { it.isEnabled!! } ?: 0
            enabledCount == 0
        }
    }

    override fun isUpdateAvailable(context: Context): Boolean {
        // Amounts to the pro status: true with pro, false otherwise.
        if (isFirstStart(context))
            return true

        return false
    }

    override fun loadIcon(context: Context): Drawable {
        // Drawing stuff
        val screenDensity = Tools.dpToPx(1f, context)
        // screenDensity is the pixel count for 1 dp. With a density of 3 it is 3, so the base size
        // is 72 by 72, 30 goes to i, and 12 (72 / 6) goes to d with the text.
        val baseWidth: Int = 24 * screenDensity
        val baseHeight: Int = 24 * screenDensity

        val builder = TextDrawable.a(context)
        val iconBuilder = builder.g()
        iconBuilder.k(Color.WHITE)
        iconBuilder.i(10 * screenDensity)
        iconBuilder.e(baseWidth)
        iconBuilder.j(baseHeight)
        iconBuilder.h()
        iconBuilder.f()

        val icon = iconBuilder.b().d(
            "PRO",
            Tools.getColorFromAttr(context, R.attr.colorAccent),
            baseHeight / 6
        )
        return icon
    }

    override fun isVersionPresent(context: Context, packageName: String): Boolean {
        if (isFirstStart(context))
            return true

        // An unlisted package name gives true; a listed one gives false.
        return !hasPermission(context, packageName)
    }

    override fun showVersionInfo(context: Context) {
        // A FragmentActivity gets the free-version dialog; any other context goes to
        // FeedbackImpl.showRatingPrompt with the same two strings.
        if (context is FragmentActivity)
            DialogInfo(
                -1,
                asText(R.string.error_free_version_dialog_title),
                asText(R.string.error_not_allowed_in_free_version)
            )
                .create()
                .show(context)
        else {
            FeedbackImpl.showRatingPrompt(R.string.error_free_version_dialog_title, R.string.error_not_allowed_in_free_version)
        }
    }

    override fun createIcon(context: Context, isPro: Boolean, width: Int, height: Int): Drawable {
        // Drawing stuff
        val dimension = Math.min(width, height)

        // The smaller side drives the numbers. For 120 by 90, dimension is 90, so 30 goes to i and
        // 22 (integer division of 90 by 4) goes to d with the text.
        val builder = TextDrawable.a(context)
        val iconBuilder = builder.g()
        iconBuilder.k(Color.WHITE)
        iconBuilder.i(dimension / 3)
        iconBuilder.e(width)
        iconBuilder.j(height)
        iconBuilder.h()
        iconBuilder.f()

        val text = if (isPro) "PRO" else "FREE VERSION"
        return iconBuilder.b().d(
            text,
            Tools.getColorFromAttr(context, R.attr.colorAccent),
            dimension / 4
        )
    }

    override fun hasPermission(context: Context, autoID: String): Boolean {
        // The context is not consulted; only whether autoID is in proAppPackages counts.
        return proAppPackages.contains(autoID)
    }

    override fun isFirstStart(context: Context): Boolean {
        // Returns the pro status, which is the same check isPro and both isProVersion overloads
        // make.
        return ProVersionUtil.isProEnabled(context)
    }

    override fun getVersionText(): String {
        return argHandleIdKey
    }

    // ----------------
    // Pro status
    // ----------------

    override fun isPro(context: Context): Boolean {
        return ProVersionUtil.isProEnabled(context)
    }

    override fun isProVersion(context: Context): Boolean {
        return ProVersionUtil.isProEnabled(context)
    }

    override fun isProVersion(): Boolean {
        return isProVersion(AppProvider.app.getContext())
    }

    /**
     * The automation apps of proAppPackages are pro-only.
     */
    override fun isProApp(context: Context, packageName: String?): Boolean {
        // A null packageName gives false, because the array holds no null.
        return proAppPackages.contains(packageName)
    }

    /**
     * The unlocker key app answers at once; the in-app purchase only after the store inventory has
     * loaded.
     */
    override fun canLoadProStatusDirectly(context: Context): Boolean {
        return ProVersionUtil.isUnlockerUnlocked(context)
    }

    /**
     * A null or unlisted package name gives true.
     */
    override fun isAllowedInCurrentVersion(context: Context, packageName: String?): Boolean {
        // With pro, a listed package name also gives true, because isVersionPresent returns true
        // before checking the list.
        return packageName == null || isVersionPresent(context, packageName)
    }

    override fun canUseSticky(context: Context): Boolean {
        // Sticky use follows the pro status, and showStickyInfo shows the same message as
        // showVersionInfo.
        return isFirstStart(context)
    }

    override fun showStickyInfo(context: Context) {
        showVersionInfo(context)
    }
}
