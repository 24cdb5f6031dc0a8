/*
 * Lets the user pick portrait and landscape column and row counts with four number pickers. Each
 * picker updates a preview grid on one of two tabbed pages. onCreate restores the last picked
 * values, then loads the arguments, then merges the two, so a recreated dialog shows the user's
 * picks instead of the defaults. Each picker listener writes its value into the matching last
 * field. The OK button sends all four values and the range as GridSetting.Data through
 * SettingsManager, together with the global flag.
 */
package com.valdano.everywherelauncher.settings.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.settings.custom.GridSetting
import com.valdano.everywherelauncher.views.others.GridPreviewView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.tabs.TabLayout
import com.michaelflisar.recyclerviewpreferences.SettingsManager
import com.shawnlin.numberpicker.NumberPicker

class GridPreviewDialogFragment: DialogFragment() {

    // -----------------------------
    // Variables
    // -----------------------------

    // filled from the arguments by GridPreviewDialogFragmentBundleBuilder in onCreate

    var settingId: Int? = null

    /**
     * Passed unchanged as the last argument of the dispatched setting event.
     */
    var global: Boolean? = null

    var defaultRows: Int? = null

    var defaultCols: Int? = null

    var defaultRowsLandscape: Int? = null

    var defaultColsLandscape: Int? = null

    /**
     * Bounds for all four pickers; both are also sent along in GridSetting.Data.
     */
    var minValue: Int? = null

    var maxValue: Int? = null

    var title: String? = null

    // -----------------------------
    // Restored variables
    // -----------------------------

    @State var lastColValue: Int? = null
    @State var lastRowValue: Int? = null
    @State var lastColLandscapeValue: Int? = null
    @State var lastRowLandscapeValue: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring must run before applyArgs and the merge below, since the merge uses these
        // fields to decide whether the user already changed a value.
        StateSaver.restoreInstanceState(
            this,
            savedInstanceState
        )
        GridPreviewDialogFragmentBundleBuilder.applyArgs(
            arguments,
            this
        )
        // A restored value overrides the argument default; otherwise the default seeds the last
        // value, so pressing OK without touching a picker still sends no nulls. Example: default
        // cols is 4, the user picks 6 and rotates, lastColValue is restored as 6, defaultCols
        // becomes 6 and the picker reopens at 6.
        if (lastColValue != null)
            defaultCols = lastColValue
        else
            lastColValue = defaultCols
        if (lastRowValue != null)
            defaultRows = lastRowValue
        else
            lastRowValue = defaultRows
        if (lastColLandscapeValue != null)
            defaultColsLandscape = lastColLandscapeValue
        else
            lastColLandscapeValue = defaultColsLandscape
        if (lastRowLandscapeValue != null)
            defaultRowsLandscape = lastRowLandscapeValue
        else
            lastRowLandscapeValue = defaultRowsLandscape
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(
            this,
            outState
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requires the fragment to be attached, since the dialog is built on the activity context.
        val context: Context = activity!!
        val dialog = MaterialDialog(context)
            .title(text = title)
            .customView(R.layout.dialog_settings_grid, scrollable = false)
            .positiveButton(R.string.ok) {
                // Every field here is asserted non-null, so the arguments must supply the setting
                // id, global flag, range and all four defaults.
                SettingsManager.getInstance().dispatchCustomSettingEvent(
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
            }
            .negativeButton(R.string.cancel)

        // set view/pager
        val view = dialog.getCustomView()!!
        // The adapter creates no views. It hands out the pages already inside the custom layout,
        // and the tabs take their titles from it.
        val pagerAdapter = MyPagerAdapter(view)
        val pager = dialog.getCustomView()!!.findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = pagerAdapter
        dialog.getCustomView()!!.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)

        // set views
        val npCols = createPicker(dialog, R.id.npCols, defaultCols!!)
        val npRows = createPicker(dialog, R.id.npRows, defaultRows!!)
        val npColsLandscape = createPicker(dialog, R.id.npColsLandscape, defaultColsLandscape!!)
        val npRowsLandscape = createPicker(dialog, R.id.npRowsLandscape, defaultRowsLandscape!!)
        val grid = dialog.getCustomView()!!.findViewById<GridPreviewView>(R.id.grid)
        grid.setGridSize(
            defaultRows!!,
            defaultCols!!
        )
        val gridLandscape = dialog.getCustomView()!!.findViewById<GridPreviewView>(R.id.gridLandscape)
        gridLandscape.setGridSize(
            defaultRowsLandscape!!,
            defaultColsLandscape!!
        )

        // register callbacks
        npCols.setOnValueChangedListener { _, _, newVal ->
            grid.setCols(newVal)
            lastColValue = newVal
        }
        npRows.setOnValueChangedListener { _, _, newVal ->
            grid.setRows(newVal)
            lastRowValue = newVal
        }
        npColsLandscape.setOnValueChangedListener { _, _, newVal ->
            gridLandscape.setCols(newVal)
            lastColLandscapeValue = newVal
        }
        npRowsLandscape.setOnValueChangedListener { _, _, newVal ->
            gridLandscape.setRows(newVal)
            lastRowLandscapeValue = newVal
        }

        return dialog
    }

    private fun createPicker(dialog: MaterialDialog, id: Int, value: Int): NumberPicker {
        val picker = dialog.getCustomView()!!.findViewById<NumberPicker>(id)
        // The range is set before the value, and with wrapping off the wheel stops at minValue and
        // maxValue instead of cycling.
        picker.minValue = minValue!!
        picker.maxValue = maxValue!!
        picker.value = value
        picker.wrapSelectorWheel = false
        return picker
    }

    inner class MyPagerAdapter(private val view: View) : PagerAdapter() {

        override fun getPageTitle(position: Int): CharSequence? {
            return pageTitle(position)
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            // Only positions 0 and 1 are requested, because getCount returns 2.
            val resId = when (position) {
                0 -> R.id.page1
                1 -> R.id.page2
                else -> 0
            }
            return view.findViewById<View>(resId)
        }

        override fun getCount(): Int {
            return 2
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view === `object` as View
        }

        fun pageTitle(position: Int): String? {
            return when (position) {
                0 -> getString(R.string.portrait)
                1 -> getString(R.string.landscape)
                else -> null
            }
        }
    }
}
