package com.valdano.everywherelauncher.interfaces;

/**
 * Marks fragments or activities which can be updated regarding some parts of their UI
 */
public interface IUpdateView {
    /**
     * Method to update some views, in other words to load values to the view which should be
     * refreshed due to some important app changes
     */
    void updateViews(Integer mode);
}
