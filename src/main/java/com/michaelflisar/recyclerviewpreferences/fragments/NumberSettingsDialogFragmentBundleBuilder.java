/*
 * Gathers the number dialog's mandatory arguments type, id, global, value, min, stepSize, max and
 * title and restores them from a Bundle into a NumberSettingsDialogFragment. The constructor
 * throws a RuntimeException on the first null argument and stores every value in arguments as a
 * Pair flagged true. fillFragment requires the same eight keys and also reads an optional unitRes
 * key that the constructor never adds.
 */
package com.michaelflisar.recyclerviewpreferences.fragments;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

public final class NumberSettingsDialogFragmentBundleBuilder {

    /**
     * Filled only by the constructor, which never puts unitRes here.
     */
    public final HashMap<String, Pair<Boolean, Object>> arguments = new HashMap<>();

    /**
     * Values are stored as given: min, stepSize, max and value are not compared, so e.g. min 10
     * with max 5 passes. Checks run in parameter order, so with both type and title null the
     * message names type.
     */
    public NumberSettingsDialogFragmentBundleBuilder(NumberSettingsDialogFragment.Type type, Integer id, Boolean global, Integer value, Integer min, Integer stepSize, Integer max, String title) {
        if (type == null) {
            throw new RuntimeException("Mandatory field 'type' missing!");
        }
        arguments.put("type", new Pair(true, type));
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
        if (min == null) {
            throw new RuntimeException("Mandatory field 'min' missing!");
        }
        arguments.put("min", new Pair(true, min));
        if (stepSize == null) {
            throw new RuntimeException("Mandatory field 'stepSize' missing!");
        }
        arguments.put("stepSize", new Pair(true, stepSize));
        if (max == null) {
            throw new RuntimeException("Mandatory field 'max' missing!");
        }
        arguments.put("max", new Pair(true, max));
        if (title == null) {
            throw new RuntimeException("Mandatory field 'title' missing!");
        }
        arguments.put("title", new Pair(true, title));
    }

    /**
     * A null Bundle fails on the first check with the 'type' message. Each field is written as
     * soon as its key is confirmed, so a missing key such as min leaves type, id, global and value
     * already set on the fragment.
     */
    public static void fillFragment(Bundle args, com.michaelflisar.recyclerviewpreferences.fragments.NumberSettingsDialogFragment fragment) {
        if (args == null || !args.containsKey("type")) {
            throw new RuntimeException("Mandatory field 'type' missing in args!");
        }

        if (args != null && args.containsKey("type")) {
            // The cast requires the stored object to be a NumberSettingsDialogFragment.Type; any
            // other type throws ClassCastException.
            fragment.type = (NumberSettingsDialogFragment.Type)args.get("type");
        }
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
            fragment.value = (Integer)args.get("value");
        }
        if (args == null || !args.containsKey("min")) {
            throw new RuntimeException("Mandatory field 'min' missing in args!");
        }

        if (args != null && args.containsKey("min")) {
            fragment.min = (Integer)args.get("min");
        }
        if (args == null || !args.containsKey("stepSize")) {
            throw new RuntimeException("Mandatory field 'stepSize' missing in args!");
        }

        if (args != null && args.containsKey("stepSize")) {
            fragment.stepSize = (Integer)args.get("stepSize");
        }
        if (args == null || !args.containsKey("max")) {
            throw new RuntimeException("Mandatory field 'max' missing in args!");
        }

        if (args != null && args.containsKey("max")) {
            fragment.max = (Integer)args.get("max");
        }
        if (args == null || !args.containsKey("title")) {
            throw new RuntimeException("Mandatory field 'title' missing in args!");
        }

        if (args != null && args.containsKey("title")) {
            fragment.title = (String)args.get("title");
        }

        // unitRes is optional: without the key the fragment's unitRes keeps its previous value and
        // no exception is thrown.
        if (args != null && args.containsKey("unitRes")) {
            fragment.unitRes = (Integer)args.get("unitRes");
        }
    }
}
