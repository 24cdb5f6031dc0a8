/*
 * Reacts to extension state broadcasts by nudging the overlay service. Only when Tools.b returns
 * true for OverlayService does it start that service with the UPDATE_EXTENSION_MANAGER action and
 * log the installed flag and connected flags.
 */
package com.valdano.everywherelauncher.extension;

import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.services.OverlayService;
import com.michaelflisar.everywherelauncher.extension.common.ExtensionStateBroadcastReceiver;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;

public class ExtensionBroadcastReceiver extends ExtensionStateBroadcastReceiver {

    @Override
    protected final void onExtensionStateChanged(boolean extensionInstalled, ArrayList<Integer> connectedFlags) {
        if (Tools.b(MainApp.get(), OverlayService.class)) {
            Intent serviceUpdate = new Intent(MainApp.get(), OverlayService.class);
            serviceUpdate.setAction("UPDATE_EXTENSION_MANAGER");
            // ContextCompat calls startForegroundService on Android 8 and later and plain
            // startService before that; the log line below runs only when this start happened.
            ContextCompat.startForegroundService(MainApp.get(), serviceUpdate);

            L.a("Received broadcast - extensionInstalled: %b, flags: %s", extensionInstalled, connectedFlags);
        }
    }
}
