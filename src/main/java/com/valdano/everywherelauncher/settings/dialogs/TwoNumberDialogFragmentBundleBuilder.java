/*
 * Packs the twelve settings of a two-number dialog into an Android Bundle and reads them back onto
 * a TwoNumberDialogFragment. The constructor records every argument in a map under a string key,
 * each paired with a flag saying it was set. createBundle copies each entry into a Bundle under
 * the same key, and injectArguments reads those keys back and passes each value to the matching
 * dialog setter. The constructor, createBundle and injectArguments must use the same key strings,
 * so a key renamed in one must be renamed in all three. Either method throws a RuntimeException
 * naming the first missing field it meets.
 */
package com.valdano.everywherelauncher.settings.dialogs;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

public final class TwoNumberDialogFragmentBundleBuilder {

  /**
   * Maps each bundle key to a pair of (was-set flag, value). The constructor fills all twelve keys
   * with the flag true, so the missing-field checks in createBundle pass for every instance built
   * here.
   */
  private final HashMap<String, Pair<Boolean, Object>> values = new HashMap<>();

  /**
   * Stores the arguments without checking them. A null Integer or Boolean is kept as is and only
   * fails later, when createBundle unboxes it with an (int) or (boolean) cast and throws
   * NullPointerException. A null title is allowed, since putString accepts null.
   */
  public TwoNumberDialogFragmentBundleBuilder(Integer id,
                                              Boolean global,
                                              Integer defaultValue1,
                                              Integer defaultValue2,
                                              Integer minValue,
                                              Integer step,
                                              Integer maxValue,
                                              String title,
                                              int label1,
                                              int label2,
                                              Integer formatRes,
                                              Integer unit2) {
    values.put("id", new Pair(true, id));
    values.put("global", new Pair(true, global));
    values.put("value1", new Pair(true, defaultValue1));
    values.put("value2", new Pair(true, defaultValue2));
    values.put("min", new Pair(true, minValue));
    values.put("stepSize", new Pair(true, step));
    values.put("max", new Pair(true, maxValue));
    values.put("title", new Pair(true, title));
    values.put("label1", new Pair(true, label1));
    values.put("label2", new Pair(true, label2));
    // The key names differ from the parameter names here: formatRes goes under "unitResSingle" and
    // unit2 under "unitResDisplay". injectArguments maps these keys back to setFormatRes and
    // setUnit2.
    values.put("unitResSingle", new Pair(true, formatRes));
    values.put("unitResDisplay", new Pair(true, unit2));
  }

  /**
   * Copies the fields into a new Bundle in a fixed order, checking before each typed put that the
   * key is present with its flag true. A new Bundle is made on every call, so one builder can
   * produce several. Example: id 5, global true and value1 10 give getInt("id") == 5,
   * getBoolean("global") == true and getInt("value1") == 10.
   */
  public Bundle createBundle() {
    Bundle b = new Bundle();
    if (!values.containsKey("id") || !values.get("id").first) {
      throw new RuntimeException("Mandatory field 'id' missing!");
    }
    if (values.get("id").first) {
      // The cast unboxes the stored Integer, so a null id throws NullPointerException here rather
      // than the RuntimeException above.
      b.putInt("id", (int) values.get("id").second);
    }
    if (!values.containsKey("global") || !values.get("global").first) {
      throw new RuntimeException("Mandatory field 'global' missing!");
    }
    if (values.get("global").first) {
      b.putBoolean("global", (boolean) values.get("global").second);
    }
    if (!values.containsKey("value1") || !values.get("value1").first) {
      throw new RuntimeException("Mandatory field 'value1' missing!");
    }
    if (values.get("value1").first) {
      b.putInt("value1", (int) values.get("value1").second);
    }
    if (!values.containsKey("value2") || !values.get("value2").first) {
      throw new RuntimeException("Mandatory field 'value2' missing!");
    }
    if (values.get("value2").first) {
      b.putInt("value2", (int) values.get("value2").second);
    }
    if (!values.containsKey("min") || !values.get("min").first) {
      throw new RuntimeException("Mandatory field 'min' missing!");
    }
    if (values.get("min").first) {
      b.putInt("min", (int) values.get("min").second);
    }
    if (!values.containsKey("stepSize") || !values.get("stepSize").first) {
      throw new RuntimeException("Mandatory field 'stepSize' missing!");
    }
    if (values.get("stepSize").first) {
      b.putInt("stepSize", (int) values.get("stepSize").second);
    }
    if (!values.containsKey("max") || !values.get("max").first) {
      throw new RuntimeException("Mandatory field 'max' missing!");
    }
    if (values.get("max").first) {
      b.putInt("max", (int) values.get("max").second);
    }
    if (!values.containsKey("title") || !values.get("title").first) {
      throw new RuntimeException("Mandatory field 'title' missing!");
    }
    if (values.get("title").first) {
      // title is the only String field, so it is written with putString and later read back with a
      // String cast rather than unboxed.
      b.putString("title", (String) values.get("title").second);
    }
    if (!values.containsKey("label1") || !values.get("label1").first) {
      throw new RuntimeException("Mandatory field 'label1' missing!");
    }
    if (values.get("label1").first) {
      b.putInt("label1", (int) values.get("label1").second);
    }
    if (!values.containsKey("label2") || !values.get("label2").first) {
      throw new RuntimeException("Mandatory field 'label2' missing!");
    }
    if (values.get("label2").first) {
      b.putInt("label2", (int) values.get("label2").second);
    }
    if (!values.containsKey("unitResSingle") || !values.get("unitResSingle").first) {
      throw new RuntimeException("Mandatory field 'unitResSingle' missing!");
    }
    if (values.get("unitResSingle").first) {
      b.putInt("unitResSingle", (int) values.get("unitResSingle").second);
    }
    if (!values.containsKey("unitResDisplay") || !values.get("unitResDisplay").first) {
      throw new RuntimeException("Mandatory field 'unitResDisplay' missing!");
    }
    if (values.get("unitResDisplay").first) {
      b.putInt("unitResDisplay", (int) values.get("unitResDisplay").second);
    }
    return b;
  }

