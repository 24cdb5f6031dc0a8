/*
 * Dialog fragment base that clears ButterKnife-injected view fields before the parent destroys the
 * view.
 */
package com.valdano.everywherelauncher.fragments;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends com.michaelflisar.dialogs.base.BaseDialogFragment
{
    @Override
    public void onDestroyView()
    {
        ButterKnife.reset(this);

        super.onDestroyView();
    }
}
