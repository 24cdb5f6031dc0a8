/*
 * Defines the SquiDB table model for the widget table. Each static Property names one column, and
 * the properties array lists all 24 in a fixed order with rowid first. A single static
 * ValuesStorage, filled with empty strings for the four text columns, is shared by every instance.
 * Instances serve the launcher's folder, position and sidebar interfaces by mapping those
 * interface methods onto column setters and getters: page to pos, index to pos2, parent id to
 * internalFKParent, name to displayName and icon-pack name to selectedIconPackData. Label text,
 * icon loading and parent-type decoding are handed to WidgetEntrySpec.
 */
package com.valdano.everywherelauncher.db.tables;

import android.os.Parcelable;
import android.widget.ImageView;

import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.core.interfaces.IPosItem;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.bumptech.glide.load.Key;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ContentValuesStorage;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public class Widget extends AndroidTableModel implements IFolderItem, IPosItem, ISidebarItem {

	/**
	 * Sized to exactly the 24 columns declared below, and the later static block fills every slot,
	 * so adding a column means growing this array and giving the new property its own index there.
	 */
	public static final Property<?>[] properties = new Property<?>[24];

	public static final Table table = new Table(Widget.class, properties, "widget");

	public static final TableModelName modelName = new TableModelName(Widget.class, table.d());

	/**
	 * SQLite's implicit rowid column; the overridden k_ below returns this property.
	 */
	public static final Property.LongProperty rowId = new Property.LongProperty(modelName, "rowid");

	static {
		table.a(rowId);
	}

	/**
	 * WidgetEntrySpec.setParentType writes ParentType.ordinal() here and getParentType turns it
	 * back into the enum, so reordering ParentType changes the meaning of rows already stored.
	 */
	public static final Property.IntegerProperty parentType = new Property.IntegerProperty(modelName, "internalParentType");

	/**
	 * Parent row id, written by setFkParent and getTableModelById and read by getParentId.
	 */
	public static final Property.LongProperty fkParent = new Property.LongProperty(modelName, "internalFKParent");

	/**
	 * Page index: setPos and getTableModelForPage write it, getPageIndex reads it.
	 */
	public static final Property.IntegerProperty pos = new Property.IntegerProperty(modelName, "pos");

	/**
	 * Row index: setPos2 and getTableModelForIndex write it, getRowIndex reads it.
	 */
	public static final Property.IntegerProperty pos2 = new Property.IntegerProperty(modelName, "pos2");

	public static final Property.IntegerProperty x = new Property.IntegerProperty(modelName, "x");

	public static final Property.IntegerProperty y = new Property.IntegerProperty(modelName, "y");

	public static final Property.IntegerProperty spanX = new Property.IntegerProperty(modelName, "spanX");

	public static final Property.IntegerProperty spanY = new Property.IntegerProperty(modelName, "spanY");

	/**
	 * The four text columns declare DEFAULT '' in the schema, and the static storage below is
	 * given the same empty values for them.
	 */
	public static final Property.StringProperty name = new Property.StringProperty(modelName, "name", "DEFAULT ''");

	public static final Property.StringProperty displayName = new Property.StringProperty(modelName, "displayName", "DEFAULT ''");

	public static final Property.StringProperty selectedIconPackData = new Property.StringProperty(modelName, "selectedIconPackData", "DEFAULT ''");

	public static final Property.StringProperty packageName = new Property.StringProperty(modelName, "packageName", "DEFAULT ''");

	public static final Property.IntegerProperty appWidgetId = new Property.IntegerProperty(modelName, "appWidgetId");

	/**
	 * posX, posY, sizeW and sizeH form one set of placement values and the four LS-suffixed
	 * columns below form a second; WidgetEntrySpec.resetToDefaults sets all eight to -1.
	 */
	public static final Property.IntegerProperty posX = new Property.IntegerProperty(modelName, "posX");

	public static final Property.IntegerProperty posY = new Property.IntegerProperty(modelName, "posY");

	public static final Property.IntegerProperty sizeW = new Property.IntegerProperty(modelName, "sizeW");

	public static final Property.IntegerProperty sizeH = new Property.IntegerProperty(modelName, "sizeH");

	public static final Property.IntegerProperty posXLS = new Property.IntegerProperty(modelName, "posXLS");

	public static final Property.IntegerProperty posYLS = new Property.IntegerProperty(modelName, "posYLS");

	public static final Property.IntegerProperty sizeWLS = new Property.IntegerProperty(modelName, "sizeWLS");

	public static final Property.IntegerProperty sizeHLS = new Property.IntegerProperty(modelName, "sizeHLS");

	/**
	 * Holds a WidgetItemType ordinal written by WidgetEntrySpec.setWidgetType, so like parentType
	 * it depends on that enum's declaration order.
	 */
	public static final Property.IntegerProperty widgetType = new Property.IntegerProperty(modelName, "internalWidgetType");

	public static final Property.BooleanProperty sticky = new Property.BooleanProperty(modelName, "sticky");

	static {
		// Filled only after every property above exists; the index here is each property's slot in
		// the array the table was built with.
		properties[0] = rowId;
		properties[1] = parentType;
		properties[2] = fkParent;
		properties[3] = pos;
		properties[4] = pos2;
		properties[5] = x;
		properties[6] = y;
		properties[7] = spanX;
		properties[8] = spanY;
		properties[9] = name;
		properties[10] = displayName;
		properties[11] = selectedIconPackData;
		properties[12] = packageName;
		properties[13] = appWidgetId;
		properties[14] = posX;
		properties[15] = posY;
		properties[16] = sizeW;
		properties[17] = sizeH;
		properties[18] = posXLS;
		properties[19] = posYLS;
		properties[20] = sizeWLS;
		properties[21] = sizeHLS;
		properties[22] = widgetType;
		properties[23] = sticky;
	}

	// Creates one instance while the class initializes, before the default values exist
	static {
		new Widget();
	}

	/**
	 * One storage object for the whole class, handed out by g() to every instance.
	 */
	protected static final ValuesStorage storage = new ContentValuesStorage();

	static {
		storage.a(name.d(), "");
		storage.a(displayName.d(), "");
		storage.a(selectedIconPackData.d(), "");
		storage.a(packageName.d(), "");
	}

	/**
	 * Lets Android rebuild a Widget from a Parcel through SquiDB's ModelCreator.
	 */
	public static final Parcelable.Creator<Widget> CREATOR = new ModelCreator<Widget>(Widget.class);

	public Widget() {
	}

	public Widget(SquidCursor<Widget> cursor) {
		// The default constructor runs first, then the cursor is passed to the inherited model for
		// this instance.
		this();
		a(cursor);
	}

	/**
	 * Each setter in this class passes its property and value to the inherited model and returns
	 * this, so calls chain, as in new Widget().setPos(0).setPos2(3).
	 */
	public final Widget setSticky(Boolean value) {
		a(sticky, value);
		return this;
	}

	@Override
	public final TableModel a(long id) {
		super.a(id);
		return this;
	}

	@Override
	public final TableModel getTableModelForPage(Integer page) { return setPos(page); }

	@Override
	public final TableModel getTableModelById(Long id) { return setFkParent(id); }

	@Override
	public final TableModel getTableModel(String name) { return setDisplayName(name); }

	@Override
	public final void loadIcon(ImageView view, String orientation, boolean shouldCache) {WidgetEntrySpec.loadIcon(this, view, orientation, shouldCache);}

	@Override
	public final void loadIcon(ImageView imageView, String orientation, boolean iconPackLoaderBlue, int pixelSizeIcon) {WidgetEntrySpec.loadIconAlias(this, imageView, orientation, iconPackLoaderBlue);}

	@Override
	public final boolean isVisible() {return false;}

	public final Widget setFkParent(Long value) {
		a(fkParent, value);
		return this;
	}

	@Override
	public final TableModel getTableModelForIndex(Integer pos2) {
		return setPos2(pos2);
	}

	@Override
	public final TableModel getTableModelByName(String selectedIconPackName) {
		a(selectedIconPackData, selectedIconPackName);
		return this;
	}

	@Override
	public final String getImageKeyName() {return WidgetEntrySpec.getWidgetLabel();}

	public final Widget setPos(Integer value) {
		a(pos, value);
		return this;
	}

	public final Widget setDisplayName(String value) {
		a(displayName, value);
		return this;
	}

	@Override
	public Object clone() { return (Widget) super.h(); }

	public final Widget setPos2(Integer value) {
		a(pos2, value);
		return this;
	}

	@Override
	public final Key getImageKey() {
      return null;
	}

	public final Widget setPosX(Integer value) {
		a(posX, value);
		return this;
	}

	@Override
	public final String getIconName() {
		// Returns the name column, whereas getName returns displayName and getLabel reaches
		// displayName through WidgetEntrySpec.getName.
		return a(name);
	}

	public final Widget setPosY(Integer value) {
		a(posY, value);
		return this;
	}

	public final Widget setSizeW(Integer value) {
		a(sizeW, value);
		return this;
	}

	@Override
	public final ValuesStorage g() { return storage; }

	public final Widget setSizeH(Integer value) {
		a(sizeH, value);
		return this;
	}

	@Override
	public final String getLabel() {return WidgetEntrySpec.getName(this);}

	public final Widget setPosXLS(Integer value) {
		a(posXLS, value);
		return this;
	}

	public final String getPackageName() { return a(packageName); }

	@Override
	public final long j() { return super.j(); }

	public final Widget setPosYLS(Integer value) {
		a(posYLS, value);
		return this;
	}

	public final Widget setSizeWLS(Integer value) {
		a(sizeWLS, value);
		return this;
	}

	@Override
	public final Integer getPageIndex() {
      return a(pos);
	}

	@Override
	public final Property.LongProperty k_() { return rowId; }

	public final Widget setSizeHLS(Integer value) {
		a(sizeHLS, value);
		return this;
	}

	@Override
	public final Integer getRowIndex() {
      return a(pos2);
	}

	@Override
	public final String getName() {
		return a(displayName);
	}

	@Override
	public final String getIconKey() {
      return a(selectedIconPackData);
	}

	@Override
	public final Long getParentId() {
      return a(fkParent);
	}

	@Override
	public final ParentType getParentType() {
		return WidgetEntrySpec.getParentType(this);
	}

	public final Integer getAppWidgetId() {
		return a(appWidgetId);
	}

	public final Boolean getSticky() {
		return a(sticky);
	}
}
