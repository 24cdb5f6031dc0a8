/*
 * Declares dialog operations: dismissing, an error dialog built from a title resource and a
 * message, and dialogs shown on a FragmentActivity, built from plain resource ids, from mixed-type
 * title and button arguments, from a labelled value input, or from a data binding.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

public interface ISimpleDialogUtil {

    void dismiss();

    void showErrorDialog(int titleRes, String msg);

    void showDialog(FragmentActivity activity, int titleId, int messageId, boolean interceptBackKey);
    /**
     * Title, text and button labels are typed Object, so callers can pass a string resource id or
     * a String in each slot, and unused buttons can be null.
     */
    void showDialogWithOptions(FragmentActivity activity, int resultCode, Object title, Object text, Object btnstringOk, Object btnstringCancel, Object btnstringNeutral, Boolean cancelable, Integer optionsResId);
    /**
     * The value is a String while the extra field's label is an Integer.
     */
    void showSimpleDialog(FragmentActivity activity, int dialogId, int title, int label, int cancel, String value, Integer extraLabel, String referenceTag, Bundle bundle);
    void showBindingDialog(final boolean isSettingDialog, FragmentActivity activity, ViewDataBinding binding, final int requestCode, boolean includeDefault);
}
