/*
 * AppShortcut carries an intent, a label and an icon, all null by default and settable only from
 * this package, with public getters. getAppShortcuts ignores its app argument and returns a new,
 * empty list.
 */
package com.valdano.everywherelauncher.utils;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.michaelflisar.everywherelauncher.core.interfaces.IApp;

import java.util.ArrayList;

public class AppShortcutUtil {

    public static class AppShortcut {
        Intent intent = null;
        String label = null;
        Drawable icon = null;

        public Intent getIntent() {
            return intent;
        }

        public String getLabel() {
            return label;
        }

        public Drawable getIcon() {
            return icon;
        }
    }

    public static ArrayList<AppShortcut> getAppShortcuts(IApp app) {
        return new ArrayList<>();
    }
}
