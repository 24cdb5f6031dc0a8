/*
 * Concrete icon data that binds the self type to itself, so setIconPackName chains return
 * IconItemData; each constructor forwards unchanged to the matching AbstractIconItemData
 * constructor.
 */
package com.michaelflisar.everywherelauncher.core.models;

import android.net.Uri;

import java.util.HashMap;

public class IconItemData extends AbstractIconItemData<IconItemData> {

    public IconItemData() {
        super();
    }

    public IconItemData(String iconName, IIconPack iconPack) {
        super(iconName, iconPack);
    }

    public IconItemData(Uri uri) {
        super(uri);
    }

    public IconItemData(String string, HashMap<String, IIconPack> iconPacks) {
        super(string, iconPacks);
    }
}
