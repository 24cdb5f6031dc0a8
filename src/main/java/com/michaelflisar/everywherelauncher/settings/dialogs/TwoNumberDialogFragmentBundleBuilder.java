/*
 * Carries the twelve arguments of TwoNumberDialogFragment through an Android Bundle. A caller
 * builds an instance with every value and calls toBundle, which writes them under fixed string
 * keys; applyToFragment, given such a Bundle, reads the same keys back and passes each to a setter
 * on the fragment. The key strings are the only link between the two methods, so renaming a key on
 * one side alone makes applyToFragment throw for it. Both methods treat all twelve keys as
 * mandatory and throw a RuntimeException naming the first key they cannot find.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

public final class TwoNumberDialogFragmentBundleBuilder {

    /**
     * Maps each key to a pair of a present flag and the value as Object; toBundle tests the flag,
     * and the constructor sets it to true for every key, including keys whose value is null.
     */
    private final HashMap<String, Pair<Boolean, Object>> entries = new HashMap<>();

    /**
     * Stores all twelve arguments under the keys that toBundle writes. label1 and label2 are plain
     * int and are boxed here. The other numbers are Integer and may be null: this constructor
     * accepts null, but toBundle does not, because putInt unboxes the value and a null throws
     * NullPointerException.
     */
    public TwoNumberDialogFragmentBundleBuilder(Integer id, Boolean global, Integer value1, Integer value2, Integer min, Integer stepSize, Integer max, String title, int label1, int label2, Integer unitResSingle, Integer unitResDisplay) {

        this.entries.put("id", new Pair<>(true, id));
        this.entries.put("global", new Pair<>(true, global));
        this.entries.put("value1", new Pair<>(true, value1));
        this.entries.put("value2", new Pair<>(true, value2));
        this.entries.put("min", new Pair<>(true, min));
        this.entries.put("stepSize", new Pair<>(true, stepSize));
        this.entries.put("max", new Pair<>(true, max));
        this.entries.put("title", new Pair<>(true, title));
        this.entries.put("label1", new Pair<>(true, label1));
        this.entries.put("label2", new Pair<>(true, label2));
        this.entries.put("unitResSingle", new Pair<>(true, unitResSingle));
        this.entries.put("unitResDisplay", new Pair<>(true, unitResDisplay));
    }

    /**
     * Reads the keys in a fixed order, id first and unitResDisplay last, and calls each setter
     * right after that key's check, so a failure leaves the earlier setters already applied. For
     * example, a Bundle missing only max sets id, global, value1, value2, min and stepSize, then
     * throws on max. A null bundle throws on id before any setter runs. Each value is fetched with
     * Bundle.get and cast, so a key stored with another type fails with ClassCastException.
     */
    public static void applyToFragment(Bundle bundle, TwoNumberDialogFragment fragment) {

        if (bundle == null || !bundle.containsKey("id")) {
            throw new RuntimeException("Mandatory field 'id' missing in args!");
        }

        if (bundle != null && bundle.containsKey("id")) {
            fragment.setSettingId((Integer)bundle.get("id"));
        }

        if (bundle == null || !bundle.containsKey("global")) {
            throw new RuntimeException("Mandatory field 'global' missing in args!");
        }

        if (bundle != null && bundle.containsKey("global")) {
            fragment.setGlobal((Boolean)bundle.get("global"));
        }

        if (bundle == null || !bundle.containsKey("value1")) {
            throw new RuntimeException("Mandatory field 'value1' missing in args!");
        }

        if (bundle != null && bundle.containsKey("value1")) {
            fragment.setDefaultValue1((Integer)bundle.get("value1"));
        }

        if (bundle == null || !bundle.containsKey("value2")) {
            throw new RuntimeException("Mandatory field 'value2' missing in args!");
        }

        if (bundle != null && bundle.containsKey("value2")) {
            fragment.setDefaultValue2((Integer)bundle.get("value2"));
        }

        if (bundle == null || !bundle.containsKey("min")) {
            throw new RuntimeException("Mandatory field 'min' missing in args!");
        }

        if (bundle != null && bundle.containsKey("min")) {
            fragment.setMinValue((Integer)bundle.get("min"));
        }

        if (bundle == null || !bundle.containsKey("stepSize")) {
            throw new RuntimeException("Mandatory field 'stepSize' missing in args!");
        }

        if (bundle != null && bundle.containsKey("stepSize")) {
            fragment.setStep((Integer)bundle.get("stepSize"));
        }

        if (bundle == null || !bundle.containsKey("max")) {
            throw new RuntimeException("Mandatory field 'max' missing in args!");
        }

        if (bundle != null && bundle.containsKey("max")) {
            fragment.setMaxValue((Integer)bundle.get("max"));
        }

        if (bundle == null || !bundle.containsKey("title")) {
            throw new RuntimeException("Mandatory field 'title' missing in args!");
        }

        if (bundle != null && bundle.containsKey("title")) {
            fragment.setTitle((String)bundle.get("title"));
        }

        if (bundle == null || !bundle.containsKey("label1")) {
            throw new RuntimeException("Mandatory field 'label1' missing in args!");
        }

        if (bundle != null && bundle.containsKey("label1")) {
            // label1 and label2 feed setUnitText1 and setUnitText2, so the key names differ from
            // the setter names here as well.
            fragment.setUnitText1((Integer) bundle.get("label1"));
        }

        if (bundle == null || !bundle.containsKey("label2")) {
            throw new RuntimeException("Mandatory field 'label2' missing in args!");
        }

        if (bundle != null && bundle.containsKey("label2")) {
            fragment.setUnitText2((Integer) bundle.get("label2"));
        }

        if (bundle == null || !bundle.containsKey("unitResSingle")) {
            throw new RuntimeException("Mandatory field 'unitResSingle' missing in args!");
        }

        if (bundle != null && bundle.containsKey("unitResSingle")) {
            // unitResSingle feeds setFormatResId, and unitResDisplay below feeds setSummaryFormatResId;
            // the key names differ from the setter names.
            fragment.setFormatResId((Integer) bundle.get("unitResSingle"));
        }

        if (bundle == null || !bundle.containsKey("unitResDisplay")) {
            throw new RuntimeException("Mandatory field 'unitResDisplay' missing in args!");
        }

        if (bundle != null && bundle.containsKey("unitResDisplay")) {
            fragment.setSummaryFormatResId((Integer) bundle.get("unitResDisplay"));
        }
    }

    /**
     * Builds a new Bundle from the stored entries, in the same key order that applyToFragment
     * reads. Each key must be in the map with its flag set to true, or a RuntimeException names
     * that key. The numbers are written with putInt and global with putBoolean, and both take
     * primitives, so a null stored for any of them throws NullPointerException on unboxing.
     */
    public Bundle toBundle() {

        final Bundle bundle = new Bundle();

        if (!this.entries.containsKey("id") || !entries.get("id").first) {
            throw new RuntimeException("Mandatory field 'id' missing!");
        }

        if (entries.get("id").first) {
            bundle.putInt("id", (Integer) entries.get("id").second);
        }

        if (!this.entries.containsKey("global") || !entries.get("global").first) {
            throw new RuntimeException("Mandatory field 'global' missing!");
        }

        if (entries.get("global").first) {
            bundle.putBoolean("global", (Boolean) entries.get("global").second);
        }

        if (!this.entries.containsKey("value1") || !entries.get("value1").first) {
            throw new RuntimeException("Mandatory field 'value1' missing!");
        }

        if (entries.get("value1").first) {
            bundle.putInt("value1", (Integer) entries.get("value1").second);
        }

        if (!this.entries.containsKey("value2") || !entries.get("value2").first) {
            throw new RuntimeException("Mandatory field 'value2' missing!");
        }

        if (entries.get("value2").first) {
            bundle.putInt("value2", (Integer) entries.get("value2").second);
        }

        if (!this.entries.containsKey("min") || !entries.get("min").first) {
            throw new RuntimeException("Mandatory field 'min' missing!");
        }

        if (entries.get("min").first) {
            bundle.putInt("min", (Integer) entries.get("min").second);
        }

        if (!this.entries.containsKey("stepSize") || !entries.get("stepSize").first) {
            throw new RuntimeException("Mandatory field 'stepSize' missing!");
        }

        if (entries.get("stepSize").first) {
            bundle.putInt("stepSize", (Integer) entries.get("stepSize").second);
        }

        if (!this.entries.containsKey("max") || !entries.get("max").first) {
            throw new RuntimeException("Mandatory field 'max' missing!");
        }

        if (entries.get("max").first) {
            bundle.putInt("max", (Integer) entries.get("max").second);
        }

        if (!this.entries.containsKey("title") || !entries.get("title").first) {
            throw new RuntimeException("Mandatory field 'title' missing!");
        }

        if (entries.get("title").first) {
            // Only title is written with putString, so it is the one value that may be null here;
            // applyToFragment casts it back to String.
            bundle.putString("title", (String) entries.get("title").second);
        }

        if (!this.entries.containsKey("label1") || !entries.get("label1").first) {
            throw new RuntimeException("Mandatory field 'label1' missing!");
        }

        if (entries.get("label1").first) {
            bundle.putInt("label1", (Integer) entries.get("label1").second);
        }

        if (!this.entries.containsKey("label2") || !entries.get("label2").first) {
            throw new RuntimeException("Mandatory field 'label2' missing!");
        }

        if (entries.get("label2").first) {
            bundle.putInt("label2", (Integer) entries.get("label2").second);
        }

        if (!this.entries.containsKey("unitResSingle") || !entries.get("unitResSingle").first) {
            throw new RuntimeException("Mandatory field 'unitResSingle' missing!");
        }

        if (entries.get("unitResSingle").first) {
            bundle.putInt("unitResSingle", (Integer) entries.get("unitResSingle").second);
        }

        if (!this.entries.containsKey("unitResDisplay") || !entries.get("unitResDisplay").first) {
            throw new RuntimeException("Mandatory field 'unitResDisplay' missing!");
        }

        if (entries.get("unitResDisplay").first) {
            bundle.putInt("unitResDisplay", (Integer) entries.get("unitResDisplay").second);
        }

        // Each of the twelve distinct keys has been written by this point, so the returned Bundle
        // holds exactly twelve entries.
        return bundle;
    }
}
