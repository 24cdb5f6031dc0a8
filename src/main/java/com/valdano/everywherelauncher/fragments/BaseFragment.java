/*
 * Fragment base that clears injected views when its view is destroyed and, on a fresh start, shows
 * a tutorial once in onResume, gated by the firstRun flag.
 */
package com.valdano.everywherelauncher.fragments;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.valdano.everywherelauncher.managers.TutorialManager;

public abstract class BaseFragment extends com.valdano.everywherelauncher.OLD.BaseFragment
{
    private boolean firstRun = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Non-null saved state means the fragment is being recreated, so the tutorial is not shown
        // again.
        if (savedInstanceState != null)
        {
            firstRun = false;
        }
    }

    @Override
    public void onDestroyView()
    {
        ButterKnife.reset(this);

        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (firstRun)
        {
            // Posting runs the tutorial after the view's pending work; firstRun is cleared inside
            // the runnable so it shows only once.
            getView().post(new Runnable()
            {
                @Override
                public void run()
                {
                    firstRun = false;
                    TutorialManager.showTutorial(false, getActivity(), getTutorialKey());
                }
            });

        }
    }
}
