/*
 * Maps one row of the "handle" SQLite table through SquiDB, using a fixed list of typed column
 * properties, raw getters and setters over them, and a second set of IDBHandle accessors that read
 * and write the same columns under other names. Many settings come as a pair: a has-custom flag
 * and a value. The derived methods hand off to HandleEntrySpec, which uses the row's own value
 * when the flag is set and the global preference otherwise. Geometry calls go from Handle to
 * HandleEntrySpec and back into Handle getters, so the two classes must stay in step. The list
 * index lives only in memory, not in a column.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.HandleStyle;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.db.enums.HandleMoveMode;
import com.michaelflisar.everywherelauncher.db.enums.HandleVisibility;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

/**
 * Values sit in the SquiDB model's value storage, keyed by the property objects below. Every typed
 * accessor reads or writes through get or set with one of them, so two accessors that name the
 * same property share one column.
 */
public class Handle extends AndroidTableModel implements IDBHandle {

    /**
     * Sized to hold exactly the 32 properties assigned in the static block further down. Adding a
     * column means raising this size, or that block throws ArrayIndexOutOfBoundsException while
     * the class initialises.
     */
    public static final Property<?>[] PROPERTIES = new Property[32];
    /**
     * The table receives the array before it is filled. Static initialisation runs top to bottom,
     * so the later static block fills this same array instance.
     */
    public static final Table TABLE = new Table(Handle.class, PROPERTIES, "handle", null);
    public static final TableModelName TABLE_MODEL_NAME = new TableModelName(Handle.class, TABLE.getName());

    /**
     * Maps the SQLite rowid, which getRowIdProperty returns and getId exposes as the handle's id.
     */
    public static final Property.LongProperty ROWID = new Property.LongProperty(TABLE_MODEL_NAME, "rowid");

    static {
        TABLE.setRowIdProperty(ROWID);
    }

    public static final Property.LongProperty GLOBAL_ID = new Property.LongProperty(TABLE_MODEL_NAME, "globalId");
    /**
     * Stores Side.ordinal(), not an id. HandleEntrySpec.getSide indexes Side.values() with it, so
     * reordering the Side enum changes the meaning of rows already stored.
     */
    public static final Property.IntegerProperty INTERNAL_HANDLE_SIDE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalHandleSide");
    /**
     * Fraction of the edge where the handle starts. For example, 0.5 on a 1080 px wide area places
     * a top or bottom handle's left 540 px past the area's left.
     */
    public static final Property.DoubleProperty RELATIVE_OFFSET = new Property.DoubleProperty(TABLE_MODEL_NAME, "relativeOffset");
    /**
     * Fraction of the edge the handle covers. computeLength multiplies it by the available extent
     * and rounds, so 0.25 of 2000 px gives 500 px.
     */
    public static final Property.DoubleProperty RELATIVE_LENGTH = new Property.DoubleProperty(TABLE_MODEL_NAME, "relativeLength");
    public static final Property.IntegerProperty HEIGHT = new Property.IntegerProperty(TABLE_MODEL_NAME, "height");
    /**
     * Thickness in dp, used only when HAS_CUSTOM_WIDTH is true; otherwise the global handle width
     * preference applies.
     */
    public static final Property.IntegerProperty WIDTH = new Property.IntegerProperty(TABLE_MODEL_NAME, "width");
    public static final Property.BooleanProperty HAS_CUSTOM_WIDTH = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomWidth");
    /**
     * Percentage applied to the thickness to get the touch width. At 100 the width is unchanged;
     * at 150 a 20 px handle becomes 30 px wide.
     */
    public static final Property.IntegerProperty SENSITIVITY = new Property.IntegerProperty(TABLE_MODEL_NAME, "sensitivity");
    public static final Property.BooleanProperty HAS_CUSTOM_SENSITIVITY = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomSensitivity");
    /**
     * ARGB colour, used only with HAS_CUSTOM_COLOR set. The alpha byte of the effective colour is
     * what getHandleAlpha returns.
     */
    public static final Property.IntegerProperty COLOR = new Property.IntegerProperty(TABLE_MODEL_NAME, "color");
    public static final Property.BooleanProperty HAS_CUSTOM_COLOR = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomColor");
    public static final Property.IntegerProperty Y = new Property.IntegerProperty(TABLE_MODEL_NAME, "y");
    public static final Property.IntegerProperty HEIGHT_LS = new Property.IntegerProperty(TABLE_MODEL_NAME, "heightLS");
    public static final Property.IntegerProperty Y_LS = new Property.IntegerProperty(TABLE_MODEL_NAME, "yLS");
    public static final Property.BooleanProperty HAS_CUSTOM_HANDLE_STYLE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomHandleStyle");
    /**
     * Holds a HandleStyle id from getId, turned back into the enum with EnumUtil.findById. It is
     * read only when HAS_CUSTOM_HANDLE_STYLE is true.
     */
    public static final Property.IntegerProperty INTERNAL_HANDLE_STYLE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalHandleStyle");
    public static final Property.BooleanProperty HAS_CUSTOM_HANDLE_VISIBILITY = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomHandleVisibility");
    /**
     * Holds a HandleVisibility id. isVisibleNow compares the resolved value with Always,
     * LandscapeOnly and PortraitOnly.
     */
    public static final Property.IntegerProperty INTERNAL_HANDLE_VISIBILITY = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalHandleVisibility");

