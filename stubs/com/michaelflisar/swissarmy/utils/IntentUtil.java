// Stand-in for the maker's swissarmy library: ready-made intents.
package com.michaelflisar.swissarmy.utils;

import android.content.Intent;
import android.net.Uri;

public final class IntentUtil {

    private IntentUtil() {
    }

    /** An intent that opens the url in a browser. */
    public static Intent a(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
