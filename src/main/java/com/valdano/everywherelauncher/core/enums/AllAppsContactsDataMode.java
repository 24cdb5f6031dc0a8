/*
 * Chooses whether a list shows apps, contacts or both, giving each mode a numeric id, a label
 * resource and a material icon. Modes can be found by id, by list position, by ordinal or from a
 * sidebar type. The methods a, i, i_ and j_ serve TextImageAdapter, supplying the icon, whether
 * one is set, and the title.
 */
package com.valdano.everywherelauncher.core.enums;

import android.widget.ImageView;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;

public enum AllAppsContactsDataMode implements TextImageAdapter.ITextImageProvider
{
    All(0, R.string.all_apps_contacts_mode_all, GoogleMaterial.Icon.gmd_all_inclusive),
    AppsOnly(1, R.string.all_apps_contacts_mode_apps_only, GoogleMaterial.Icon.gmd_apps),
    ContactsOnly(2, R.string.all_apps_contacts_mode_contacts_only, GoogleMaterial.Icon.gmd_people);
    public int id;
    public int titleRes;

    private IIcon icon;

    AllAppsContactsDataMode(int id, int titleRes, IIcon icon)
    {
        this.id = id;
        this.titleRes = titleRes;
        this.icon = icon;
    }

    @Override
    public final String toString() { return String.valueOf(id); }

    public static AllAppsContactsDataMode fromId(final int id)
    {
        for (int i = 0; i < values().length; i++)
        {
            if (values()[i].id == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    /**
     * Returns the index in values() of the constant with this id; because ids equal ordinals here,
     * positionOfId(2) is 2, and an unknown id throws.
     */
    public static int positionOfId(final int id)
    {
        for (int i = 0; i < values().length; i++)
        {
            if (values()[i].id == id)
                return i;
        }
        throw new RuntimeException("ID not found!");
    }

    /**
     * CustomItems, AllAppsAndContacts and RecentApps all map to All; any other SidebarTypeSub
     * constant falls to the default and throws TypeNotHandledException.
     */
    public static AllAppsContactsDataMode fromSidebarType(final SidebarTypeSub type)
    {
        switch (type)
        {
            case CustomItems:
                return All;
            case AllAppsAndContacts:
                return All;
            case AllApps:
                return AppsOnly;
            case AllContacts:
                return ContactsOnly;
            case RecentApps:
                return All;
            default: throw new TypeNotHandledException();
        }
    }

    /**
     * True for All and ContactsOnly, false only for AppsOnly.
     */
    public final boolean hasContacts()
    {
        return this != AppsOnly;
    }

    /**
     * Relies on declaration order; an ordinal outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    public static AllAppsContactsDataMode fromOrdinal(final int ordinal)
    {
        return values()[ordinal];
    }

    /**
     * Hands the icon, the theme text color and the target view to the image manager.
     */
    @Override
    public final void a(final ImageView imageView)
    {
        CoreApp.getImageManager().loadIcon(icon, ThemeUtil.getTextColor(), imageView);
    }

    @Override
    public final boolean i()
    {
        return icon != null;
    }

    @Override
    public final String i_()
    {
        return CoreApp.getInstance().getString(titleRes);
    }

    /**
     * Returns null for every mode.
     */
    @Override
    public final String j_()
    {
        return null;
    }
}
