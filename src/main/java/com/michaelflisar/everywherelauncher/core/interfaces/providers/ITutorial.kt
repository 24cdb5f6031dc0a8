package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface ITutorial {
    /**
     * Only savedInstanceState and target may be null. Activity and fragment are required.
     */
    fun showTutorial(
        runFromBegin: Boolean,
        savedInstanceState: Bundle?,
        activity: FragmentActivity,
        fragment: Fragment,
        target: Any?
    )
}
