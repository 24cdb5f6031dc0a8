/*
 * Saves and restores the fragment's clickedIndex in a Bundle through an Icepick helper whose keys
 * carry this class name as prefix, and chains to the base fragment's own state handling.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.os.Bundle;

import com.valdano.everywherelauncher.fragments.base.BaseFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SidebarsFragment$$Icepick<T extends SidebarsFragment> extends BaseFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.valdano.everywherelauncher.fragments.setttings.SidebarsFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so neither this field nor base state is restored.
    if (state == null) {return;}
    target.clickedIndex = H.getInt(state, "clickedIndex");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "clickedIndex", target.clickedIndex);
  }

}