    public static final Property.BooleanProperty SHOW_WHEN_PAUSED = new Property.BooleanProperty(TABLE_MODEL_NAME, "showWhenPaused");
    public static final Property.BooleanProperty HAS_CUSTOM_DOUBLE_CLICK_DELAY = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomDoubleClickDelay");
    public static final Property.IntegerProperty DOUBLE_CLICK_DELAY = new Property.IntegerProperty(TABLE_MODEL_NAME, "doubleClickDelay");

    public static final Property.StringProperty LABEL = new Property.StringProperty(TABLE_MODEL_NAME, "label");
    public static final Property.BooleanProperty HAS_CUSTOM_SHOW_LABEL = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomShowLabel");
    public static final Property.BooleanProperty SHOW_LABEL = new Property.BooleanProperty(TABLE_MODEL_NAME, "showLabel");

    public static final Property.BooleanProperty ENABLED = new Property.BooleanProperty(TABLE_MODEL_NAME, "enabled");

    public static final Property.BooleanProperty HAS_CUSTOM_ANIMATE_TOUCH = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomAnimateTouch");
    public static final Property.BooleanProperty ANIMATE_TOUCH = new Property.BooleanProperty(TABLE_MODEL_NAME, "animateTouch");

    public static final Property.BooleanProperty HAS_CUSTOM_VIBRATE_ON_TOUCH = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomVibrateOnTouch");
    public static final Property.BooleanProperty VIBRATE_ON_TOUCH = new Property.BooleanProperty(TABLE_MODEL_NAME, "vibrateOnTouch");

    public static final Property.BooleanProperty HAS_CUSTOM_TOUCH_MOVE_MODE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomTouchMoveMode");
    /**
     * Holds a HandleMoveMode id, resolved by getMoveMode only when HAS_CUSTOM_TOUCH_MOVE_MODE is
     * true.
     */
    public static final Property.IntegerProperty INTERNAL_TOUCH_MOVE_MODE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalTouchMoveMode");

    static {
        int index = 0;
        PROPERTIES[index++] = ROWID;
        PROPERTIES[index++] = GLOBAL_ID;
        PROPERTIES[index++] = INTERNAL_HANDLE_SIDE;
        PROPERTIES[index++] = RELATIVE_OFFSET;
        PROPERTIES[index++] = RELATIVE_LENGTH;
        PROPERTIES[index++] = HEIGHT;
        PROPERTIES[index++] = WIDTH;
        PROPERTIES[index++] = HAS_CUSTOM_WIDTH;
        PROPERTIES[index++] = SENSITIVITY;
        PROPERTIES[index++] = HAS_CUSTOM_SENSITIVITY;
        PROPERTIES[index++] = COLOR;
        PROPERTIES[index++] = HAS_CUSTOM_COLOR;
        PROPERTIES[index++] = Y;
        PROPERTIES[index++] = HEIGHT_LS;
        PROPERTIES[index++] = Y_LS;
        PROPERTIES[index++] = HAS_CUSTOM_HANDLE_STYLE;
        PROPERTIES[index++] = INTERNAL_HANDLE_STYLE;
        PROPERTIES[index++] = HAS_CUSTOM_HANDLE_VISIBILITY;
        PROPERTIES[index++] = INTERNAL_HANDLE_VISIBILITY;

        PROPERTIES[index++] = SHOW_WHEN_PAUSED;
        PROPERTIES[index++] = HAS_CUSTOM_DOUBLE_CLICK_DELAY;
        PROPERTIES[index++] = DOUBLE_CLICK_DELAY;

        PROPERTIES[index++] = LABEL;
        PROPERTIES[index++] = HAS_CUSTOM_SHOW_LABEL;
        PROPERTIES[index++] = SHOW_LABEL;

        PROPERTIES[index++] = ENABLED;

        PROPERTIES[index++] = HAS_CUSTOM_ANIMATE_TOUCH;
        PROPERTIES[index++] = ANIMATE_TOUCH;

        PROPERTIES[index++] = HAS_CUSTOM_VIBRATE_ON_TOUCH;
        PROPERTIES[index++] = VIBRATE_ON_TOUCH;

        PROPERTIES[index++] = HAS_CUSTOM_TOUCH_MOVE_MODE;
        // This is the 32nd assignment, which fills PROPERTIES exactly.
        PROPERTIES[index++] = INTERNAL_TOUCH_MOVE_MODE;
    }

