/*
 * Saves and restores the fragment's selectedHandle index in a Bundle under a class-prefixed key.
 * It chains to the base fragment's saver, so the base fields travel in the same Bundle.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.os.Bundle;

import com.valdano.everywherelauncher.fragments.base.BaseFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HandlesFragment$$Icepick<T extends HandlesFragment> extends BaseFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.valdano.everywherelauncher.fragments.setttings.HandlesFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means a fresh start. The return also skips super.restore, so both this field
    // and the base fields keep their defaults.
    if (state == null) return;
    target.selectedHandle = H.getInt(state, "selectedHandle");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "selectedHandle", target.selectedHandle);
  }

}
