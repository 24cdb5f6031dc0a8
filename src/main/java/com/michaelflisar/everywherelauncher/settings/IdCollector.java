/*
 * Collects each id reported through onIdSet by adding it to the list passed to the constructor.
 */
package com.michaelflisar.everywherelauncher.settings;

import com.michaelflisar.settings.old.interfaces.IIDSetCallback;

import java.util.ArrayList;

public final class IdCollector implements IIDSetCallback {
  public final ArrayList ids;
  public IdCollector(final ArrayList ids) { this.ids = ids; }
  @Override public final void onIdSet(int id) { this.ids.add(id); }
}
