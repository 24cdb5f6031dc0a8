/*
 * Encodes and decodes the integer dialog ids used by number pickers. A setting's position in
 * SettingsDefinitions.getAllSettings() times four, plus a field type (0 title, 1 summary, 2 icon,
 * 3 color), forms a base ref. The sidebar section then adds (section + 1) * 10000. For example,
 * index 5 with the summary field and section 2 gives 21 and then 30021; decoding gives back
 * section 2, base 21 and the summary resource.
 */
package com.valdano.everywherelauncher.settings;

import com.valdano.everywherelauncher.settings.base.ISetting;
import com.michaelflisar.swissarmy.interfaces.IPredicate;
import com.michaelflisar.swissarmy.utils.SearchUtil;

public class NumberPickerSettingUtil {

    public static int getBaseRef(int id) {
        return id % 10000;
    }

    /**
     * The round trip only holds while baseRef stays below 10000. Section -1 leaves baseRef
     * unchanged, and getSectionIndex decodes that back to -1.
     */
    public static int buildId(int baseRef, int section) {
        if (baseRef < 0)
            throw new RuntimeException("baseRef < 0!");
        return 10000 * (section + 1) + baseRef;
    }

    public static int getSectionIndex(int id) {
        return (int) (Math.floor((float) id / 10000.0f) - 1);
    }

    /**
     * ref must equal one of the setting's four resource ids, or this throws. If two of those ids
     * are equal, the earlier branch wins.
     */
    public static int getItemId(final ISetting setting, int ref) {
        int id = getSettingIndex(setting);
        if (ref == setting.getTitleRes()) {
            id = id * 4;
        } else if (ref == setting.getSummaryRes()) {
            id = id * 4 + 1;
        } else if (ref == setting.getIconRes()) {
            id = id * 4 + 2;
        } else if (ref == setting.getColorRes()) {
            id = id * 4 + 3;
        } else {
            throw new RuntimeException("Type not handled!");
        }
        return id;
    }

    /**
     * The predicate compares by reference, so only the exact instances held in the settings list
     * match.
     */
    public static int getSettingIndex(final ISetting setting) {
        final int index = SearchUtil.a(SettingsDefinitions.getAllSettings(), new IPredicate<ISetting>() {
            @Override
            public boolean a(ISetting item) {
                return setting == item;
            }
        });
        return index;
    }

    /**
     * Inverse of getItemId: itemId / 4 selects the setting and itemId % 4 selects which of its
     * resource ids is returned.
     */
    public static int getSettingKey(int itemId) {
        final int settingId = itemId / 4;
        int type = itemId % 4;
        ISetting setting = SettingsDefinitions.getAllSettings().get(settingId);
        int ref;
        if (type == 0) {
            ref = setting.getTitleRes();
        } else if (type == 1) {
            ref = setting.getSummaryRes();
        } else if (type == 2) {
            ref = setting.getIconRes();
        } else if (type == 3) {
            ref = setting.getColorRes();
        } else {
            throw new RuntimeException("Type not handled!");
        }
        return ref;
    }
}
