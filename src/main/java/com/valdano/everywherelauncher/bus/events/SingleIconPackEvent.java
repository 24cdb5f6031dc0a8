/*
 * Event that carries one IconPackManager.IconPack in a public field set by the constructor.
 */
package com.valdano.everywherelauncher.bus.events;

import com.valdano.everywherelauncher.managers.IconPackManager;

public class SingleIconPackEvent {
    public IconPackManager.IconPack iconPack;

    public SingleIconPackEvent(IconPackManager.IconPack iconPack) {
        this.iconPack = iconPack;
    }

}
