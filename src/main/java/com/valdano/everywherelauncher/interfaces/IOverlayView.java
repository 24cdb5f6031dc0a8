/*
 * Contract for an overlay view tied to one database item: show, hide, update, remove.
 */
package com.valdano.everywherelauncher.interfaces;

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBBase;

public interface IOverlayView <ITEM extends IDBBase> {
    void show();

    void hide();

    void update();

    void remove();

    ITEM getItem();
}
