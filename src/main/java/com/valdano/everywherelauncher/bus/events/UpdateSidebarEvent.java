package com.valdano.everywherelauncher.bus.events;

import java.util.ArrayList;
import java.util.List;

/**
 * this event triggers refreshing the entire UI of the Sidebar with id <code>sidebarId</code>
 * <br><br>
 * possible modifiers are
 * <li>
 * <ul><code>setShowFlags</code>: sets which parts of the UI should be shown</ul>
 * <ul><code>markFolderChanged</code>: marks the folder as changed.</ul>
 * <ul><code>addFolderId</code> / <code>addFolderIds</code>: Add additional folders to be updated.</ul>
 * <ul><code>withAnimation</code> / <code>withoutAnimation</code>: enables or disables the animation.</ul>
 * </li>
 */
public class UpdateSidebarEvent
{
    public Long sidebarId;
    public List<Long> folderIds;
    public boolean showHandles;
    public boolean showSidebar;
    public boolean reloadRequired;
    public boolean folderChanged;
    public boolean animate;
    public boolean updateIcons;
    /**
     * forced is set neither by the constructor nor by any modifier here, so it stays false unless
     * assigned directly.
     */
    public boolean forced;

    public UpdateSidebarEvent(Long sidebarId)
    {
        this.sidebarId = sidebarId;
        showHandles = true;
        showSidebar = true;
        reloadRequired = false;
        folderChanged = false;
        animate = true;
        updateIcons = true;
        // The defaults have both animate and updateIcons true, a combination neither animation
        // modifier produces; calling either one changes updateIcons.
        folderIds = new ArrayList<>();
    }

    /**
     * Turns updateIcons off, so withAnimation and withoutAnimation override each other and the
     * last call wins.
     */
    public final UpdateSidebarEvent withAnimation()
    {
        animate = true;
        updateIcons = false;
        return this;
    }

    public final UpdateSidebarEvent addFolderId(Long folderId)
    {
        // A null id is skipped, but duplicate ids are kept.
        if (folderId != null)
            folderIds.add(folderId);
        return this;
    }

    public final UpdateSidebarEvent addFolderIds(List<Long> additionalFolderIds)
    {
        // Unlike addFolderId this does no null filtering: a null list throws and null entries are
        // added.
        folderIds.addAll(additionalFolderIds);
        return this;
    }

    /**
     * sets which parts of the UI should be shown and resets <code>reloadRequired</code>
     *
     * @param showHandles are the handles visible?
     * @param showFolder  is the sidebar visible?
     */
    public final UpdateSidebarEvent setShowFlags(boolean showHandles, boolean showFolder)
    {
        this.showHandles = showHandles;
        this.showSidebar = showFolder;
        reloadRequired = false;
        return this;
    }

    public final UpdateSidebarEvent withoutAnimation()
    {
        animate = false;
        updateIcons = true;
        return this;
    }

    public final UpdateSidebarEvent markFolderChanged()
    {
        folderChanged = true;
        return this;
    }
}
