package com.valdano.everywherelauncher.core.interfaces;

/**
 * This Interface is implemented in all enums which contain an individual id
 */
public interface IEnumWithId {
    /**
     * @return the internal id of the element
     */
    int getId();

}
