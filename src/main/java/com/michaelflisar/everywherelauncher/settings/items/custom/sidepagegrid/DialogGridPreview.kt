/*
 * Shows a dialog where the user sets grid column and row counts for portrait and landscape, with
 * live previews, and reports the result when OK is pressed. The outer class carries the starting
 * sizes and the picker bounds, and can be written to and rebuilt from a Parcel. It creates the
 * fragment, which seeds four state fields from it on first creation; after that, StateSaver
 * restores them. In the fragment, the pickers update both the previews and those fields. OK
 * dispatches a PreviewSettings event built from the fields.
 */
package com.michaelflisar.everywherelauncher.settings.items.custom.sidepagegrid

import ae.Contexts
import ae.Dispatcher
import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import b6.AppSettings
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.evernote.android.state.StateSaver
import com.google.android.material.tabs.TabLayout
import com.michaelflisar.everywherelauncher.settings.R
import com.shawnlin.numberpicker.NumberPicker
import e6.BaseDialogFragment
import f6.BaseSetup
import f6.DialogSetup
import f6.DialogType
import ff.TextValue
import ff.TextValues
import k6.BaseDialogItem
import pa.DialogGridPreviewBinding

/**
 * Holds the starting portrait and landscape sizes and the minValue..maxValue range that every
 * picker uses.
 */
