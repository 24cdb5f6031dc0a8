/*
 * Static helpers for Widget that reset its placement columns, convert between enums and the
 * integer columns holding their ordinals, and route label text and icon loading to the app-wide
 * CoreApp services.
 */
package com.valdano.everywherelauncher.db.tables;

import android.widget.ImageView;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.enums.WidgetItemType;

public class WidgetEntrySpec {
	/**
	 * Sets all eight placement columns to -1, both the plain set and the LS set, and leaves every
	 * other column unchanged.
	 */
	public static void resetToDefaults(Widget widget) {
		widget.setPosX(-1);
		widget.setPosY(-1);
		widget.setSizeW(-1);
		widget.setSizeH(-1);

		widget.setPosXLS(-1);
		widget.setPosYLS(-1);
		widget.setSizeWLS(-1);
		widget.setSizeHLS(-1);
	}

	public static ParentType getParentType(Widget widget) {
		// Indexes ParentType.values() with the stored number, so an ordinal written by
		// setParentType round-trips; a number outside 0 to values().length - 1 throws
		// ArrayIndexOutOfBoundsException.
		return ParentType.values()[widget.a(Widget.parentType).intValue()];
	}

	public static void setParentType(Widget widget, ParentType parentType) {
		widget.a(Widget.parentType, parentType.ordinal());
	}

	public static void setWidgetType(Widget widget, WidgetItemType newWidgetType) {
		widget.a(Widget.widgetType, newWidgetType.ordinal());
	}

	public static String getName(Widget widget) {return widget.getName();}

	public static String getWidgetLabel() {return  CoreApp.getInstance().getString(R.string.widget);}

	/**
	 * Passes null for the third argument of loadImage.
	 */
	public static void loadIcon(Widget widget, ImageView view, String orientation, boolean shouldCache) {CoreApp.getImageManager().loadImage(widget, orientation, null, view, shouldCache);}

	public static void loadIconAlias(Widget widget, ImageView imageView, String orientation, boolean iconPackLoaderBlue) {loadIcon(widget, imageView, orientation, iconPackLoaderBlue);}
}
