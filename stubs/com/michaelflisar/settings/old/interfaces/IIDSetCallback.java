// Stand-in for the maker's settings library: told the id a setting or group got, so the program can look it up later (SettingsManager.j(id)).
package com.michaelflisar.settings.old.interfaces;

public interface IIDSetCallback {
    void onIdSet(int id);
}
