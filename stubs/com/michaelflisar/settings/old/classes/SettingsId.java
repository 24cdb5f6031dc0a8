// Stand-in for the maker's settings library: the unique id of a setting, handed out by SettingsManager.
package com.michaelflisar.settings.old.classes;

public class SettingsId {

    private final int id;

    public SettingsId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int a() {
        return id;
    }

    public int d() {
        return id;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
