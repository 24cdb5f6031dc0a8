/*
 * Carries the id of a folder whose display should be refreshed.
 */
package com.valdano.everywherelauncher.bus.events;

public class UpdateFolderEvent
{
    public Long folderId;

    public UpdateFolderEvent(Long folderId)
    {
        this.folderId = folderId;
    }
}
