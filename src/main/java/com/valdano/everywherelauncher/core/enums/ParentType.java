/*
 * Two bare constants, carrying no persisted id or label resource.
 */
package com.valdano.everywherelauncher.core.enums;

public enum ParentType
{
    SidebarItem,
    FolderItem
}
