/*
 * Checks the selections of an action editor made of three spinners. The type spinner position
 * chooses app (0), shortcut (1) or special action (2). The action and entry spinners each hold at
 * most one chosen item, at position 0, which the checks read. getTypeLabelRes fills the action
 * spinner, and the validation methods resolve that item to a CustomItemType and report missing
 * selections with a snackbar.
 */
package com.valdano.everywherelauncher.validators;

import android.view.View;
import android.widget.Spinner;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.core.classes.ParcelableTextImageItem;
import com.valdano.everywherelauncher.core.enums.CustomItemType;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.CustomItemEntrySpec;
import com.valdano.everywherelauncher.utils.ActionUtils;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;

public class ActionEditValidator
{
	private View view;
	private Spinner typeSpinner;
	public Spinner actionSpinner;
	public Spinner entrySpinner;

	public ActionEditValidator(View view, Spinner typeSpinner, Spinner actionSpinner, Spinner entrySpinner)
	{
		this.view = view;
		this.typeSpinner = typeSpinner;
		this.actionSpinner = actionSpinner;
		this.entrySpinner = entrySpinner;
	}

	/**
	 * Type positions other than 0 to 2 show no message.
	 */
	private void showSelectionError()
	{
		switch (typeSpinner.getSelectedItemPosition())
		{
			case 0:
				SnackbarUtil.showInfoSnackbar(view, R.string.error_no_app_selected, -1);
				break;
			case 1:
				SnackbarUtil.showInfoSnackbar(view, R.string.error_no_shortcut_selected, -1);
				break;
			case 2:
				SnackbarUtil.showInfoSnackbar(view, R.string.error_no_action_selected, -1);
				break;
		}
	}

	/**
	 * Apart from returning the label, this replaces the action spinner's content with obj, or
	 * empties it when obj is null. An unknown type position throws only after the adapter has
	 * already been changed.
	 */
	public final int getTypeLabelRes(Object obj)
	{
		int selection = typeSpinner.getSelectedItemPosition();
		int labelRes = 0;
		TextImageAdapter adapter = (TextImageAdapter) actionSpinner.getAdapter();
		adapter.clear();
		if (obj != null)
			adapter.add((TextImageAdapter.ITextImageProvider) obj);

		switch (selection)
		{
			case 0:
				labelRes = R.string.app;
				break;
			case 1:
				labelRes = R.string.shortcut;
				break;
			case 2:
				labelRes = R.string.special_action;
				break;
			default:
				throw new TypeNotHandledException();
		}
		return labelRes;
	}

	public final boolean isActionValid()
	{
		// Only special actions whose item resolves to a link type count as valid; every other type
		// position returns false.
		boolean isAction = typeSpinner.getSelectedItemPosition() == 2;
		boolean isLink = false;
		if (isAction)
		{
			CustomItemType type = null;
			// Item 0 is resolved by title when it is a ParcelableTextImageItem, or through
			// CustomItemEntrySpec when it is a CustomItem. Any other object leaves the type null.
			Object o = actionSpinner.getAdapter().getCount() > 0 ? actionSpinner.getAdapter().getItem(0) : null;
			if (o != null)
			{
				if (o instanceof ParcelableTextImageItem)
				{
					ParcelableTextImageItem item = (ParcelableTextImageItem) o;
					type = CustomItemType.resolveTitle(item.title);
				}
				else if (o instanceof CustomItem)
				{
					CustomItem item = (CustomItem) o;
					type = CustomItemEntrySpec.getItemType(item);
				}
			}
			isLink = (type != null && ActionUtils.isLink(type));
		}
		return isAction && isLink;
	}

	/**
	 * Uses the same resolution as isActionValid but ignores the type spinner. It returns null for
	 * an empty spinner or an unknown item class.
	 */
	public final CustomItemType getSelectedItemType()
	{
		Object o = actionSpinner.getAdapter().getCount() > 0 ? actionSpinner.getAdapter().getItem(0) : null;
		CustomItemType type = null;
		if (o != null)
		{
			if (o instanceof ParcelableTextImageItem)
			{
				ParcelableTextImageItem item = (ParcelableTextImageItem) o;
				type = CustomItemType.resolveTitle(item.title);
			}
			else if (o instanceof CustomItem)
			{
				CustomItem item = (CustomItem) o;
				type = CustomItemEntrySpec.getItemType(item);
			}
		}
		return type;
	}

	public final String getSelectedItemText()
	{
		Object o = entrySpinner.getAdapter().getCount() > 0 ? entrySpinner.getAdapter().getItem(0) : null;
		// Only a ParcelableTextImageItem entry yields text; anything else gives null.
		return (o != null && o instanceof ParcelableTextImageItem) ? ((ParcelableTextImageItem) o).text : null;
	}

	public final boolean hasSelection()
	{
		// An empty action spinner counts as no selection, and the error shown depends on the
		// chosen type.
		if (actionSpinner.getAdapter().getCount() == 0)
		{
			showSelectionError();
			return false;
		}
		return true;
	}

	public final boolean validateEntry()
	{
		CustomItemType type = getSelectedItemType();
		Object o = entrySpinner.getAdapter().getCount() > 0 ? entrySpinner.getAdapter().getItem(0) : null;

		boolean result = true;
		// Only link types require an entry. A null or non-link type passes even when the entry
		// spinner is empty.
		if (type != null && ActionUtils.isLink(type))
		{
			if (o == null)
			{
				showSelectionError();
				result = false;
			}
		}

		return result;
	}
}