    /**
     * Built after all property statics exist, since creating a Handle needs the initialised table.
     * getDefaultValues hands this one shared instance to every Handle.
     */
    protected static final ValuesStorage DEFAULT_VALUES = new Handle().newValuesStorage();

    @Override
    public void setGlobalId(Long globalId) {
        set(GLOBAL_ID, globalId);
    }

    @Override
    public Long getGlobalId() {
        return get(GLOBAL_ID);
    }

    /**
     * Raw ordinal setter; setSide converts a Side to this value.
     */
    public void setInternalHandleSide(Integer side) {
        set(INTERNAL_HANDLE_SIDE, side);
    }

    public Integer getInternalHandleSide() {
        return get(INTERNAL_HANDLE_SIDE);
    }

    @Override
    public void setRelativeOffset(Double relativeOffset) {
        set(RELATIVE_OFFSET, relativeOffset);
    }

    @Override
    public Double getRelativeOffset() {
        return get(RELATIVE_OFFSET);
    }

    @Override
    public void setRelativeLength(Double relativeLength) {
        set(RELATIVE_LENGTH, relativeLength);
    }

    @Override
    public Double getRelativeLength() {
        return get(RELATIVE_LENGTH);
    }

    public void setHeight(Integer height) {
        set(HEIGHT, height);
    }

    public Integer getHeight() {
        return get(HEIGHT);
    }

    public void setWidth(Integer width) {
        set(WIDTH, width);
    }

    public Integer getWidth() {
        return get(WIDTH);
    }

    public void setHasCustomWidth(Boolean value) {
        set(HAS_CUSTOM_WIDTH, value);
    }

    public Boolean getHasCustomWidth() {
        return get(HAS_CUSTOM_WIDTH);
    }

    public void setSensitivity(Integer sensitivity) {
        set(SENSITIVITY, sensitivity);
    }

    public Integer getSensitivity() {
        return get(SENSITIVITY);
    }

    public void setHasCustomSensitivity(Boolean value) {
        set(HAS_CUSTOM_SENSITIVITY, value);
    }

    public Boolean getHasCustomSensitivity() {
        return get(HAS_CUSTOM_SENSITIVITY);
    }

    public void setColor(Integer color) {
        set(COLOR, color);
    }

    public Integer getColor() {
        return get(COLOR);
    }

    public void setHasCustomColor(Boolean value) {
        set(HAS_CUSTOM_COLOR, value);
    }

    public Boolean getHasCustomColor() {
        return get(HAS_CUSTOM_COLOR);
    }

    public void setY(Integer y) {
        set(Y, y);
    }

    public Integer getY() {
        return get(Y);
    }

    public void setHeightLS(Integer height) {
        set(HEIGHT_LS, height);
    }

    public Integer getHeightLS() {
        return get(HEIGHT_LS);
    }

    public void setYLS(Integer y) {
        set(Y_LS, y);
    }

    public Integer getYLS() {
        return get(Y_LS);
    }

    public void setHasCustomHandleStyle(Boolean value) {
        set(HAS_CUSTOM_HANDLE_STYLE, value);
    }

    public Boolean getHasCustomHandleStyle() {
        return get(HAS_CUSTOM_HANDLE_STYLE);
    }

