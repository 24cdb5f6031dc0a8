/*
 * Turns the grid-preview dialog's arguments into a Bundle and back onto a
 * GridPreviewDialogFragment. The constructor records every argument in a map. toBundle copies them
 * out under fixed string keys with typed puts, and the static applyArgs reads the same keys from a
 * Bundle and passes each to a setter on the fragment. All nine fields are mandatory: a missing key
 * makes either side throw a RuntimeException naming the field, so the key strings here and in
 * applyArgs must stay identical.
 */
package com.valdano.everywherelauncher.settings.dialogs;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

public final class GridPreviewDialogFragmentBundleBuilder {

    /**
     * Maps each key to a pair of (mandatory-and-set flag, value); the constructor sets the flag to
     * true for every key.
     */
    private final HashMap<String, Pair<Boolean, Object>> values = new HashMap<>();

    /**
     * All nine arguments are boxed, so any of them may be null; the constructor stores them as
     * given and leaves checking to toBundle.
     */
    public GridPreviewDialogFragmentBundleBuilder (final Integer id,final Boolean global,final Integer rowValue,final Integer colValue,final Integer rowLandscapeValue,final Integer colLandscapeValue,final Integer min,final Integer max,final String title) {
    values.put("id", new Pair<Boolean, Object>(true, id));
    values.put("global", new Pair<Boolean, Object>(true, global));
    values.put("rowValue", new Pair<Boolean, Object>(true, rowValue));
    values.put("colValue", new Pair<Boolean, Object>(true, colValue));
    values.put("rowLandscapeValue", new Pair<Boolean, Object>(true, rowLandscapeValue));
    values.put("colLandscapeValue", new Pair<Boolean, Object>(true, colLandscapeValue));
    values.put("min", new Pair<Boolean, Object>(true, min));
    values.put("max", new Pair<Boolean, Object>(true, max));
    values.put("title", new Pair<Boolean, Object>(true, title));
    }

    /**
     * Checks and writes the fields in a fixed order, stopping at the first failure. Because the
     * constructor puts all nine keys with flag true, the mandatory checks pass for any instance
     * built here. A null Integer or Boolean still throws NullPointerException when unboxed for
     * putInt or putBoolean, while a null title is written as null.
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
            if (!values.containsKey("rowValue") || !values.get("rowValue").first) {
            throw new RuntimeException("Mandatory field 'rowValue' missing!");
            }
            if (values.get("rowValue").first) {
            b.putInt("rowValue", (Integer) values.get("rowValue").second);
            }
            if (!values.containsKey("colValue") || !values.get("colValue").first) {
            throw new RuntimeException("Mandatory field 'colValue' missing!");
            }
            if (values.get("colValue").first) {
            b.putInt("colValue", (Integer) values.get("colValue").second);
            }
            if (!values.containsKey("rowLandscapeValue") || !values.get("rowLandscapeValue").first) {
            throw new RuntimeException("Mandatory field 'rowLandscapeValue' missing!");
            }
            if (values.get("rowLandscapeValue").first) {
            // The landscape row and column counts travel under their own keys, separate from the
            // portrait rowValue and colValue.
            b.putInt("rowLandscapeValue", (Integer) values.get("rowLandscapeValue").second);
            }
            if (!values.containsKey("colLandscapeValue") || !values.get("colLandscapeValue").first) {
            throw new RuntimeException("Mandatory field 'colLandscapeValue' missing!");
            }
            if (values.get("colLandscapeValue").first) {
            b.putInt("colLandscapeValue", (Integer) values.get("colLandscapeValue").second);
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
     * Applies the keys in the same order toBundle writes them, and a null Bundle fails on the
     * first check. A missing key throws only after the earlier setters have run, so the fragment
     * may be left partly set.
     */
    public static void applyArgs(Bundle args, GridPreviewDialogFragment instance) {
        if (args == null || !args.containsKey("id"))
            throw new RuntimeException("Mandatory field 'id' missing in args!");
        // args.get returns Object, so each cast relies on toBundle having used the matching typed
        // put; an int stored by putInt comes back boxed as an Integer.
        if (args != null && args.containsKey("id"))
            instance.setSettingId((Integer) args.get("id"));
        if (args == null || !args.containsKey("global"))
            throw new RuntimeException("Mandatory field 'global' missing in args!");
        if (args != null && args.containsKey("global"))
            instance.setGlobal((Boolean) args.get("global"));
        if (args == null || !args.containsKey("rowValue"))
            throw new RuntimeException("Mandatory field 'rowValue' missing in args!");
        // rowValue and colValue feed setDefaultRows and setDefaultCols; the landscape keys feed
        // the landscape setters below.
        if (args != null && args.containsKey("rowValue"))
            instance.setDefaultRows((Integer) args.get("rowValue"));
        if (args == null || !args.containsKey("colValue"))
            throw new RuntimeException("Mandatory field 'colValue' missing in args!");
        if (args != null && args.containsKey("colValue"))
            instance.setDefaultCols((Integer) args.get("colValue"));
        if (args == null || !args.containsKey("rowLandscapeValue"))
            throw new RuntimeException("Mandatory field 'rowLandscapeValue' missing in args!");
        if (args != null && args.containsKey("rowLandscapeValue"))
            instance.setDefaultRowsLandscape((Integer) args.get("rowLandscapeValue"));
        if (args == null || !args.containsKey("colLandscapeValue"))
            throw new RuntimeException("Mandatory field 'colLandscapeValue' missing in args!");
        if (args != null && args.containsKey("colLandscapeValue"))
            instance.setDefaultColsLandscape((Integer) args.get("colLandscapeValue"));
        if (args == null || !args.containsKey("min"))
            throw new RuntimeException("Mandatory field 'min' missing in args!");
        if (args != null && args.containsKey("min"))
            instance.setMinValue((Integer) args.get("min"));
        if (args == null || !args.containsKey("max"))
            throw new RuntimeException("Mandatory field 'max' missing in args!");
        if (args != null && args.containsKey("max"))
            instance.setMaxValue((Integer) args.get("max"));
        if (args == null || !args.containsKey("title"))
            throw new RuntimeException("Mandatory field 'title' missing in args!");
        // title is read as a String; a null title written by toBundle still passes containsKey and
        // reaches setTitle as null.
        if (args != null && args.containsKey("title"))
            instance.setTitle((String) args.get("title"));
    }
}
