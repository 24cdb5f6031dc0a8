/*
 * Lets a hosted fragment supply the toolbar title and subtitle.
 */
package com.valdano.everywherelauncher.OLD;

public interface ITitleProvider {
    Title getTitle();
}
