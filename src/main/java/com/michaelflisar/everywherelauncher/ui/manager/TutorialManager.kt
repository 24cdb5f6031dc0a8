/*
 * Builds and starts an on-screen tutorial that fits whichever activity and fragment is currently
 * showing. showTutorial takes the binding from a BaseActivity and hands off to doCheckTutorial.
 * doCheckTutorial branches first on the activity type and then on the fragment type, finds the
 * views to point at, and builds each step with buildShowCase into a FancyShowCaseQueue in order.
 * When force is false, each step carries a key from Page.keyFor, and a forced run builds its steps
 * without keys. Any exception thrown on the synchronous path is logged, and nothing else happens.
 */
package com.michaelflisar.everywherelauncher.ui.manager

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ITutorial
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.SettingsManagerProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.HomeFragment
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.folder.SetupFolderSubFragment
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle.HandleSetupDragDropActivity
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle.HandlesListFragment
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.sidebar.SetupSidebarSubFragment
import com.michaelflisar.everywherelauncher.ui.adapters.SetupAdapter
import com.michaelflisar.everywherelauncher.ui.base.BaseActivity
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityHandleSetupBinding
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityMainBinding
import com.michaelflisar.everywherelauncher.ui.utils.SnackbarManagerImpl
import com.michaelflisar.lumberjack.L
import com.michaelflisar.settings.old.interfaces.ISettingsFragment
import com.michaelflisar.swissarmy.utils.Tools
import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import timber.log.Timber

/**
 * A stateless singleton, so every call works only on the arguments it is given and on app-wide
 * providers.
 */
object TutorialManager : ITutorial {

    /**
     * Step keys are built from the ordinal, not the name, so reordering or inserting entries
     * changes the keys of every later entry.
     */
    enum class Page {
        Home,
        Sidebars,
        Handle,
        HandleSetup,
        SingleSidebarItems,
        SingleFolder,
        SettingsFragment,
        HandleList;
        /**
         * For example, HandleList has ordinal 7, so step 3 gets the key "7|3".
         */
        fun keyFor(id: Int) = "$ordinal|$id"
    }

