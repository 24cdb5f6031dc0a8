/*
 * Holds the info dialog's two mandatory arguments, isHtml and text, and reads them back from a
 * Bundle into an InfoSettingsDialogFragment; a null constructor argument or a missing Bundle key
 * throws a RuntimeException.
 */
package com.michaelflisar.recyclerviewpreferences.fragments;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

public final class InfoSettingsDialogFragmentBundleBuilder {

    public final HashMap<String, Pair<Boolean, Object>> arguments = new HashMap<>();

    /**
     * An empty text string is accepted; only null is rejected, and isHtml is checked before text.
     */
    public InfoSettingsDialogFragmentBundleBuilder(Boolean isHtml, String text) {
        if (isHtml == null) {
            throw new RuntimeException("Mandatory field 'isHtml' missing!");
        }
        arguments.put("isHtml", new Pair(true, isHtml));
        if (text == null) {
            throw new RuntimeException("Mandatory field 'text' missing!");
        }
        arguments.put("text", new Pair(true, text));
    }

    /**
     * isHtml is written to the fragment before text is checked, so a Bundle lacking text leaves
     * isHtml set when the exception is thrown.
     */
    public static void fillFragment(Bundle args, com.michaelflisar.recyclerviewpreferences.fragments.InfoSettingsDialogFragment fragment) {
        if (args == null || !args.containsKey("isHtml")) {
            throw new RuntimeException("Mandatory field 'isHtml' missing in args!");
        }


        if (args != null && args.containsKey("isHtml")) {
            fragment.isHtml = (Boolean)args.get("isHtml");
        }
        if (args == null || !args.containsKey("text")) {
            throw new RuntimeException("Mandatory field 'text' missing in args!");
        }


        if (args != null && args.containsKey("text")) {
            fragment.text = (String)args.get("text");
        }
    }
}
