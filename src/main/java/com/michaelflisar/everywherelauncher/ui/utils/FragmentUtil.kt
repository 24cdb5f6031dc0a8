package com.michaelflisar.everywherelauncher.ui.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

/**
 * Builds a fade-animated transaction that puts newFragment into a container but does not commit
 * it; the caller must commit the returned transaction.
 */
object FragmentUtil {

    fun replaceFragment(activity: FragmentActivity, containerId: Int, newFragment: Fragment, replace: Boolean): FragmentTransaction {
        val fm = activity.supportFragmentManager
        val fragment = fm.findFragmentById(containerId)
        val tag = newFragment.javaClass.name
        val transaction = fm.beginTransaction()
        transaction.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        if (fragment != null)
            // The current fragment is detached rather than removed, so it stays in the manager and
            // can be attached again later.
            transaction.detach(fragment)
        // With replace set, a fragment that is already added or detached is re-attached instead of
        // added a second time; otherwise it is added with its class name as the tag.
        if (replace && (newFragment.isAdded || newFragment.isDetached)) {
            transaction.attach(newFragment)
        } else {
            transaction.add(containerId, newFragment, tag)
        }
        return transaction
    }
}
