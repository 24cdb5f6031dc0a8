/*
 * Acts on a fired plug-in setting by reading four ints from a Bundle written by
 * PluginBundleValues.buildBundle. Type 0 pauses, resumes or toggles the overlay service. Type 1
 * posts a HandleEvent for one stored handle. Any other type does nothing.
 */
package com.valdano.everywherelauncher.tasker.receiver;

import android.content.Context;
import android.os.Bundle;

import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.services.OverlayService;
import com.valdano.everywherelauncher.tasker.bundle.PluginBundleValues;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.ui.OLD.events.HandleEvent;
import com.twofortyfouram.locale.sdk.client.receiver.AbstractPluginSettingReceiver;

import java.util.List;

public final class FireReceiver extends AbstractPluginSettingReceiver {

  @Override
  protected boolean a(final Bundle bundle) {
    // Delegates to PluginBundleValues.verify, which returns false for a null bundle or one missing
    // an expected extra.
    return PluginBundleValues.verify(bundle);
  }

  @Override
  protected boolean a() {
    // Always returns false.
    return false;
  }

  @Override
  protected void a(final Context context, final Bundle bundle) {
    int type = PluginBundleValues.getType(bundle);
    int action = PluginBundleValues.getAction(bundle);
    int handle = PluginBundleValues.getHandle(bundle);
    int trigger = PluginBundleValues.getTrigger(bundle);

    // service (type 0)
    if (type == 0) {
      if (OverlayService.isRunning(context)) {
        // action 0 toggles, action 1 pauses, any other action resumes
        boolean resume = true;
        switch (action) {
          case 0:
            // Toggling reads the current paused flag: a paused service resumes, and a running one
            // pauses.
            resume = PrefManager.INSTANCE.getPrefsRuntime().sidebarServicePaused();
            break;
          case 1:
            resume = false;
            break;
          default:
            break;
        }
        if (resume)
          OverlayService.resume(context, false);
        else
          OverlayService.pause(context, false);
      }
    } else if (type == 1) {
      // handle (type 1)
      HandleTrigger t = HandleTrigger.values()[trigger];
      // trigger must be a valid HandleTrigger ordinal. handle is a position in the getAll list,
      // not an id.
      List<IDBHandle> handles = RxDBDataManagerImpl.INSTANCE.getHandleData().getAll();
      // Example: handle 2 with three stored handles posts the event for the third handle's id;
      // handle 3 posts nothing.
      if(handle < handles.size())
        BusManager.post(new HandleEvent(handles.get(handle).getId(), t));
    }
  }

}
