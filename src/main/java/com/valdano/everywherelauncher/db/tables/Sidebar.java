/*
 * Maps rows of the SQLite table "sidebar" to Java objects through the squidb model classes: each
 * column gets one typed static Property, all 108 are gathered into PROPERTIES, and that array and
 * the table name are given to a Table. Static initialization runs in textual order, so the
 * storage, TABLE and MODEL_NAME exist before the properties that take MODEL_NAME are built. The
 * static block fills PROPERTIES only after every property field is assigned. Instances get values
 * from setters or from a SquidCursor, and g() hands back the same static ValuesStorage for every
 * instance. Most settings come as a boolean hasCustom column declared right before the value
 * column or columns it goes with. Two methods pass the model to SidebarEntrySpec for an entry
 * count and an entry animation.
 */
package com.valdano.everywherelauncher.db.tables;

import android.os.Parcelable;
import android.view.View;

import com.valdano.everywherelauncher.calculator.SidebarCalculator;
import com.valdano.everywherelauncher.classes.AnimationWrapper;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ContentValuesStorage;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

/**
 * Instances declare no instance fields of their own; every accessor below goes through the
 * inherited get or set, keyed by one of the static Property objects, so adding a column means
 * adding a Property, a PROPERTIES slot and, if wanted, an accessor pair.
 */
public class Sidebar extends AndroidTableModel {
    /**
     * One static object shared by every instance and returned from g(). It is declared first, so
     * it already exists when the static block builds its throwaway instance.
     */
    protected static final ValuesStorage valuesStorage = new ContentValuesStorage();

    /**
     * Android looks up a Parcelable's creator through a public static field named exactly CREATOR,
     * so this field must keep its name and its static modifier.
     */
    public static final Parcelable.Creator<Sidebar> CREATOR = new ModelCreator<>(Sidebar.class);
    /**
     * Sized for exactly 108 properties, indices 0 through 107, all filled in the static block. A
     * new column needs a larger size here and a new assignment there. Otherwise the assignment
     * throws ArrayIndexOutOfBoundsException, or a slot stays null.
     */
    public static final Property<?>[] PROPERTIES = new Property<?>[108];

    /**
     * Receives PROPERTIES while every slot is still null, because the property fields below are
     * built later in textual order. The array is filled by the static block afterwards.
     */
    public static final Table TABLE = new Table(Sidebar.class, PROPERTIES, "sidebar");

    /**
     * Takes TABLE as an argument, so it must stay declared after TABLE. Every Property below takes
     * MODEL_NAME and so must stay after this line.
     */
    public static final TableModelName MODEL_NAME = new TableModelName(Sidebar.class, TABLE.d());

    /**
     * "rowid" is SQLite's implicit row key column. The static block registers this property with
     * TABLE through setRowIdProperty, and k_() returns it.
     */
    public static final Property.LongProperty rowId = new Property.LongProperty(MODEL_NAME, "rowid");

    /**
     * For the internal-prefixed properties the Java field name drops the prefix that the column
     * string carries. SQL always uses the string, so handleTrigger reads and writes the column
     * internalHandleTrigger. Renaming the field is harmless, but editing the string renames the
     * column.
     */
    public static final Property.IntegerProperty handleTrigger = new Property.IntegerProperty(MODEL_NAME, "internalHandleTrigger");
    /**
     * Long column read by getFkHandle and written by setFkHandle. Like handleTrigger, sidebarType
     * and label, it has no hasCustom flag next to it.
     */
    public static final Property.LongProperty fkHandle = new Property.LongProperty(MODEL_NAME, "internalFKHandle");
    public static final Property.IntegerProperty sidebarType = new Property.IntegerProperty(MODEL_NAME, "internalSidebarType");
    public static final Property.StringProperty label = new Property.StringProperty(MODEL_NAME, "label");

