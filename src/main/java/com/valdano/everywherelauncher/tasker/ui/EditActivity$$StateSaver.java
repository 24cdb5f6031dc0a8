/*
 * Writes and reads back the four selection ints of an EditActivity to and from a saved-state
 * Bundle, one key per field, each spelled exactly as its field. Being in the same package lets it
 * reach the activity's package-private fields directly, and no custom bundlers are put into the
 * map handed to the helper.
 */
package com.valdano.everywherelauncher.tasker.ui;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class EditActivity$$StateSaver<T extends com.valdano.everywherelauncher.tasker.ui.EditActivity> extends Injector.Object<T> {

  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.valdano.everywherelauncher.tasker.ui.EditActivity$$StateSaver", BUNDLERS);

  @Override
  public void save(T target, Bundle state) {
    HELPER.putInt(state, "selectedHandle", target.selectedHandle);
    HELPER.putInt(state, "selectedPauseResume", target.selectedPauseResume);
    HELPER.putInt(state, "selectedTrigger", target.selectedTrigger);
    HELPER.putInt(state, "selectedType", target.selectedType);
  }

  @Override
  public void restore(T target, Bundle state) {
    target.selectedHandle = HELPER.getInt(state, "selectedHandle");
    target.selectedPauseResume = HELPER.getInt(state, "selectedPauseResume");
    target.selectedTrigger = HELPER.getInt(state, "selectedTrigger");
    target.selectedType = HELPER.getInt(state, "selectedType");
  }
}
