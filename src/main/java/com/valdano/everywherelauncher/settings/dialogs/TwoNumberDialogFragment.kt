/*
 * Shows a dialog with two number pickers that share one range, step and format, and on OK passes
 * both chosen values and the range settings to SettingsManager. Configuration arrives in fields
 * filled in onCreate, while lastValue1 and lastValue2 hold the live selections and survive
 * recreation through StateSaver. onCreate must run before onCreateDialog, because the dialog code
 * dereferences those fields with !!. The pickers work on step indices, and their listeners convert
 * each index back to a real value.
 */
package com.valdano.everywherelauncher.settings.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.databinding.DialogSettingsTwoNumbersBinding
import com.valdano.everywherelauncher.settings.custom.TwoNumberSetting
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.michaelflisar.recyclerviewpreferences.SettingsManager
import com.shawnlin.numberpicker.NumberPicker

class TwoNumberDialogFragment : DialogFragment() {

    // ------------------------------------------------ //   FIELDS   //
    // ------------------------------------------------ //
    var settingId: Int? = null
    /**
     * These nullable settings must all be non-null by the time onCreateDialog and its callbacks
     * run, or their !! dereferences throw.
     */
    var enabled: Boolean? = null

    var defaultValue1: Int? = null
    var defaultValue2: Int? = null
    var minValue: Int? = null
    var step: Int? = null
    var maxValue: Int? = null

    var title: String? = null
    @StringRes var label1: Int = 0
    @StringRes var label2: Int = 0

    @StringRes var formatRes: Int? = null
    @StringRes var unit2: Int? = null

    private var binding: DialogSettingsTwoNumbersBinding? = null

    /**
     * Holds real values, not picker indices, and is restored before the arguments are injected.
     */
    @State
    var lastValue1: Int? = null

    @State
    var lastValue2: Int? = null

    // ------------------------------------------------ //   LIFECYCLE   //
    // ------------------------------------------------ //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring first lets the checks below tell a recreated dialog, whose lastValue fields
        // come back non-null, from a fresh one.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        TwoNumberDialogFragmentBundleBuilder.injectArguments(arguments, this)
        // A restored value overrides the default. Otherwise the selection starts at the default,
        // so lastValue is non-null whenever defaultValue is.
        lastValue1?.let { defaultValue1 = it } ?: run { lastValue1 = defaultValue1 }
        lastValue2?.let { defaultValue2 = it } ?: run { lastValue2 = defaultValue2 }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity!!
        val dialog = MaterialDialog(context)
                .title(text = this.title)
                .customView(R.layout.dialog_settings_two_numbers, scrollable = false)
                .positiveButton(R.string.ok) {
                    // Sends the tracked lastValue fields, not the pickers' positions, so an
                    // untouched picker sends its seeded value. Every listed field must be non-null
                    // here, or the click throws.
                    SettingsManager.a().a(settingId!!,
                                  activity,
                                  TwoNumberSetting.Data(lastValue1!!,
                                                        lastValue2!!,
                                                        minValue!!,
                                                        maxValue!!,
                                                        step!!,
                                                        unit2!!,
                                                        formatRes!!,
                                                        label1,
                                                        label2),
                                  enabled!!)
                }
                .negativeButton(R.string.cancel)

        val layout = dialog.getCustomView()!!
        binding = DataBindingUtil.a(layout)

        // a format resource of -1 means the plain number is shown
        binding!!.npValue1.setFormatter { value ->
            val val1 = minValue!! + value * step!!
            // The picker passes an index. For example, minValue 10, step 5 and index 3 give 25,
            // which is shown plain or filled into the format string.
            if (formatRes != -1) getString(formatRes!!, val1) else val1.toString()
        }
        binding!!.npValue2.setFormatter { value ->
            val val2 = minValue!! + value * step!!
            if (formatRes != -1) getString(formatRes!!, val2) else val2.toString()
        }

        binding!!.labelText1.setText(label1)
        binding!!.labelText2.setText(label2)

        // Both pickers share minValue, maxValue and step and differ only in their starting value.
        configurePicker(binding!!.npValue1, lastValue1!!)
        configurePicker(binding!!.npValue2, lastValue2!!)

        // The listeners keep lastValue in real units, so the OK handler and the state saver never
        // see indices.
        binding!!.npValue1.setOnValueChangedListener { _, _, newVal ->
            lastValue1 = minValue!! + newVal * step!!
        }
        binding!!.npValue2.setOnValueChangedListener { _, _, newVal ->
            lastValue2 = minValue!! + newVal * step!!
        }

        return dialog
    }

    override fun onDestroyView() {
        // Calls f() on the binding and drops the reference, so the fragment keeps no binding after
        // its view is gone.
        binding?.f()
        binding = null
        super.onDestroyView()
    }

    // the picker works on step indices, the real value is minValue + index * step
    private fun configurePicker(picker: NumberPicker, value: Int): NumberPicker {
        picker.apply {
            minValue = 0
            // The index range is 0..(max-min)/step with integer division. For example, min 10, max
            // 60 and step 5 give 10, and max 62 also gives 10. step must be nonzero.
            maxValue = (this@TwoNumberDialogFragment.maxValue!! - this@TwoNumberDialogFragment.minValue!!) / this@TwoNumberDialogFragment.step!!
            // Maps a real value to its index. For example, 25 with min 10 and step 5 gives 3, and
            // off-step values are truncated toward zero.
            this.value = ((value - this@TwoNumberDialogFragment.minValue!!) / this@TwoNumberDialogFragment.step!!)
            // Without wrapping, scrolling stops at both ends of the range.
            wrapSelectorWheel = false
            return this
        }
    }
}