    /**
     * From here on most settings are pairs: a boolean hasCustom column is declared right before
     * the value column it goes with, and the pair keeps that order in PROPERTIES. Accessors read
     * or write one column at a time, so a setter for a value never touches its flag.
     */
    public static final Property.BooleanProperty hasCustomOpenPosition = new Property.BooleanProperty(MODEL_NAME, "hasCustomOpenPosition");
    public static final Property.IntegerProperty openPosition = new Property.IntegerProperty(MODEL_NAME, "internalOpenPosition");
    public static final Property.BooleanProperty hasCustomInvertOrder = new Property.BooleanProperty(MODEL_NAME, "hasCustomInvertOrder");
    public static final Property.BooleanProperty invertOrder = new Property.BooleanProperty(MODEL_NAME, "invertOrder");
    public static final Property.BooleanProperty hasCustomStickMode = new Property.BooleanProperty(MODEL_NAME, "hasCustomStickMode");
    public static final Property.IntegerProperty stickMode = new Property.IntegerProperty(MODEL_NAME, "internalStickMode");
    public static final Property.BooleanProperty hasCustomHeightMode = new Property.BooleanProperty(MODEL_NAME, "hasCustomHeightMode");
    public static final Property.IntegerProperty heightMode = new Property.IntegerProperty(MODEL_NAME, "internalHeightMode");

    public static final Property.BooleanProperty hasCustomMainColor = new Property.BooleanProperty(MODEL_NAME, "hasCustomMainColor");
    public static final Property.IntegerProperty mainColor = new Property.IntegerProperty(MODEL_NAME, "mainColor");
    public static final Property.BooleanProperty hasCustomBackgroundColor = new Property.BooleanProperty(MODEL_NAME, "hasCustomBackgroundColor");
    public static final Property.IntegerProperty backgroundColor = new Property.IntegerProperty(MODEL_NAME, "backgroundColor");
    public static final Property.BooleanProperty hasCustomGradient = new Property.BooleanProperty(MODEL_NAME, "hasCustomGradient");
    public static final Property.BooleanProperty useGradient = new Property.BooleanProperty(MODEL_NAME, "useGradient");

    public static final Property.BooleanProperty hasCustomAnimationDuration = new Property.BooleanProperty(MODEL_NAME, "hasCustomAnimationDuration");
    public static final Property.IntegerProperty animationDuration = new Property.IntegerProperty(MODEL_NAME, "animationDuration");
    public static final Property.BooleanProperty hasCustomAnimation = new Property.BooleanProperty(MODEL_NAME, "hasCustomAnimation");
    public static final Property.IntegerProperty animation = new Property.IntegerProperty(MODEL_NAME, "internalAnimation");
    public static final Property.BooleanProperty hasCustomBackgroundAnimation = new Property.BooleanProperty(MODEL_NAME, "hasCustomBackgroundAnimation");
    public static final Property.IntegerProperty backgroundAnimation = new Property.IntegerProperty(MODEL_NAME, "internalBackgroundAnimation");

    public static final Property.BooleanProperty hasCustomIconSize = new Property.BooleanProperty(MODEL_NAME, "hasCustomIconSize");
    public static final Property.IntegerProperty iconSize = new Property.IntegerProperty(MODEL_NAME, "iconSize");
    public static final Property.BooleanProperty hasCustomIconPadding = new Property.BooleanProperty(MODEL_NAME, "hasCustomIconPadding");
    public static final Property.IntegerProperty iconPadding = new Property.IntegerProperty(MODEL_NAME, "iconPadding");
    public static final Property.BooleanProperty hasCustomIconSpacing = new Property.BooleanProperty(MODEL_NAME, "hasCustomIconSpacing");
    public static final Property.IntegerProperty iconSpacing = new Property.IntegerProperty(MODEL_NAME, "iconSpacing");
    public static final Property.BooleanProperty hasCustomTextColor = new Property.BooleanProperty(MODEL_NAME, "hasCustomTextColor");
    public static final Property.IntegerProperty textColor = new Property.IntegerProperty(MODEL_NAME, "textColor");
    public static final Property.BooleanProperty hasCustomTextHighlightColor = new Property.BooleanProperty(MODEL_NAME, "hasCustomTextHighlightColor");
    public static final Property.IntegerProperty textHighlightColor = new Property.IntegerProperty(MODEL_NAME, "textHighlightColor");
    public static final Property.BooleanProperty hasCustomTextSize = new Property.BooleanProperty(MODEL_NAME, "hasCustomTextSize");
    public static final Property.IntegerProperty textSize = new Property.IntegerProperty(MODEL_NAME, "textSize");
    public static final Property.BooleanProperty hasCustomTextLines = new Property.BooleanProperty(MODEL_NAME, "hasCustomTextLines");
    public static final Property.IntegerProperty textLines = new Property.IntegerProperty(MODEL_NAME, "textLines");
    /**
     * One flag is declared before two value columns, cols and rows. Neither setCols nor setRows
     * changes it, so callers set it themselves through setHasCustomCols.
     */
    public static final Property.BooleanProperty hasCustomCols = new Property.BooleanProperty(MODEL_NAME, "hasCustomCols");
    public static final Property.IntegerProperty cols = new Property.IntegerProperty(MODEL_NAME, "cols");
    public static final Property.IntegerProperty rows = new Property.IntegerProperty(MODEL_NAME, "rows");

