// Stand-in for the maker's settings library: a titled group of settings and sub groups; top groups are registered with SettingsManager.
package com.michaelflisar.settings.old.base;

import com.michaelflisar.settings.old.SettingsManager;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.ArrayList;
import java.util.List;

public class SettingsGroup {

    private final int id;
    private final int titleRes;
    private final IIcon icon;
    private boolean headerHidden = false;
    private final List<BaseSetting<?, ?, ?>> settings = new ArrayList<>();
    private final List<SettingsGroup> subGroups = new ArrayList<>();

    public SettingsGroup(int titleRes, IIcon icon) {
        this.titleRes = titleRes;
        this.icon = icon;
        this.id = SettingsManager.k().nextId();
    }

    /**
     * Adds a sub group.
     */
    public SettingsGroup a(SettingsGroup group) {
        subGroups.add(group);
        return this;
    }

    /**
     * Adds the setting if add is true.
     */
    public SettingsGroup b(boolean add, BaseSetting<?, ?, ?> setting) {
        if (add) {
            c(setting);
        }
        return this;
    }

    /**
     * Adds a setting.
     */
    public SettingsGroup c(BaseSetting<?, ?, ?> setting) {
        settings.add(setting);
        return this;
    }

    /**
     * The id of the group.
     */
    public int e() {
        return id;
    }

    /**
     * The sub groups, in the order they were added.
     */
    public List<SettingsGroup> f() {
        return subGroups;
    }

    /**
     * Hides the header of the group; its settings are shown directly.
     */
    public SettingsGroup v() {
        headerHidden = true;
        return this;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public IIcon getIcon() {
        return icon;
    }

    public boolean isHeaderHidden() {
        return headerHidden;
    }

    public List<BaseSetting<?, ?, ?>> getSettings() {
        return settings;
    }

    /**
     * All settings of the group and its sub groups.
     */
    public void collectSettings(List<BaseSetting<?, ?, ?>> result) {
        result.addAll(settings);
        for (SettingsGroup group : subGroups) {
            group.collectSettings(result);
        }
    }

    /**
     * true if the group or one of its sub groups holds the setting or group with this id.
     */
    public boolean contains(int id) {
        if (this.id == id) {
            return true;
        }
        for (BaseSetting<?, ?, ?> setting : settings) {
            if (setting.getId().getId() == id) {
                return true;
            }
        }
        for (SettingsGroup group : subGroups) {
            if (group.contains(id)) {
                return true;
            }
        }
        return false;
    }
}
