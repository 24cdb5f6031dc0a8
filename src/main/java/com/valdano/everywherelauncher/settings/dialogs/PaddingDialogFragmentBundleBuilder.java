/*
 * Moves the padding dialog's arguments through a Bundle. PaddingSetting.Setting builds one with
 * the current sides and range, toBundle writes the nine fields under fixed keys, and the static
 * applyArgs copies them onto a PaddingDialogFragment through its setters. Every field is
 * mandatory, and a key missing on either side throws a RuntimeException naming it. The key strings
 * are the only link between toBundle and applyArgs, so both must change together.
 */
package com.valdano.everywherelauncher.settings.dialogs;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

public final class PaddingDialogFragmentBundleBuilder {

    /**
     * Key-to-(flag, value) map; the constructor stores every argument with flag true, and nothing
     * else writes to the map, so the flag is never false for an instance built here.
     */
    private final HashMap<String, Pair<Boolean, Object>> values = new HashMap<>();

    /**
     * Sides are taken in top, bottom, left, right order. All arguments are boxed and stored
     * unchecked, so a null surfaces only in toBundle.
     */
    public PaddingDialogFragmentBundleBuilder (final Integer id,final Boolean global,final Integer top,final Integer bottom,final Integer left,final Integer right,final Integer min,final Integer max,final String title) {
    values.put("id", new Pair<Boolean, Object>(true, id));
    values.put("global", new Pair<Boolean, Object>(true, global));
    values.put("top", new Pair<Boolean, Object>(true, top));
    values.put("bottom", new Pair<Boolean, Object>(true, bottom));
    values.put("left", new Pair<Boolean, Object>(true, left));
    values.put("right", new Pair<Boolean, Object>(true, right));
    values.put("min", new Pair<Boolean, Object>(true, min));
    values.put("max", new Pair<Boolean, Object>(true, max));
    values.put("title", new Pair<Boolean, Object>(true, title));
    }

    /**
     * Each field is checked and then written, and the first check that fails ends the method. A
     * null Integer or Boolean argument throws NullPointerException when unboxed for putInt or
     * putBoolean, while a null title is stored as a null String.
     */
    public Bundle toBundle() {
    Bundle b = new Bundle();
            if (!values.containsKey("id") || !values.get("id").first) {
            throw new RuntimeException("Mandatory field 'id' missing!");
            }
            if (values.get("id").first) {
            b.putInt("id", (Integer) values.get("id").second);
            }
            if (!values.containsKey("global") || !values.get("global").first) {
            throw new RuntimeException("Mandatory field 'global' missing!");
            }
            if (values.get("global").first) {
            b.putBoolean("global", (Boolean) values.get("global").second);
            }
            // The four sides are written as ints under top, bottom, left and right, the same order
            // in which applyArgs reads them.
            if (!values.containsKey("top") || !values.get("top").first) {
            throw new RuntimeException("Mandatory field 'top' missing!");
            }
            if (values.get("top").first) {
            b.putInt("top", (Integer) values.get("top").second);
            }
            if (!values.containsKey("bottom") || !values.get("bottom").first) {
            throw new RuntimeException("Mandatory field 'bottom' missing!");
            }
            if (values.get("bottom").first) {
            b.putInt("bottom", (Integer) values.get("bottom").second);
            }
            if (!values.containsKey("left") || !values.get("left").first) {
            throw new RuntimeException("Mandatory field 'left' missing!");
            }
            if (values.get("left").first) {
            b.putInt("left", (Integer) values.get("left").second);
            }
            if (!values.containsKey("right") || !values.get("right").first) {
            throw new RuntimeException("Mandatory field 'right' missing!");
            }
            if (values.get("right").first) {
            b.putInt("right", (Integer) values.get("right").second);
            }
            if (!values.containsKey("min") || !values.get("min").first) {
            throw new RuntimeException("Mandatory field 'min' missing!");
            }
            if (values.get("min").first) {
            b.putInt("min", (Integer) values.get("min").second);
            }
            if (!values.containsKey("max") || !values.get("max").first) {
            throw new RuntimeException("Mandatory field 'max' missing!");
            }
            if (values.get("max").first) {
            b.putInt("max", (Integer) values.get("max").second);
            }
            if (!values.containsKey("title") || !values.get("title").first) {
            throw new RuntimeException("Mandatory field 'title' missing!");
            }
            if (values.get("title").first) {
            b.putString("title", (String) values.get("title").second);
            }
    return b;
    }

    /**
     * Applies the fields in toBundle's order. A null Bundle throws on the id check, and a key
     * missing later throws after the earlier setters have run, leaving the fragment partly set.
     */
    public static void applyArgs(Bundle args, PaddingDialogFragment instance) {
        if (args == null || !args.containsKey("id"))
            throw new RuntimeException("Mandatory field 'id' missing in args!");
        // Casting args.get to Integer or Boolean relies on each key having been written by the
        // matching typed put; a Bundle filled some other way can throw ClassCastException here.
        if (args != null && args.containsKey("id"))
            instance.setDialogId((Integer) args.get("id"));
        if (args == null || !args.containsKey("global"))
            throw new RuntimeException("Mandatory field 'global' missing in args!");
        if (args != null && args.containsKey("global"))
            instance.setGlobalSetting((Boolean) args.get("global"));
        if (args == null || !args.containsKey("top"))
            throw new RuntimeException("Mandatory field 'top' missing in args!");
        // Each side reaches its own setter, so unequal sides survive the round trip intact.
        if (args != null && args.containsKey("top"))
            instance.setTopPadding((Integer) args.get("top"));
        if (args == null || !args.containsKey("bottom"))
            throw new RuntimeException("Mandatory field 'bottom' missing in args!");
        if (args != null && args.containsKey("bottom"))
            instance.setBottomPadding((Integer) args.get("bottom"));
        if (args == null || !args.containsKey("left"))
            throw new RuntimeException("Mandatory field 'left' missing in args!");
        if (args != null && args.containsKey("left"))
            instance.setLeftPadding((Integer) args.get("left"));
        if (args == null || !args.containsKey("right"))
            throw new RuntimeException("Mandatory field 'right' missing in args!");
        if (args != null && args.containsKey("right"))
            instance.setRightPadding((Integer) args.get("right"));
        if (args == null || !args.containsKey("min"))
            throw new RuntimeException("Mandatory field 'min' missing in args!");
        // min and max arrive after the four sides; when PaddingSetting built the Bundle, they come
        // from Data.min and Data.max.
        if (args != null && args.containsKey("min"))
            instance.setMinValue((Integer) args.get("min"));
        if (args == null || !args.containsKey("max"))
            throw new RuntimeException("Mandatory field 'max' missing in args!");
        if (args != null && args.containsKey("max"))
            instance.setMaxValue((Integer) args.get("max"));
        if (args == null || !args.containsKey("title"))
            throw new RuntimeException("Mandatory field 'title' missing in args!");
        if (args != null && args.containsKey("title"))
            instance.setTitle((String) args.get("title"));
    }
}