    /**
     * One flag is followed by four grid values, portrait and landscape columns and rows. It
     * occupies slot 42 and the values occupy slots 43 to 46.
     */
    public static final Property.BooleanProperty hasCustomGrid = new Property.BooleanProperty(MODEL_NAME, "hasCustomGrid");
    public static final Property.IntegerProperty pageCols = new Property.IntegerProperty(MODEL_NAME, "pageCols");
    public static final Property.IntegerProperty pageColsLandscape = new Property.IntegerProperty(MODEL_NAME, "pageColsLandscape");
    public static final Property.IntegerProperty pageRows = new Property.IntegerProperty(MODEL_NAME, "pageRows");
    public static final Property.IntegerProperty pageRowsLandscape = new Property.IntegerProperty(MODEL_NAME, "pageRowsLandscape");
    /**
     * One flag is declared before the four page padding sides, left, right, top and bottom. Each
     * side has its own getter and setter.
     */
    public static final Property.BooleanProperty hasCustomPagePadding = new Property.BooleanProperty(MODEL_NAME, "hasCustomPagePadding");
    public static final Property.IntegerProperty pagePaddingLeft = new Property.IntegerProperty(MODEL_NAME, "pagePaddingLeft");
    public static final Property.IntegerProperty pagePaddingRight = new Property.IntegerProperty(MODEL_NAME, "pagePaddingRight");
    public static final Property.IntegerProperty pagePaddingTop = new Property.IntegerProperty(MODEL_NAME, "pagePaddingTop");
    public static final Property.IntegerProperty pagePaddingBottom = new Property.IntegerProperty(MODEL_NAME, "pagePaddingBottom");
    public static final Property.BooleanProperty hasCustomPageAnimation = new Property.BooleanProperty(MODEL_NAME, "hasCustomPageAnimation");
    public static final Property.IntegerProperty pageAnimation = new Property.IntegerProperty(MODEL_NAME, "internalPageAnimation");
    public static final Property.BooleanProperty hasCustomPageIconSize = new Property.BooleanProperty(MODEL_NAME, "hasCustomPageIconSize");
    public static final Property.IntegerProperty pageIconSize = new Property.IntegerProperty(MODEL_NAME, "pageIconSize");
    public static final Property.BooleanProperty hasCustomPageTextSize = new Property.BooleanProperty(MODEL_NAME, "hasCustomPageTextSize");
    public static final Property.IntegerProperty pageTextSize = new Property.IntegerProperty(MODEL_NAME, "pageTextSize");
    public static final Property.BooleanProperty hasCustomPageTextLines = new Property.BooleanProperty(MODEL_NAME, "hasCustomPageTextLines");
    public static final Property.IntegerProperty pageTextLines = new Property.IntegerProperty(MODEL_NAME, "pageTextLines");

    public static final Property.BooleanProperty hasCustomEnableSearchField = new Property.BooleanProperty(MODEL_NAME, "hasCustomEnableSearchField");
    public static final Property.BooleanProperty enableSearchField = new Property.BooleanProperty(MODEL_NAME, "enableSearchField");
    public static final Property.BooleanProperty hasCustomUseT9 = new Property.BooleanProperty(MODEL_NAME, "hasCustomUseT9");
    public static final Property.BooleanProperty useT9 = new Property.BooleanProperty(MODEL_NAME, "useT9");
    public static final Property.BooleanProperty hasCustomHideKeyboardDefaultly = new Property.BooleanProperty(MODEL_NAME, "hasCustomHideKeyboardDefaultly");
    public static final Property.BooleanProperty hideKeyboardDefaultly = new Property.BooleanProperty(MODEL_NAME, "hideKeyboardDefaultly");

    /**
     * One flag is declared before two value columns, outside and inside padding. They have their
     * own accessors further down.
     */
    public static final Property.BooleanProperty hasCustomSidebarPadding = new Property.BooleanProperty(MODEL_NAME, "hasCustomSidebarPadding");
    public static final Property.IntegerProperty sidebarPaddingOutside = new Property.IntegerProperty(MODEL_NAME, "sidebarPaddingOutside");
    public static final Property.IntegerProperty sidebarPaddingInside = new Property.IntegerProperty(MODEL_NAME, "sidebarPaddingInside");

