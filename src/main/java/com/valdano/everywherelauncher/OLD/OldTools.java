/*
 * Looks up the fragment currently held by a container, then prepares a transaction that puts a new
 * fragment there. The transaction is returned to the caller.
 */
package com.valdano.everywherelauncher.OLD;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class OldTools {
    public static FragmentTransaction replaceFragment(FragmentActivity activity, int containerResourceID, Fragment newFragment, boolean showFragment)
    {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // fragment currently held by "containerResourceID"
        Fragment existingFragment = fragmentManager.findFragmentById(containerResourceID);

        // The class name is used as the tag, so two fragments of the same class get identical
        // tags.
        String tag = newFragment.getClass().getName();

        FragmentTransaction trans = fragmentManager.a();
        // An empty container skips this step.
        if (existingFragment != null)
            trans.b(existingFragment);

        // showFragment picks which call receives newFragment. Only the other branch passes the
        // container id and the tag.
        if (showFragment)
            trans.c(newFragment);
        else
            trans.a(containerResourceID, newFragment, tag);

        return trans;
    }
}
