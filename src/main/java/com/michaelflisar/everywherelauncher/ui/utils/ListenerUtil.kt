package com.michaelflisar.everywherelauncher.ui.utils

import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat

/**
 * Each helper clears a widget's listener at once and re-attaches it through post, so callbacks the
 * widget raises before that posted runnable runs are not delivered.
 */
object ListenerUtil {

    fun postSpinnerListenerRegistration(spinner: Spinner, listener: AdapterView.OnItemSelectedListener) {
        spinner.onItemSelectedListener = null
        spinner.post(object : Runnable {
            override fun run() {
                // Runs later from the view's message queue, so any selection change made before it
                // runs stays unreported.
                spinner.onItemSelectedListener = listener
            }
        })
    }

    fun postSwitchCompatListenerRegistration(theSwitch: SwitchCompat, listener: CompoundButton.OnCheckedChangeListener) {
        theSwitch.setOnCheckedChangeListener(null)
        theSwitch.post(object : Runnable {
            override fun run() {
                // Same deferral as for spinners: check changes made before this runs reach no
                // listener.
                theSwitch.setOnCheckedChangeListener(listener)
            }
        })
    }
}
