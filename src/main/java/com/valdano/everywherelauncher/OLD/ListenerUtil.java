/*
 * Swaps the listener on a Spinner or SwitchCompat so the new listener is attached only after the
 * view runs a posted runnable.
 */
package com.valdano.everywherelauncher.OLD;

import android.support.v7.widget.SwitchCompat;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;

public class ListenerUtil {

    public static void setOnItemSelectedListenerSafely(final Spinner spinner, final AdapterView.OnItemSelectedListener listener) {
        // The old listener is cleared right away, so selection changes made before the posted
        // runnable runs reach no listener at all.
        spinner.setOnItemSelectedListener(null);
        spinner.post(new Runnable() {
            @Override
            public void run() {
                spinner.setOnItemSelectedListener(listener);
            }
        });
    }

    public static void setOnCheckedChangeListenerSafely(final SwitchCompat switchCompat, final CompoundButton.OnCheckedChangeListener listener) {
        switchCompat.setOnCheckedChangeListener(null);
        // Same sequence as for the spinner: clear now, then attach the new listener once the
        // switch's queue runs the runnable.
        switchCompat.post(new Runnable() {
            @Override
            public void run() {
                switchCompat.setOnCheckedChangeListener(listener);
            }
        });
    }
}
