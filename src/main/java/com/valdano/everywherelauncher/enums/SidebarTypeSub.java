/*
 * Lists what a sidebar or page shows: custom items, all apps and contacts, all apps, all contacts
 * or recent apps, each with an id, a label string and a Material icon. Besides the spinner helper
 * and the id lookups shared with the other enums, it acts as a row provider for a
 * TextImageAdapter, giving a title and an icon per constant and no subtitle. SidebarType.from
 * turns a value of this enum, together with a SidebarTypeMain, into a SidebarType.
 */
package com.valdano.everywherelauncher.enums;

import android.widget.ImageView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.utils.ThemeUtil;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.List;

public enum SidebarTypeSub implements TextImageAdapter.ITextImageProvider
{
	CustomItems(0, R.string.sidebar_subtype_customitems, GoogleMaterial.Icon.gmd_list),
	AllAppsAndContacts(1, R.string.sidebar_subtype_all_apps_and_contacts, GoogleMaterial.Icon.gmd_all_inclusive),
	AllApps(2, R.string.sidebar_subtype_all_apps, GoogleMaterial.Icon.gmd_apps),
	AllContacts(3, R.string.sidebar_subtype_all_contacts, GoogleMaterial.Icon.gmd_people),
	/**
	 * Ids equal declaration indices, so getIndex(id) returns id for each of 0..4.
	 */
	RecentApps(4, R.string.sidebar_subtype_recents, GoogleMaterial.Icon.gmd_access_time),;

	public static class EnumHelper implements ISettingsSpinnerEnumHelper
	{
		@Override
		public List<String> getTitles()
		{
			return Util.convertList(values(), e -> MainApp.get().getString(e.getNameRes()));
		}

		@Override
		public int getListId(int index)
		{
			return values()[index].getId();
		}

		@Override
		public int getListIndex(int id)
		{
			return Util.indexOf(values(), e -> e.getId() == id);
		}
	}

	private int mId, mNameRes;
	private IIcon mIcon;

	SidebarTypeSub(int inId, int inNameRes, IIcon inIcon)
	{
		mId = inId;
		mNameRes = inNameRes;
		mIcon = inIcon;
	}

	public static SidebarTypeSub getById(int inID)
	{
		for (int i = 0; i < SidebarTypeSub.values().length; i++)
		{
			if (SidebarTypeSub.values()[i].getId() == inID)
			{
				return SidebarTypeSub.values()[i];
			}
		}
		throw new RuntimeException("ID not found!");
	}

	public static int getIndex(int inID)
	{
		for (int i = 0; i < SidebarTypeSub.values().length; i++)
		{
			if (SidebarTypeSub.values()[i].getId() == inID)
			{
				return i;
			}
		}
		throw new RuntimeException("ID not found!");
	}

	public IIcon getIcon()
	{
		return mIcon;
	}

	public int getId()
	{
		return mId;
	}

	public int getNameRes()
	{
		return mNameRes;
	}

	@Override
	public String getSubTitle()
	{
		// No constant has a subtitle, so each row gets only a title.
		return null;
	}

	@Override
	public String getTitle()
	{
		return MainApp.get().getString(getNameRes());
	}

	@Override
	public boolean hasImage()
	{
		// Every constant is declared with an icon, so this is true for all of them.
		return mIcon != null;
	}

	@Override
	public void loadImage(ImageView view)
	{
		// Hands the icon and the theme's text color to ImageManager to fill the given view.
		ImageManager.loadImage(mIcon, ThemeUtil.getTextColor(), 0, null, view, null, null);
	}

	@Override
	public String toString()
	{
		return String.valueOf(mId);
	}
}
