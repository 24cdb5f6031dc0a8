/*
 * Defines the three positions a sidebar can stick to, each pairing an integer id with a string
 * resource for its label. The nested EnumHelper gives a settings spinner the labels in declaration
 * order and converts between a spinner position and an id. The static helpers do the same lookups
 * without a helper instance. Ids happen to equal declaration indices here, but lookups still match
 * on the id.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.List;

public enum SidebarStickMode
{
	StickToTopLeft(0, R.string.sidebar_stick_mode_top),
	StickToCenter(1, R.string.sidebar_stick_mode_center),
	StickToBottomRight(2, R.string.sidebar_stick_mode_bottom);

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

	/**
	 * mId is the value the spinner helper and toString expose; mNameRes becomes text through
	 * MainApp only when a label is needed.
	 */
	private int mId, mNameRes;

	SidebarStickMode(int id, int nameRes)
	{
		mId = id;
		mNameRes = nameRes;
	}

	public static List<String> getAllNames()
	{
		ArrayList<String> values = new ArrayList<>();
		for (int i = 0; i < SidebarStickMode.values().length; i++)
		{
			values.add(MainApp.get().getString(SidebarStickMode.values()[i].getNameRes()));
		}
		return values;
	}

	public static SidebarStickMode getById(int id)
	{
		for (int i = 0; i < SidebarStickMode.values().length; i++)
		{
			if (SidebarStickMode.values()[i].getId() == id)
			{
				return SidebarStickMode.values()[i];
			}
		}
		// An unknown id such as 3 throws instead of falling back to a default.
		throw new RuntimeException("ID not found!");
	}

	public static SidebarStickMode getByIndex(int index)
	{
		// An index outside 0..2 throws ArrayIndexOutOfBoundsException.
		return SidebarStickMode.values()[index];
	}

	public static int getIndex(int id)
	{
		for (int i = 0; i < SidebarStickMode.values().length; i++)
		{
			if (SidebarStickMode.values()[i].getId() == id)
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
		// Returns the id, so StickToCenter prints as "1", not as its constant name.
		return String.valueOf(mId);
	}
}