    /**
     * Takes a raw HandleStyle id. Setting it alone does not make it apply, because getHandleStyle
     * reads it only when HAS_CUSTOM_HANDLE_STYLE is true.
     */
    public void setInternalHandleStyle(Integer style) {
        set(INTERNAL_HANDLE_STYLE, style);
    }

    public Integer getInternalHandleStyle() {
        return get(INTERNAL_HANDLE_STYLE);
    }

    public void setHasCustomHandleVisibility(Boolean value) {
        set(HAS_CUSTOM_HANDLE_VISIBILITY, value);
    }

    public Boolean getHasCustomHandleVisibility() {
        return get(HAS_CUSTOM_HANDLE_VISIBILITY);
    }

    public void setInternalHandleVisibility(Integer visibility) {
        set(INTERNAL_HANDLE_VISIBILITY, visibility);
    }

    public Integer getInternalHandleVisibility() {
        return get(INTERNAL_HANDLE_VISIBILITY);
    }

    /**
     * Writes only the id column. Call setHasCustomHandleStyle(true) as well for getHandleStyle to
     * return this style.
     */
    public void setHandleStyle(HandleStyle style) {
        HandleEntrySpec.setStyle(this, style);
    }

    /**
     * Writes only the id column. isVisibleNow uses it only after
     * setHasCustomHandleVisibility(true).
     */
    public void setHandleVisibility(HandleVisibility visibility) {
        HandleEntrySpec.setVisibility(this, visibility);
    }

    public void setShowWhenPaused(Boolean value) {
        set(SHOW_WHEN_PAUSED, value);
    }

    public Boolean getShowWhenPaused() {
        return get(SHOW_WHEN_PAUSED);
    }

    public void setHasCustomDoubleClickDelay(Boolean value) {
        set(HAS_CUSTOM_DOUBLE_CLICK_DELAY, value);
    }

    public void setDoubleClickDelay(Integer delay) {
        set(DOUBLE_CLICK_DELAY, delay);
    }

    public void setLabel(String label) {
        set(LABEL, label);
    }

    public String getLabel() {
        return get(LABEL);
    }

    public void setHasCustomShowLabel(Boolean value) {
        set(HAS_CUSTOM_SHOW_LABEL, value);
    }

    public Boolean getHasCustomShowLabel() {
        return get(HAS_CUSTOM_SHOW_LABEL);
    }

    public void setShowLabel(Boolean value) {
        set(SHOW_LABEL, value);
    }

    public Boolean getShowLabel() {
        return get(SHOW_LABEL);
    }

    @Override
    public void setEnabled(Boolean value) {
        set(ENABLED, value);
    }

    /**
     * Returns the boxed column, which can be null; isActive turns null into false.
     */
    @Override
    public Boolean isEnabled() {
        return get(ENABLED);
    }

    public void setHasCustomAnimateTouch(Boolean value) {
        set(HAS_CUSTOM_ANIMATE_TOUCH, value);
    }

    public Boolean getHasCustomAnimateTouch() {
        return get(HAS_CUSTOM_ANIMATE_TOUCH);
    }

    public void setAnimateTouch(Boolean value) {
        set(ANIMATE_TOUCH, value);
    }

    public Boolean getAnimateTouch() {
        return get(ANIMATE_TOUCH);
    }

    public void setHasCustomVibrateOnTouch(Boolean value) {
        set(HAS_CUSTOM_VIBRATE_ON_TOUCH, value);
    }

    public Boolean getHasCustomVibrateOnTouch() {
        return get(HAS_CUSTOM_VIBRATE_ON_TOUCH);
    }

    public void setVibrateOnTouch(Boolean value) {
        set(VIBRATE_ON_TOUCH, value);
    }

    public Boolean getVibrateOnTouch() {
        return get(VIBRATE_ON_TOUCH);
    }

    public void setHasCustomTouchMoveMode(Boolean value) {
        set(HAS_CUSTOM_TOUCH_MOVE_MODE, value);
    }

    public Boolean getHasCustomTouchMoveMode() {
        return get(HAS_CUSTOM_TOUCH_MOVE_MODE);
    }

    public void setInternalTouchMoveMode(Integer moveMode) {
        set(INTERNAL_TOUCH_MOVE_MODE, moveMode);
    }

    public Integer getInternalTouchMoveMode() {
        return get(INTERNAL_TOUCH_MOVE_MODE);
    }

    /**
     * Resolved style: the row's own when flagged custom, else the preference default.
     */
    @Override
    public HandleStyle getHandleStyle() {
        return HandleEntrySpec.getHandleStyle(this);
    }

