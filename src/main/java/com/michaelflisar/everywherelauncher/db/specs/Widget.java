/*
 * Maps a widget row of the widget table onto a SquiDB model with 25 columns: the parent link and
 * grid placement also found in shortcuts, the app widget id, separate portrait and landscape
 * position and size columns, an internal widget type and a sticky flag. Getters and setters read
 * and write columns directly, several of them through the span helper methods, and the remaining
 * behaviour such as entity copy, parent type, images, edit text and reload is delegated to
 * WidgetEntrySpec. As in the shortcut model, the static block fills the property array after the
 * fields exist, and four string columns get empty-string defaults both in SQL and in the shared
 * storage.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.os.Parcelable;
import android.widget.ImageView;

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey;
import com.michaelflisar.everywherelauncher.db.enums.WidgetItemType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

import java.util.List;

public class Widget extends AndroidTableModel implements IDBWidget {
    /**
     * Holds exactly 25 columns in the order assigned by the static block; a new column needs a
     * larger array and its own slot assignment.
     */
    public static final Property<?>[] PROPERTIES = new Property<?>[25];

    public static final Table TABLE = new Table(Widget.class, PROPERTIES, "widget", null);

    public static final TableModelName TABLE_MODEL_NAME = new TableModelName(Widget.class, TABLE.getName());

    public static final Property.LongProperty ROWID = new Property.LongProperty(TABLE_MODEL_NAME, "rowid");

    public static final Property.LongProperty GLOBAL_ID = new Property.LongProperty(TABLE_MODEL_NAME, "globalId");

    public static final Property.IntegerProperty INTERNAL_PARENT_TYPE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalParentType");

    public static final Property.LongProperty INTERNAL_FK_PARENT = new Property.LongProperty(TABLE_MODEL_NAME, "internalFKParent");

    public static final Property.IntegerProperty POS = new Property.IntegerProperty(TABLE_MODEL_NAME, "pos");

    public static final Property.IntegerProperty POS2 = new Property.IntegerProperty(TABLE_MODEL_NAME, "pos2");

    public static final Property.IntegerProperty X = new Property.IntegerProperty(TABLE_MODEL_NAME, "x");

    public static final Property.IntegerProperty Y = new Property.IntegerProperty(TABLE_MODEL_NAME, "y");

    public static final Property.IntegerProperty SPAN_X = new Property.IntegerProperty(TABLE_MODEL_NAME, "spanX");

    public static final Property.IntegerProperty SPAN_Y = new Property.IntegerProperty(TABLE_MODEL_NAME, "spanY");

    /**
     * This and the next three string columns carry a SQL DEFAULT '' and receive the matching
     * in-memory default in the second static block.
     */
    public static final Property.StringProperty NAME = new Property.StringProperty(TABLE_MODEL_NAME, "name", "DEFAULT ''");

    public static final Property.StringProperty DISPLAY_NAME = new Property.StringProperty(TABLE_MODEL_NAME, "displayName", "DEFAULT ''");

    public static final Property.StringProperty SELECTED_ICON_PACK_DATA = new Property.StringProperty(TABLE_MODEL_NAME, "selectedIconPackData", "DEFAULT ''");

    public static final Property.StringProperty PACKAGE_NAME = new Property.StringProperty(TABLE_MODEL_NAME, "packageName", "DEFAULT ''");

    /**
     * Written by setAppWidgetId and read by getAppWidgetId; unlike the name columns it has no SQL
     * default.
     */
    public static final Property.IntegerProperty APP_WIDGET_ID = new Property.IntegerProperty(TABLE_MODEL_NAME, "appWidgetId");

    /**
     * The portrait columns posX, posY, sizeW and sizeH are reached through the getPortrait and
     * setPortrait methods, posY and sizeW partly through the span helpers.
     */
    public static final Property.IntegerProperty POS_X = new Property.IntegerProperty(TABLE_MODEL_NAME, "posX");

    public static final Property.IntegerProperty POS_Y = new Property.IntegerProperty(TABLE_MODEL_NAME, "posY");

    public static final Property.IntegerProperty SIZE_W = new Property.IntegerProperty(TABLE_MODEL_NAME, "sizeW");

    public static final Property.IntegerProperty SIZE_H = new Property.IntegerProperty(TABLE_MODEL_NAME, "sizeH");

    /**
     * The landscape columns posXLS, posYLS, sizeWLS and sizeHLS are reached through the
     * getLandscape and setLandscape methods, posYLS and sizeHLS partly through the span helpers.
     */
    public static final Property.IntegerProperty POS_X_LS = new Property.IntegerProperty(TABLE_MODEL_NAME, "posXLS");

    public static final Property.IntegerProperty POS_Y_LS = new Property.IntegerProperty(TABLE_MODEL_NAME, "posYLS");

    public static final Property.IntegerProperty SIZE_W_LS = new Property.IntegerProperty(TABLE_MODEL_NAME, "sizeWLS");

    public static final Property.IntegerProperty SIZE_H_LS = new Property.IntegerProperty(TABLE_MODEL_NAME, "sizeHLS");

    /**
     * Written directly by setInternalWidgetType.
     */
    public static final Property.IntegerProperty INTERNAL_WIDGET_TYPE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalWidgetType");

    /**
     * This Boolean column backs getSticky and setConfigured.
     */
    public static final Property.BooleanProperty STICKY = new Property.BooleanProperty(TABLE_MODEL_NAME, "sticky");

    @Override
    public Property.LongProperty o6() {
        return ROWID;
    }

    static {
        // Runs after every property field above is initialized, so no slot receives null; index
        // order is column order.
        TABLE.setRowIdProperty(ROWID);
        PROPERTIES[0] = ROWID;
        PROPERTIES[1] = GLOBAL_ID;
        PROPERTIES[2] = INTERNAL_PARENT_TYPE;
        PROPERTIES[3] = INTERNAL_FK_PARENT;
        PROPERTIES[4] = POS;
        PROPERTIES[5] = POS2;
        PROPERTIES[6] = X;
        PROPERTIES[7] = Y;
        PROPERTIES[8] = SPAN_X;
        PROPERTIES[9] = SPAN_Y;
        PROPERTIES[10] = NAME;
        PROPERTIES[11] = DISPLAY_NAME;
        PROPERTIES[12] = SELECTED_ICON_PACK_DATA;
        PROPERTIES[13] = PACKAGE_NAME;
        PROPERTIES[14] = APP_WIDGET_ID;
        PROPERTIES[15] = POS_X;
        PROPERTIES[16] = POS_Y;
        PROPERTIES[17] = SIZE_W;
        PROPERTIES[18] = SIZE_H;
        PROPERTIES[19] = POS_X_LS;
        PROPERTIES[20] = POS_Y_LS;
        PROPERTIES[21] = SIZE_W_LS;
        PROPERTIES[22] = SIZE_H_LS;
        PROPERTIES[23] = INTERNAL_WIDGET_TYPE;

        PROPERTIES[24] = STICKY;
    }

    /**
     * @return a shared static instance of this class's default values. This should not be modified.
     */
    protected static final ValuesStorage VALUES_STORAGE = (new Widget()).newValuesStorage();

    static {
        // Mirrors the SQL DEFAULT '' clauses so the in-memory defaults hold the same empty strings
        // the database would supply for these four columns.
        VALUES_STORAGE.put(NAME.getName(), "");
        VALUES_STORAGE.put(DISPLAY_NAME.getName(), "");
        VALUES_STORAGE.put(SELECTED_ICON_PACK_DATA.getName(), "");
        VALUES_STORAGE.put(PACKAGE_NAME.getName(), "");
    }

    @Override
    public ValuesStorage getDefaultValues() {
        return VALUES_STORAGE;
    }

    @Override
    public Long getGlobalId() {
        return get(GLOBAL_ID);
    }

    public Integer getInternalParentType() {
        return get(INTERNAL_PARENT_TYPE);
    }

    public Long getInternalFKParent() {
        return get(INTERNAL_FK_PARENT);
    }

    /**
     * Reads the pos column, not posX; the portrait x in posX is reached through getPortraitX.
     */
    @Override
    public Integer getPosX() {
        return get(POS);
    }

    /**
     * Reads the pos2 column, not posY; the portrait y in posY is reached through getPortraitY.
     */
    @Override
    public Integer getPosY() {
        return get(POS2);
    }

    @Override
    public String getPackageName() {
        return get(PACKAGE_NAME);
    }

    @Override
    public String getName() {
        return get(NAME);
    }

    @Override
    public void setGlobalId(Long globalId) {
        set(GLOBAL_ID, globalId);
    }

    public void setInternalParentType(Integer internalParentType) {
        set(INTERNAL_PARENT_TYPE, internalParentType);
    }

    public void setInternalFKParent(Long internalFKParent) {
        set(INTERNAL_FK_PARENT, internalFKParent);
    }

    @Override
    public void setPosX(Integer posX) {
        set(POS, posX);
    }

    @Override
    public void setPosY(Integer posY) {
        set(POS2, posY);
    }

    public void setSpanX(Integer x) {
        set(SPAN_X, x);
    }

    public void setSpanY(Integer y) {
        set(SPAN_Y, y);
    }

    public void setPackageName(String packageName) {
        set(PACKAGE_NAME, packageName);
    }

    public void setAppWidgetId(Integer appWidgetId) {
        set(APP_WIDGET_ID, appWidgetId);
    }

    public void setInternalWidgetType(Integer internalWidgetType) {
        set(INTERNAL_WIDGET_TYPE, internalWidgetType);
    }

    public void setName(String name) {
        set(NAME, name);
    }

    @Override
    public long R4() {
        return super.R4();
    }

    @Override
    public Widget clone() {
        return (Widget) super.clone();
    }

    /**
     * Returns either this instance or a clone depending on WidgetEntrySpec.copyIfNeeded, so
     * callers may be changing this very object.
     */
    @Override
    public Widget getEntity() {
        return WidgetEntrySpec.copyIfNeeded(this);
    }

    /**
     * Android looks this public static field up by name when unparceling, so its name and type
     * must stay as they are.
     */
    public static final Parcelable.Creator<Widget> CREATOR = new ModelCreator<>(Widget.class);

    /**
     * Returns this rather than the base type so calls can be chained on the concrete model.
     */
    @Override
    public Widget q6(long rowId) {
        super.q6(rowId);
        return this;
    }

    @Override
    public String getKey() {
        return get(DISPLAY_NAME);
    }

    @Override
    public void setKey(String key) {
        set(SELECTED_ICON_PACK_DATA, key);
    }

    @Override
    public void setPath(String path) {
        set(DISPLAY_NAME, path);
    }

    @Override
    public String getPath() {
        return get(SELECTED_ICON_PACK_DATA);
    }

    @Override
    public IGlideKey getGlideKey() {
        return WidgetEntrySpec.getGlideKey(this);
    }

    @Override
    public String getKey2() {
        return WidgetEntrySpec.describeWidget(this);
    }

    public void setX(Integer v) {
        set(X, v);
    }

    public void setY(Integer v) {
        set(Y, v);
    }

    @Override
    public Long getParentId() {
        return WidgetEntrySpec.getParentId(this);
    }

    @Override
    public void setParentId(Long id) {
        WidgetEntrySpec.setParentId(this, id);
    }

    @Override
    public ParentType getParentType() {
        return WidgetEntrySpec.getParentType(this);
    }

    @Override
    public void setParentType(ParentType type) {
        WidgetEntrySpec.setParentType(this, type);
    }

    @Override
    public void bindNameIcon(ImageView imgLeft, ImageView imgRight, List<? extends ImageView> layout, String query, IDisplayOptions options, boolean isTablet, int zoom) {
        WidgetEntrySpec.loadImage(this, imgLeft, imgRight, layout, query, options, isTablet, zoom);
    }

    @Override
    public boolean isHidden() {
        return WidgetEntrySpec.isMovable(this);
    }

    @Override
    public void loadIcon(ImageView imageView, String query, IDisplayOptions options, boolean isTablet) {
        WidgetEntrySpec.loadWithImageManager(this, imageView, query, options, isTablet);
    }

    public void setItemType(WidgetItemType type) {
        WidgetEntrySpec.setItemType(this, type);
    }

    /**
     * The sticky flag lives in the sticky column, and setConfigured writes the same column.
     * This column has no SQL default.
     */
    @Override
    public Boolean getSticky() {
        return get(STICKY);
    }

    /**
     * The portrait x lives in the posX column, and setPortraitX writes the same column.
     */
    @Override
    public Integer getPortraitX() {
        return get(POS_X);
    }

    /**
     * Reads posY, the column setPortraitY fills through setRowSpan2.
     */
    @Override
    public Integer getPortraitY() {
        return get(POS_Y);
    }

    @Override
    public Integer getAppWidgetId() {
        return get(APP_WIDGET_ID);
    }

    @Override
    public Integer getPortraitHeight() {
        // Reads sizeH, the same column setPortraitHeight writes.
        return get(SIZE_H);
    }

    /**
     * Reads sizeW, so it returns the portrait width stored by setPortraitWidth; getPortraitWidth
     * calls this.
     */
    public Integer getColumnSpan2() {
        return get(SIZE_W);
    }

    /**
     * Reads posYLS, the landscape y written by setLandscapeY; getLandscapeY calls this.
     */
    public Integer getRowSpan2() {
        return get(POS_Y_LS);
    }

    @Override
    public Integer getLandscapeWidth() {
        // Reads sizeWLS, the same column setLandscapeWidth writes.
        return get(SIZE_W_LS);
    }

    @Override
    public Integer getLandscapeX() {
        // Reads posXLS, the same column setLandscapeX writes.
        return get(POS_X_LS);
    }

    @Override
    public Integer getLandscapeHeight() {
        // Reads sizeHLS, which setLandscapeHeight fills through setColumnSpan2.
        return get(SIZE_H_LS);
    }

    /**
     * Example: setConfigured(false) followed by getSticky returns false, as both use one column.
     */
    public void setConfigured(Boolean configured) {
        set(STICKY, configured);
    }

    @Override
    public void setPortraitX(Integer portraitX) {
        set(POS_X, portraitX);
    }

    @Override
    public void setPortraitWidth(Integer portraitWidth) {
        set(SIZE_W, portraitWidth);
    }

    @Override
    public void setLandscapeWidth(Integer landscapeWidth) {
        set(SIZE_W_LS, landscapeWidth);
    }

    @Override
    public void setLandscapeY(Integer landscapeY) {
        set(POS_Y_LS, landscapeY);
    }

    /**
     * Writes sizeHLS, so it stores the landscape height; setLandscapeHeight routes through here.
     */
    public void setColumnSpan2(Integer spanX) {
        set(SIZE_H_LS, spanX);
    }

    /**
     * Writes posY, so it stores the portrait y; setPortraitY routes through here.
     */
    public void setRowSpan2(Integer spanY) {
        set(POS_Y, spanY);
    }

    @Override
    public void setPortraitHeight(Integer portraitHeight) {
        set(SIZE_H, portraitHeight);
    }

    @Override
    public void setLandscapeX(Integer landscapeX) {
        set(POS_X_LS, landscapeX);
    }

    @Override
    public void reloadWidget() {
        WidgetEntrySpec.clearIds(this);
    }

    @Override
    public String toString() {
        return WidgetEntrySpec.toDebugString(this);
    }

    /**
     * Exposes the SquiDB row id as the model's id.
     */
    @Override
    public long getId() {
        return getRowId();
    }

    /**
     * Example: after setPortraitWidth(3) this returns 3, since both touch sizeW.
     */
    @Override
    public Integer getPortraitWidth() {
        return getColumnSpan2();
    }

    /**
     * Example: setLandscapeHeight(2) stores 2 in sizeHLS, which getLandscapeHeight then returns.
     */
    @Override
    public void setLandscapeHeight(Integer landscapeHeight) {
        setColumnSpan2(landscapeHeight);
    }

    /**
     * Goes through getRowSpan2 to posYLS, the column setLandscapeY writes.
     */
    @Override
    public Integer getLandscapeY() {
        return getRowSpan2();
    }

    /**
     * Goes through setRowSpan2 to posY, the column getPortraitY reads.
     */
    @Override
    public void setPortraitY(Integer portraitY) {
        setRowSpan2(portraitY);
    }

    // the only flag column of a widget row
    @Override
    public void setSticky(Boolean value) {
        set(STICKY, value);
    }
}
