/*
 * Maps a shortcut row of the shortcut table onto a SquiDB model with 17 columns covering the
 * parent link, grid placement, names and the stored shortcut intent and icon. Plain column access
 * happens here through get and set, while derived values such as the parsed Intent, the icon
 * bitmap, the parent type enum and the edit text are delegated to static helpers in
 * ShortcutEntrySpec. Class initialization fills the property array in the first static block and
 * then seeds the shared default storage with empty strings for the four columns that carry a SQL
 * DEFAULT ''.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.widget.ImageView;

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

import java.util.List;

public class Shortcut extends AndroidTableModel implements IDBShortcut {
    /**
     * Holds exactly 17 columns in the order assigned by the static block; a new column needs a
     * larger array and its own slot assignment.
     */
    public static final Property<?>[] PROPERTIES = new Property<?>[17];

    public static final Table TABLE = new Table(Shortcut.class, PROPERTIES, "shortcut", null);

    public static final TableModelName TABLE_MODEL_NAME = new TableModelName(Shortcut.class, TABLE.getName());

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
     * This and the next two columns are written together by applyShortcutData: the intent as a URI
     * string, the icon bitmap converted to a string, and the icon resource name.
     */
    public static final Property.StringProperty SHORTCUT_INTENT_DATA = new Property.StringProperty(TABLE_MODEL_NAME, "shortcutIntentData");

    public static final Property.StringProperty SHORTCUT_ICON = new Property.StringProperty(TABLE_MODEL_NAME, "shortcutIcon");

    public static final Property.StringProperty SHORTCUT_ICON_RES = new Property.StringProperty(TABLE_MODEL_NAME, "shortcutIconRes");

    @Override
    public Property.LongProperty o6() {
        return ROWID;
    }

    static {
        // Assigned after all property fields above are initialized, so no slot receives null;
        // index order is column order.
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
        PROPERTIES[14] = SHORTCUT_INTENT_DATA;
        PROPERTIES[15] = SHORTCUT_ICON;

        PROPERTIES[16] = SHORTCUT_ICON_RES;
    }

    /**
     * @return a shared static instance of this class's default values. This should not be modified.
     */
    protected static final ValuesStorage VALUES_STORAGE = (new Shortcut()).newValuesStorage();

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
     * Reads the pos column; the separate x column is written through setX.
     */
    @Override
    public Integer getPosX() {
        return get(POS);
    }

    /**
     * Reads the pos2 column, the partner of pos used by getPosX; the separate y column is written
     * through setY.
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

    public void setX(Integer x) {
        set(X, x);
    }

    public void setY(Integer y) {
        set(Y, y);
    }

    public void setSpanX(Integer spanX) {
        set(SPAN_X, spanX);
    }

    public void setSpanY(Integer spanY) {
        set(SPAN_Y, spanY);
    }

    public void setShortcutIntentData(String shortcutIntentData) {
        set(SHORTCUT_INTENT_DATA, shortcutIntentData);
    }

    public void setShortcutIcon(String shortcutIcon) {
        set(SHORTCUT_ICON, shortcutIcon);
    }

    public void setShortcutIconRes(String shortcutIconRes) {
        set(SHORTCUT_ICON_RES, shortcutIconRes);
    }

    public void setPackageName(String packageName) {
        set(PACKAGE_NAME, packageName);
    }

    public void setName(String name) {
        set(NAME, name);
    }

    @Override
    public long R4() {
        return super.R4();
    }

    @Override
    public Shortcut clone() {
        return (Shortcut) super.clone();
    }

    @Override
    public Shortcut getEntity() {
        return ShortcutEntrySpec.copyIfNeeded(this);
    }

    public static final Parcelable.Creator<Shortcut> CREATOR = new ModelCreator<>(Shortcut.class);

    @Override
    public Shortcut q6(long rowId) {
        super.q6(rowId);
        return this;
    }

    @Override
    public String getPath() {
        return get(SELECTED_ICON_PACK_DATA);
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

    /**
     * Returns the intent URI string stored in shortcutIntentData, which ShortcutEntrySpec.toIntent
     * parses back into an Intent.
     */
    @Override
    public String getShortcutId() {
        return get(SHORTCUT_INTENT_DATA);
    }

    /**
     * Returns the shortcutIcon column, the string form of the icon bitmap that getIcon passes to
     * the image manager's loadBitmap.
     */
    @Override
    public String getShortcutLabel() {
        return get(SHORTCUT_ICON);
    }

    /**
     * Returns the shortcutIconRes column, which getIconResource hands to the image manager to
     * build an Intent.ShortcutIconResource.
     */
    @Override
    public String getShortcutUri() {
        return get(SHORTCUT_ICON_RES);
    }

    /**
     * Returns null, since ShortcutEntrySpec.getGlideKey returns null for every shortcut.
     */
    @Override
    public IGlideKey getGlideKey() {
        return ShortcutEntrySpec.getGlideKey(this);
    }

    /**
     * Always true, because ShortcutEntrySpec.isSupported returns true for every shortcut.
     */
    public boolean isSupported() {
        return ShortcutEntrySpec.isSupported(this);
    }

    @Override
    public Intent.ShortcutIconResource getIconResource() {
        return ShortcutEntrySpec.getIconResource(this);
    }

    /**
     * Stores the id in internalFKParent; together with setParentType it links the shortcut to its
     * parent row.
     */
    @Override
    public void setParentId(Long id) {
        ShortcutEntrySpec.setParentId(this, id);
    }

    /**
     * Stores the enum ordinal, so reordering the ParentType constants changes how rows already
     * saved are read back.
     */
    @Override
    public void setParentType(ParentType type) {
        ShortcutEntrySpec.setParentType(this, type);
    }

    /**
     * Builds the edit description from the package's app label, getKey and getName; the steps are
     * in ShortcutEntrySpec.buildEditInfo.
     */
    @Override
    public String getKey2() {
        return ShortcutEntrySpec.buildEditInfo(this);
    }

    /**
     * Returns null when the stored URI cannot be parsed, so callers must check before launching
     * it.
     */
    public Intent getIntent() {
        return ShortcutEntrySpec.toIntent(this);
    }

    @Override
    public Bitmap getIcon() {
        return ShortcutEntrySpec.getIcon(this);
    }

    @Override
    public String getTitle() {
        return ShortcutEntrySpec.getTitle(this);
    }

    /**
     * Returns null, as ShortcutEntrySpec.getTitleKey does for every shortcut.
     */
    public String getTitleKey() {
        return ShortcutEntrySpec.getTitleKey(this);
    }

    @Override
    public Long getParentId() {
        return ShortcutEntrySpec.getParentId(this);
    }

    /**
     * Loads with no query and no display options and passes true for isTablet.
     */
    public void loadIcon(ImageView imageView) {
        ShortcutEntrySpec.loadIcon(this, imageView);
    }

    @Override
    public void loadIcon(ImageView imageView, String query, IDisplayOptions options, boolean isTablet) {
        ShortcutEntrySpec.loadIconWithOptions(this, imageView, query, options, isTablet);
    }

    /**
     * Ends in the four-argument loadIcon, so the icon is loaded into imgLeft.
     */
    @Override
    public void bindNameIcon(ImageView imgLeft, ImageView imgRight, List<? extends ImageView> layout, String query, IDisplayOptions options, boolean isTablet, int zoom) {
        ShortcutEntrySpec.loadIntoView(this, imgLeft, imgRight, layout, query, options, isTablet, zoom);
    }

    /**
     * Indexes ParentType.values() with the stored ordinal; a null internalParentType throws
     * NullPointerException on unboxing and an out-of-range value throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public ParentType getParentType() {
        return ShortcutEntrySpec.getParentType(this);
    }

    /**
     * Overwrites all three stored shortcut columns in one call; data must be non-null because its
     * toUri is called.
     */
    public void applyShortcutData(Intent data, Bitmap bitmap, Intent.ShortcutIconResource microIcon) {
        ShortcutEntrySpec.applyShortcutData(this, data, bitmap, microIcon);
    }

    /**
     * Always false, because ShortcutEntrySpec.isCustomizable returns false for every shortcut.
     */
    @Override
    public boolean isHidden() {
        return ShortcutEntrySpec.isCustomizable(this);
    }

    @Override
    public String toString() {
        return ShortcutEntrySpec.describe(this);
    }

    @Override
    public long getId() {
        return getRowId();
    }

    /**
     * Same parse as getIntent, including the null result for an unparsable URI.
     */
    @Override
    public Intent getShortcutItemIntent() {
        return ShortcutEntrySpec.toIntent(this);
    }
}
