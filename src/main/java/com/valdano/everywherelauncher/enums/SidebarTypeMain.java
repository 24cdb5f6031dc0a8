/*
 * Lists the three top-level kinds: sidebar, side page and single action, each with an id, a
 * preview drawable and a label string. SidebarType.from combines one of these with a
 * SidebarTypeSub value to give a SidebarType. EnumHelper and the lookups map between spinner
 * positions and ids.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum SidebarTypeMain
{
	/**
	 * The drawables and labels match those of SidebarNormal, SidepageNormal and SidebarAction in
	 * SidebarType, so both enums show the same picture and text.
	 */
	Sidebar(0, R.drawable.type_sidebar, R.string.sidebar_type_default),
	Sidepage(1, R.drawable.type_page, R.string.sidepage_type_default),
	/**
	 * Id 2 here differs from the id 1 of SidebarType.SidebarAction, so ids must not be passed
	 * between the two enums.
	 */
	SidebarAction(2, R.drawable.type_single_app, R.string.action);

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

	private int mId, mImageRes, mNameRes;

	SidebarTypeMain(int inId, int inImageRes, int inNameRes)
	{
		mId = inId;
		mImageRes = inImageRes;
		mNameRes = inNameRes;
	}

	public static SidebarTypeMain getById(int inID)
	{
		for (int i = 0; i < SidebarTypeMain.values().length; i++)
		{
			if (SidebarTypeMain.values()[i].getId() == inID)
			{
				return SidebarTypeMain.values()[i];
			}
		}
		throw new RuntimeException("ID not found!");
	}

	public static int getIndex(int inID)
	{
		for (int i = 0; i < SidebarTypeMain.values().length; i++)
		{
			if (SidebarTypeMain.values()[i].getId() == inID)
			{
				return i;
			}
		}
		throw new RuntimeException("ID not found!");
	}

	public int getId()
	{
		return mId;
	}

	public int getImageRes()
	{
		return mImageRes;
	}

	public int getNameRes()
	{
		return mNameRes;
	}

	@Override
	public String toString()
	{
		return String.valueOf(mId);
	}
}
