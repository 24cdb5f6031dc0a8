/*
 * Defines the two sidebar drawing styles, bar and arc, each with an integer id and a label string
 * resource. EnumHelper gives a settings spinner its labels and maps spinner positions to ids and
 * back. The static methods offer the same id and index lookups, and the label list, without a
 * helper instance.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.List;

public enum SidebarStyle
{
	Bar(0, R.string.sidebar_style_bar),
	Arc(1, R.string.sidebar_style_arc);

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

	SidebarStyle(int id, int nameRes)
	{
		mId = id;
		mNameRes = nameRes;
	}

	public static List<String> getAllNames()
	{
		// Builds a new list on each call and resolves every label through MainApp's current
		// resources.
		ArrayList<String> values = new ArrayList<>();
		for (int i = 0; i < SidebarStyle.values().length; i++)
		{
			values.add(MainApp.get().getString(SidebarStyle.values()[i].getNameRes()));
		}
		return values;
	}

	public static SidebarStyle getById(int id)
	{
		for (int i = 0; i < SidebarStyle.values().length; i++)
		{
			if (SidebarStyle.values()[i].getId() == id)
			{
				return SidebarStyle.values()[i];
			}
		}
		// Ids other than 0 or 1 throw instead of yielding a default.
		throw new RuntimeException("ID not found!");
	}

	public static SidebarStyle getByIndex(int index)
	{
		return SidebarStyle.values()[index];
	}

	public static int getIndex(int id)
	{
		for (int i = 0; i < SidebarStyle.values().length; i++)
		{
			if (SidebarStyle.values()[i].getId() == id)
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

	public int getNameRes()
	{
		return mNameRes;
	}

	@Override
	public String toString()
	{
		// Printing yields the id, e.g. "1" for Arc.
		return String.valueOf(mId);
	}
}