    public static final Property.BooleanProperty hasCustomResetSearch = new Property.BooleanProperty(MODEL_NAME, "hasCustomResetSearch");
    public static final Property.BooleanProperty resetSearch = new Property.BooleanProperty(MODEL_NAME, "resetSearch");

    public static final Property.BooleanProperty hasCustomSearchOnEnter = new Property.BooleanProperty(MODEL_NAME, "hasCustomSearchOnEnter");
    public static final Property.BooleanProperty searchOnEnter = new Property.BooleanProperty(MODEL_NAME, "searchOnEnter");

    /**
     * Stands alone, with no hasCustom column before it, unlike the settings around it.
     */
    public static final Property.IntegerProperty dataMode = new Property.IntegerProperty(MODEL_NAME, "internalDataMode");

    public static final Property.BooleanProperty hasCustomContactSortMode = new Property.BooleanProperty(MODEL_NAME, "hasCustomContactSortMode");
    public static final Property.IntegerProperty contactSortMode = new Property.IntegerProperty(MODEL_NAME, "internalContactSortMode");

    public static final Property.BooleanProperty hasCustomContactDefaultAction = new Property.BooleanProperty(MODEL_NAME, "hasCustomContactDefaultAction");
    public static final Property.IntegerProperty contactDefaultAction = new Property.IntegerProperty(MODEL_NAME, "internalContactDefaultAction");
    public static final Property.BooleanProperty hasCustomContactDefaultSwipeAction = new Property.BooleanProperty(MODEL_NAME, "hasCustomContactDefaultSwipeAction");
    public static final Property.IntegerProperty contactDefaultSwipeAction = new Property.IntegerProperty(MODEL_NAME, "internalContactDefaultSwipeAction");
    public static final Property.BooleanProperty hasCustomContactDefaultImageColor = new Property.BooleanProperty(MODEL_NAME, "hasCustomContactDefaultImageColor");
    public static final Property.IntegerProperty contactDefaultImageColor = new Property.IntegerProperty(MODEL_NAME, "contactDefaultImageColor");
    public static final Property.BooleanProperty hasCustomContactDefaultImageTextColor = new Property.BooleanProperty(MODEL_NAME, "hasCustomContactDefaultImageTextColor");
    public static final Property.IntegerProperty contactDefaultImageTextColor = new Property.IntegerProperty(MODEL_NAME, "contactDefaultImageTextColor");
    public static final Property.BooleanProperty hasCustomContactIconMode = new Property.BooleanProperty(MODEL_NAME, "hasCustomContactIconMode");
    public static final Property.IntegerProperty contactIconMode = new Property.IntegerProperty(MODEL_NAME, "internalContactIconMode");

    public static final Property.BooleanProperty hasCustomShowSections = new Property.BooleanProperty(MODEL_NAME, "hasCustomShowSections");
    public static final Property.BooleanProperty showSections = new Property.BooleanProperty(MODEL_NAME, "showSections");
    public static final Property.BooleanProperty hasCustomShowSectionsCounter = new Property.BooleanProperty(MODEL_NAME, "hasCustomShowSectionsCounter");
    public static final Property.BooleanProperty showSectionsCounter = new Property.BooleanProperty(MODEL_NAME, "showSectionsCounter");
    public static final Property.BooleanProperty hasCustomShowScrollIndicator = new Property.BooleanProperty(MODEL_NAME, "hasCustomShowScrollIndicator");
    public static final Property.BooleanProperty showScrollIndicator = new Property.BooleanProperty(MODEL_NAME, "showScrollIndicator");

    public static final Property.BooleanProperty hasCustomItemSortMode = new Property.BooleanProperty(MODEL_NAME, "hasCustomItemSortMode");
    public static final Property.IntegerProperty itemSortMode = new Property.IntegerProperty(MODEL_NAME, "internalItemSortMode");

