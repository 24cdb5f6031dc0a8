package com.michaelflisar.everywherelauncher.core.interfaces.providers;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

public interface ISimpleDialogUtil {

    void dismiss();

    void showErrorDialog(int titleRes, String msg);

    void showDialog(FragmentActivity activity, int resultCode, int dialogType, boolean interceptBackKey);
    /**
     * Title, text and button labels are Object; ShortcutUtil passes resource ids, a String and
     * null for unused parts.
     */
    void showDialogWithOptions(FragmentActivity activity, int resultCode, Object title, Object text, Object btnstringOk, Object btnstringCancel, Object btnstringNeutral, Boolean cancelable, Integer optionsResId);
    /**
     * The OK label is a String while the cancel label is an Integer.
     */
    void showSimpleDialog(FragmentActivity activity, int resultCode, int tag, int titleError, int message, String btnOK, Integer btnCancel, String referenceTag, Bundle bundle);
    void showBindingDialog(final boolean dismissOnConfigChanges, FragmentActivity activity, ViewDataBinding b, final int theme, boolean cancelable);
}
