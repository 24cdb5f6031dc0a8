/*
 * Content kinds a sidebar can hold, each with a code, a label resource and a Material icon. As a
 * TextImageAdapter.ITextImageProvider, each constant supplies its own display text and icon to a
 * dialog list adapter. One of these, paired with a SidebarTypeMain, selects a SidebarType.
 */
package com.valdano.everywherelauncher.core.enums;

import android.widget.ImageView;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;

public enum SidebarTypeSub implements TextImageAdapter.ITextImageProvider
{
    CustomItems(0, R.string.sidebar_subtype_customitems, GoogleMaterial.Icon.gmd_list),
    AllAppsAndContacts(1, R.string.sidebar_subtype_all_apps_and_contacts, GoogleMaterial.Icon.gmd_all_inclusive),
    AllApps(2, R.string.sidebar_subtype_all_apps, GoogleMaterial.Icon.gmd_apps),
    AllContacts(3, R.string.sidebar_subtype_all_contacts, GoogleMaterial.Icon.gmd_people),
    RecentApps(4, R.string.sidebar_subtype_recents, GoogleMaterial.Icon.gmd_access_time);

    private int value;
    private int labelResId;
    private IIcon icon;

    SidebarTypeSub(int value, int labelResId, IIcon icon)
    {
        this.value = value;
        this.labelResId = labelResId;
        this.icon = icon;
    }

    @Override
    public final String toString()
    {
        return String.valueOf(this.value);
    }

    @Override
    public final String i_()
    {
        // Resolved through the CoreApp singleton on every call, so the text follows the current
        // resources.
        return CoreApp.getInstance().getString(labelResId);
    }

    @Override
    public final String j_()
    {
        // Returns null for every constant.
        return null;
    }

    @Override
    public final boolean i()
    {
        // True for every current constant, since each is built with a non-null icon.
        return icon != null;
    }

    @Override
    public final void a(ImageView imageView)
    {
        // Loads the icon through the app's image manager, tinted with the theme text color.
        CoreApp.getImageManager().loadIcon(icon, ThemeUtil.getTextColor(), imageView);
    }
}
