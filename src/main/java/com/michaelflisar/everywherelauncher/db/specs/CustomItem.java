/*
 * Maps one row of the SQLite table "customItem" onto a SquiDB model with seventeen columns and
 * implements IDBCustomItem over it. Plain getters and setters each read or write a single column.
 * Anything that needs the item's action, its parent type, the app context or icon loading goes to
 * static helpers in CustomItemEntrySpec, which call back into this model's column accessors. The
 * static block must finish before any instance is used, because it fills the property array and
 * the shared default values. Several interface methods are aliases that route to another accessor
 * or column, so writing through one can change what another returns.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.os.Parcelable;
import android.widget.ImageView;

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions;
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

import java.util.List;

public class CustomItem extends AndroidTableModel implements IDBCustomItem {
    /**
     * Sized to exactly the 17 properties assigned at indices 0 to 16 in the static block. Adding a
     * column means growing this length and adding one more assignment; otherwise a slot stays
     * null.
     */
    public static final Property<?>[] PROPERTIES = new Property<?>[17];
    /**
     * Static fields initialise in textual order, so TABLE must follow PROPERTIES, TABLE_MODEL_NAME
     * must follow TABLE, and ROWID must follow TABLE_MODEL_NAME. Moving any of them above the
     * field it reads would pass null to its constructor. The array is handed over here while still
     * empty and is filled later in the static block.
     */
    public static final Table TABLE = new Table(CustomItem.class, CustomItem.PROPERTIES, "customItem", null);
    public static final TableModelName TABLE_MODEL_NAME = new TableModelName(CustomItem.class, CustomItem.TABLE.getName());
    public static final Property.LongProperty ROWID = new Property.LongProperty(CustomItem.TABLE_MODEL_NAME, "rowid");
    public static final Property.LongProperty GLOBAL_ID;
    public static final Property.IntegerProperty INTERNAL_PARENT_TYPE;
    public static final Property.LongProperty INTERNAL_FK_PARENT;
    public static final Property.IntegerProperty POS;
    public static final Property.IntegerProperty POS2;
    public static final Property.IntegerProperty X;
    public static final Property.IntegerProperty Y;
    public static final Property.IntegerProperty SPAN_X;
    public static final Property.IntegerProperty SPAN_Y;
    public static final Property.IntegerProperty INTERNAL_ITEM_TYPE;
    public static final Property.StringProperty INTERNAL_NAME;
    public static final Property.StringProperty DISPLAY_NAME;
    public static final Property.StringProperty SELECTED_ICON_PACK_DATA;
    public static final Property.StringProperty DATA;
    public static final Property.StringProperty DATA2;
    public static final Property.IntegerProperty DATA3;
    /**
     * Returned to every instance by getDefaultValues. It holds an empty string for each of the
     * five string columns, matching their SQL "DEFAULT ''" clauses, and has no entry for the
     * integer and long columns.
     */
    protected static final ValuesStorage defaultValues;
    /**
     * Lets Android rebuild a CustomItem from a Parcel through SquiDB's ModelCreator.
     */
    public static final Parcelable.Creator<CustomItem> CREATOR;

    static {
        // Registers ROWID as the table's row id column; getRowIdProperty returns this same
        // property.
        TABLE.setRowIdProperty(ROWID);
        GLOBAL_ID = new Property.LongProperty(TABLE_MODEL_NAME, "globalId");
        INTERNAL_PARENT_TYPE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalParentType");
        INTERNAL_FK_PARENT = new Property.LongProperty(TABLE_MODEL_NAME, "internalFKParent");
        POS = new Property.IntegerProperty(TABLE_MODEL_NAME, "pos");
        POS2 = new Property.IntegerProperty(TABLE_MODEL_NAME, "pos2");
        X = new Property.IntegerProperty(TABLE_MODEL_NAME, "x");
        Y = new Property.IntegerProperty(TABLE_MODEL_NAME, "y");
        SPAN_X = new Property.IntegerProperty(TABLE_MODEL_NAME, "spanX");
        SPAN_Y = new Property.IntegerProperty(TABLE_MODEL_NAME, "spanY");
        INTERNAL_ITEM_TYPE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalItemType");
        // Only the five string columns carry a SQL default. Integer columns such as pos, x, spanX
        // and data3 have none, and their accessors take and return boxed Integer, so null can pass
        // through them.
        INTERNAL_NAME = new Property.StringProperty(TABLE_MODEL_NAME, "internalName", "DEFAULT ''");
        DISPLAY_NAME = new Property.StringProperty(TABLE_MODEL_NAME, "displayName", "DEFAULT ''");
        SELECTED_ICON_PACK_DATA = new Property.StringProperty(TABLE_MODEL_NAME, "selectedIconPackData", "DEFAULT ''");
        DATA = new Property.StringProperty(TABLE_MODEL_NAME, "data", "DEFAULT ''");
        DATA2 = new Property.StringProperty(TABLE_MODEL_NAME, "data2", "DEFAULT ''");
        DATA3 = new Property.IntegerProperty(TABLE_MODEL_NAME, "data3");
        // The index order here fixes the order of PROPERTIES and must stay within the array length
        // declared above.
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
        PROPERTIES[10] = INTERNAL_ITEM_TYPE;
        PROPERTIES[11] = INTERNAL_NAME;
        PROPERTIES[12] = DISPLAY_NAME;
        PROPERTIES[13] = SELECTED_ICON_PACK_DATA;
        PROPERTIES[14] = DATA;
        PROPERTIES[15] = DATA2;
        PROPERTIES[16] = DATA3;
        // string columns default to an empty string
        defaultValues = new CustomItem().newValuesStorage();
        defaultValues.put(INTERNAL_NAME.getName(), "");
        defaultValues.put(DISPLAY_NAME.getName(), "");
        defaultValues.put(SELECTED_ICON_PACK_DATA.getName(), "");
        defaultValues.put(DATA.getName(), "");
        defaultValues.put(DATA2.getName(), "");
        // CREATOR is assigned last, after PROPERTIES and defaultValues are complete.
        CREATOR = new ModelCreator<>(CustomItem.class);
    }

    public void setData2(String value) {
        set(DATA2, value);
    }

    /**
     * Stores only the action's numeric id in internalItemType. getActionEnum later turns that id
     * back into an action by searching the action manager's list.
     */
    public void setAction(IActionEnum action) {
        CustomItemEntrySpec.setAction(this, action);
    }

    /**
     * Covariant override that returns this, so a row id can be set inside a chained expression.
     */
    @Override
    public CustomItem setRowId(long rowid) {
        super.setRowId(rowid);
        return this;
    }

    public void setSpanX(Integer value) {
        set(SPAN_X, value);
    }

    public String getSelectedIconPackData() {
        return get(SELECTED_ICON_PACK_DATA);
    }

    public void setSpanY(Integer value) {
        set(SPAN_Y, value);
    }

    public void setX(Integer value) {
        set(X, value);
    }

    public void setDisplayName(String value) {
        set(DISPLAY_NAME, value);
    }

    public void setY(Integer value) {
        set(Y, value);
    }

    @Override
    public void setGlobalId(Long value) {
        set(GLOBAL_ID, value);
    }

    /**
     * Always null, because CustomItemEntrySpec.getGlideKey returns null without looking at the
     * item.
     */
    @Override
    public IGlideKey getGlideKey() {
        return CustomItemEntrySpec.getGlideKey(this);
    }

    /**
     * CustomItemEntrySpec.isValid returns true for every item.
     */
    public boolean isValid() {
        return CustomItemEntrySpec.isValid(this);
    }

    /**
     * Writes the internalFKParent column, and getParentKey reads it back unchanged; setParentId
     * and getParentId go through this pair.
     */
    public void setParentKey(Long key) {
        CustomItemEntrySpec.setParentKey(this, key);
    }

    /**
     * Stores the enum's ordinal in internalParentType, and getParentType indexes
     * ParentType.values() with it. Reordering the ParentType constants would therefore change what
     * stored rows resolve to.
     */
    @Override
    public void setParentType(ParentType type) {
        CustomItemEntrySpec.setParentType(this, type);
    }

    @Override
    public long getRowId() {
        return super.getRowId();
    }

    public void setPos(Integer value) {
        set(POS, value);
    }

    public void setData3(Integer value) {
        set(DATA3, value);
    }

    /**
     * Returns the one static storage built in the static block, so every instance gets the same
     * object.
     */
    @Override
    public ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    /**
     * The text is the label of the action found through internalItemType, read with the context
     * from AppProvider. action() is called on the lookup result, so that result must not be null.
     */
    public String getDescriptionText() {
        return CustomItemEntrySpec.getDescriptionText(this);
    }

    @Override
    public String getData() {
        return get(DATA);
    }

    public void setPos2(Integer value) {
        set(POS2, value);
    }

    public void setSelectedIconPackData(String value) {
        set(SELECTED_ICON_PACK_DATA, value);
    }

    public Integer getPos2() {
        return get(POS2);
    }

    /**
     * Returns the action's localized name, with internalName passed to nameOrDefault as the
     * fallback. getTitle resolves to this same value.
     */
    @Override
    public String getName() {
        return CustomItemEntrySpec.getLocalizedName(this);
    }

    @Override
    public String getTitle() {
        return CustomItemEntrySpec.getTitleText(this);
    }

    /**
     * CustomItemEntrySpec.getImageKey returns null for every item.
     */
    public String getImageKey() {
        return CustomItemEntrySpec.getImageKey(this);
    }

    public String getData2() {
        return get(DATA2);
    }

    @Override
    public void setData(String value) {
        set(DATA, value);
    }

    public Long getParentKey() {
        return CustomItemEntrySpec.getParentKey(this);
    }

    public Integer getData3() {
        return get(DATA3);
    }

    /**
     * Shorthand for the four-argument loadIcon with no crop mode, no display options and animation
     * switched on.
     */
    public void loadIcon(ImageView iv) {
        CustomItemEntrySpec.loadIcon(this, iv);
    }

    @Override
    public Long getGlobalId() {
        return get(GLOBAL_ID);
    }

    @Override
    public Property.LongProperty getRowIdProperty() {
        return ROWID;
    }

    @Override
    public IActionEnum getActionEnum() {
        return CustomItemEntrySpec.getActionEnum(this);
    }

    public String getDisplayName() {
        return get(DISPLAY_NAME);
    }

    @Override
    public void loadIcon(ImageView iv, String cropMode, IDisplayOptions imageOptions, boolean animate) {
        CustomItemEntrySpec.loadImage(this, iv, cropMode, imageOptions, animate);
    }

    public String getInternalName() {
        return get(INTERNAL_NAME);
    }

    /**
     * Relies on the superclass clone and casts the result; copyIfNeeded uses it when cloning of
     * entities is switched on.
     */
    @Override
    public CustomItem clone() {
        return (CustomItem) super.clone();
    }

    /**
     * Returns a clone or this same instance, chosen at call time by SetupProvider's cloneEntities
     * setting; getEntity also goes through here.
     */
    public CustomItem copyIfNeeded() {
        return CustomItemEntrySpec.copyIfNeeded(this);
    }

    public Integer getPos() {
        return get(POS);
    }

    public Long getInternalFKParent() {
        return get(INTERNAL_FK_PARENT);
    }

    /**
     * Formats as "CustomItem { rowid | displayName }"; for example, row 12 with display name
     * "Mail" gives "CustomItem { 12 | Mail }".
     */
    @Override
    public String toString() {
        return CustomItemEntrySpec.toDebugString(this);
    }

    public void drawIcon(ImageView icon, ImageView iconAdditional, List<? extends ImageView> additionalIcons, String cropMode, IDisplayOptions imageOptions,
            boolean animate, int maxAdditionalIcons) {
        CustomItemEntrySpec.drawIcon(this, icon, iconAdditional, additionalIcons, cropMode, imageOptions, animate, maxAdditionalIcons);
    }

    public Integer getInternalItemType() {
        return get(INTERNAL_ITEM_TYPE);
    }

    /**
     * Indexes ParentType.values() with the stored ordinal; for example, a stored 1 gives
     * ParentType.values()[1]. A null column throws NullPointerException on unboxing, and a value
     * outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public ParentType getParentType() {
        return CustomItemEntrySpec.getParentType(this);
    }

    public Integer getInternalParentType() {
        return get(INTERNAL_PARENT_TYPE);
    }

    public void setInternalFKParent(Long value) {
        set(INTERNAL_FK_PARENT, value);
    }

    public void setInternalItemType(Integer value) {
        set(INTERNAL_ITEM_TYPE, value);
    }

    public void setInternalName(String value) {
        set(INTERNAL_NAME, value);
    }

    /**
     * The item is deletable unless its action reports itself hidden, so this also depends on
     * getActionEnum finding the action.
     */
    public boolean isDeletable() {
        return CustomItemEntrySpec.isDeletable(this);
    }

    public void setInternalParentType(Integer value) {
        set(INTERNAL_PARENT_TYPE, value);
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

    /**
     * Fixed to false for custom items, whatever the columns hold.
     */
    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public CustomItem getEntity() {
        return copyIfNeeded();
    }

    @Override
    public void bindNameIcon(ImageView image, ImageView extra, List<? extends ImageView> labels, String name, IDisplayOptions displayOptions, boolean highlight, int radius) {
        drawIcon(image, extra, labels, name, displayOptions, highlight, radius);
    }

    /**
     * Writes internalName, not displayName, so it changes the fallback used by getName rather than
     * what getDisplayName returns.
     */
    public void setName(String name) {
        setInternalName(name);
    }

    // the custom action's values: data (the subtitle), data2 (the custom text), data3 (an icon)
    @Override
    public String getSubtitle() {
        return get(DATA);
    }

    @Override
    public void setSubtitle(String subtitle) {
        set(DATA, subtitle);
    }

    @Override
    public String getCustomText() {
        return get(DATA2);
    }

    @Override
    public void setCustomText(String customText) {
        set(DATA2, customText);
    }

    @Override
    public Integer getCustomIconRes() {
        return get(DATA3);
    }

    @Override
    public void setCustomIconRes(Integer customIconRes) {
        set(DATA3, customIconRes);
    }

    @Override
    public Integer getContactId() {
        return getCustomIconRes();
    }

    /**
     * Reads the displayName column, the same one getKey returns.
     */
    @Override
    public String getTitle2() {
        return getDisplayName();
    }
}