    /**
     * The column string is spelled differently from the field name. Queries built from this
     * property address the column by the string, so the string has to match the stored schema,
     * whatever the field is called.
     */
    public static final Property.BooleanProperty hasCustomVibrateOnOpen = new Property.BooleanProperty(MODEL_NAME, "hasCustumVibrateOnOpen");
    public static final Property.BooleanProperty vibrateOnOpen = new Property.BooleanProperty(MODEL_NAME, "vibrateOnOpen");
    public static final Property.BooleanProperty hasCustomOpenVibrationDuration = new Property.BooleanProperty(MODEL_NAME, "hasCustomOpenVibrationDuration");
    /**
     * The column name carries a custom prefix that the field name lacks. SQL sees
     * customOpenVibrationDuration.
     */
    public static final Property.IntegerProperty openVibrationDuration = new Property.IntegerProperty(MODEL_NAME, "customOpenVibrationDuration");

    /**
     * The flag's field and column end in Mode, while the value column it precedes,
     * fadeSidebarIfFolderIsOpen, does not. The pairing rests only on declaration order and slot
     * order, 98 and 99.
     */
    public static final Property.BooleanProperty hasCustomFadeSidebarIfFolderIsOpenMode = new Property.BooleanProperty(MODEL_NAME, "hasCustomFadeSidebarIfFolderIsOpenMode");
    public static final Property.IntegerProperty fadeSidebarIfFolderIsOpen = new Property.IntegerProperty(MODEL_NAME, "internalFadeSidebarIfFolderIsOpen");
    public static final Property.BooleanProperty hasCustomFadeTransparency = new Property.BooleanProperty(MODEL_NAME, "hasCustomFadeTransparency");
    public static final Property.IntegerProperty fadeTransparency = new Property.IntegerProperty(MODEL_NAME, "fadeTransparency");

    public static final Property.BooleanProperty hasCustomLayoutStyle = new Property.BooleanProperty(MODEL_NAME, "hasCustomLayoutStyle");
    public static final Property.IntegerProperty layoutStyle = new Property.IntegerProperty(MODEL_NAME, "internalLayoutStyle");

    public static final Property.BooleanProperty hasCustomEndlessSidebarScrolling = new Property.BooleanProperty(MODEL_NAME, "hasCustomEndlessSidebarScrolling");
    public static final Property.BooleanProperty endlessSidebarScrolling = new Property.BooleanProperty(MODEL_NAME, "endlessSidebarScrolling");

    public static final Property.BooleanProperty hasCustomIconTransparency = new Property.BooleanProperty(MODEL_NAME, "hasCustomIconTransparency");
    /**
     * Last declared column, stored in the last slot, 107. Anything appended after it needs
     * PROPERTIES enlarged first.
     */
    public static final Property.IntegerProperty iconTransparency = new Property.IntegerProperty(MODEL_NAME, "iconTransparency");

