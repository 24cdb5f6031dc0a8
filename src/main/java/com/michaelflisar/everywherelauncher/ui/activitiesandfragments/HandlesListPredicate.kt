/*
 * Predicate that answers true only for a HandlesListFragment instance, while null and any other
 * fragment give false.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments

import androidx.fragment.app.Fragment
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle.HandlesListFragment
import com.michaelflisar.swissarmy.interfaces.IPredicate

object HandlesListPredicate : IPredicate<Fragment> {
    override fun a(fragment: Fragment?): Boolean {
        return fragment is HandlesListFragment
    }
}
