/*
 * Maps one row of the SQLite table "folder" onto a SquiDB model with thirty-one columns and
 * implements IDBFolder over it. Plain accessors each read or write a single column. Anything that
 * needs a sidebar, a handle, a context, a view or an enum value is forwarded to static methods of
 * FolderEntrySpec, which receive this model. Many settings are stored as a boolean "hasCustom..."
 * column next to a value column, and here both are plain stored values. The static block must
 * finish before any instance is used, and several interface methods are aliases that reach the
 * same column under another name, so writing one changes what the other returns.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions;
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener;
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationWrapper;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey;
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode;
import com.michaelflisar.everywherelauncher.db.enums.FolderSortMode;
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle;
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IFolderCalculator;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

import java.util.List;

public class Folder extends AndroidTableModel implements IDBFolder {
    /**
     * Sized to the 31 properties assigned at indices 0 to 30. A new column needs a larger length
     * and one more assignment; otherwise a slot stays null.
     */
    public static final Property<?>[] PROPERTIES = new Property<?>[31];
    /**
     * Static fields initialise in textual order: TABLE needs PROPERTIES, TABLE_MODEL_NAME needs
     * TABLE, and ROWID needs TABLE_MODEL_NAME. None of these lines can move above the field it
     * reads.
     */
    public static final Table TABLE = new Table(Folder.class, Folder.PROPERTIES, "folder", null);
    public static final TableModelName TABLE_MODEL_NAME = new TableModelName(Folder.class, Folder.TABLE.getName());
    public static final Property.LongProperty ROWID = new Property.LongProperty(Folder.TABLE_MODEL_NAME, "rowid");
    public static final Property.LongProperty GLOBAL_ID;
    public static final Property.LongProperty INTERNAL_FK_PARENT;
    public static final Property.IntegerProperty POS;
    public static final Property.IntegerProperty POS2;
    public static final Property.IntegerProperty X;
    public static final Property.IntegerProperty Y;
    public static final Property.IntegerProperty SPAN_X;
    public static final Property.IntegerProperty SPAN_Y;
    public static final Property.StringProperty DISPLAY_NAME;
    public static final Property.StringProperty SELECTED_ICON_PACK_DATA;
    public static final Property.IntegerProperty INTERNAL_FOLDER_OPEN_TYPE;
    public static final Property.BooleanProperty HAS_CUSTOM_OPEN_POPUP_TYPE;
    public static final Property.BooleanProperty REVERSE_ORDER;
    public static final Property.BooleanProperty HAS_CUSTOM_FOLDER_ROWS;
    public static final Property.IntegerProperty CUSTOM_FOLDER_ROWS;
    public static final Property.IntegerProperty CUSTOM_FOLDER_COLS;
    public static final Property.IntegerProperty INTERNAL_FOLDER_DISPLAY_TYPE;
    public static final Property.BooleanProperty HAS_CUSTOM_FOLDER_DISPLAY_TYPE;
    public static final Property.BooleanProperty HAS_CUSTOM_USE_SIDEBAR_BACKGROUND_COLOR;
    public static final Property.BooleanProperty USE_SIDEBAR_BACKGROUND_COLOR;
    public static final Property.BooleanProperty HAS_CUSTOM_BACKGROUND_COLOR;
    public static final Property.IntegerProperty CUSTOM_BACKGROUND_COLOR;
    public static final Property.BooleanProperty HAS_CUSTOM_USE_SIDEBAR_TEXT_SIZE;
    public static final Property.BooleanProperty USE_SIDEBAR_TEXT_SIZE;
    public static final Property.BooleanProperty HAS_CUSTOM_TEXT_SIZE;
    public static final Property.IntegerProperty CUSTOM_TEXT_SIZE;
    public static final Property.BooleanProperty HAS_CUSTOM_GRADIENT_IF_SIDEBAR_HAS_GRADIENT;
    public static final Property.BooleanProperty USE_GRADIENT_IF_SIDEBAR_HAS_GRADIENT;
    public static final Property.BooleanProperty HAS_CUSTOM_ITEM_SORT_MODE;
    public static final Property.IntegerProperty INTERNAL_ITEM_SORT_MODE;
    /**
     * Only displayName and selectedIconPackData get entries here, mirroring their SQL "DEFAULT
     * ''"; the boolean and integer columns get no default value.
     */
    protected static final ValuesStorage defaultValues;
    /**
     * Lets Android rebuild a Folder from a Parcel through SquiDB's ModelCreator.
     */
    public static final Parcelable.Creator<Folder> CREATOR;

    static {
        // Registers ROWID as the table's row id column; getRowIdProperty returns this same
        // property.
        TABLE.setRowIdProperty(ROWID);
        GLOBAL_ID = new Property.LongProperty(TABLE_MODEL_NAME, "globalId");
        INTERNAL_FK_PARENT = new Property.LongProperty(TABLE_MODEL_NAME, "internalFKParent");
        POS = new Property.IntegerProperty(TABLE_MODEL_NAME, "pos");
        POS2 = new Property.IntegerProperty(TABLE_MODEL_NAME, "pos2");
        X = new Property.IntegerProperty(TABLE_MODEL_NAME, "x");
        Y = new Property.IntegerProperty(TABLE_MODEL_NAME, "y");
        SPAN_X = new Property.IntegerProperty(TABLE_MODEL_NAME, "spanX");
        SPAN_Y = new Property.IntegerProperty(TABLE_MODEL_NAME, "spanY");
        DISPLAY_NAME = new Property.StringProperty(TABLE_MODEL_NAME, "displayName", "DEFAULT ''");
        SELECTED_ICON_PACK_DATA = new Property.StringProperty(TABLE_MODEL_NAME, "selectedIconPackData", "DEFAULT ''");
        INTERNAL_FOLDER_OPEN_TYPE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalFolderOpenType");
        // The boolean columns have no DEFAULT clause, unlike the two string columns, and their
        // accessors use boxed Boolean, so null can pass through them.
        HAS_CUSTOM_OPEN_POPUP_TYPE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomOpenPopupType");
        REVERSE_ORDER = new Property.BooleanProperty(TABLE_MODEL_NAME, "reverseOrder");
        HAS_CUSTOM_FOLDER_ROWS = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomFolderRows");
        CUSTOM_FOLDER_ROWS = new Property.IntegerProperty(TABLE_MODEL_NAME, "customFolderRows");
        CUSTOM_FOLDER_COLS = new Property.IntegerProperty(TABLE_MODEL_NAME, "customFolderCols");
        INTERNAL_FOLDER_DISPLAY_TYPE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalFolderDisplayType");
        HAS_CUSTOM_FOLDER_DISPLAY_TYPE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomFolderDisplayType");
        HAS_CUSTOM_USE_SIDEBAR_BACKGROUND_COLOR = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomUseSidebarBackgroundColor");
        USE_SIDEBAR_BACKGROUND_COLOR = new Property.BooleanProperty(TABLE_MODEL_NAME, "useSidebarBackgroundColor");
        HAS_CUSTOM_BACKGROUND_COLOR = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomBackgroundColor");
        CUSTOM_BACKGROUND_COLOR = new Property.IntegerProperty(TABLE_MODEL_NAME, "customBackgroundColor");
        HAS_CUSTOM_USE_SIDEBAR_TEXT_SIZE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomUseSidebarTextSize");
        USE_SIDEBAR_TEXT_SIZE = new Property.BooleanProperty(TABLE_MODEL_NAME, "useSidebarTextSize");
        HAS_CUSTOM_TEXT_SIZE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomTextSize");
        CUSTOM_TEXT_SIZE = new Property.IntegerProperty(TABLE_MODEL_NAME, "customTextSize");
        HAS_CUSTOM_GRADIENT_IF_SIDEBAR_HAS_GRADIENT = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomGradientIfSidebarHasGradient");
        USE_GRADIENT_IF_SIDEBAR_HAS_GRADIENT = new Property.BooleanProperty(TABLE_MODEL_NAME, "useGradientIfSidebarHasGradient");
        HAS_CUSTOM_ITEM_SORT_MODE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomItemSortMode");
        INTERNAL_ITEM_SORT_MODE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalItemSortMode");
        // The index order here fixes the order of PROPERTIES and must stay within the 31 slots.
        PROPERTIES[0] = ROWID;
        PROPERTIES[1] = GLOBAL_ID;
        PROPERTIES[2] = INTERNAL_FK_PARENT;
        PROPERTIES[3] = POS;
        PROPERTIES[4] = POS2;
        PROPERTIES[5] = X;
        PROPERTIES[6] = Y;
        PROPERTIES[7] = SPAN_X;
        PROPERTIES[8] = SPAN_Y;
        PROPERTIES[9] = DISPLAY_NAME;
        PROPERTIES[10] = SELECTED_ICON_PACK_DATA;
        PROPERTIES[11] = INTERNAL_FOLDER_OPEN_TYPE;
        PROPERTIES[12] = HAS_CUSTOM_OPEN_POPUP_TYPE;
        PROPERTIES[13] = REVERSE_ORDER;
        PROPERTIES[14] = HAS_CUSTOM_FOLDER_ROWS;
        PROPERTIES[15] = CUSTOM_FOLDER_ROWS;
        PROPERTIES[16] = CUSTOM_FOLDER_COLS;
        PROPERTIES[17] = INTERNAL_FOLDER_DISPLAY_TYPE;
        PROPERTIES[18] = HAS_CUSTOM_FOLDER_DISPLAY_TYPE;
        PROPERTIES[19] = HAS_CUSTOM_USE_SIDEBAR_BACKGROUND_COLOR;
        PROPERTIES[20] = USE_SIDEBAR_BACKGROUND_COLOR;
        PROPERTIES[21] = HAS_CUSTOM_BACKGROUND_COLOR;
        PROPERTIES[22] = CUSTOM_BACKGROUND_COLOR;
        PROPERTIES[23] = HAS_CUSTOM_USE_SIDEBAR_TEXT_SIZE;
        PROPERTIES[24] = USE_SIDEBAR_TEXT_SIZE;
        PROPERTIES[25] = HAS_CUSTOM_TEXT_SIZE;
        PROPERTIES[26] = CUSTOM_TEXT_SIZE;
        PROPERTIES[27] = HAS_CUSTOM_GRADIENT_IF_SIDEBAR_HAS_GRADIENT;
        PROPERTIES[28] = USE_GRADIENT_IF_SIDEBAR_HAS_GRADIENT;
        PROPERTIES[29] = HAS_CUSTOM_ITEM_SORT_MODE;
        PROPERTIES[30] = INTERNAL_ITEM_SORT_MODE;
        // string columns default to an empty string
        defaultValues = new Folder().newValuesStorage();
        defaultValues.put(DISPLAY_NAME.getName(), "");
        defaultValues.put(SELECTED_ICON_PACK_DATA.getName(), "");
        // CREATOR is assigned last, after PROPERTIES and defaultValues are complete.
        CREATOR = new ModelCreator<>(Folder.class);
    }

    /**
     * Forwards to resolveOpenPopupMode, a different FolderEntrySpec method from the
     * popupModeFromId behind getOpenPopupMode, so these two getters are not aliases of each other.
     */
    public FolderOpenPopupMode getFolderOpenPopupMode() {
        return FolderEntrySpec.resolveOpenPopupMode(this);
    }

    public Boolean getHasCustomBackgroundColor() {
        return get(HAS_CUSTOM_BACKGROUND_COLOR);
    }

    public Boolean getHasCustomFolderDisplayType() {
        return get(HAS_CUSTOM_FOLDER_DISPLAY_TYPE);
    }

    @Override
    public void setSortMode(FolderSortMode mode) {
        FolderEntrySpec.setSortMode(this, mode);
    }

    public String getSelectedIconPackData() {
        return get(SELECTED_ICON_PACK_DATA);
    }

    public Boolean getHasCustomGradientIfSidebarHasGradient() {
        return get(HAS_CUSTOM_GRADIENT_IF_SIDEBAR_HAS_GRADIENT);
    }

    public Boolean getHasCustomOpenPopupType() {
        return get(HAS_CUSTOM_OPEN_POPUP_TYPE);
    }

    public void setDisplayName(String value) {
        set(DISPLAY_NAME, value);
    }

    public Boolean getHasCustomTextSize() {
        return get(HAS_CUSTOM_TEXT_SIZE);
    }

    @Override
    public void setGlobalId(Long value) {
        set(GLOBAL_ID, value);
    }

    /**
     * Resolves the size through FolderEntrySpec with both the sidebar and the context; computeRows
     * returns this value unchanged.
     */
    public int getTextSize(IDBSidebar sidebar, Context context) {
        return FolderEntrySpec.resolveSidebarTextSize(this, sidebar, context);
    }

    public Boolean getHasCustomUseSidebarBackgroundColor() {
        return get(HAS_CUSTOM_USE_SIDEBAR_BACKGROUND_COLOR);
    }

    @Override
    public IGlideKey getGlideKey() {
        return FolderEntrySpec.getGlideKey(this);
    }

    public Boolean getHasCustomUseSidebarTextSize() {
        return get(HAS_CUSTOM_USE_SIDEBAR_TEXT_SIZE);
    }

    public Boolean getUseGradientIfSidebarHasGradient() {
        return get(USE_GRADIENT_IF_SIDEBAR_HAS_GRADIENT);
    }

    public Boolean getUseSidebarBackgroundColor() {
        return get(USE_SIDEBAR_BACKGROUND_COLOR);
    }

    public Boolean getUseSidebarTextSize() {
        return get(USE_SIDEBAR_TEXT_SIZE);
    }

    public void setCustomBackgroundColor(Integer value) {
        set(CUSTOM_BACKGROUND_COLOR, value);
    }

    public void setCustomTextSize(Integer value) {
        set(CUSTOM_TEXT_SIZE, value);
    }

    public void setHasCustomBackgroundColor(Boolean value) {
        set(HAS_CUSTOM_BACKGROUND_COLOR, value);
    }

    public void setHasCustomFolderDisplayType(Boolean value) {
        set(HAS_CUSTOM_FOLDER_DISPLAY_TYPE, value);
    }

    /**
     * The parent key goes through FolderEntrySpec.setId rather than setInternalFKParent, and
     * getParentKey reads it back through FolderEntrySpec.getId. setParentId and getParentId use
     * this pair.
     */
    public void setParentKey(Long key) {
        FolderEntrySpec.setId(this, key);
    }

    public void setHasCustomGradientIfSidebarHasGradient(Boolean value) {
        set(HAS_CUSTOM_GRADIENT_IF_SIDEBAR_HAS_GRADIENT, value);
    }

    /**
     * Forwards to FolderEntrySpec.onParentChanged; unlike CustomItem, none of the 31 columns here
     * is a parent type column.
     */
    @Override
    public void setParentType(ParentType type) {
        FolderEntrySpec.onParentChanged(this, type);
    }

    public void setHasCustomOpenPopupType(Boolean value) {
        set(HAS_CUSTOM_OPEN_POPUP_TYPE, value);
    }

    @Override
    public long getRowId() {
        return super.getRowId();
    }

    public void setHasCustomTextSize(Boolean value) {
        set(HAS_CUSTOM_TEXT_SIZE, value);
    }

    public void setHasCustomItemSortMode(Boolean value) {
        set(HAS_CUSTOM_ITEM_SORT_MODE, value);
    }

    public void setHasCustomUseSidebarBackgroundColor(Boolean value) {
        set(HAS_CUSTOM_USE_SIDEBAR_BACKGROUND_COLOR, value);
    }

    public void setCustomFolderRows(Integer value) {
        set(CUSTOM_FOLDER_ROWS, value);
    }

    public void setHasCustomUseSidebarTextSize(Boolean value) {
        set(HAS_CUSTOM_USE_SIDEBAR_TEXT_SIZE, value);
    }

    public Boolean getHasCustomItemSortMode() {
        return get(HAS_CUSTOM_ITEM_SORT_MODE);
    }

    public void setPos(Integer value) {
        set(POS, value);
    }

    public void setInternalFolderDisplayType(Integer value) {
        set(INTERNAL_FOLDER_DISPLAY_TYPE, value);
    }

    public void setInternalFKParent(Long value) {
        set(INTERNAL_FK_PARENT, value);
    }

    /**
     * All eight arguments are passed on in the same order, with this folder placed first.
     */
    @Override
    public IAnimationWrapper createAnimation(View iconView, IFolderCalculator calculator, IDBHandle handle, IDBSidebar sidebar,
            Context context, Point center, boolean expand, IAnimationListener listener) {
        return FolderEntrySpec.createAnimation(this, iconView, calculator, handle, sidebar, context, center, expand, listener);
    }

    @Override
    public void setStyle(FolderStyle style) {
        FolderEntrySpec.setStyle(this, style);
    }

    public void setInternalFolderOpenType(Integer value) {
        set(INTERNAL_FOLDER_OPEN_TYPE, value);
    }

    public Boolean getHasCustomFolderRows() {
        return get(HAS_CUSTOM_FOLDER_ROWS);
    }

    public void setInternalItemSortMode(Integer value) {
        set(INTERNAL_ITEM_SORT_MODE, value);
    }

    /**
     * Returns the one static storage built in the static block, so every instance gets the same
     * object.
     */
    @Override
    public ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    public void setUseGradientIfSidebarHasGradient(Boolean value) {
        set(USE_GRADIENT_IF_SIDEBAR_HAS_GRADIENT, value);
    }

    /**
     * The description is FolderEntrySpec.getTitle, and getKey2 returns this same text.
     */
    public String getDescriptionText() {
        return FolderEntrySpec.getTitle(this);
    }

    public void setUseSidebarBackgroundColor(Boolean value) {
        set(USE_SIDEBAR_BACKGROUND_COLOR, value);
    }

    /**
     * Forwards to popupModeFromId; isOpenOnHover compares this value, not the one from
     * getFolderOpenPopupMode.
     */
    @Override
    public FolderOpenPopupMode getOpenPopupMode() {
        return FolderEntrySpec.popupModeFromId(this);
    }

    public void setPos2(Integer value) {
        set(POS2, value);
    }

    public void setUseSidebarTextSize(Boolean value) {
        set(USE_SIDEBAR_TEXT_SIZE, value);
    }

    public void setOpenPopupMode(FolderOpenPopupMode mode) {
        FolderEntrySpec.setOpenPopupMode(this, mode);
    }

    /**
     * Covariant override that returns this, so a row id can be set inside a chained expression.
     */
    @Override
    public Folder setRowId(long rowid) {
        super.setRowId(rowid);
        return this;
    }

    public void setSelectedIconPackData(String value) {
        set(SELECTED_ICON_PACK_DATA, value);
    }

    public void setSpanX(Integer value) {
        set(SPAN_X, value);
    }

    /**
     * Forwards the sidebar, handle and content view; open calls this method with its anchor view
     * as the content view.
     */
    public void applyBackground(IDBSidebar sidebar, IDBHandle handle, View contentView) {
        FolderEntrySpec.applyBackground(this, sidebar, handle, contentView);
    }

    /**
     * Forwards to resolveFolderStyle, while getStyle and getDefaultStyle go through
     * styleFromFolder instead.
     */
    public FolderStyle getFolderStyle() {
        return FolderEntrySpec.resolveFolderStyle(this);
    }

    public void setSpanY(Integer value) {
        set(SPAN_Y, value);
    }

    public Integer getPos2() {
        return get(POS2);
    }

    public Integer getCustomFolderCols() {
        return get(CUSTOM_FOLDER_COLS);
    }

    public void setX(Integer value) {
        set(X, value);
    }

    public Integer getInternalItemSortMode() {
        return get(INTERNAL_ITEM_SORT_MODE);
    }

    public void setY(Integer value) {
        set(Y, value);
    }

    /**
     * Takes the name from FolderEntrySpec.getName rather than reading the displayName column
     * directly.
     */
    @Override
    public String getName() {
        return FolderEntrySpec.getName(this);
    }

    public Long getParentKey() {
        return FolderEntrySpec.getId(this);
    }

    public void setCustomFolderCols(Integer value) {
        set(CUSTOM_FOLDER_COLS, value);
    }

    public Integer getCustomFolderRows() {
        return get(CUSTOM_FOLDER_ROWS);
    }

    public void setHasCustomFolderRows(Boolean value) {
        set(HAS_CUSTOM_FOLDER_ROWS, value);
    }

    @Override
    public Long getGlobalId() {
        return get(GLOBAL_ID);
    }

    @Override
    public Property.LongProperty getRowIdProperty() {
        return ROWID;
    }

    /**
     * Overloaded with the no-argument getRowCount, which returns the stored customFolderRows
     * instead; countHandle calls this handle version.
     */
    public int getRowCount(IDBHandle handle) {
        return FolderEntrySpec.resolveVisibleItemCount(this, handle);
    }

    public String getDisplayName() {
        return get(DISPLAY_NAME);
    }

    public Boolean getReverseOrder() {
        return get(REVERSE_ORDER);
    }

    /**
     * Forwards to getDefaultItemLimit. The no-argument getColumnCount returns the stored
     * customFolderCols instead, and countItemsIn calls this handle version.
     */
    public int getColumnCount(IDBHandle handle) {
        return FolderEntrySpec.getDefaultItemLimit(this, handle);
    }

    public boolean useGradient() {
        return FolderEntrySpec.useGradient(this);
    }

    /**
     * Relies on the superclass clone and casts the result to Folder.
     */
    @Override
    public Folder clone() {
        return (Folder) super.clone();
    }

    public Integer getPos() {
        return get(POS);
    }

    /**
     * getEntity returns whatever this gives, so both depend on FolderEntrySpec.cloneIfRequired.
     */
    public Folder copyIfNeeded() {
        return FolderEntrySpec.cloneIfRequired(this);
    }

    @Override
    public String toString() {
        return FolderEntrySpec.describe(this);
    }

    /**
     * Forwards to FolderEntrySpec.sortModeFromId. getFolderSortMode forwards to a separate method.
     */
    @Override
    public FolderSortMode getSortMode() {
        return FolderEntrySpec.sortModeFromId(this);
    }

    /**
     * Forwards every argument, the extra icons and their limit included, to
     * FolderEntrySpec.applyIcons; bindNameIcon reaches this method with its own arguments in the
     * same positions.
     */
    public void drawIcon(ImageView icon, ImageView iconAdditional, List<? extends ImageView> additionalIcons, String cropMode, IDisplayOptions imageOptions,
            boolean animate, int maxAdditionalIcons) {
        FolderEntrySpec.applyIcons(this, icon, iconAdditional, additionalIcons, cropMode, imageOptions, animate, maxAdditionalIcons);
    }

    public Integer getCustomBackgroundColor() {
        return get(CUSTOM_BACKGROUND_COLOR);
    }

    @Override
    public ParentType getParentType() {
        return FolderEntrySpec.getParentType(this);
    }

    @Override
    public FolderStyle getStyle() {
        return FolderEntrySpec.styleFromFolder(this);
    }

    public Integer getCustomTextSize() {
        return get(CUSTOM_TEXT_SIZE);
    }

    public Integer getInternalFolderDisplayType() {
        return get(INTERNAL_FOLDER_DISPLAY_TYPE);
    }

    public void setReverseOrder(Boolean value) {
        set(REVERSE_ORDER, value);
    }

    public Long getInternalFKParent() {
        return get(INTERNAL_FK_PARENT);
    }

    /**
     * Returns the int from resolveSidebarBackgroundColor; countSidebarItems returns this same
     * value unchanged.
     */
    public int getBackgroundColor(IDBSidebar sidebar) {
        return FolderEntrySpec.resolveSidebarBackgroundColor(this, sidebar);
    }

    public Integer getInternalFolderOpenType() {
        return get(INTERNAL_FOLDER_OPEN_TYPE);
    }

    /**
     * Forwards to FolderEntrySpec.hasCustomLayout.
     */
    public boolean isDeletable() {
        return FolderEntrySpec.hasCustomLayout(this);
    }

    /**
     * Forwards to FolderEntrySpec.resolveSortMode, which is separate from the method behind
     * getSortMode.
     */
    public FolderSortMode getFolderSortMode() {
        return FolderEntrySpec.resolveSortMode(this);
    }

    /**
     * The interface id is the SQLite row id.
     */
    @Override
    public long getId() {
        return getRowId();
    }

    // posX and posY are the portrait and landscape positions (pos and pos2)
    @Override
    public Integer getPosX() {
        return getPos();
    }

    @Override
    public void setPosX(Integer posX) {
        setPos(posX);
    }

    @Override
    public Integer getPosY() {
        return getPos2();
    }

    @Override
    public void setPosY(Integer posY) {
        setPos2(posY);
    }

    @Override
    public Long getParentId() {
        return getParentKey();
    }

    @Override
    public void setParentId(Long parentId) {
        setParentKey(parentId);
    }

    // same columns as Shortcut and Widget: the key is read from the display name, the path from
    // the selected icon pack data, and each setter writes the other column
    @Override
    public String getKey() {
        return getDisplayName();
    }

    @Override
    public void setKey(String key) {
        setSelectedIconPackData(key);
    }

    @Override
    public String getPath() {
        return getSelectedIconPackData();
    }

    @Override
    public void setPath(String path) {
        setDisplayName(path);
    }

    @Override
    public String getKey2() {
        return getDescriptionText();
    }

    @Override
    public boolean isHidden() {
        // Fixed to false for folders, whatever the columns hold.
        return false;
    }

    @Override
    public Folder getEntity() {
        return copyIfNeeded();
    }

    @Override
    public void bindNameIcon(ImageView image, ImageView extra, List<? extends ImageView> labels, String name, IDisplayOptions displayOptions, boolean highlight, int radius) {
        drawIcon(image, extra, labels, name, displayOptions, highlight, radius);
    }

    /**
     * Same as getStyle, so both go through FolderEntrySpec.styleFromFolder.
     */
    @Override
    public FolderStyle getDefaultStyle() {
        return getStyle();
    }

    /**
     * True only when getOpenPopupMode returns FolderOpenPopupMode.Popup. Any other mode, null
     * included, gives false, so the boxed result is never null.
     */
    @Override
    public Boolean isOpenOnHover() {
        return getOpenPopupMode() == FolderOpenPopupMode.Popup;
    }

    /**
     * Reads the reverseOrder column, and setShowTitle writes it, so showTitle and reverseOrder are
     * one stored value.
     */
    @Override
    public Boolean isShowTitle() {
        return get(REVERSE_ORDER);
    }

    @Override
    public void setShowTitle(Boolean showTitle) {
        set(REVERSE_ORDER, showTitle);
    }

    /**
     * Returns the raw customFolderRows column, which can be null, unlike the int returned by the
     * overload that takes a handle.
     */
    @Override
    public Integer getRowCount() {
        return getCustomFolderRows();
    }

    @Override
    public void setRowCount(Integer rowCount) {
        setCustomFolderRows(rowCount);
    }

    @Override
    public Integer getColumnCount() {
        return getCustomFolderCols();
    }

    @Override
    public void setColumnCount(Integer columnCount) {
        setCustomFolderCols(columnCount);
    }

    /**
     * popupEnabled shares the hasCustomFolderRows column, so setPopupEnabled and
     * setHasCustomFolderRows overwrite each other.
     */
    @Override
    public Boolean getPopupEnabled() {
        return getHasCustomFolderRows();
    }

    @Override
    public void setPopupEnabled(Boolean enabled) {
        setHasCustomFolderRows(enabled);
    }

    /**
     * autoClose is stored in the hasCustomItemSortMode column, which getHasCustomItemSortMode then
     * returns.
     */
    @Override
    public void setAutoClose(Boolean autoClose) {
        setHasCustomItemSortMode(autoClose);
    }

    @Override
    public int computeRows(IDBSidebar sidebar, Context context) {
        // the label's text size in px: FolderCalculator and SidebarEntrySpec.getTextSizePx read it so
        return getTextSize(sidebar, context);
    }

    @Override
    public void open(IDBSidebar sidebar, IDBHandle handle, View anchorView) {
        applyBackground(sidebar, handle, anchorView);
    }

    /**
     * Returns the same customFolderCols column as the no-argument getColumnCount.
     */
    @Override
    public Integer getPageCount() {
        return getCustomFolderCols();
    }

    /**
     * Forwards to getRowCount(handle) and so to FolderEntrySpec.resolveVisibleItemCount.
     */
    @Override
    public int countHandle(IDBHandle handle) {
        return getRowCount(handle);
    }

    @Override
    public int countSidebarItems(IDBSidebar sidebar) {
        return getBackgroundColor(sidebar);
    }

    /**
     * Forwards to getColumnCount(handle) and so to FolderEntrySpec.getDefaultItemLimit.
     */
    @Override
    public int countItemsIn(IDBHandle handle) {
        return getColumnCount(handle);
    }
}
