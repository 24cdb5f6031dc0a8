/*
 * Collects the colour dialog's mandatory arguments id, global, color and title, and copies them
 * back out of a Bundle into a ColorSettingsDialogFragment. The constructor rejects a null argument
 * with a RuntimeException and stores each value in arguments as a Pair whose first element is
 * true; fillFragment checks each key in the Bundle before casting it into the matching fragment
 * field.
 */
package com.michaelflisar.recyclerviewpreferences.fragments;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

public final class ColorSettingsDialogFragmentBundleBuilder {

    /**
     * Keyed by argument name; the constructor fills it in the order id, global, color, title.
     */
    public final HashMap<String, Pair<Boolean, Object>> arguments = new HashMap<>();

    public ColorSettingsDialogFragmentBundleBuilder(Integer id, Boolean global, Integer color, String title) {
        if (id == null) {
            throw new RuntimeException("Mandatory field 'id' missing!");
        }
        arguments.put("id", new Pair(true, id));
        if (global == null) {
            throw new RuntimeException("Mandatory field 'global' missing!");
        }
        arguments.put("global", new Pair(true, global));
        if (color == null) {
            throw new RuntimeException("Mandatory field 'color' missing!");
        }
        arguments.put("color", new Pair(true, color));
        if (title == null) {
            throw new RuntimeException("Mandatory field 'title' missing!");
        }
        arguments.put("title", new Pair(true, title));
    }

    /**
     * Fields are set one by one, so if a later key is missing the exception is thrown after
     * earlier fields were already written. A key present with a null value passes the check and
     * sets the field to null; a value of the wrong type fails the cast with ClassCastException.
     */
    public static void fillFragment(Bundle args, com.michaelflisar.recyclerviewpreferences.fragments.ColorSettingsDialogFragment fragment) {
        if (args == null || !args.containsKey("id")) {
            throw new RuntimeException("Mandatory field 'id' missing in args!");
        }

        if (args != null && args.containsKey("id")) {
            fragment.id = (Integer)args.get("id");
        }
        if (args == null || !args.containsKey("global")) {
            throw new RuntimeException("Mandatory field 'global' missing in args!");
        }

        if (args != null && args.containsKey("global")) {
            fragment.global = (Boolean)args.get("global");
        }
        if (args == null || !args.containsKey("color")) {
            throw new RuntimeException("Mandatory field 'color' missing in args!");
        }

        if (args != null && args.containsKey("color")) {
            fragment.color = (Integer)args.get("color");
        }
        if (args == null || !args.containsKey("title")) {
            throw new RuntimeException("Mandatory field 'title' missing in args!");
        }

        if (args != null && args.containsKey("title")) {
            fragment.title = (String)args.get("title");
        }
    }
}
