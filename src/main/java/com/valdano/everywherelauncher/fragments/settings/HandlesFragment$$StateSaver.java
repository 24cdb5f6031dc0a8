/*
 * Saves and restores the firstCreate and selectedHandle fields of a HandlesFragment in a Bundle,
 * after the BaseFragment state saver has handled the fields it covers.
 */
package com.valdano.everywherelauncher.fragments.settings;

import android.os.Bundle;

import com.valdano.everywherelauncher.fragments.base.BaseFragment$$StateSaver;
import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;

import java.util.HashMap;

public class HandlesFragment$$StateSaver<T extends HandlesFragment> extends BaseFragment$$StateSaver<T> {
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.valdano.everywherelauncher.fragments.settings.HandlesFragment$$StateSaver", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // The parent restore runs first, so base fields are set before these two keys are read; the
    // key strings must match the ones written in save.
    super.restore(target, state);
    target.firstCreate = HELPER.getBoolean(state, "firstCreate");
    target.selectedHandle = HELPER.getInt(state, "selectedHandle");
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putBoolean(state, "firstCreate", target.firstCreate);
    HELPER.putInt(state, "selectedHandle", target.selectedHandle);
  }
}
