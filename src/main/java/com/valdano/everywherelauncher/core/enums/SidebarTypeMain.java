/*
 * Top-level sidebar kinds, each with a code, an icon drawable and a label resource.
 * SidebarType.fromTypes combines one of these with a SidebarTypeSub, and the code is exposed only
 * through toString.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;

public enum SidebarTypeMain
{
    Sidebar(0, R.drawable.type_sidebar, R.string.sidebar_type_default),
    Sidepage(1, R.drawable.type_page, R.string.sidepage_type_default),
    SidebarAction(2, R.drawable.type_single_app, R.string.action);

    private int value;
    public int iconResId;
    public int labelResId;

    SidebarTypeMain(int value, int iconResId, int labelResId)
    {
        this.value = value;
        this.iconResId = iconResId;
        this.labelResId = labelResId;
    }

    @Override
    public final String toString()
    {
        return String.valueOf(this.value);
    }

}