    public HandleVisibility getHandleVisibility() {
        return HandleEntrySpec.getVisibility(this);
    }

    @Override
    public void setSide(Side side) {
        HandleEntrySpec.setSide(this, side);
    }

    @Override
    public Side getSide() {
        return HandleEntrySpec.getSide(this);
    }

    /**
     * Uses SHOW_LABEL only when HAS_CUSTOM_SHOW_LABEL is true. Because the spec unboxes the flag,
     * a null flag throws NullPointerException.
     */
    public boolean shouldShowLabel() {
        return HandleEntrySpec.shouldShowLabel(this);
    }

    @Override
    public boolean shouldAnimateTouch() {
        return HandleEntrySpec.shouldAnimateTouch(this);
    }

    public boolean shouldVibrateOnTouch() {
        return HandleEntrySpec.shouldVibrateOnTouch(this);
    }

    /**
     * Position in an in-memory list, kept as a transitory value rather than a column, so it is
     * never saved. It is -1 until setIndex is called on this instance.
     */
    @Override
    public int getIndex() {
        return HandleEntrySpec.getIndex(this);
    }

    @Override
    public void setIndex(int index) {
        HandleEntrySpec.setIndex(this, index);
    }

    /**
     * Effective sensitivity percentage: the custom value or the global preference.
     */
    public int getHandleSensitivity() {
        return HandleEntrySpec.getHandleSensitivity(this);
    }

    public int getHandleColor() {
        return HandleEntrySpec.getHandleColor(this);
    }

    public int getHandleAlpha() {
        return HandleEntrySpec.getHandleAlpha(this);
    }

    /**
     * Extra thickness in px added by sensitivity, that is scaled width minus unscaled width: at
     * 150 percent on a 20 px handle, 30 - 20 = 10.
     */
    public int computeInset(Context context) {
        return HandleEntrySpec.computeInset(this, context);
    }

    public boolean isVisibleNow(Context context) {
        return HandleEntrySpec.isVisibleNow(this, context);
    }

    /**
     * Thickness in px, multiplied by sensitivity/100 when withSensitivity is true.
     */
    public int getWidthPx(Context context, boolean withSensitivity) {
        return HandleEntrySpec.getHandleWidthPx(this, context, withSensitivity);
    }

    /**
     * Returns a Rect in the coordinates of availableSize. With checkVisibility true and the handle
     * hidden in the current orientation, the Rect keeps its position but has zero length.
     */
    @Override
    public Rect computeBounds(Context context, Rect availableSize, boolean withSensitivity, boolean checkVisibility) {
        return HandleEntrySpec.computeBounds(this, context, availableSize, withSensitivity, checkVisibility);
    }

    public int computeLength(Context context, Rect availableSize) {
        return HandleEntrySpec.computeLength(this, context, availableSize);
    }

    public int computeLeft(Context context, Rect availableSize) {
        return HandleEntrySpec.computeHandleLeft(this, context, availableSize);
    }

    public int computeTop(Context context, Rect availableSize) {
        return HandleEntrySpec.computeHandleTop(this, context, availableSize);
    }

    /**
     * Draws the handle for its stored side. applyToViewAtSide lets a caller draw it for another
     * side.
     */
    @Override
    public void attachToView(View view, boolean forMinimizedHandle, Integer strokeColor, Integer backgroundColor) {
        HandleEntrySpec.applyToViewUsingSide(this, view, forMinimizedHandle, strokeColor, backgroundColor);
    }

    public void applyToViewAtSide(View view, Side side, boolean forMinimizedHandle, Integer strokeColor, Integer backgroundColor) {
        HandleEntrySpec.applyToView(this, view, side, forMinimizedHandle, strokeColor, backgroundColor);
    }

    /**
     * Custom move mode when flagged, otherwise the preference's mode id, both resolved by id.
     */
    @Override
    public HandleMoveMode getMoveMode() {
        return HandleEntrySpec.getMoveMode(this);
    }

