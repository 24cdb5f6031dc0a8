/*
 * Carries the number dialog's arguments through a Bundle. The constructor fills a key-to-value
 * map, toBundle writes each entry with a typed put, and the static applyArgs reads them back onto
 * a NumberDialogFragment through setters. All eight keys are mandatory, and each side throws a
 * RuntimeException naming the first one it finds missing.
 */
package com.valdano.everywherelauncher.settings.dialogs;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

public final class NumberDialogFragmentBundleBuilder {

    /**
     * Each entry pairs a flag, true for every key the constructor sets, with the boxed argument
     * value.
     */
    private final HashMap<String, Pair<Boolean, Object>> values = new HashMap<>();

    /**
     * stepSize sits between min and max in the parameter list, so callers passing positional
     * Integers must keep that order, because swapping it with max still compiles.
     */
    public NumberDialogFragmentBundleBuilder (final Integer id,final Boolean global,final Integer value,final Integer min,final Integer stepSize,final Integer max,final String title,final Integer unitRes) {
    values.put("id", new Pair<Boolean, Object>(true, id));
    values.put("global", new Pair<Boolean, Object>(true, global));
    values.put("value", new Pair<Boolean, Object>(true, value));
    values.put("min", new Pair<Boolean, Object>(true, min));
    values.put("stepSize", new Pair<Boolean, Object>(true, stepSize));
    values.put("max", new Pair<Boolean, Object>(true, max));
    values.put("title", new Pair<Boolean, Object>(true, title));
    values.put("unitRes", new Pair<Boolean, Object>(true, unitRes));
    }

    /**
     * Walks the keys in constructor order. Since all flags are true, the mandatory checks succeed,
     * but a null among the Integer or Boolean arguments throws NullPointerException when unboxed
     * for putInt or putBoolean. unitRes is written as a plain int.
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
            if (!values.containsKey("value") || !values.get("value").first) {
            throw new RuntimeException("Mandatory field 'value' missing!");
            }
            if (values.get("value").first) {
            b.putInt("value", (Integer) values.get("value").second);
            }
            if (!values.containsKey("min") || !values.get("min").first) {
            throw new RuntimeException("Mandatory field 'min' missing!");
            }
            if (values.get("min").first) {
            b.putInt("min", (Integer) values.get("min").second);
            }
            if (!values.containsKey("stepSize") || !values.get("stepSize").first) {
            throw new RuntimeException("Mandatory field 'stepSize' missing!");
            }
            if (values.get("stepSize").first) {
            b.putInt("stepSize", (Integer) values.get("stepSize").second);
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
            if (!values.containsKey("unitRes") || !values.get("unitRes").first) {
            throw new RuntimeException("Mandatory field 'unitRes' missing!");
            }
            if (values.get("unitRes").first) {
            b.putInt("unitRes", (Integer) values.get("unitRes").second);
            }
    return b;
    }

    /**
     * Reads the keys back in toBundle's order and throws on a null Bundle or on the first missing
     * key, after the earlier setters have already run.
     */
    public static void applyArgs(Bundle args, NumberDialogFragment instance) {
        if (args == null || !args.containsKey("id"))
            throw new RuntimeException("Mandatory field 'id' missing in args!");
        if (args != null && args.containsKey("id"))
            instance.setSettingKey((Integer) args.get("id"));
        if (args == null || !args.containsKey("global"))
            throw new RuntimeException("Mandatory field 'global' missing in args!");
        // The boolean stored under global is handed to setCloseOnSelect, and id likewise goes to
        // setSettingKey, so key names and setter names differ here.
        if (args != null && args.containsKey("global"))
            instance.setCloseOnSelect((Boolean) args.get("global"));
        if (args == null || !args.containsKey("value"))
            throw new RuntimeException("Mandatory field 'value' missing in args!");
        // value goes to setDefaultValue first; min, stepSize and max follow, so the fragment
        // receives its range after its starting value.
        if (args != null && args.containsKey("value"))
            instance.setDefaultValue((Integer) args.get("value"));
        if (args == null || !args.containsKey("min"))
            throw new RuntimeException("Mandatory field 'min' missing in args!");
        if (args != null && args.containsKey("min"))
            instance.setMinValue((Integer) args.get("min"));
        if (args == null || !args.containsKey("stepSize"))
            throw new RuntimeException("Mandatory field 'stepSize' missing in args!");
        // stepSize is applied between min and max, matching toBundle; the casts assume each key
        // was written by the matching typed put.
        if (args != null && args.containsKey("stepSize"))
            instance.setStepSize((Integer) args.get("stepSize"));
        if (args == null || !args.containsKey("max"))
            throw new RuntimeException("Mandatory field 'max' missing in args!");
        if (args != null && args.containsKey("max"))
            instance.setMaxValue((Integer) args.get("max"));
        if (args == null || !args.containsKey("title"))
            throw new RuntimeException("Mandatory field 'title' missing in args!");
        if (args != null && args.containsKey("title"))
            instance.setTitle((String) args.get("title"));
        if (args == null || !args.containsKey("unitRes"))
            throw new RuntimeException("Mandatory field 'unitRes' missing in args!");
        // unitRes reaches setFormatResId as an Integer resource id.
        if (args != null && args.containsKey("unitRes"))
            instance.setFormatResId((Integer) args.get("unitRes"));
    }
}
