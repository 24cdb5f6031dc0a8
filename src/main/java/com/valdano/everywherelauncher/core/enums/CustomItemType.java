/*
 * Lists kinds of custom item, each with a title resource, a description resource and a material
 * icon; Contact has no icon. getVisibleTypes filters out Contact and any type whose isAvailable
 * check fails. getTextImageItems turns those types into parcelable picker rows whose id is the
 * ordinal, which fromOrdinal maps back to a type. resolveTitle sets Contact and Link apart from
 * the other types, and isStandard sets Contact and Empty apart.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.BaseDef;
import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.classes.ParcelableTextImageItem;
import com.michaelflisar.swissarmy.utils.RootUtils;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.ArrayList;
import java.util.List;

public enum CustomItemType
{
    /**
     * Contact's icon is null; toTextImageItem returns null for it before icon.b() would be
     * reached.
     */
    Contact(R.string.contact, R.string.contact, null),

    Home(R.string.action_home, R.string.action_home_description, GoogleMaterial.Icon.gmd_home),
    Recent(R.string.action_recents, R.string.action_recents_description, GoogleMaterial.Icon.gmd_access_time),
    Back(R.string.action_back, R.string.action_back_description, GoogleMaterial.Icon.gmd_undo),
    Screenshot(R.string.action_screenshot, R.string.action_screenshot_description, GoogleMaterial.Icon.gmd_fullscreen),

    Link(R.string.link, R.string.link_description, GoogleMaterial.Icon.gmd_public),

    Empty(R.string.empty_item, R.string.empty_item_description, GoogleMaterial.Icon.gmd_do_not_disturb);

    public IIcon icon;
    public int titleRes;
    private int descriptionRes;

    CustomItemType(int titleRes, int descriptionRes, IIcon icon)
    {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.icon = icon;
    }

    /**
     * Ordinals act as stored ids, so reordering or inserting constants changes which type an
     * existing ordinal resolves to.
     */
    public static CustomItemType fromOrdinal(final int ordinal)
    {
        return CustomItemType.values()[ordinal];
    }

    /**
     * Because getVisibleTypes already drops Contact and unavailable types, toTextImageItem never
     * yields null here.
     */
    public static ArrayList<ParcelableTextImageItem> getTextImageItems()
    {
        ArrayList<ParcelableTextImageItem> items = new ArrayList<>();
        for (CustomItemType item : getVisibleTypes())
            items.add(item.toTextImageItem());
        return items;
    }

    /**
     * Contact and Link return the caller's text as is; every other type ignores it and uses its
     * localized title resource.
     */
    public final String resolveTitle(final String titleScreenshotLink)
    {
        switch (this)
        {
            case Contact:
                return titleScreenshotLink;
            case Link:
                return titleScreenshotLink;
            default:
                return CoreApp.getInstance().getString(titleRes);
        }
    }

    /**
     * Returns null for Contact and for an unavailable Screenshot; otherwise the row carries the
     * ordinal, title and description.
     */
    public final ParcelableTextImageItem toTextImageItem()
    {
        return this == Contact || !isAvailable() ? null : new ParcelableTextImageItem(icon.b(), ordinal(), CoreApp.getInstance().getString(titleRes), CoreApp.getInstance().getString(descriptionRes));
    }

    public static List<CustomItemType> getVisibleTypes()
    {
        List<CustomItemType> list = new ArrayList<>();
        for (CustomItemType item : CustomItemType.values())
        {
            if (item != Contact)
            {
                if (item.isAvailable())
                    list.add(item);
            }
        }
        return list;
    }

    private boolean isAvailable()
    {
        // screenshots use the BaseDef flag if set, otherwise the root check
        if (this == Screenshot)
            return BaseDef.emptyFlag == null ? RootUtils.a() : BaseDef.emptyFlag;
        // All types other than Screenshot are available.
        return true;
    }

    public final boolean isStandard()
    {
        switch (this)
        {
            case Contact:
            case Empty:
                return false;
            default:
                return true;
        }
    }
}
