/*
 * Defines the combined sidebar kinds, each tying an id to a preview drawable and a label string,
 * plus the predicates other code asks of a kind. from() folds a main kind from SidebarTypeMain and
 * a content kind from SidebarTypeSub into one constant. getById and getIndex recover a constant
 * from its id. Ids are not in declaration order, so list positions and ids must not be mixed up.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.exceptions.TypeNotHandledException;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum SidebarType
{
	SidebarNormal(0, R.drawable.type_sidebar, R.string.sidebar_type_default),
	SidebarAll(2, R.drawable.type_sidebar_all, R.string.sidebar_type_all_apps_contacts),
	SidebarRecent(3, R.drawable.type_sidebar_recent, R.string.sidebar_type_recent_apps),
	SidepageNormal(4, R.drawable.type_page, R.string.sidepage_type_default),
	SidepageAll(5, R.drawable.type_page_all, R.string.sidepage_type_all_apps_contacts),
	SidepageRecent(6, R.drawable.type_page_recent, R.string.sidepage_type_recent_apps),
	/**
	 * Declared last but has id 1, so its list index is 6: getIndex(1) returns 6 and
	 * EnumHelper.getListId(6) returns 1.
	 */
	SidebarAction(1, R.drawable.type_single_app, R.string.action);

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

	SidebarType(int inId, int imageRes, int nameRes)
	{
		mId = inId;
		mImageRes = imageRes;
		mNameRes = nameRes;
	}

	/**
	 * All three "All" sub kinds collapse to one constant. For example, Sidebar with AllContacts
	 * and Sidebar with AllApps both give SidebarAll, so the sub choice cannot be recovered from
	 * the result; SidebarAction ignores sub.
	 */
	public static SidebarType from(SidebarTypeMain main, SidebarTypeSub sub)
	{
		switch (main)
		{
			case Sidebar:
				switch (sub)
				{
					case CustomItems:
						return SidebarNormal;

					case AllApps:
					case AllContacts:
					case AllAppsAndContacts:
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

					case AllApps:
					case AllContacts:
					case AllAppsAndContacts:
						return SidepageAll;

					case RecentApps:
						return SidepageRecent;
				}
				break;
			case SidebarAction:
				return SidebarAction;
		}
		// Every current main and sub pair returns above, so this line is reached only for a
		// constant with no case.
		throw new TypeNotHandledException();
	}

	public static SidebarType getById(int inID)
	{
		for (int i = 0; i < SidebarType.values().length; i++)
		{
			if (SidebarType.values()[i].getId() == inID)
			{
				return SidebarType.values()[i];
			}
		}
		throw new RuntimeException("ID not found!");
	}

	public static int getIndex(int id)
	{
		for (int i = 0; i < SidebarType.values().length; i++)
		{
			if (SidebarType.values()[i].getId() == id)
			{
				return i;
			}
		}
		throw new RuntimeException("ID not found!");
	}

	/**
	 * Returns a fresh mutable list on each call, holding the same three kinds that isEditable
	 * accepts.
	 */
	public static List<SidebarType> getMainTypes()
	{
		return new ArrayList<>(Arrays.asList(SidebarNormal, SidepageNormal, SidebarAction));
	}

	public boolean allowsPinnedWidgets()
	{
		return this == SidebarNormal;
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

	public boolean hasSearch()
	{
		// Only the two non-custom page kinds report search; SidebarAll and SidebarRecent do not.
		switch (this)
		{
			case SidepageAll:
			case SidepageRecent:
				return true;
			default:
				return false;
		}
	}

	public boolean isAllApps()
	{
		return this == SidebarAll || this == SidepageAll;
	}

	public boolean isEditable()
	{
		return this == SidebarNormal || this == SidepageNormal || this == SidebarAction;
	}

	public boolean isPage()
	{
		return this == SidepageAll || this == SidepageRecent || this == SidepageNormal;
	}

	public boolean isRecent()
	{
		return this == SidebarRecent || this == SidepageRecent;
	}

	@Override
	public String toString()
	{
		return String.valueOf(mId);
	}
}
