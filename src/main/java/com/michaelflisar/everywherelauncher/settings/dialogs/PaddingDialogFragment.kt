/*
 * Shows a padding editor dialog in which the user picks a value for each of the top, right, bottom
 * and left sides, or one value for all sides, and sends the result to SettingsManager.handleResult
 * when OK is pressed. onCreate first restores the @State fields and then fills the @Arg fields, so
 * both are ready before onCreateDialog runs. The last*Value fields are the working state. The
 * picker listeners write to them, they survive recreation, and the OK handler reads them. The
 * binding is created in onCreateDialog and released in onDestroyView, so every binding access
 * depends on that order.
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
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.custom.PaddingSetting
import com.michaelflisar.everywherelauncher.settings.databinding.DialogSettingsPaddingBinding
import com.michaelflisar.settings.old.SettingsManager
import com.shawnlin.numberpicker.NumberPicker

class PaddingDialogFragment : DialogFragment() {

    @Arg var settingsId: Int? = null

    @Arg var globalSetting: Boolean? = null

    /**
     * The single value used for all sides while the checkbox is checked. It is seeded from the top
     * value and saved across recreation.
     */
    @State
    var lastAllValue: Int? = null

    @State
    var lastTopValue: Int? = null

    @State
    var lastRightValue: Int? = null

    @State
    var lastBottomValue: Int? = null

    @State
    var lastLeftValue: Int? = null

    /**
     * These are the initial picker positions for each side. onCreate overwrites them with any
     * restored last*Value, so a recreated dialog reopens where the user left it.
     */
    @Arg
    var defaultTop: Int? = null

    @Arg
    var defaultRight: Int? = null

    @Arg
    var defaultBottom: Int? = null

    @Arg
    var defaultLeft: Int? = null

    /**
     * These bounds are required, because setupPicker and the OK handler dereference them with !!.
     * They are also stored in the result Data.
     */
    @Arg
    var minValue: Int? = null

    @Arg
    var maxValue: Int? = null

    @Arg
    var title: String? = null

    // Views
    private var binding: DialogSettingsPaddingBinding? = null

    /**
     * This is the initial state of the "same value for all" checkbox. It is computed in onCreate
     * only when no saved state restored it.
     */
    @State
    var useOnValueOnly: Boolean? = null

    /**
     * Shows exactly one of the single picker or the four-side group, depending on the checkbox. It
     * does nothing when no binding exists.
     */
    private fun updatePaddingVisibility() {
        binding?.let {
            val checked = it.cbSameValueForAll.isChecked
            it.npPaddingAll.visibility = if (checked) View.VISIBLE else View.GONE
            it.llPaddings.visibility = if (checked) View.GONE else View.VISIBLE
        }
    }

    /**
     * With wrapSelectorWheel off, scrolling stops at the bounds. For example, with a 0..20 range,
     * scrolling past 20 does not jump back to 0.
     */
    private fun setupPicker(picker: NumberPicker, value: Int): NumberPicker {
        picker.minValue = minValue!!
        picker.maxValue = maxValue!!
        picker.value = value
        picker.wrapSelectorWheel = false
        return picker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restore ALL @State vars from the Bundle
        StateSaver.restoreInstanceState(this, savedInstanceState)
        // Restore ALL @Arg vars from the Bundle
        PaddingDialogFragmentBundleBuilder.injectArguments(arguments, this)


        // A restored value takes priority over the argument. For example, defaultTop 8 with a
        // restored lastTopValue 12 opens the picker at 12. Otherwise the last value copies the
        // default, so OK has a value even if the picker is never touched.
        if (lastTopValue != null)
            defaultTop = lastTopValue
        else
            lastTopValue = defaultTop

        if (lastBottomValue != null)
            defaultBottom = lastBottomValue
        else
            lastBottomValue = defaultBottom

        if (lastLeftValue != null)
            defaultLeft = lastLeftValue
        else
            lastLeftValue = defaultLeft

        if (lastRightValue != null)
            defaultRight = lastRightValue
        else
            lastRightValue = defaultRight

        // The all-sides picker starts from the top value unless a saved all-sides value was
        // restored.
        if (lastAllValue == null)
            lastAllValue = lastTopValue

        // The checkbox starts checked only when all four sides are equal. For example, 4,4,4,4
        // gives checked, while 4,4,4,6 gives unchecked. A restored choice is kept as it is.
        if (useOnValueOnly == null) {
            useOnValueOnly =
                lastTopValue == lastLeftValue && lastTopValue == lastRightValue && lastTopValue == lastBottomValue
        }
    }

    /**
     * Unbinding and clearing the reference keeps updatePaddingVisibility from touching views that
     * are being destroyed.
     */
    override fun onDestroyView() {
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save ALL @State vars into the Bundle
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialDialog(activity!!)
            .title(text = title)
            .customView(R.layout.dialog_settings_padding)
            .positiveButton(R.string.ok) {
                val manager = SettingsManager.getInstance()
                // The checkbox state at the moment OK is pressed decides the result. When it is
                // checked, all four sides get lastAllValue and any per-side edits are ignored.
                if (binding!!.cbSameValueForAll.isChecked) {
                    val data = PaddingSetting.Data(
                        lastAllValue!!,
                        lastAllValue!!,
                        lastAllValue!!,
                        lastAllValue!!,
                        minValue!!,
                        maxValue!!
                    )
                    manager.handleResult(
                        settingsId!!,
                        activity,
                        data,
                        globalSetting!!
                    )
                } else {
                    // The Data arguments are ordered top, right, bottom, left, then min and max.
                    val data = PaddingSetting.Data(
                        lastTopValue!!,
                        lastRightValue!!,
                        lastBottomValue!!,
                        lastLeftValue!!,
                        minValue!!,
                        maxValue!!
                    )
                    manager.handleResult(
                        settingsId!!,
                        activity,
                        data,
                        globalSetting!!
                    )
                }
            }
            .negativeButton(R.string.cancel)

        // setup dialog
        binding = DataBindingUtil.bind(dialog.getCustomView()!!)

        // The checkbox is set before its listener is attached, so this initial assignment does not
        // trigger a visibility update. The explicit updatePaddingVisibility call at the end
        // handles that instead.
        binding!!.cbSameValueForAll.isChecked = useOnValueOnly!!

        binding!!.cbSameValueForAll.setOnCheckedChangeListener { _, _ ->
            updatePaddingVisibility()
        }

        // Each listener only records the new value in its last*Value field. Nothing is saved until
        // OK is pressed.
        setupPicker(binding!!.npPaddingAll, lastAllValue!!)
            .setOnValueChangedListener { _, _, newVal ->
                lastAllValue = newVal
            }
        setupPicker(binding!!.npPaddingTop, defaultTop!!)
            .setOnValueChangedListener { _, _, newVal ->
                lastTopValue = newVal
            }
        setupPicker(binding!!.npPaddingRight, defaultRight!!)
            .setOnValueChangedListener { _, _, newVal ->
                lastRightValue = newVal
            }
        setupPicker(binding!!.npPaddingBottom, defaultBottom!!)
            .setOnValueChangedListener { _, _, newVal ->
                lastBottomValue = newVal
            }
        setupPicker(binding!!.npPaddingLeft, defaultLeft!!)
            .setOnValueChangedListener { _, _, newVal ->
                lastLeftValue = newVal
            }

        // Applies the initial visibility that matches the preset checkbox state.
        updatePaddingVisibility()
        return dialog
    }
}
