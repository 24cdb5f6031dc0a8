/*
 * Builds a fragment transaction for R.id.frame_container. In it the new fragment is added under
 * its class name, and any fragment already found there is passed to transaction.b.
 */
package com.valdano.everywherelauncher.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valdano.everywherelauncher.R;

public class FragmentUtil
{
    public static FragmentTransaction replaceFragment(FragmentActivity activity, Fragment newFragment)
    {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment oldFragment = fragmentManager.a(R.id.frame_container);
        // The tag is the fully qualified class name, so two instances of the same fragment class
        // share one tag.
        String newTag = newFragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.a();
        transaction.a();
        if(oldFragment != null) {
            transaction.b(oldFragment);
        }
        transaction.a(R.id.frame_container, newFragment, newTag);
        // The transaction is handed back to the caller; this method never calls commit on it.
        return transaction;
    }
}