  /**
   * Takes a Bundle laid out the way createBundle writes it and calls one dialog setter per key, in
   * the same order as createBundle. A null Bundle fails at the first check with the 'id' message.
   * A key missing further on throws only after the earlier setters have already run. Values are
   * read through get, so a key holding another type throws ClassCastException at its cast.
   */
  public static void injectArguments(Bundle savedInstanceState, TwoNumberDialogFragment dialog) {
    if (!(savedInstanceState != null && savedInstanceState.containsKey("id"))) {
      throw new RuntimeException("Mandatory field 'id' missing in args!");
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("id")) {
      // The "id" key feeds setSettingId.
      dialog.setSettingId((Integer) savedInstanceState.get("id"));
    }
    if (!(savedInstanceState != null && savedInstanceState.containsKey("global"))) {
      throw new RuntimeException("Mandatory field 'global' missing in args!");
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("global")) {
      // The "global" key feeds setEnabled.
      dialog.setEnabled((Boolean) savedInstanceState.get("global"));
    }
    if (!(savedInstanceState != null && savedInstanceState.containsKey("value1"))) {
      throw new RuntimeException("Mandatory field 'value1' missing in args!");
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("value1")) {
      dialog.setDefaultValue1((Integer) savedInstanceState.get("value1"));
    }
    if (!(savedInstanceState != null && savedInstanceState.containsKey("value2"))) {
      throw new RuntimeException("Mandatory field 'value2' missing in args!");
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("value2")) {
      dialog.setDefaultValue2((Integer) savedInstanceState.get("value2"));
    }
    if (!(savedInstanceState != null && savedInstanceState.containsKey("min"))) {
      throw new RuntimeException("Mandatory field 'min' missing in args!");
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("min")) {
      dialog.setMinValue((Integer) savedInstanceState.get("min"));
    }
    if (!(savedInstanceState != null && savedInstanceState.containsKey("stepSize"))) {
      throw new RuntimeException("Mandatory field 'stepSize' missing in args!");
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("stepSize")) {
      dialog.setStep((Integer) savedInstanceState.get("stepSize"));
    }
    if (!(savedInstanceState != null && savedInstanceState.containsKey("max"))) {
      throw new RuntimeException("Mandatory field 'max' missing in args!");
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("max")) {
      dialog.setMaxValue((Integer) savedInstanceState.get("max"));
    }
    if (!(savedInstanceState != null && savedInstanceState.containsKey("title"))) {
      throw new RuntimeException("Mandatory field 'title' missing in args!");
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("title")) {
      dialog.setTitle((String) savedInstanceState.get("title"));
    }
    if (!(savedInstanceState != null && savedInstanceState.containsKey("label1"))) {
      throw new RuntimeException("Mandatory field 'label1' missing in args!");
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("label1")) {
      // The double cast unboxes the Integer into an int for setLabel1. createBundle writes this
      // key with putInt, so a Bundle built there never holds null for it.
      dialog.setLabel1((int) (Integer) savedInstanceState.get("label1"));
    }
    if (!(savedInstanceState != null && savedInstanceState.containsKey("label2"))) {
      throw new RuntimeException("Mandatory field 'label2' missing in args!");
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("label2")) {
      dialog.setLabel2((int) (Integer) savedInstanceState.get("label2"));
    }
    if (!(savedInstanceState != null && savedInstanceState.containsKey("unitResSingle"))) {
      throw new RuntimeException("Mandatory field 'unitResSingle' missing in args!");
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("unitResSingle")) {
      // "unitResSingle" goes to setFormatRes and "unitResDisplay" to setUnit2, matching the
      // constructor's mapping.
      dialog.setFormatRes((Integer) savedInstanceState.get("unitResSingle"));
    }
    if (!(savedInstanceState != null && savedInstanceState.containsKey("unitResDisplay"))) {
      throw new RuntimeException("Mandatory field 'unitResDisplay' missing in args!");
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("unitResDisplay")) {
      dialog.setUnit2((Integer) savedInstanceState.get("unitResDisplay"));
    }
  }
}