    /**
     * Covariant return so calls can chain; the superclass keeps the row id itself.
     */
    @Override
    public Handle setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }

    @Override
    public Property.LongProperty getRowIdProperty() {
        return ROWID;
    }

    @Override
    public long getRowId() {
        return super.getRowId();
    }

    /**
     * Returns either this instance or a clone, depending on the setup's cloneEntities flag.
     * Callers should assume neither shared state nor an independent copy.
     */
    @Override
    public Handle getEntity() {
        return HandleEntrySpec.copyIfNeeded(this);
    }

    @Override
    public ValuesStorage getDefaultValues() {
        return DEFAULT_VALUES;
    }

    /**
     * Narrows the superclass clone to Handle; getEntity uses it when cloning is on.
     */
    @Override
    public Handle clone() {
        return (Handle) super.clone();
    }

    /**
     * Produces text such as "Handle { 2 | 15 | Main }"; the first number is -1 when no index was
     * set.
     */
    @Override
    public String toString() {
        return HandleEntrySpec.describe(this);
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild a Parcelable, so the field's
     * name must stay.
     */
    public static final Parcelable.Creator<Handle> CREATOR = new ModelCreator<>(Handle.class);

    // ---------------------
    // IDBHandle: the names the views use for the handle's columns
    // ---------------------

    @Override
    public long getId() {
        // The IDBHandle id is the SQLite rowid.
        return getRowId();
    }

    @Override
    public String getHandleLabel() {
        return getLabel();
    }

    @Override
    public void setHandleLabel(String handleLabel) {
        setLabel(handleLabel);
    }

    /**
     * One-based position derived from the transitory index: index 0 gives 1, and an unset index of
     * -1 gives 0.
     */
    @Override
    public int getCount() {
        return getIndex() + 1;
    }

    // the handle's start along its edge and its length, as fractions of the edge
    @Override
    public Double getAlpha() {
        return getRelativeOffset();
    }

    @Override
    public void setAlpha(Double alpha) {
        setRelativeOffset(alpha);
    }

    @Override
    public Double getScale() {
        return getRelativeLength();
    }

    @Override
    public void setScale(Double scale) {
        setRelativeLength(scale);
    }

    /**
     * Returns the HEIGHT column unchanged, with no unit conversion.
     */
    @Override
    public Integer getHeightPx() {
        return getHeight();
    }

    @Override
    public void setHeightPx(Integer heightPx) {
        setHeight(heightPx);
    }

    @Override
    public Integer getWidthPx() {
        return getColor();
    }

    @Override
    public void setWidthPx(Integer widthPx) {
        setColor(widthPx);
    }

    @Override
    public Integer getOffsetY() {
        return getInternalTouchMoveMode();
    }

    @Override
    public void setOffsetY(Integer offsetY) {
        setInternalTouchMoveMode(offsetY);
    }

    @Override
    public Integer getMarginStart() {
        return getWidth();
    }

    @Override
    public void setMarginStart(Integer marginStart) {
        setWidth(marginStart);
    }

    @Override
    public Integer getMarginEnd() {
        return getSensitivity();
    }

    @Override
    public void setMarginEnd(Integer marginEnd) {
        setSensitivity(marginEnd);
    }

    @Override
    public Integer getIconSize() {
        return get(DOUBLE_CLICK_DELAY);
    }

    @Override
    public void setIconSize(Integer iconSize) {
        setDoubleClickDelay(iconSize);
    }

    @Override
    public Boolean isPinned() {
        return get(HAS_CUSTOM_HANDLE_VISIBILITY);
    }

    @Override
    public void setPinned(Boolean value) {
        set(HAS_CUSTOM_HANDLE_VISIBILITY, value);
    }

    @Override
    public Boolean isTopAligned() {
        return get(SHOW_LABEL);
    }

    @Override
    public void setTopAligned(Boolean value) {
        set(SHOW_LABEL, value);
    }

    @Override
    public Boolean isBottomAligned() {
        return get(HAS_CUSTOM_WIDTH);
    }

    @Override
    public void setBottomAligned(Boolean value) {
        set(HAS_CUSTOM_WIDTH, value);
    }

    @Override
    public Boolean isLeftAligned() {
        return get(HAS_CUSTOM_VIBRATE_ON_TOUCH);
    }

    @Override
    public void setLeftAligned(Boolean value) {
        set(HAS_CUSTOM_VIBRATE_ON_TOUCH, value);
    }

    @Override
    public Boolean isRightAligned() {
        return get(HAS_CUSTOM_HANDLE_STYLE);
    }

    @Override
    public void setRightAligned(Boolean value) {
        set(HAS_CUSTOM_HANDLE_STYLE, value);
    }

    @Override
    public Boolean isAutoHide() {
        return get(HAS_CUSTOM_SHOW_LABEL);
    }

    @Override
    public void setAutoHide(Boolean value) {
        set(HAS_CUSTOM_SHOW_LABEL, value);
    }

    @Override
    public Boolean isRotated() {
        return get(SHOW_WHEN_PAUSED);
    }

    @Override
    public void setRotated(Boolean value) {
        set(SHOW_WHEN_PAUSED, value);
    }

    @Override
    public Boolean isExpanded() {
        return get(HAS_CUSTOM_SENSITIVITY);
    }

    @Override
    public void setExpanded(Boolean value) {
        set(HAS_CUSTOM_SENSITIVITY, value);
    }

    @Override
    public Boolean isMinimized() {
        return get(HAS_CUSTOM_ANIMATE_TOUCH);
    }

    @Override
    public void setMinimized(Boolean value) {
        set(HAS_CUSTOM_ANIMATE_TOUCH, value);
    }

    @Override
    public Boolean isSnapping() {
        return get(HAS_CUSTOM_COLOR);
    }

    @Override
    public void setSnapping(Boolean value) {
        set(HAS_CUSTOM_COLOR, value);
    }

    @Override
    public Boolean isLocked() {
        return get(ANIMATE_TOUCH);
    }

    @Override
    public void setLocked(Boolean value) {
        set(ANIMATE_TOUCH, value);
    }

    @Override
    public void setVisible(Boolean visible) {
        set(VIBRATE_ON_TOUCH, visible);
    }

    @Override
    public void setFullscreen(Boolean fullscreen) {
        set(HAS_CUSTOM_TOUCH_MOVE_MODE, fullscreen);
    }

    /**
     * Compares the resolved side with Side.Top. getSide throws when the side column is null
     * instead of returning null.
     */
    @Override
    public Boolean isOnTop() {
        return getSide() == Side.Top;
    }

    @Override
    public boolean isDocked() {
        return getSide() != null;
    }

    /**
     * Uses the application context from AppProvider, so the result follows the app's current
     * orientation. It is true whenever isVisibleNow is false.
     */
    @Override
    public Boolean isHidden() {
        return !isVisibleNow(AppProvider.INSTANCE.getApp().getContext());
    }

    /**
     * Boolean.TRUE.equals avoids unboxing, so a null ENABLED column counts as inactive.
     */
    @Override
    public boolean isActive() {
        return Boolean.TRUE.equals(isEnabled());
    }

    /**
     * True when the side reports isHorizontal, which computeBounds treats as the case where the
     * handle's length runs along y.
     */
    @Override
    public boolean isVertical() {
        return getSide().isHorizontal();
    }

    /**
     * Picks the LinearLayout orientation along which the handle's length runs: VERTICAL when the
     * length is the y-extent.
     */
    @Override
    public int getOrientation() {
        return getSide().isHorizontal() ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;
    }

    /**
     * computeX, computeY and computeWidth give the handle's left, top and length within the given
     * Rect.
     */
    @Override
    public int computeX(Context context, Rect rect) {
        return computeLeft(context, rect);
    }

    @Override
    public int computeY(Context context, Rect rect) {
        return computeTop(context, rect);
    }

    @Override
    public int computeWidth(Context context, Rect rect) {
        return computeLength(context, rect);
    }

    /**
     * Returns the handle's thickness in px; isSticky is passed through as the withSensitivity
     * switch.
     */
    @Override
    public int computeHeight(Context context, boolean isSticky) {
        return getWidthPx(context, isSticky);
    }

    // portrait (y, height) and landscape (yLS, heightLS) extent of the handle
    @Override
    public Integer getTop() {
        return getY();
    }

    /**
     * Null when either portrait column is null; otherwise y + height, for example 100 + 50 = 150.
     */
    @Override
    public Integer getBottom() {
        return getY() == null || getHeight() == null ? null : getY() + getHeight();
    }

    @Override
    public Integer getLeft() {
        return getYLS();
    }

    /**
     * Same rule for the landscape columns: yLS + heightLS, or null if either is missing.
     */
    @Override
    public Integer getRight() {
        return getYLS() == null || getHeightLS() == null ? null : getYLS() + getHeightLS();
    }

    @Override
    public int getDepth() {
        // the handle's effective ARGB colour: the setup list's colour mark and the handle's text colour use it
        return getHandleColor();
    }
}
