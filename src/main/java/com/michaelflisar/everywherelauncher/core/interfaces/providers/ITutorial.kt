package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface ITutorial {
    /**
     * savedInstanceState, fragment (activity-level tutorials) and target may be null.
     */
    fun showTutorial(
        runFromBegin: Boolean,
        savedInstanceState: Bundle?,
        activity: FragmentActivity,
        fragment: Fragment?,
        target: Any?
    )
}
