/*
 * Shows a MaterialDialog with two tabbed pages, portrait and landscape, each holding a column
 * picker, a row picker and a grid preview. When OK is pressed, it hands the chosen sizes to
 * SettingsManager. Arguments are injected by the generated bundle builder. The last* fields track
 * the current picker values and survive recreation through StateSaver. onCreate must run before
 * onCreateDialog: it either adopts restored last* values or seeds them from the arguments. Picker
 * listeners then keep the previews and the last* fields in step, and the OK handler reads only the
 * last* fields.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.custom.GridSetting
import com.michaelflisar.everywherelauncher.settings.views.GridPreviewView
import com.michaelflisar.settings.old.SettingsManager
import com.shawnlin.numberpicker.NumberPicker

@FragmentWithArgs
class GridPreviewDialogFragment : DialogFragment() {

    private var cache: HashMap<*, *>? = null

    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    @Arg
    var settingId: Int? = null
    @Arg
    var title: String? = null
    @Arg
    var minValue: Int? = null
    @Arg
    var maxValue: Int? = null
    @Arg
    var portraitCols: Int? = null
    @Arg
    var landscapeCols: Int? = null
    @Arg
    var portraitRows: Int? = null
    @Arg
    var landscapeRows: Int? = null
    @Arg
    var global: Boolean? = null

    /**
     * These hold the live picker values. Null means not yet seeded, which is why onCreate checks
     * them before copying from the arguments.
     */
    @State
    var lastColValue: Int? = null
    @State
    var lastRowValue: Int? = null
    @State
    var lastColLandscapeValue: Int? = null
    @State
    var lastRowLandscapeValue: Int? = null

    /**
     * Throws if the minValue or maxValue argument is missing. Turning off the selector wheel's
     * wrapping stops scrolling past the maximum from jumping back to the minimum.
     */
    private fun setupPicker(dialog: MaterialDialog, id: Int, value: Int) : NumberPicker {
        val pick = dialog.getCustomView().findViewById<NumberPicker>(id)!!
        pick.minValue = minValue!!
        pick.maxValue = maxValue!!
        pick.value = value
        pick.wrapSelectorWheel = false
        return pick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // State is restored before the arguments are injected. The branches below then let
        // restored values override the freshly injected ones. For example, if the portraitCols
        // argument is 4 and the user picked 6 before a rotation, lastColValue comes back as 6, so
        // portraitCols becomes 6 and the picker reopens at 6.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        GridPreviewDialogFragmentBundleBuilder.injectArguments(arguments, this)
        if (lastColValue != null)
            portraitCols = lastColValue
        else
            lastColValue = portraitCols
        if (lastRowValue != null)
            portraitRows = lastRowValue
        else
            lastRowValue = portraitRows
        if (lastColLandscapeValue != null)
            landscapeCols = lastColLandscapeValue
        else
            lastColLandscapeValue = landscapeCols
        if (lastRowLandscapeValue != null)
            landscapeRows = lastRowLandscapeValue
        else
            lastRowLandscapeValue = landscapeRows
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Throws if the fragment is not attached to an activity.
        val dialog = MaterialDialog(activity!!).title(text = title)
        dialog.customView(viewRes = R.layout.dialog_settings_grid)
        // The OK handler uses the last* fields rather than the arguments, so it stores whatever
        // the pickers show. Any missing argument throws here, at click time.
        dialog.positiveButton(
            R.string.ok,
            click = {
                SettingsManager.k().g(
                    settingId!!,
                    activity,
                    GridSetting.Data(
                        lastColValue!!,
                        lastRowValue!!,
                        lastColLandscapeValue!!,
                        lastRowLandscapeValue!!,
                        minValue!!,
                        maxValue!!
                    ),
                    global!!
                )
            })
        dialog.negativeButton(R.string.cancel)

        // The adapter does not inflate anything; it serves pages that already exist inside the
        // dialog's custom layout.
        val adapter = MyPagerAdapter(dialog.getCustomView())


        val viewPager = dialog.getCustomView().findViewById<ViewPager>(R.id.view_pager)!!
        viewPager.adapter = adapter
        val tabLayout = dialog.getCustomView().findViewById<TabLayout>(R.id.tabs)!!
        tabLayout.setupWithViewPager(viewPager)

        // Each picker starts from the arguments, which onCreate may have replaced with restored
        // values.
        val pickCols = setupPicker(dialog, R.id.npCols, portraitCols!!)
        val pickRows = setupPicker(dialog, R.id.npRows, portraitRows!!)
        val pickColsLandscape = setupPicker(dialog, R.id.npColsLandscape, landscapeCols!!)
        val pickRowsLandscape = setupPicker(dialog, R.id.npRowsLandscape, landscapeRows!!)
        val gridView = dialog.getCustomView().findViewById<GridPreviewView>(R.id.grid)!!
        // Rows come before columns in setGridSize.
        gridView.setGridSize(portraitRows!!, portraitCols!!)
        val gridViewLandscape =
            dialog.getCustomView().findViewById<GridPreviewView>(R.id.gridLandscape)!!
        gridViewLandscape.setGridSize(landscapeRows!!, landscapeCols!!)

        // Each listener updates both the preview and the matching last* field, so a later OK or
        // state save sees the newest value.
        pickCols.setOnValueChangedListener { _, _, newVal ->
            gridView.setCols(newVal)
            lastColValue = newVal
        }
        pickRows.setOnValueChangedListener { _, _, newVal ->
            gridView.setRows(newVal)
            lastRowValue = newVal
        }
        pickColsLandscape.setOnValueChangedListener { _, _, newVal ->
            gridViewLandscape.setCols(newVal)
            lastColLandscapeValue = newVal
        }
        pickRowsLandscape.setOnValueChangedListener { _, _, newVal ->
            gridViewLandscape.setRows(newVal)
            lastRowLandscapeValue = newVal
        }

        return dialog
    }

    /**
     * Pages are looked up by id in the given layout view rather than added to the collection.
     * getCount limits requests to positions 0 and 1, and each position maps to one page id.
     */
    inner class MyPagerAdapter internal constructor(private val view: View) : PagerAdapter() {
        override fun instantiateItem(collection: ViewGroup, i: Int): Any {
            var id = 0
            when (i) {
                0 //first view
                        -> id = R.id.page1
                1 //second view
                        -> id = R.id.page2
            }
            return view.findViewById<View>(id)!!
        }

        override fun getCount(): Int {
            return 2
        }

        /**
         * Identity comparison works because instantiateItem returns the page view itself as its
         * key object.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object` as View
        }

        /**
         * TabLayout.setupWithViewPager uses these titles as the tab labels.
         */
        override fun getPageTitle(position: Int): String? {
            when (position) {
                0
                -> return getString(R.string.portrait)
                1
                -> return getString(R.string.landscape)
            }
            return null
        }
    }
}
