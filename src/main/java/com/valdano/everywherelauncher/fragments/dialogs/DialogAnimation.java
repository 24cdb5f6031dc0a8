/*
 * Shows the animation layout inside a material dialog that closes only through its save button or
 * cancelling. The id and global flag given to create travel through the fragment arguments and are
 * read back in finishDialog when save is pressed.
 */
package com.valdano.everywherelauncher.fragments.dialogs;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.databinding.DialogAnimationBinding;
import com.valdano.everywherelauncher.fragments.base.BaseDialogFragment;

public class DialogAnimation extends BaseDialogFragment {

    private DialogAnimationBinding mBinding = null;

    /**
     * Storing the values in the arguments Bundle lets them survive the fragment being re-created.
     */
    public static DialogAnimation create(int id, boolean global) {
        DialogAnimation dlg = new DialogAnimation();

        Bundle b = new Bundle();
        b.putInt("id", id);
        b.putBoolean("global", global);
        dlg.setArguments(b);

        return dlg;
    }

    // ---------------
    // Overriden
    // ---------------

    @Override
    public Dialog onHandleCreateDialog(Bundle savedInstanceState) {
        // autoDismiss(false) keeps the dialog open after a button press, so the positive callback
        // must dismiss it itself through finishDialog; cancelable(true) still lets back or outside
        // taps close it.
        MaterialDialog md = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_animation, false)
                .positiveText(R.string.save)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finishDialog();
                    }
                })
                .cancelable(true)
                .autoDismiss(false)
                .build();

        // The builder inflates the custom layout, so the data binding can only be attached after
        // build.
        mBinding = DataBindingUtil.bind(md.getCustomView());

        return md;
    }

    // ---------------
    // Helper
    // ---------------

    private void finishDialog() {
        // Reads back the values stored by create.
        final int index = getArguments().getInt("id");
        final boolean global = getArguments().getBoolean("global");
        dismiss();
    }
}
