package com.valdano.everywherelauncher.interfaces;

import com.yahoo.squidb.data.TableModel;

/**
 * Interface that is used as base for items which can be positioned in a sidebar or folder
 */
public interface IPosItem {
    /**
     * Portrait and landscape positions are stored separately and may be null. The setters return
     * the model so the change can be saved.
     */
    Integer getPos();
    Integer getPosLandscape();
    TableModel setPos(Integer pos);
    TableModel setPosLandscape(Integer posLandscape);
}
