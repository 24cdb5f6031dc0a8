/*
 * Saves and restores FullSetupActivity's copiedItems, copiedSidebars and lastFilters in a Bundle,
 * each under a key equal to its field name, through one shared Icepick helper. save writes these
 * fields after the parent injector's save, and restore reads them before the parent's restore.
 */
package com.valdano.everywherelauncher.fullsetup;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FullSetupActivity$$Icepick<T extends FullSetupActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper
      = new Injector.Helper("com.valdano.everywherelauncher.fullsetup.FullSetupActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle leaves all three fields at their initial values and skips the parent restore.
    if (state != null) {
      target.copiedItems = helper.getParcelableArrayList(state, "copiedItems");
      target.copiedSidebars = (ArrayList) helper.getSerializable(state, "copiedSidebars");
      target.lastFilters = helper.getStringArrayList(state, "lastFilters");
      super.restore(target, state);
    }
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putParcelableArrayList(state, "copiedItems", target.copiedItems);
    helper.putSerializable(state, "copiedSidebars", target.copiedSidebars);
    helper.putStringArrayList(state, "lastFilters", target.lastFilters);
  }
}
