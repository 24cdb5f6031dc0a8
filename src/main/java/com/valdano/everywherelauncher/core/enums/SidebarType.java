/*
 * Combines a sidebar's main kind with its content kind into one persisted type that carries a
 * code, an icon drawable and a label resource. fromTypes collapses a SidebarTypeMain and
 * SidebarTypeSub pair into one constant, and fromValue restores a constant from a stored code. The
 * is* predicates group constants for callers. Codes do not follow declaration order, so the
 * ordinal cannot stand in for the value.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;

public enum SidebarType
{
    SidebarNormal(0, R.drawable.type_sidebar, R.string.sidebar_type_default),
    SidebarAll(2, R.drawable.type_sidebar_all, R.string.sidebar_type_all_apps_contacts),
    SidebarRecent(3, R.drawable.type_sidebar_recent, R.string.sidebar_type_recent_apps),

    SidepageNormal(4, R.drawable.type_page, R.string.sidepage_type_default),
    SidepageAll(5, R.drawable.type_page_all, R.string.sidepage_type_all_apps_contacts),
    SidepageRecent(6, R.drawable.type_page_recent, R.string.sidepage_type_recent_apps),

    /**
     * Declared last but coded 1, so its ordinal (6) differs from its value; fromValue compares
     * values, so fromValue(1) still finds it.
     */
    SidebarAction(1, R.drawable.type_single_app, R.string.action);

    public int value;
    public int iconResId;

    SidebarType(int value, int iconResId, int labelResId)
    {
        this.value = value;
        this.iconResId = iconResId;
        this.labelResId = labelResId;
    }

    /**
     * For example, fromValue(4) returns SidepageNormal, while code 7 or any unlisted code throws
     * RuntimeException.
     */
    public static SidebarType fromValue(int value)
    {
        for (int i = 0; i < SidebarType.values().length; i++)
            if (SidebarType.values()[i].value == value)
                return SidebarType.values()[i];
        throw new RuntimeException("ID not found!");
    }

    /**
     * AllAppsAndContacts, AllApps and AllContacts all collapse to the same All constant, so which
     * of them was chosen cannot be recovered from the result. SidebarAction ignores sub entirely.
     * A pair that no case returns falls through the break and throws TypeNotHandledException.
     */
    public static SidebarType fromTypes(SidebarTypeMain main, SidebarTypeSub sub)
    {
        switch (main)
        {
            case Sidebar:
                switch (sub)
                {
                    case CustomItems:
                        return SidebarNormal;
                    case AllAppsAndContacts:
                    case AllApps:
                    case AllContacts:
                        return SidebarAll;
                    case RecentApps:
                        return SidebarRecent;
                }
                break;
            case Sidepage:
                switch (sub)
                {
                    case CustomItems:
                        return SidepageNormal;
                    case AllAppsAndContacts:
                    case AllApps:
                    case AllContacts:
                        return SidepageAll;
                    case RecentApps:
                        return SidepageRecent;
                }
                break;
            case SidebarAction:
                return SidebarAction;
        }
        throw new TypeNotHandledException();
    }

    public final boolean isAll()
    {
        return this == SidebarAll || this == SidepageAll;
    }

    public final boolean isRecent()
    {
        return this == SidebarRecent || this == SidepageRecent;
    }

    public final boolean isPage()
    {
        return this == SidepageAll || this == SidepageRecent || this == SidepageNormal;
    }

    /**
     * Unlike isPage, this excludes SidepageNormal.
     */
    public final boolean isPageAllOrRecent()
    {
        switch (this)
        {
            case SidepageAll:
            case SidepageRecent:
                return true;
        }
        return false;
    }

    /**
     * Label resource set by the constructor; it is private and has no getter here.
     */
    private int labelResId;

    public final boolean isSidebarNormal()
    {
        return this == SidebarNormal;
    }


    @Override
    public final String toString()
    {
        return String.valueOf(this.value);
    }
}
