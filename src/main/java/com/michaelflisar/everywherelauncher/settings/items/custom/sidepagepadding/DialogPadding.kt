/*
 * Describes a dialog for editing four padding values (left, top, right, bottom) within a min/max
 * range, and is Parcelable so the setup survives being passed around and recreated. Its nested
 * fragment builds a MaterialDialog with a custom layout holding a checkbox, one shared number
 * picker and a group of four individual pickers. Every picker change is mirrored into fields that
 * StateSaver writes to and reads from the instance-state bundle. On OK the fragment sends a
 * PaddingOptions event through EventManager carrying either the shared value four times or the
 * four individual values. onCreate has to seed or restore those fields before onCreateDialog reads
 * them.
 */
package com.michaelflisar.everywherelauncher.settings.items.custom.sidepagepadding

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.michaelflisar.everywherelauncher.settings.R
import com.shawnlin.numberpicker.NumberPicker
import databinding.DialogPaddingBinding
import dialogevent.BaseDialogItem
import dialogfragment.BaseDialogFragment
import dialogsetup.BaseDialogSetup
import dialogsetup.DialogSetup
import dialogsetup.DialogType
import events.EventManager
import events.eventTarget
import text.TextValue
import text.textOf
import theme.ThemeProvider

/**
 * The fields are written to and read from a Parcel in constructor order, so writeToParcel and
 * CREATOR must stay in step with this parameter list.
 */
