/*
 * Shows a dialog for choosing a whole number between minValue and maxValue in multiples of step,
 * and on OK hands the choice to SettingsManager. The picker shows indices from zero, and each
 * index stands for minValue plus index times step. The picker, the two step buttons and the OK
 * action all share lastValue, which StateSaver keeps across recreation. The arguments and any
 * saved state are loaded in onCreate before onCreateDialog reads them.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.michaelflisar.bundlebuilder.Arg
import com.michaelflisar.bundlebuilder.BundleBuilder
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.databinding.DialogSettingsNumberBinding
import com.michaelflisar.settings.old.SettingsManager
import com.michaelflisar.swissarmy.listeners.RepeatListener
import com.shawnlin.numberpicker.NumberPicker

@BundleBuilder
class NumberDialogFragment : DialogFragment() {

    //---------------------------
    // Parameter des Fragments
    //---------------------------

    @Arg
    var title: String? = null

    @Arg
    var unitResId: Int? = null

    @Arg
    var settingId: Int? = null
    @Arg
    var defaultValue: Int? = null

    @Arg
    var minValue: Int? = null
    @Arg
    var maxValue: Int? = null
    @Arg
    var step: Int? = null
    @Arg
    var global: Boolean? = null

    /**
     * The current selection. It is saved by StateSaver and written back to the picker, the buttons
     * and the OK action.
     */
    public @State
    var lastValue: Int? = null

    //---------------------------
    // lifecycle + dialog
    //---------------------------

    private fun updateValue(lastValue: Int) {
        // position im picker setzen
        binding?.npValue?.value = (lastValue - minValue!!) / step!!
        //update variable for state saver
        this.lastValue = lastValue
    }


    var stepMultiplier = 1

    /**
     * A unitResId of -1 gives plain digits. Any other id is used as a format string that takes the
     * value.
     */
    private fun formatValue(value: Int, prefix: String = "") = prefix + if (unitResId != null && unitResId == -1) {
        value.toString()
    } else {
        getString(unitResId!!, value)
    }

    private fun configurePicker(picker: NumberPicker, value: Int) = picker.apply {

        minValue = 0
        // With a min of 10, a max of 50 and a step of 5, the indices run from 0 to 8. Integer
        // division drops a partial last step, so a max of 52 also gives 8.
        maxValue = (this@NumberDialogFragment.maxValue!! - this@NumberDialogFragment.minValue!!) / this@NumberDialogFragment.step!!
        // With the same range, a value of 25 maps to index 3.
        this.value = (value - this@NumberDialogFragment.minValue!!) / this@NumberDialogFragment.step!!
        wrapSelectorWheel = false

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        NumberDialogFragmentBundleBuilder.injectArguments(arguments, this)
        // On recreation the saved selection replaces the argument default. On first creation
        // lastValue starts at that default.
        if (lastValue != null)
            defaultValue = lastValue
        else
            lastValue = defaultValue
    }

    private var binding: DialogSettingsNumberBinding? = null
    override fun onDestroyView() {
        // The view is gone, so the binding is released and cleared.
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activityContext = activity!!
        val dialog = MaterialDialog(activityContext)
                .title(text = title)
                .customView(R.layout.dialog_settings_number)
                .positiveButton(R.string.ok) {
                    // Passes settingId, the activity, the current lastValue and global on to
                    // SettingsManager.
                    SettingsManager.k().h(
                            settingId!!,
                            activity,
                            lastValue,
                            global!!
                    )
                }
                .negativeButton(R.string.cancel)
        // The binding must be set here, because the formatter and listeners below use it.
        binding = DataBindingUtil.bind(dialog.getCustomView()!!)
        binding!!.npValue.formatter = NumberPicker.Formatter {
            formatValue(minValue!! + it * step!!)
        }
        // With lastValue 20, step 5 and stepMultiplier 1, a press on the increase button gives 25
        // and the decrease button gives 15. The result is then clamped and applied.
        val buttonListener = View.OnClickListener { view ->
            // get new value
            var newValue = binding!!.let {
                if (view == it.btIncreaseBigStep)
                    lastValue!! + step!! * stepMultiplier
                else
                    lastValue!! - step!! * stepMultiplier
            }
            // clamp new value
            minValue?.let { if (newValue < it) newValue = it }
            maxValue?.let { if (newValue > it) newValue = it }
            // apply new value
            updateValue(newValue)
        }
        // Both buttons share one listener, which tells them apart by the view it is given.
        val clickListener = RepeatListener(400, 100, buttonListener)
        binding!!.btIncreaseBigStep.setOnTouchListener(clickListener)
        binding!!.btDecreaseBigStep.setOnTouchListener(clickListener)
        binding!!.btIncreaseBigStep.text = formatValue(step!! * stepMultiplier, "+")
        binding!!.btDecreaseBigStep.text = formatValue(step!! * stepMultiplier, "-")
        configurePicker(binding!!.npValue, lastValue!!)
        // Index 3 with min 10 and step 5 stores 25.
        binding!!.npValue.setOnValueChangedListener { _, _, newVal ->
            lastValue = minValue!! + newVal * step!!
        }
        return dialog
    }

}
