// Stand-in for the maker's swissarmy library: a TextWatcher where only afterTextChanged has to be written.
package com.michaelflisar.swissarmy.classes;

import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // only the final text is of interest
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // only the final text is of interest
    }
}
