package com.valdano.everywherelauncher.interfaces;

/**
 * Interface to implement by the Fragments in an ActionMode
 */

public interface IActionModeFragment{
    /**
     * Called to end the action mode that the fragment has open.
     */
    void closeActionMode();
}