    /**
     * The gravity parameter is not read. Every other argument feeds one builder call, and the
     * finished view comes from the builder's a().
     */
    private fun buildShowCase(closeOnTouch: Boolean, withKey: Boolean, circleFocus: Boolean, activity: Activity, page: Page, index: Int, viewTarget: View?, @StringRes resText: Int, gravity: Int) : FancyShowCaseView {
        val b = FancyShowCaseView.Builder(activity)
        // A null target is simply not passed, which gives a step that has no view to point at.
        if (viewTarget != null) {
            b.f(viewTarget)
        }
        // The text is read through the application context rather than the activity and parsed as
        // HTML, so markup inside the string resource takes effect.
        b.j(Html.fromHtml(AppProvider.app.getContext().getString(resText)))
        b.k(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        b.l(16, TypedValue.COMPLEX_UNIT_SP)
        b.g(if (circleFocus) FocusShape.CIRCLE else FocusShape.ROUNDED_RECTANGLE)
        b.d(Color.TRANSPARENT)
        // Both sizes are converted from dp to pixels using the activity's display, 2dp here and
        // 8dp on the next line.
        b.e(Tools.dpToPx(2f, activity))
        b.h(Tools.dpToPx(8f, activity))
        b.c(closeOnTouch)
        b.b()
        // Callers pass !force here, so only automatic runs attach the page and index key.
        if (withKey) {
            b.i(page.keyFor(index))
        }
        return b.a()
    }

    /**
     * Shows the message only for forced requests, so automatic checks on screens without a
     * tutorial stay silent.
     */
    private fun showNoTutorialMessage(force: Boolean, binding: ViewDataBinding) {
        if (force)
            SnackbarManagerImpl.showSnackbar(binding, R.string.tut_no_tut_exists)
    }

    // ----------------
    // ITutorial
    // ----------------

    override fun showTutorial(force: Boolean, extras: Bundle?, activity: FragmentActivity, fragment: androidx.fragment.app.Fragment?, binding: Any?) {
        // Other activity types, and a BaseActivity whose binding is null, get no tutorial and no
        // message.
        if (activity is BaseActivity<*>) {
            val activityBinding = activity.binding
            if (activityBinding != null) {
                doCheckTutorial<ViewDataBinding, ViewDataBinding>(
                        force,
                        extras,
                        activity,
                        activityBinding,
                        fragment,
                        binding
                )
            }
        }
    }

    // ----------------
    // Custom
    // ----------------

    fun <A : ViewDataBinding, T : ViewDataBinding> doCheckTutorial(
            force: Boolean,
            extras: Bundle?,
            activity: FragmentActivity,
            activityBinding: A,
            fragment: Fragment?,
            data: Any?
    ) {
        // Automatic runs are skipped whenever extras are present. For example, force=false with a
        // non-null Bundle returns here, while force=true continues.
        if (!force && extras != null)
            return

        // A single counter feeds every buildShowCase call on the chosen page, so the n-th step
        // added gets index n, starting at 0.
        var index = 0
        try {
            // The activity type is checked before the fragment, so HandleSetupDragDropActivity
            // gets its own steps whatever fragment it holds.
            when (activity) {
                is HandleSetupDragDropActivity -> {
                    // If the binding is of a different class, the cast throws, and the outer catch
                    // logs it.
                    val binding = activityBinding as ActivityHandleSetupBinding

                    val tut = FancyShowCaseQueue()
                    tut.b(buildShowCase(true, !force, false, activity, Page.HandleSetup, index++, binding.rlHandles, R.string.tut_handle_setup_1, Gravity.CENTER))
                    tut.b(buildShowCase(true, !force, false, activity, Page.HandleSetup, index++, binding.llMain, R.string.tut_handle_setup_2, Gravity.CENTER))
                    tut.b(buildShowCase(true, !force, false, activity, Page.HandleSetup, index++, binding.spHandle, R.string.tut_handle_setup_3, Gravity.CENTER))
                    // The last step has no target view.
                    tut.b(buildShowCase(true, !force, false, activity, Page.HandleSetup, index++, null, R.string.tut_handle_setup_4, Gravity.CENTER))
                    tut.c()
                    return
                }

                else -> {
                    // Every other activity needs a fragment to choose its steps, and without one
                    // only the forced message appears.
                    if (fragment == null) {
                        showNoTutorialMessage(force, activityBinding)
                        return
                    }

                    when {

                        fragment is HomeFragment -> {
                            val binding = activityBinding as ActivityMainBinding
                            // If the fragment's binding is null, this throws and is logged by the
                            // outer catch.
                            val bindingF = fragment.binding!!
                            // The menu item may not be found, and then this step has no target.
                            val menuHelp = activity.findViewById<View>(R.id.menu_help)

                            // Target the first ImageButton inside the toolbar, falling back to the toolbar itself
                            val toolbar = binding.toolbar
                            // For example, with toolbar children [TextView, ImageButton,
                            // ImageButton], the child at index 1 is picked.
                            var overFlow: View? = null
                            for (i in 0 until toolbar.childCount) {
                                val child = toolbar.getChildAt(i)
                                if (child is ImageButton) {
                                    overFlow = child
                                    break
                                }
                            }
                            val tut = FancyShowCaseQueue()
                            tut.b(buildShowCase(true, !force, false, activity, Page.Home, index++, bindingF.swEnableSidebarService, R.string.tut_home_1, Gravity.CENTER))
                            tut.b(buildShowCase(true, !force, true, activity, Page.Home, index++, menuHelp, R.string.tut_home_2, Gravity.CENTER))
                            tut.b(buildShowCase(true, !force, true, activity, Page.Home, index++, overFlow ?: toolbar, R.string.tut_home_3, Gravity.CENTER))
                            tut.c()
                        }

                        fragment is HandlesListFragment -> {
                            val bindingF = fragment.binding!!

                            // Must match the nine steps added inside the post block below.
                            val last = 9 /* number of show cases on this page */
                            var wasntShown = false
                            for (i in 0 until last) {
                                val key = Page.HandleList.keyFor(i)
                                // The key for step i is passed together with the root view's
                                // context, and the result decides whether the scan goes on.
                                val alreadyShown = FancyShowCaseView.U.a(bindingF.root.context, key)
                                // The loop stops at the first key whose result is false. For
                                // example, results true, true, false stop at i=2 with wasntShown
                                // true, and nine true results leave it false.
                                wasntShown = !alreadyShown
                                if (wasntShown)
                                    break
                            }
                            // Runs when forced or when any key was reported false. Otherwise
                            // nothing is shown and no message appears.
                            if (force || wasntShown) {
                                val adapter = bindingF.rvItems.adapter
                                // A different adapter class makes this cast throw, and the outer
                                // catch logs it.
                                val adapterHS = adapter as SetupAdapter<*, *>
                                if (adapterHS.selectedHeader == null)
                                    adapterHS.ensureHeaderSelected()
                                // The block runs later on the UI thread, after this method has
                                // returned, so it reads the rows laid out after the header
                                // selection above and is not inside the outer try/catch.
                                bindingF.rvItems.post({
                                    val layoutManager = bindingF.rvItems.layoutManager as LinearLayoutManager
                                    // With no rows, both positions are -1 (NO_POSITION), so the
                                    // loop body runs once, for position -1.
                                    val from = layoutManager.findFirstVisibleItemPosition()
                                    val to = layoutManager.findLastVisibleItemPosition()
                                    var appearance: View? = null
                                    var appearanceHandle: View? = null
                                    var sidebar: View? = null
                                    var sidebarSetup: View? = null
                                    var i = from
                                    if (i <= to) {
                                        while (true) {
                                            // A position whose view type cannot be read counts as
                                            // -1 and is ignored.
                                            val type = try {
                                                adapterHS.getItemViewType(i)
                                            } catch (e: Exception) {
                                                if (L.isLoggingEnabled()&&Timber.treeCount()>0) Timber.e("TUT ERROR")
                                                if (L.isLoggingEnabled()&&Timber.treeCount()>0) Timber.d(e)
                                                -1
                                            }
                                            if (type != -1) {
                                                // Only the first visible row of each view type is
                                                // kept, so later matches never replace an earlier
                                                // one.
                                                if (type == R.id.fast_adapter_handle_setup_header_item) {
                                                    if (appearance == null)
                                                        appearance = layoutManager.findViewByPosition(i)
                                                } else if (type == R.id.fast_adapter_handle_header_item) {
                                                    if (appearanceHandle == null)
                                                        appearanceHandle = layoutManager.findViewByPosition(i)
                                                } else if (type == R.id.fast_adapter_sidebar_item) {
                                                    if (sidebar == null)
                                                        sidebar = layoutManager.findViewByPosition(i)
                                                } else if (type == R.id.fast_adapter_sidebar_setup_header_item) {
                                                    if (sidebarSetup == null)
                                                        sidebarSetup = layoutManager.findViewByPosition(i)
                                                }
                                            }
                                            // The && terms bind before the ||. The scan stops once
                                            // the handle header, sidebar and sidebar setup rows
                                            // are all found, or at the last visible row. The
                                            // appearance row is kept only if it comes no later
                                            // than that point.
                                            if ((appearanceHandle != null) && (sidebar != null) && (sidebarSetup != null) || i == to)
                                                break
                                            i++
                                        }
                                    }

                                    val tut = FancyShowCaseQueue()
                                    // Rows that were not found leave their steps without a target,
                                    // and the ?. calls below return null for child views of
                                    // missing rows.
                                    tut.b(buildShowCase(true, !force, false, activity, Page.HandleList, index++, appearanceHandle, R.string.tut_handlelist_1, Gravity.CENTER))
                                    tut.b(buildShowCase(true, !force, true, activity, Page.HandleList, index++, appearanceHandle?.findViewById<View>(R.id.ivMenu), R.string.tut_handlelist_2, Gravity.CENTER))
                                    tut.b(buildShowCase(true, !force, false, activity, Page.HandleList, index++, appearanceHandle?.findViewById<View>(R.id.swEnabled), R.string.tut_handlelist_3, Gravity.CENTER))
                                    tut.b(buildShowCase(true, !force, false, activity, Page.HandleList, index++, appearance, R.string.tut_handlelist_4, Gravity.CENTER))
                                    tut.b(buildShowCase(true, !force, false, activity, Page.HandleList, index++, null, R.string.tut_sidebar_1, Gravity.CENTER))
                                    tut.b(buildShowCase(true, !force, false, activity, Page.HandleList, index++, sidebarSetup, R.string.tut_sidebar_2, Gravity.CENTER))
                                    tut.b(buildShowCase(true, !force, true, activity, Page.HandleList, index++, sidebar?.findViewById<View>(R.id.ivMenu), R.string.tut_sidebar_3, Gravity.CENTER))
                                    tut.b(buildShowCase(true, !force, false, activity, Page.HandleList, index++, sidebar, R.string.tut_sidebar_4, Gravity.CENTER))
                                    tut.b(buildShowCase(true, !force, true, activity, Page.HandleList, index++, sidebar?.findViewById<View>(R.id.ivIcon), R.string.tut_sidebar_5, Gravity.CENTER))
                                    tut.c()
                                })
                            }
                        }

                        // Inside MainActivity, a settings fragment falls through to the
                        // no-tutorial branch.
                        fragment is ISettingsFragment && activity !is MainActivity -> {
                            // A null view skips the tutorial without any message.
                            val view = SettingsManagerProvider.instance.createFragmentView(fragment)
                            if (view != null) {
                                val tut = FancyShowCaseQueue()
                                // Unlike the pages above, this page and the next two pass false
                                // for closeOnTouch.
                                tut.b(buildShowCase(false, !force, false, activity, Page.SettingsFragment, index++, view, R.string.tut_sidebar_items_style_1, Gravity.CENTER))
                                tut.c()
                            }
                        }

                        fragment is SetupSidebarSubFragment -> {
                            val bindingF = fragment.binding!!

                            val layoutManager = bindingF.recyclerView.layoutManager as LinearLayoutManager
                            val from = layoutManager.findFirstVisibleItemPosition()
                            val to = layoutManager.findLastVisibleItemPosition()
                            // With no visible row this stays null. Steps 2 to 5 then have no
                            // target.
                            val recyclerHolderView = if (from <= to) layoutManager.findViewByPosition(from) else null
                            // The handle icon of the first visible row, if there is one.
                            val itemView = recyclerHolderView?.findViewById<View>(R.id.ivHandle)

                            val tut = FancyShowCaseQueue()
                            tut.b(buildShowCase(false, !force, true, activity, Page.SingleSidebarItems, index++, bindingF.fab, R.string.tut_sidebar_items_1, Gravity.CENTER))
                            tut.b(buildShowCase(false, !force, false, activity, Page.SingleSidebarItems, index++, recyclerHolderView, R.string.tut_sidebar_items_2, Gravity.CENTER))
                            tut.b(buildShowCase(false, !force, false, activity, Page.SingleSidebarItems, index++, recyclerHolderView, R.string.tut_sidebar_items_3, Gravity.CENTER))
                            tut.b(buildShowCase(false, !force, false, activity, Page.SingleSidebarItems, index++, recyclerHolderView, R.string.tut_sidebar_items_4, Gravity.CENTER))
                            // Falls back to the whole row when the row has no handle icon.
                            tut.b(buildShowCase(false, !force, false, activity, Page.SingleSidebarItems, index++, itemView ?: recyclerHolderView, R.string.tut_sidebar_items_5, Gravity.CENTER))
                            tut.c()
                        }

                        fragment is SetupFolderSubFragment -> {
                            val bindingF = fragment.binding!!

                            val tut = FancyShowCaseQueue()
                            tut.b(buildShowCase(false, !force, true, activity, Page.SingleFolder, index++, bindingF.fab, R.string.tut_folder_items_1, Gravity.CENTER))
                            tut.c()
                        }

                        else -> {
                            // Reached for a fragment that matches no branch, and the message
                            // appears only when forced.
                            showNoTutorialMessage(force, activityBinding)
                            return
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Logs only when logging is on and at least one Timber tree is planted, so a failed
            // tutorial gives the user no feedback.
            if (L.isLoggingEnabled()&&Timber.treeCount()>0) Timber.e("TUT ERROR")
            if (L.isLoggingEnabled()&&Timber.treeCount()>0) Timber.d(e)
        }
    }

    fun resetAll() {
        // Passes the application context to a static helper on FancyShowCaseView.
        FancyShowCaseView.U.c(AppProvider.app.getContext())
    }

    fun reset() {
        // Delegates to resetAll, so both methods have the same effect.
        resetAll()
    }
}
