package com.valdano.everywherelauncher.core.interfaces;

/**
 * marker interface which marks an empty item
 */
public interface IEmptyPageItem {

}