    static {
        // Runs before PROPERTIES is filled and before the instance below is built, so TABLE knows
        // its row id property from the start of static setup.
        TABLE.setRowIdProperty(rowId);

        // Slot order mirrors declaration order: the row id first, then the columns without flags,
        // then the flag and value pairs with each flag directly before its value. Inserting a
        // column in the middle shifts every later index, so each following assignment must be
        // renumbered.
        PROPERTIES[0] = rowId;
        PROPERTIES[1] = handleTrigger;
        PROPERTIES[2] = fkHandle;
        PROPERTIES[3] = sidebarType;
        PROPERTIES[4] = label;

        PROPERTIES[5] = hasCustomOpenPosition;
        PROPERTIES[6] = openPosition;
        PROPERTIES[7] = hasCustomInvertOrder;
        PROPERTIES[8] = invertOrder;
        PROPERTIES[9] = hasCustomStickMode;
        PROPERTIES[10] = stickMode;
        PROPERTIES[11] = hasCustomHeightMode;
        PROPERTIES[12] = heightMode;

        PROPERTIES[13] = hasCustomMainColor;
        PROPERTIES[14] = mainColor;
        PROPERTIES[15] = hasCustomBackgroundColor;
        PROPERTIES[16] = backgroundColor;
        PROPERTIES[17] = hasCustomGradient;
        PROPERTIES[18] = useGradient;

        PROPERTIES[19] = hasCustomAnimationDuration;
        PROPERTIES[20] = animationDuration;
        PROPERTIES[21] = hasCustomAnimation;
        PROPERTIES[22] = animation;
        PROPERTIES[23] = hasCustomBackgroundAnimation;
        PROPERTIES[24] = backgroundAnimation;

        PROPERTIES[25] = hasCustomIconSize;
        PROPERTIES[26] = iconSize;
        PROPERTIES[27] = hasCustomIconPadding;
        PROPERTIES[28] = iconPadding;
        PROPERTIES[29] = hasCustomIconSpacing;
        PROPERTIES[30] = iconSpacing;

        PROPERTIES[31] = hasCustomTextColor;
        PROPERTIES[32] = textColor;
        PROPERTIES[33] = hasCustomTextHighlightColor;
        PROPERTIES[34] = textHighlightColor;
        PROPERTIES[35] = hasCustomTextSize;
        PROPERTIES[36] = textSize;
        PROPERTIES[37] = hasCustomTextLines;
        PROPERTIES[38] = textLines;

        PROPERTIES[39] = hasCustomCols;
        PROPERTIES[40] = cols;
        PROPERTIES[41] = rows;

        PROPERTIES[42] = hasCustomGrid;
        PROPERTIES[43] = pageCols;
        PROPERTIES[44] = pageColsLandscape;
        PROPERTIES[45] = pageRows;
        PROPERTIES[46] = pageRowsLandscape;
        PROPERTIES[47] = hasCustomPagePadding;
        PROPERTIES[48] = pagePaddingLeft;
        PROPERTIES[49] = pagePaddingRight;
        PROPERTIES[50] = pagePaddingTop;
        PROPERTIES[51] = pagePaddingBottom;
        PROPERTIES[52] = hasCustomPageAnimation;
        PROPERTIES[53] = pageAnimation;
        PROPERTIES[54] = hasCustomPageIconSize;
        PROPERTIES[55] = pageIconSize;
        PROPERTIES[56] = hasCustomPageTextSize;
        PROPERTIES[57] = pageTextSize;
        PROPERTIES[58] = hasCustomPageTextLines;
        PROPERTIES[59] = pageTextLines;

        PROPERTIES[60] = hasCustomEnableSearchField;
        PROPERTIES[61] = enableSearchField;
        PROPERTIES[62] = hasCustomUseT9;
        PROPERTIES[63] = useT9;
        PROPERTIES[64] = hasCustomHideKeyboardDefaultly;
        PROPERTIES[65] = hideKeyboardDefaultly;

        PROPERTIES[66] = hasCustomSidebarPadding;
        PROPERTIES[67] = sidebarPaddingOutside;
        PROPERTIES[68] = sidebarPaddingInside;

        PROPERTIES[69] = hasCustomResetSearch;
        PROPERTIES[70] = resetSearch;

        PROPERTIES[71] = hasCustomSearchOnEnter;
        PROPERTIES[72] = searchOnEnter;

        PROPERTIES[73] = dataMode;

        PROPERTIES[74] = hasCustomContactSortMode;
        PROPERTIES[75] = contactSortMode;

        PROPERTIES[76] = hasCustomContactDefaultAction;
        PROPERTIES[77] = contactDefaultAction;
        PROPERTIES[78] = hasCustomContactDefaultSwipeAction;
        PROPERTIES[79] = contactDefaultSwipeAction;
        PROPERTIES[80] = hasCustomContactDefaultImageColor;
        PROPERTIES[81] = contactDefaultImageColor;
        PROPERTIES[82] = hasCustomContactDefaultImageTextColor;
        PROPERTIES[83] = contactDefaultImageTextColor;
        PROPERTIES[84] = hasCustomContactIconMode;
        PROPERTIES[85] = contactIconMode;

        PROPERTIES[86] = hasCustomShowSections;
        PROPERTIES[87] = showSections;
        PROPERTIES[88] = hasCustomShowSectionsCounter;
        PROPERTIES[89] = showSectionsCounter;
        PROPERTIES[90] = hasCustomShowScrollIndicator;
        PROPERTIES[91] = showScrollIndicator;

        PROPERTIES[92] = hasCustomItemSortMode;
        PROPERTIES[93] = itemSortMode;

        PROPERTIES[94] = hasCustomVibrateOnOpen;
        PROPERTIES[95] = vibrateOnOpen;
        PROPERTIES[96] = hasCustomOpenVibrationDuration;
        PROPERTIES[97] = openVibrationDuration;

        PROPERTIES[98] = hasCustomFadeSidebarIfFolderIsOpenMode;
        PROPERTIES[99] = fadeSidebarIfFolderIsOpen;
        PROPERTIES[100] = hasCustomFadeTransparency;
        PROPERTIES[101] = fadeTransparency;

        PROPERTIES[102] = hasCustomLayoutStyle;
        PROPERTIES[103] = layoutStyle;

        PROPERTIES[104] = hasCustomEndlessSidebarScrolling;
        PROPERTIES[105] = endlessSidebarScrolling;

        PROPERTIES[106] = hasCustomIconTransparency;
        // Slot 107 is PROPERTIES.length minus one, so all 108 slots are assigned and none stays
        // null.
        PROPERTIES[107] = iconTransparency;

        // An instance is created once during class setup; it is not kept
        new Sidebar();
    }

