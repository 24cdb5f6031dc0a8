/*
 * Shows a dialog with two number pickers for a setting whose two integers share one minimum,
 * maximum and step. On OK it passes both values, the range and the formatting data as a Data
 * object to SettingsManager.k().g. Configuration comes from the fragment arguments through
 * TwoNumberDialogFragmentBundleBuilder, and the two @State fields survive recreation through
 * StateSaver. onCreate must run before onCreateDialog so that lastValue1 and lastValue2 are
 * non-null when the pickers are set up. The pickers hold step indices, and their listeners turn
 * these back into real values.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.custom.TwoNumberSetting.Data
import com.michaelflisar.everywherelauncher.settings.databinding.DialogSettingsTwoNumbersBinding
import com.michaelflisar.settings.old.SettingsManager
import com.shawnlin.numberpicker.NumberPicker

class TwoNumberDialogFragment : DialogFragment() {

    var settingId: Int? = null
    var global: Boolean? = null

    @State
    var lastValue1: Int? = null

    @State
    var lastValue2: Int? = null

    var defaultValue1: Int? = null

    var defaultValue2: Int? = null

    var minValue: Int? = null

    var step: Int? = null

    var maxValue: Int? = null

    var title: String? = null

    var unitText1: Int = 0

    var unitText2: Int = 0

    var formatResId: Int? = null

    var summaryFormatResId: Int? = null

    private var mBinding: DialogSettingsTwoNumbersBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored @State values are loaded first, and the arguments are applied after them.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        TwoNumberDialogFragmentBundleBuilder.applyToFragment(arguments, this)
        // A restored value wins over the default; otherwise the default seeds the current value,
        // so a fresh dialog with defaultValue1 = 30 starts with lastValue1 = 30.
        if (lastValue1 != null)
            defaultValue1 = lastValue1
        else
            lastValue1 = defaultValue1
        if (lastValue2 != null)
            defaultValue2 = lastValue2
        else
            lastValue2 = defaultValue2
    }

    override fun onDestroyView() {
        // The binding is dropped here so it does not outlive the dialog's view.
        if (mBinding != null) {
            mBinding!!.unbind()
            mBinding = null
        }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity!!

        val builder = MaterialDialog(activity)
                .title(text = title)
                .customView(R.layout.dialog_settings_two_numbers, scrollable = false)
                .positiveButton(R.string.ok) {
                    // Every field used here is force-unwrapped, so a missing argument throws when
                    // OK is pressed.
                    SettingsManager.k().g(settingId!!, this@TwoNumberDialogFragment.activity, Data(lastValue1!!, lastValue2!!, minValue!!, maxValue!!, step!!, summaryFormatResId!!, formatResId!!, unitText1, unitText2), global!!)
                }
                .negativeButton(R.string.cancel)
        // Binds the inflated custom layout so the pickers and labels can be reached as fields.
        mBinding = DataBindingUtil.bind(builder.getCustomView()!!)

        // a format resource of -1 means the raw value is shown
        mBinding!!.npValue1.setFormatter(object : NumberPicker.Formatter {
            override fun format(i: Int): String? {
                // Turns the picker index back into a value: with minValue 10 and step 5, index 3
                // shows 25.
                val value = minValue!! + i * step!!
                return if (formatResId == null || formatResId != -1)
                    getString(formatResId!!, value)
                else
                    value.toString()
            }
        })
        mBinding!!.npValue2.setFormatter(object : NumberPicker.Formatter {
            override fun format(i: Int): String? {
                val value = minValue!! + i * step!!
                return if (formatResId == null || formatResId != -1)
                    getString(formatResId!!, value)
                else
                    value.toString()
            }
        })

        mBinding!!.tvLabel1.setText(unitText1)
        mBinding!!.tvLabel2.setText(unitText2)
        setupPicker(mBinding!!.npValue1, lastValue1!!)
        setupPicker(mBinding!!.npValue2, lastValue2!!)
        // The listeners store real values, not indices, so lastValue1 and lastValue2 are ready for
        // saving and for the OK callback.
        mBinding!!.npValue1.setOnValueChangedListener { _: NumberPicker?, _: Int, newVal: Int -> lastValue1 = minValue!! + newVal * step!! }
        mBinding!!.npValue2.setOnValueChangedListener { _: NumberPicker?, _: Int, newVal: Int -> lastValue2 = minValue!! + newVal * step!! }

        return builder
    }

    // the picker works on step indices counted from minValue
    private fun setupPicker(picker: NumberPicker, value: Int): NumberPicker {
        picker.minValue = 0
        // Uses integer division: min 10, max 60 and step 5 give a top index of 10, which maps back
        // to 60.
        picker.maxValue = (maxValue!! - minValue!!) / step!!
        // With the same range, a value of 35 maps to index 5; a value off the step grid rounds
        // toward zero.
        picker.value = (value - minValue!!) / step!!
        // Wrapping is off, so scrolling stops at both ends of the range.
        picker.wrapSelectorWheel = false
        return picker
    }
}
