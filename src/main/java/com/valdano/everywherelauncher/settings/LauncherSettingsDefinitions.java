/*
 * Keeps one static list of SettingsGroup entries that starts empty; only the reference is final,
 * and the contents can still change.
 */
package com.valdano.everywherelauncher.settings;

import com.michaelflisar.recyclerviewpreferences.base.SettingsGroup;

import java.util.ArrayList;

public class LauncherSettingsDefinitions
{

    public final static ArrayList<SettingsGroup> settingsGroups = new ArrayList<>();
}