    /**
     * Used by the static block and chained to by the cursor constructor. It only calls super(), so
     * a fresh instance carries no column values set by this class.
     */
    public Sidebar() {
        super();
    }

    /**
     * Fills the model from the cursor's current row, so the cursor has to be positioned on a row
     * before this is called. this() runs first, so the model is fully built before any value is
     * read in.
     */
    public Sidebar(SquidCursor<Sidebar> cursor) {
        this();
        readPropertiesFromCursor(cursor);
    }

    /**
     * Returns the one static storage object shared by all instances, not a new object per call.
     */
    @Override
    public final ValuesStorage g() {
        return valuesStorage;
    }

    /**
     * Returns the same rowId property that the static block registered with TABLE, so both agree
     * on which column is the row key.
     */
    @Override
    public final Property.LongProperty k_() {
        return rowId;
    }

    /**
     * Returns a boxed Integer. A caller that unboxes it into an int throws NullPointerException
     * when the value is null.
     */
    public final Integer getIconTransparency() {
        return get(iconTransparency);
    }

    /**
     * Writes only iconTransparency, not hasCustomIconTransparency, and returns this for chaining,
     * as in new Sidebar().setIconTransparency(50).setLabel("Apps").
     */
    public final Sidebar setIconTransparency(Integer check) {
        set(iconTransparency, check);
        return this;
    }

    /**
     * Returns whatever SidebarEntrySpec.animationDuration computes for this model. The method
     * itself reads no column.
     */
    public final int getEntryCount() {
        return SidebarEntrySpec.animationDuration(this);
    }

    /**
     * Forwards this model and every argument unchanged to SidebarEntrySpec.animateWithHandle and
     * returns its AnimationWrapper. The open flag and listener are passed through without any
     * check here.
     */
    public final AnimationWrapper createEntryAnimation(View view, SidebarCalculator calc, Handle handle, boolean open, AnimationWrapper.IAnimationListener listener) {
        return SidebarEntrySpec.animateWithHandle(this, view, calc, handle, open, listener);
    }

    //--------------- Model methods

    @Override
    public final TableModel a(long modelId) {
        // Lets the superclass handle modelId first. Only then does this override return this, so
        // calls can chain, but typed as TableModel rather than Sidebar.
        super.a(modelId);
        return this;
    }

    @Override
    public final long j() {
        // Delegates to the superclass; final keeps subclasses from changing the result.
        return super.j();
    }

    @Override
    public Sidebar clone() {
        // Casts the superclass h() result to Sidebar, so callers get the concrete type without a
        // cast of their own.
        return (Sidebar) super.h();
    }

    //--------------- Properties methods

    public final Long getFkHandle() {
        // Boxed Long. Unboxing a null result into a long throws NullPointerException.
        return get(fkHandle);
    }

    /**
     * Returns this, so it chains with the other setters, for example
     * setFkHandle(3L).setLabel("Work").
     */
    public final Sidebar setFkHandle(Long fkHandleId) {
        set(fkHandle, fkHandleId);
        return this;
    }

    public final String getLabel() {
        return get(label);
    }

    /**
     * The parameter is named name but is stored in the label column.
     */
    public final Sidebar setLabel(String name) {
        set(label, name);
        return this;
    }

    /**
     * Reads only the flag. The value comes from getAnimationDuration, and this class does not
     * combine the two.
     */
    public final Boolean getHasCustomAnimationDuration() {
        return get(hasCustomAnimationDuration);
    }

    public final Integer getAnimationDuration() {
        return get(animationDuration);
    }

    public final Integer getIconSize() {
        return get(iconSize);
    }

    public final Integer getIconPadding() {
        return get(iconPadding);
    }

    public final Boolean getHasCustomIconPadding() {
        return get(hasCustomIconPadding);
    }

    /**
     * Changes textSize only. hasCustomTextSize keeps whatever value it had before the call.
     */
    public final Sidebar setTextSize(Integer val) {
        set(textSize, val);
        return this;
    }

    /**
     * Sets the one flag declared before both cols and rows.
     */
    public final Sidebar setHasCustomCols(Boolean check) {
        set(hasCustomCols, check);
        return this;
    }

