package com.valdano.everywherelauncher.interfaces;

/**
 * Implemented by classes acting as Sidebar- and Dummy items
 */
public interface IPageItem {
}