class DialogGridPreview(
    override val position: Int,
    override val title: TextValue?,
    val colsPortrait: Int,
    val rowsPortrait: Int,
    val colsLandscape: Int,
    val rowsLandscape: Int,
    val minValue: Int,
    val maxValue: Int,
    override val extras: Bundle?,
) : DialogSetup {

    /**
     * These overrides are the same for every grid preview dialog; only position, title, extras and
     * the grid numbers differ between instances.
     */
    override val subtitle: TextValue? = null
    override val cancelable: Boolean = true
    override val showNavigation: Boolean = AppSettings.Defaults.showNavigation
    override val positiveText: TextValue? = TextValues(R.string.ok)
    override val negativeText: TextValue? = null
    override val type: DialogType = DialogType.Grid

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int  = 0

    override fun createFragment(): GridPreviewDialogFragment {
        return GridPreviewDialogFragment.create(this)
    }

    /**
     * The write order must match the read order in CREATOR: position, title, portrait cols and
     * rows, landscape cols and rows, min, max, extras.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(position)
        writeParcelable(title, flags)
        writeInt(colsPortrait)
        writeInt(rowsPortrait)
        writeInt(colsLandscape)
        writeInt(rowsLandscape)
        writeInt(minValue)
        writeInt(maxValue)
        writeBundle(extras)
    }

    /**
     * Event sent on OK; its arguments put rows before cols, unlike the outer constructor.
     */
    class PreviewSettings(
        setup: BaseSetup,
        val rowsPortrait: Int,
        val colsPortrait: Int,
        val rowsLandscape: Int,
        val colsLandscape: Int,
    ) : BaseDialogItem(setup)

    class GridPreviewDialogFragment : BaseDialogFragment<DialogGridPreview>() {
        companion object {
            /**
             * Only assigns setup; onCreate reads it later to seed the state fields.
             */
            fun create(setup: DialogGridPreview): GridPreviewDialogFragment {
                val fragment = GridPreviewDialogFragment()
                fragment.setup = setup
                return fragment
            }
        }

        /**
         * The -1 values are replaced in onCreate before onCreateDialog reads them; StateSaver
         * saves and restores these annotated fields across recreation.
         */
        @com.evernote.android.state.State
        var lastColValue: Int = -1
        @com.evernote.android.state.State
        var lastRowValue: Int = -1
        @com.evernote.android.state.State
        var lastColLandscapeValue: Int = -1
        @com.evernote.android.state.State
        var lastRowLandscapeValue: Int = -1

        /**
         * Builds the dialog, then wires the tab pager, the pickers and the previews to the same
         * custom view; it depends on onCreate having already set the four fields.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val mat = MaterialDialog(requireActivity())
                .title(text = setup.title?.resolve(requireActivity()))
                .customView(R.layout.dialog_grid_preview, scrollable = false)
                .positiveButton(R.string.ok) {
                    // Passes rows before cols to match PreviewSettings' parameter order, for
                    // portrait and then landscape.
                    Dispatcher.send(PreviewSettings(setup, lastRowValue, lastColValue, lastRowLandscapeValue, lastColLandscapeValue), Contexts.of(this))
                }
                .negativeButton(R.string.cancel)

            val contentView = mat.getCustomView()
            contentView.let {
                // Inflates nothing: each page is a view already present in the dialog layout and
                // is looked up by id.
                val pagerAdapter = object : PagerAdapter() {
                    override fun getCount() = 2
                    // Identity comparison works because instantiateItem returns the page view
                    // itself as its key.
                    override fun isViewFromObject(view: View, `object`: Any) = view === `object` as View

                    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
                        // getCount limits positions to 0 and 1, which map to the two pages.
                        val resId = when (position) {
                            0 -> R.id.page1
                            1 -> R.id.page2
                            else -> 0
                        }
                        return contentView.findViewById<View>(resId)
                    }

                    override fun getPageTitle(position: Int): CharSequence? {
                        return when (position) {
                            0 -> getString(R.string.portrait)
                            1 -> getString(R.string.landscape)
                            else -> null
                        }
                    }

                }
                val viewPager = contentView.findViewById<ViewPager>(R.id.view_pager).apply {
                    adapter = pagerAdapter
                }
                // The tabs take their labels from getPageTitle.
                contentView.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)
            }

            // Each picker starts at the current field value, so a recreated dialog shows the
            // restored numbers.
            val colsView = mat.findPicker(R.id.npCols, lastColValue)
            val rowsView = mat.findPicker(R.id.npRows, lastRowValue)
            val colsLandscapeView = mat.findPicker(R.id.npColsLandscape, lastColLandscapeValue)
            val rowsLandscapeView = mat.findPicker(R.id.npRowsLandscape, lastRowLandscapeValue)
            val binding = DialogGridPreviewBinding.bind(contentView)
            // setSize takes rows before cols and draws the initial previews.
            binding.portrait.setSize(lastRowValue, lastColValue)
            binding.landscape.setSize(lastRowLandscapeValue, lastColLandscapeValue)

            // Each listener keeps the preview and its state field in step, so OK and any saved
            // state use the last value picked.
            colsView.setOnValueChangedListener { picker, oldVal, newVal ->
                binding.portrait.setCols(newVal)
                lastColValue = newVal
            }
            rowsView.setOnValueChangedListener { picker, oldVal, newVal ->
                binding.portrait.setRows(newVal)
                lastRowValue = newVal
            }
            colsLandscapeView.setOnValueChangedListener { picker, oldVal, newVal ->
                binding.landscape.setCols(newVal)
                lastColLandscapeValue = newVal
            }
            rowsLandscapeView.setOnValueChangedListener { picker, oldVal, newVal ->
                binding.landscape.setRows(newVal)
                lastRowLandscapeValue = newVal
            }

            return mat
        }

        /**
         * The bounds are set before the value. With wrapSelectorWheel off, scrolling stops at min
         * and max instead of wrapping around.
         */
        private fun MaterialDialog.findPicker(@IdRes id: Int, value: Int): NumberPicker {
            return getCustomView().findViewById<NumberPicker>(id).apply {
                minValue = setup.minValue
                maxValue = setup.maxValue
                this.value = value
                wrapSelectorWheel = false
            }
        }

        /**
         * Restores first, then seeds only when there is no saved state. For example, if setup has
         * 5 portrait cols and the user picks 6 before rotating, the restored 6 is kept rather than
         * reset to 5.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            StateSaver.restoreInstanceState(this, savedInstanceState)
            if (savedInstanceState == null) {
                lastColValue = setup.colsPortrait
                lastRowValue = setup.rowsPortrait
                lastColLandscapeValue = setup.colsLandscape
                lastRowLandscapeValue = setup.rowsLandscape
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            // Writes the @State fields into outState so that onCreate can restore them.
            StateSaver.saveInstanceState(this, outState)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogGridPreview> = object: Parcelable.Creator<DialogGridPreview> {
            override fun createFromParcel(source: Parcel): DialogGridPreview {
                return DialogGridPreview(
                    source.readInt(),
                    source.readParcelable(DialogGridPreview::class.java.classLoader),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readBundle()
                )
            }

            // Standard Parcelable array factory; its slots start as null.
            override fun newArray(size: Int): Array<DialogGridPreview?> {
                return arrayOfNulls(size)
            }
        }
    }
}