    public final Sidebar setCols(Integer val) {
        set(cols, val);
        return this;
    }

    /**
     * Boxed Boolean. Using it directly in an if statement unboxes it and throws
     * NullPointerException when it is null.
     */
    public final Boolean getHasCustomCols() {
        return get(hasCustomCols);
    }

    public final Integer getCols() {
        return get(cols);
    }

    public final Sidebar setRows(Integer val) {
        set(rows, val);
        return this;
    }

    public final Integer getRows() {
        return get(rows);
    }

    /**
     * Sets the flag for all four grid values at once. The values themselves are written by the
     * page column and row setters below.
     */
    public final Sidebar setHasCustomGrid(Boolean check) {
        set(hasCustomGrid, check);
        return this;
    }

    public final Boolean getHasCustomGrid() {
        return get(hasCustomGrid);
    }

    public final Sidebar setHasCustomPagePadding(Boolean check) {
        set(hasCustomPagePadding, check);
        return this;
    }

    public final Boolean getHasCustomPagePadding() {
        return get(hasCustomPagePadding);
    }

    public final Sidebar setPageCols(Integer val) {
        set(pageCols, val);
        return this;
    }

    public final Integer getPageCols() {
        return get(pageCols);
    }

    /**
     * Landscape columns are a separate column from pageCols, so setting one leaves the other
     * unchanged.
     */
    public final Sidebar setPageColsLandscape(Integer val) {
        set(pageColsLandscape, val);
        return this;
    }

    public final Integer getPageColsLandscape() {
        return get(pageColsLandscape);
    }

    public final Sidebar setPageRows(Integer val) {
        set(pageRows, val);
        return this;
    }

    public final Integer getPageRows() {
        return get(pageRows);
    }

    /**
     * Landscape rows are stored apart from pageRows. Both must be written when both orientations
     * should change.
     */
    public final Sidebar setPageRowsLandscape(Integer val) {
        set(pageRowsLandscape, val);
        return this;
    }

    public final Integer getPageRowsLandscape() {
        return get(pageRowsLandscape);
    }

    /**
     * Each padding side is written on its own. Setting all four takes four calls, plus
     * setHasCustomPagePadding for the shared flag.
     */
    public final Sidebar setPagePaddingLeft(Integer val) {
        set(pagePaddingLeft, val);
        return this;
    }

    public final Integer getPagePaddingLeft() {
        return get(pagePaddingLeft);
    }

    public final Sidebar setPagePaddingRight(Integer val) {
        set(pagePaddingRight, val);
        return this;
    }

    public final Integer getPagePaddingRight() {
        return get(pagePaddingRight);
    }

    public final Sidebar setPagePaddingTop(Integer val) {
        set(pagePaddingTop, val);
        return this;
    }

    public final Integer getPagePaddingTop() {
        return get(pagePaddingTop);
    }

    public final Sidebar setPagePaddingBottom(Integer val) {
        set(pagePaddingBottom, val);
        return this;
    }

    public final Integer getPagePaddingBottom() {
        return get(pagePaddingBottom);
    }

    /**
     * One flag covers both sidebar padding values, outside and inside.
     */
    public final Sidebar setHasCustomSidebarPadding(Boolean check) {
        set(hasCustomSidebarPadding, check);
        return this;
    }

    public final Boolean getHasCustomSidebarPadding() {
        return get(hasCustomSidebarPadding);
    }

    public final Sidebar setSidebarPaddingOutside(Integer val) {
        set(sidebarPaddingOutside, val);
        return this;
    }

    public final Integer getSidebarPaddingOutside() {
        return get(sidebarPaddingOutside);
    }

    public final Sidebar setSidebarPaddingInside(Integer val) {
        set(sidebarPaddingInside, val);
        return this;
    }

    public final Integer getSidebarPaddingInside() {
        return get(sidebarPaddingInside);
    }

    /**
     * Writes contactDefaultAction only. hasCustomContactDefaultAction keeps its earlier value.
     */
    public final Sidebar setContactDefaultAction(Integer val) {
        set(contactDefaultAction, val);
        return this;
    }

    /**
     * Writes contactDefaultSwipeAction only, leaving hasCustomContactDefaultSwipeAction as it was,
     * and returns this for chaining.
     */
    public final Sidebar setContactDefaultSwipeAction(Integer val) {
        set(contactDefaultSwipeAction, val);
        return this;
    }
}
