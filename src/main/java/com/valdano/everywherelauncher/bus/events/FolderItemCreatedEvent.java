package com.valdano.everywherelauncher.bus.events;

import com.valdano.everywherelauncher.core.interfaces.IFolderItem;

/**
 * Event called when a folder item was created
 */
public class FolderItemCreatedEvent
{
    /**
     * folderId is a boxed Long, so it may be null; nothing here checks it.
     */
    public Long folderId;
    public IFolderItem folderItem;

    public FolderItemCreatedEvent(Long folderId, IFolderItem folderItem)
    {
        this.folderId = folderId;
        this.folderItem = folderItem;
    }
}
