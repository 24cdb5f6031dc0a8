/*
 * Gathers the text dialog's mandatory arguments id, global, value, title and allowEmptyInput and
 * restores them from a Bundle into a TextSettingsDialogFragment. The constructor throws a
 * RuntimeException on the first null argument and records each value in arguments as a Pair
 * flagged true, and fillFragment demands each key in the same order before casting it into the
 * fragment field.
 */
package com.michaelflisar.recyclerviewpreferences.fragments;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

public final class TextSettingsDialogFragmentBundleBuilder {

    public final HashMap<String, Pair<Boolean, Object>> arguments = new HashMap<>();

    /**
     * Only null is rejected: an empty value or title string passes whatever allowEmptyInput says,
     * because allowEmptyInput is only stored here.
     */
    public TextSettingsDialogFragmentBundleBuilder(Integer id, Boolean global, String value, String title, Boolean allowEmptyInput) {
        if (id == null) {
            throw new RuntimeException("Mandatory field 'id' missing!");
        }
        arguments.put("id", new Pair(true, id));
        if (global == null) {
            throw new RuntimeException("Mandatory field 'global' missing!");
        }
        arguments.put("global", new Pair(true, global));
        if (value == null) {
            throw new RuntimeException("Mandatory field 'value' missing!");
        }
        arguments.put("value", new Pair(true, value));
        if (title == null) {
            throw new RuntimeException("Mandatory field 'title' missing!");
        }
        arguments.put("title", new Pair(true, title));
        if (allowEmptyInput == null) {
            throw new RuntimeException("Mandatory field 'allowEmptyInput' missing!");
        }
        arguments.put("allowEmptyInput", new Pair(true, allowEmptyInput));
    }

    /**
     * Fields are written as their keys are confirmed, so a Bundle missing title leaves id, global
     * and value already set. A key mapped to null passes the check and writes null into the field.
     */
    public static void fillFragment(Bundle args, com.michaelflisar.recyclerviewpreferences.fragments.TextSettingsDialogFragment fragment) {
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
        if (args == null || !args.containsKey("value")) {
            throw new RuntimeException("Mandatory field 'value' missing in args!");
        }

        if (args != null && args.containsKey("value")) {
            // value must be stored as a String; any other type fails the cast with
            // ClassCastException.
            fragment.value = (String)args.get("value");
        }
        if (args == null || !args.containsKey("title")) {
            throw new RuntimeException("Mandatory field 'title' missing in args!");
        }

        if (args != null && args.containsKey("title")) {
            fragment.title = (String)args.get("title");
        }
        if (args == null || !args.containsKey("allowEmptyInput")) {
            throw new RuntimeException("Mandatory field 'allowEmptyInput' missing in args!");
        }

        if (args != null && args.containsKey("allowEmptyInput")) {
            fragment.allowEmptyInput = (Boolean)args.get("allowEmptyInput");
        }
    }
}
