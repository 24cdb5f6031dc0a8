/*
 * Shows a padding editor with one number picker per side plus an "all sides" picker, and a
 * checkbox that switches between them. onCreate restores the @State fields, applies the arguments,
 * then reconciles the two: restored last* values replace the argument paddings, otherwise the
 * arguments seed last*. The pickers only record into last*. OK builds a PaddingSetting.Data from
 * either lastAllValue on every side or the four side values, and passes it with dialogId and
 * globalSetting to SettingsManager.a().a. onCreate must run before onCreateDialog, which
 * dereferences these fields with !!.
 */
package com.valdano.everywherelauncher.settings.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.databinding.DialogSettingsPaddingBinding
import com.valdano.everywherelauncher.settings.custom.PaddingSetting
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.michaelflisar.recyclerviewpreferences.SettingsManager
import com.shawnlin.numberpicker.NumberPicker

class PaddingDialogFragment : DialogFragment() {

    // filled from the fragment arguments by PaddingDialogFragmentBundleBuilder
    var dialogId: Int? = null

    var globalSetting: Boolean? = null

    /**
     * Initial side paddings from the arguments; after recreation onCreate overwrites each one with
     * its restored last* value.
     */
    var topPadding: Int? = null

    var bottomPadding: Int? = null

    var leftPadding: Int? = null

    var rightPadding: Int? = null

    /**
     * Shared bounds for all five pickers, also passed unchanged into PaddingSetting.Data.
     */
    var minValue: Int? = null

    var maxValue: Int? = null

    var title: String? = null

    // Views
    private var binding: DialogSettingsPaddingBinding? = null

    // All values that are accieved from a save instance state
    @State
    var lastTopValue: Int? = null

    @State
    var lastRightValue: Int? = null

    @State
    var lastBottomValue: Int? = null

    @State
    var lastLeftValue: Int? = null

    @State
    var lastAllValue: Int? = null

    /**
     * Initial checkbox state, derived once in onCreate when nothing was restored.
     */
    @State
    var useOnValueOnly: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring before applying the arguments lets the null checks below tell a first start
        // (last* null) from a recreation.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        PaddingDialogFragmentBundleBuilder.applyArgs(arguments, this)

        // A restored value wins so edits survive recreation; otherwise the argument value becomes
        // the tracked value.
        if (lastTopValue != null)
            topPadding = lastTopValue
        else
            lastTopValue = topPadding

        if (lastBottomValue != null)
            bottomPadding = lastBottomValue
        else
            lastBottomValue = bottomPadding

        if (lastLeftValue != null)
            leftPadding = lastLeftValue
        else
            lastLeftValue = leftPadding

        if (lastRightValue != null)
            rightPadding = lastRightValue
        else
            lastRightValue = rightPadding

        // The all-sides picker starts from the top value, e.g. sides 8/8/4/8 give 8.
        if (lastAllValue == null)
            lastAllValue = lastTopValue

        // Checked only when all four sides are equal, e.g. 8/8/8/8 gives true and 8/8/4/8 gives
        // false.
        if (useOnValueOnly == null)
            useOnValueOnly = lastTopValue == lastLeftValue
                    && lastTopValue == lastRightValue
                    && lastTopValue == lastBottomValue
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is built.
        val dialog = MaterialDialog(activity!!)
                .title(text = title)
                .customView(R.layout.dialog_settings_padding, scrollable = false)
                .positiveButton(R.string.ok) {
                    // The checkbox state at the moment OK is pressed picks the branch; the data
                    // takes sides in the order top, right, bottom, left.
                    if (binding!!.cbSameValueForAll.isChecked) {
                        SettingsManager.a().a(dialogId!!,
                                activity,
                                PaddingSetting.Data(lastAllValue!!,
                                        lastAllValue!!,
                                        lastAllValue!!,
                                        lastAllValue!!,
                                        minValue!!,
                                        maxValue!!),
                                globalSetting!!)
                    } else {
                        SettingsManager.a().a(dialogId!!,
                                activity,
                                PaddingSetting.Data(lastTopValue!!, lastRightValue!!,
                                        lastBottomValue!!,
                                        lastLeftValue!!,
                                        minValue!!,
                                        maxValue!!),
                                globalSetting!!)
                    }
                }
                .negativeButton(R.string.cancel)

        // Needs the custom view set above, so it must follow customView.
        binding = DataBindingUtil.a<DialogSettingsPaddingBinding>(dialog.getCustomView()!!)
        binding!!.cbSameValueForAll.isChecked = useOnValueOnly!!
        binding!!.cbSameValueForAll.setOnCheckedChangeListener { buttonView, isChecked -> updateVisibility() }

        // Side pickers start from the reconciled paddings, which equal the last* values after
        // onCreate.
        setupPicker(binding!!.npPaddingAll, lastAllValue!!)
        setupPicker(binding!!.npPaddingTop, topPadding!!)
        setupPicker(binding!!.npPaddingRight, rightPadding!!)
        setupPicker(binding!!.npPaddingBottom, bottomPadding!!)
        setupPicker(binding!!.npPaddingLeft, leftPadding!!)

        // Listeners only track values in memory; nothing is handed on until OK.
        binding!!.npPaddingAll.setOnValueChangedListener { picker, oldVal, newVal -> lastAllValue = newVal }
        binding!!.npPaddingTop.setOnValueChangedListener { picker, oldVal, newVal -> lastTopValue = newVal }
        binding!!.npPaddingRight.setOnValueChangedListener { picker, oldVal, newVal -> lastRightValue = newVal }
        binding!!.npPaddingBottom.setOnValueChangedListener { picker, oldVal, newVal -> lastBottomValue = newVal }
        binding!!.npPaddingLeft.setOnValueChangedListener { picker, oldVal, newVal -> lastLeftValue = newVal }

        // Applies the initial checkbox state to the layout.
        updateVisibility()
        return dialog
    }

    override fun onDestroyView() {
        // The binding is tied to the dialog's views, so it is released and dropped here.
        if (binding != null) {
            binding!!.f()
            binding = null
        }
        super.onDestroyView()
        clearCache()
    }

    // --------------
    // Layout updating
    // --------------

    private fun updateVisibility() {
        // Update "same value" layout
        if (binding != null) {
            // Exactly one of the all-sides picker and the side-picker layout is visible at a time.
            binding!!.npPaddingAll.setVisibility(if (binding!!.cbSameValueForAll.isChecked)
                View.VISIBLE
            else
                View.GONE)
            binding!!.llPaddings.setVisibility(if (!binding!!.cbSameValueForAll.isChecked)
                View.VISIBLE
            else
                View.GONE)
        }
    }

    // --------------
    // Initial setup
    // --------------
    private fun setupPicker(picker: NumberPicker, value: Int): NumberPicker {
        picker.minValue = minValue!!
        picker.maxValue = maxValue!!
        picker.value = value
        // Stops scrolling past maxValue from wrapping around to minValue.
        picker.wrapSelectorWheel = false

        return picker
    }

    // clean cache on memory if needed
    //-----------------------------------
    private var cache: HashMap<Any, Any>? = null

    fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }
}
