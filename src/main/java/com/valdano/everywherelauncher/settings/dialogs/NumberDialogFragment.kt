/*
 * Shows a number-picker dialog for one integer setting and hands the chosen value to
 * SettingsManager when OK is pressed. onCreate restores lastValue from saved state before filling
 * the configuration fields from the arguments, so a picked value survives recreation. The picker
 * holds step indices from 0 up, and both the formatter and the change listener turn an index into
 * a real value as min + index * step. onCreateDialog relies on minValue, maxValue, stepSize and
 * lastValue being non-null.
 */
package com.valdano.everywherelauncher.settings.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.databinding.DialogSettingsNumberBinding
import com.evernote.android.state.State
import com.michaelflisar.recyclerviewpreferences.SettingsManager
import com.shawnlin.numberpicker.NumberPicker

class NumberDialogFragment : androidx.fragment.app.DialogFragment()
{
    var settingKey: Int? = null

    var closeOnSelect: Boolean? = null

    var defaultValue: Int? = null

    var minValue: Int? = null

    var maxValue: Int? = null

    var stepSize: Int? = null

    var title: String? = null

    var formatResId: Int? = null

    private var binding: DialogSettingsNumberBinding? = null

    @State
    var lastValue: Int? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // StateSaver stuff
        com.evernote.android.state.StateSaver.restoreInstanceState(this, savedInstanceState)

        NumberDialogFragmentBundleBuilder.applyArgs(arguments, this)

        // A restored lastValue overrides the default from the arguments. On first creation,
        // lastValue starts at defaultValue, which onCreateDialog then needs to be non-null.
        if (lastValue != null) defaultValue = lastValue
        else lastValue = defaultValue
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        com.evernote.android.state.StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val builder = MaterialDialog(activity!!)
            .title(text = title)
            .customView(R.layout.dialog_settings_number)
            .positiveButton(R.string.ok, click = {
                SettingsManager.a().a(settingKey!!, activity, lastValue, closeOnSelect!!)
            })
            .negativeButton(R.string.cancel)

        val v = builder.getCustomView()!!

        binding = DataBindingUtil.bind(v)

        // the picker works on step indices, the shown text is the real value
        binding!!.npValue.setFormatter {
            // Example: with min 10 and step 5, index 3 shows as 25.
            val formatValue = minValue!! + it * stepSize!!

            // -1 means: no format resource, show the plain number
            if (formatResId != -1) getString(formatResId!!, formatValue)
            else formatValue.toString()
        }

        val picker = binding!!.npValue
        configurePicker(picker, lastValue!!)
        // Stores the real value rather than the index, because that value is what OK sends to
        // SettingsManager.
        binding!!.npValue.setOnValueChangedListener { _, _, newVal ->
            lastValue = minValue!! + newVal * stepSize!!
        }

        return builder
    }

    private fun configurePicker(picker: NumberPicker, value: Int): NumberPicker
    {
        picker.minValue = 0
        // Counts the steps: min 0, max 10 and step 5 give indices 0..2.
        picker.maxValue = (maxValue!! - minValue!!) / stepSize!!
        // Maps the value back to an index, rounding down between steps: 27 with min 10 and step 5
        // gives index 3.
        picker.value = (value - minValue!!) / stepSize!!
        picker.wrapSelectorWheel = false

        return picker
    }

    override fun onDestroyView()
    {
        // Unbind from DataBinding
        if (binding != null)
        {
            // Clears the binding so that it holds no view after the view is destroyed.
            // onCreateDialog binds a new one.
            binding!!.unbind()
            binding = null
        }

        super.onDestroyView()
    }
}
