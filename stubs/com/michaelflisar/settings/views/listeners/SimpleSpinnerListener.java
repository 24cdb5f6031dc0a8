// Stand-in for the maker's settings library: a spinner listener for callers that only react to a selection.
package com.michaelflisar.settings.views.listeners;

import android.widget.AdapterView;

public abstract class SimpleSpinnerListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // only selections matter to the users of this listener
    }
}
