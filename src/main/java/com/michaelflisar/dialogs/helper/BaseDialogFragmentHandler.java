/*
 * Builds the dialog for its attached fragment and shows that fragment from a host fragment or
 * activity. createDialog chooses between a bottom sheet built from the fragment's content view and
 * a plain dialog the fragment creates itself, then notifyDialogReady tells the fragment and its
 * activity. The show methods record the result type before showing, so getResultType reflects the
 * latest show call. detachFragment drops the fragment reference, and after that the other methods
 * cannot be used.
 */
package com.michaelflisar.dialogs.helper;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.ExtendedFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.michaelflisar.dialogs.classes.SendResultType;

public class BaseDialogFragmentHandler<T extends ExtendedFragment> 
{
    public interface IDialogReadyListener
    {
        void onDialogReady(Dialog dialog, View contentView);
    }

    public interface IBaseDialog
    {
        Dialog createDialog(Bundle savedInstanceState);
    }

    public interface IBaseBottomDialog
    {
        View createContentView(Bundle savedInstanceState);
        boolean shouldExpand();
    }

    private T fragment;
    private SendResultType resultType = null;

    public BaseDialogFragmentHandler(T fragment)
    {
        this.fragment = fragment;
    }

    public SendResultType getResultType() {
        return resultType;
    }

    public void onSaveState(Bundle outState)
    {

    }

    public void onRestoreState(Bundle savedInstanceState)
    {

    }
    
    public final Dialog createDialog(Bundle savedInstanceState) 
    {
        // A fragment implementing IBaseBottomDialog gets a bottom sheet even if it also implements
        // IBaseDialog; any other fragment must implement IBaseDialog, or the cast below throws
        // ClassCastException.
        if (fragment instanceof IBaseBottomDialog)
        {
            BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext(), fragment.getTheme());
            if (((IBaseBottomDialog) fragment).shouldExpand())
            {
                // once shown, expand the bottom sheet to its full height
                dialog.setOnShowListener(dialogInterface -> {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                    View bottomSheetInternal = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // The height is read at show time, once the sheet has been laid out; a peek
                    // height equal to the full height makes the collapsed state as tall as the
                    // expanded one.
                    bottomSheetBehavior.setPeekHeight(bottomSheetInternal.getHeight());
                });
            }
            View contentView = ((IBaseBottomDialog) fragment).createContentView(savedInstanceState);
            dialog.setContentView(contentView);
            notifyDialogReady(dialog, contentView);
            return dialog;
        } else
        {
            Dialog dialog = ((IBaseDialog) fragment).createDialog(savedInstanceState);
            // A plain dialog reports no content view, so listeners receive null here.
            notifyDialogReady(dialog, null);
            return dialog;
        }
    }

    public void detachFragment()
    {
        fragment = null;
    }

    /**
     * The fragment and its activity each get the callback if they implement
     * IDialogReadyListener. Either, both or neither may.
     */
    public final void notifyDialogReady(Dialog dialog, View contentView)
    {
        if (fragment instanceof IDialogReadyListener)
            ((IDialogReadyListener) fragment).onDialogReady(dialog, contentView);
        if (fragment.getActivity() instanceof IDialogReadyListener)
            ((IDialogReadyListener)fragment.getActivity()).onDialogReady(dialog, contentView);
    }

    public void showDialogFromFragment(Fragment fragment, String tag, SendResultType resultType)
    {
        this.resultType = resultType;
        // The parameter shadows the field: the attached dialog fragment is the one shown, using
        // the host fragment's child fragment manager.
        this.fragment.show(fragment.getChildFragmentManager(), tag);
    }

    public void showDialogFromActivity(FragmentActivity activity, String tag, SendResultType resultType)
    {
        this.resultType = resultType;
        fragment.show(activity.getSupportFragmentManager(), tag);
    }
}
