/*
 * Decides whether an app, given by package and class name, counts as blacklisted. It loads the
 * blacklisted-app settings from the database, matches package names, and then lets one case of
 * this app override a match.
 */
package com.michaelflisar.everywherelauncher.service.utils;

import android.widget.RelativeLayout;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppSetting;
import com.michaelflisar.everywherelauncher.db.providers.IRxDBDataManager;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;

import java.util.List;

public class RunningAppsUtil {

    public static boolean isBlacklisted(String basePackage, String className) {
        IRxDBDataManager manager = RxDBDataManagerProvider.INSTANCE.get();
        // blockingFirst waits for the first emitted list, so this call blocks the calling thread
        // until the database delivers the settings.
        List<IDBAppSetting> blacklist = manager.observeAppSettings(AppSettingType.BlacklistedApp, true).blockingFirst();

        // 1 ) simple check
        boolean isBlacklister = false;
        for (int i = 0; i < blacklist.size(); i++) {
            // Matching uses exact package equality, and the first hit ends the loop; class names
            // play no part in this step.
            if (blacklist.get(i).getPackageName().equals(basePackage)) {
                isBlacklister = true;
                break;
            }
        }

        // 2 ) special check
        boolean isMyApp = basePackage.equals(AppProvider.INSTANCE.getApp().getContext().getPackageName());
        boolean isMainActivity = className.startsWith(MainActivity.class.getPackage().getName());
        boolean isServiceOverlay = className.equals(RelativeLayout.class.getName()); // todo - prüfen ob das genau diese Klasse immer ist?

        // es ist meine App und eine Klasse die nicht ignoriert werden darf => also darf es als "running" angezeigt werden!
        if (isMyApp && isServiceOverlay) {
            isBlacklister = false;
        }
        return isBlacklister;
    }
}