class DialogPadding(
    override val pageType: Int,
    title: TextValue?,
    val leftPadding: Int,
    val topPadding: Int,
    val rightPadding: Int,
    val bottomPadding: Int,
    val minValue: Int,
    val maxValue: Int,
    override val extras: Bundle?,
) : DialogSetup, Parcelable {

    override val title = title
    override val subtitle: TextValue? = null
    override val positiveTitle = textOf(R.string.ok)
    override val negativeTitle: TextValue? = null
    /**
     * Captured whenever an instance is constructed, including when CREATOR rebuilds it from a
     * parcel, not when the dialog is shown.
     */
    override val darkTheme = ThemeProvider.isDarkTheme()
    override val dialogType: DialogType = DialogType.Custom
    override val enabled = true
    override fun createFragment(): PaddingDialogFragment = PaddingDialogFragment.create(this)

    class PaddingDialogFragment : BaseDialogFragment<DialogPadding>() {

        // State
        @State
        var useOneValueOnly = false

        // -1 only until onCreate copies the setup's padding or restores a saved value.
        @State
        var lastLeftValue = -1

        @State
        var lastTopValue = -1

        @State
        var lastRightValue = -1

        @State
        var lastBottomValue = -1

        // Seeded in onCreate only when all four paddings are equal; otherwise it stays -1 until
        // onCreateDialog reads it back from the shared picker.
        @State
        var lastAllValue = -1

        // View
        private var binding: DialogPaddingBinding? = null

        companion object {
            fun create(setup: DialogPadding) = PaddingDialogFragment().apply {
                this.setup = setup
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = MaterialDialog(requireActivity())
                .title(text = setup.title?.resolve(requireActivity()))
                .customView(
                    R.layout.dialog_padding,
                    scrollable = false
                )
                .positiveButton(R.string.ok) {
                    // Reads the checkbox directly, because useOneValueOnly only supplies the
                    // checkbox's starting state and is not updated when the user toggles it.
                    if (binding!!.cbOneValueOnly.isChecked) {
                        // use one value only
                        EventManager.sendEvent(PaddingOptions(setup, lastAllValue, lastAllValue, lastAllValue, lastAllValue), eventTarget(this))
                    } else {
                        // use individual values
                        EventManager.sendEvent(PaddingOptions(setup, lastLeftValue, lastTopValue, lastRightValue, lastBottomValue), eventTarget(this))
                    }
                }
                .negativeButton(R.string.cancel)

            // binding is assigned here before the dialog can be shown, which is why the non-null
            // assertion in the OK handler holds.
            binding = DialogPaddingBinding.bind(dialog.getCustomView())
            binding?.also {
                // 1) Controlboxed initialisieren
                it.cbOneValueOnly.isChecked = useOneValueOnly
                it.cbOneValueOnly.setOnCheckedChangeListener { _, _ ->
                    updateVisibility()
                }

                // 2) NumberPicker konfigurieren
                configurePicker(it.npPaddingAll, lastAllValue)
                // Read back from the picker after configuration so that lastAllValue holds what
                // the shared picker ended up with, rather than the -1 it may have started as.
                lastAllValue = it.npPaddingAll.value
                configurePicker(it.npPaddingTop, lastTopValue)
                configurePicker(it.npPaddingRight, lastRightValue)
                configurePicker(it.npPaddingBottom, lastBottomValue)
                configurePicker(it.npPaddingLeft, lastLeftValue)

                // 3) OnChangeListener setzen
                it.npPaddingAll.setOnValueChangedListener { _, _, newVal -> lastAllValue = newVal }
                it.npPaddingTop.setOnValueChangedListener { _, _, newVal -> lastTopValue = newVal }
                it.npPaddingRight.setOnValueChangedListener { _, _, newVal -> lastRightValue = newVal }
                it.npPaddingBottom.setOnValueChangedListener { _, _, newVal -> lastBottomValue = newVal }
                it.npPaddingLeft.setOnValueChangedListener { _, _, newVal -> lastLeftValue = newVal }

                // 4) Initiale Sichtbarkeit setzen
                updateVisibility()
            }

            return dialog
        }

        // Sets min and max before value, so the value is applied against the setup's range;
        // wrapping is off, so scrolling stops at the bounds instead of jumping from max to min.
        private fun configurePicker(picker: NumberPicker, value: Int): NumberPicker {
            picker.minValue = setup.minValue
            picker.maxValue = setup.maxValue
            picker.value = value
            picker.wrapSelectorWheel = false
            return picker
        }

        private fun updateVisibility() {
            binding?.also {
                // Exactly one of the two is visible: the shared picker when the checkbox is
                // checked, otherwise the group of four individual pickers.
                it.npPaddingAll.visibility = if (it.cbOneValueOnly.isChecked) View.VISIBLE else View.GONE
                it.llIndividualValues.visibility = if (it.cbOneValueOnly.isChecked) View.GONE else View.VISIBLE
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Refills the @State fields from the bundle when the fragment is recreated; on first
            // creation the bundle is null and the block below seeds them instead.
            StateSaver.restoreInstanceState(this, savedInstanceState)

            if (savedInstanceState == null) {
                // init state
                lastLeftValue = setup.leftPadding
                lastTopValue = setup.topPadding
                lastRightValue = setup.rightPadding
                lastBottomValue = setup.bottomPadding
                // Example: paddings 8, 8, 8, 8 give true and lastAllValue 8; paddings 8, 4, 8, 8
                // give false and leave lastAllValue at -1.
                useOneValueOnly = lastTopValue == lastLeftValue && lastTopValue == lastRightValue && lastTopValue == lastBottomValue
                if (useOneValueOnly) {
                    lastAllValue = lastTopValue
                }
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            // Writes all six @State fields so that onCreate can restore them after recreation.
            StateSaver.saveInstanceState(this, outState)
        }
    }

    /**
     * Event payload delivered to the fragment's event target; in one-value mode all four sides
     * carry the same number.
     */
    class PaddingOptions(
        setup: BaseDialogSetup,
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    ) : BaseDialogItem(setup)

    // parcelable
    override fun describeContents(): Int = 0
    /**
     * The write order must match the read order in createFromParcel exactly, since a Parcel is
     * read sequentially without keys.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageType)
        dest.writeParcelable(title, flags)
        dest.writeInt(leftPadding)
        dest.writeInt(topPadding)
        dest.writeInt(rightPadding)
        dest.writeInt(bottomPadding)
        dest.writeInt(minValue)
        dest.writeInt(maxValue)
        dest.writeBundle(extras)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogPadding> = object : Parcelable.Creator<DialogPadding> {
            // The arguments are read in the same order writeToParcel wrote them: pageType, title,
            // the four paddings, min, max, extras.
            override fun createFromParcel(source: Parcel) = DialogPadding(
                source.readInt(),
                source.readParcelable(DialogPadding::class.java.classLoader),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readBundle()
            )

            override fun newArray(size: Int) = arrayOfNulls<DialogPadding>(size)
        }
    }
}
