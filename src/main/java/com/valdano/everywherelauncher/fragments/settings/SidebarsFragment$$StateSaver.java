/*
 * Saves and restores SidebarsFragment's clickedIndex in a Bundle, on top of the base fragment's
 * state handling. Both save and restore call the parent first, then write or read one int under
 * the key "clickedIndex", so the key must match in both methods.
 */
package com.valdano.everywherelauncher.fragments.settings;

import android.os.Bundle;

import com.valdano.everywherelauncher.fragments.base.BaseFragment$$StateSaver;
import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;

import java.util.HashMap;

public class SidebarsFragment$$StateSaver<T extends SidebarsFragment> extends BaseFragment$$StateSaver<T> {
  /**
   * Nothing in this class adds to this map, because clickedIndex is a plain int.
   */
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.valdano.everywherelauncher.fragments.settings.SidebarsFragment$$StateSaver", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    super.restore(target, state);
    target.clickedIndex = HELPER.getInt(state, "clickedIndex");
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putInt(state, "clickedIndex", target.clickedIndex);
  }
}
