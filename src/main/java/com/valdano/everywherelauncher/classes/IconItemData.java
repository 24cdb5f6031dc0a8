/*
 * Concrete icon data type that binds the generic parameter to itself and forwards each constructor
 * unchanged to AbstractIconItemData.
 */
package com.valdano.everywherelauncher.classes;

import android.net.Uri;

import com.valdano.everywherelauncher.managers.IconPackManager;

public class IconItemData extends AbstractIconItemData<IconItemData> {
    public IconItemData() {
        super();
    }

    public IconItemData(Uri uri) {
        super(uri);
    }

    public IconItemData(String s) {
        super(s);
    }

    public IconItemData(String name, IconPackManager.IconPack iconPack) {
        super(name, iconPack);
    }
}
