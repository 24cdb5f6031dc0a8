/*
 * Maps one row of the handle table to an object. A static block creates 20 column properties,
 * rowId first, fills allProperties by fixed index and binds them to the Table and TableModelName
 * built from Handle.class. Most columns have a getter, a setter or both that pass the static
 * property to the inherited a, and several values sit beside a matching hasCustom flag. Sizes,
 * side, resolved width and height, visibility and view styling are not computed here but handed,
 * with this instance, to static helpers in HandleEntrySpec. A later static block creates the
 * Parcelable creator.
 */
package com.valdano.everywherelauncher.db.tables;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcelable;
import android.view.View;

import com.valdano.everywherelauncher.core.enums.HandleSide;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ContentValuesStorage;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Property.BooleanProperty;
import com.yahoo.squidb.sql.Property.IntegerProperty;
import com.yahoo.squidb.sql.Property.LongProperty;
import com.yahoo.squidb.sql.Property.StringProperty;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

/**
 * Unlike Folder it implements no interfaces and puts no defaults into valuesStorage.
 */
public class Handle extends AndroidTableModel
{
    /**
     * Passes true as the last argument to HandleEntrySpec.getHandleSize.
     */
    public final int getSize(Context context)
    {
        return HandleEntrySpec.getHandleSize(this, context, true);
    }

    /**
     * Returns HandleEntrySpec.getHandleOffsetX for size and showMarginArea.
     */
    public final int getPositionedSize(final Context context, final Point size, final boolean showMarginArea)
    {
        return HandleEntrySpec.getHandleOffsetX(this, context, size, showMarginArea);
    }

    /**
     * Returns HandleEntrySpec.getHandleOffsetY with the same arguments.
     */
    public final int getTouchSize(final Context context, final Point size, final boolean showMarginArea)
    {
        return HandleEntrySpec.getHandleOffsetY(this, context, size, showMarginArea);
    }

    /**
     * Returns HandleEntrySpec.getMarginSize; unlike the two above it takes no size.
     */
    public final int getAdjustedSize(final Context context, final boolean showMarginArea)
    {
        return HandleEntrySpec.getMarginSize(this, context, showMarginArea);
    }

    // ------------------------------------------
    // Properties
    // ------------------------------------------

    public static final Property<?>[] allProperties;
    /**
     * Built with the SQL name handle from this class and allProperties.
     */
    public static final Table table;
    /**
     * Needs table first, as it is built from what table.d() returns.
     */
    public static final TableModelName tableModelName;

    public static final LongProperty rowId;

    /**
     * Column internalHandleSide; getSide resolves it through HandleEntrySpec.getSide, the same
     * call FolderEntrySpec makes for its row-versus-column and gradient choices.
     */
    public static final IntegerProperty side;
    public static final IntegerProperty height;
    public static final IntegerProperty width;
    /**
     * width, sensitivity, color, style, visibility and doubleClickDelay each have a hasCustom
     * column declared beside them.
     */
    public static final BooleanProperty hasCustomWidth;
    public static final IntegerProperty sensitivity;
    public static final BooleanProperty hasCustomSensitivity;
    public static final IntegerProperty color;
    public static final BooleanProperty hasCustomColor;
    public static final IntegerProperty y;
    public static final IntegerProperty heightLs;
    public static final IntegerProperty yLs;
    public static final BooleanProperty hasCustomHandleStyle;
    public static final IntegerProperty style;
    public static final BooleanProperty hasCustomHandleVisibility;
    public static final IntegerProperty visibility;
    public static final BooleanProperty showWhenPaused;
    public static final BooleanProperty hasCustomDoubleClickDelay;
    public static final IntegerProperty doubleClickDelay;
    /**
     * The only string column; unlike Folder's strings it has no DEFAULT clause and no entry in
     * valuesStorage.
     */
    public static final StringProperty label;

    /**
     * Same ordering rules as Folder: table and tableModelName before any property, and 20 slots
     * matching the 20 assignments below.
     */
    static
    {
        allProperties = new Property<?>[20];
        table = new Table(Handle.class, allProperties, "handle");
        tableModelName = new TableModelName(Handle.class, table.d());
        // rowId is created with column name rowid and handed to table.a in one expression, before
        // the other columns.
        table.a(rowId = new LongProperty(tableModelName, "rowid"));
        side = new IntegerProperty(tableModelName, "internalHandleSide");
        height = new IntegerProperty(tableModelName, "height");
        width = new IntegerProperty(tableModelName, "width");
        hasCustomWidth = new BooleanProperty(tableModelName, "hasCustomWidth");
        sensitivity = new IntegerProperty(tableModelName, "sensitivity");
        hasCustomSensitivity = new BooleanProperty(tableModelName, "hasCustomSensitivity");
        color = new IntegerProperty(tableModelName, "color");
        hasCustomColor = new BooleanProperty(tableModelName, "hasCustomColor");
        y = new IntegerProperty(tableModelName, "y");
        heightLs = new IntegerProperty(tableModelName, "heightLS");
        yLs = new IntegerProperty(tableModelName, "yLS");
        hasCustomHandleStyle = new BooleanProperty(tableModelName, "hasCustomHandleStyle");
        style = new IntegerProperty(tableModelName, "internalHandleStyle");
        hasCustomHandleVisibility = new BooleanProperty(tableModelName, "hasCustomHandleVisibility");
        visibility = new IntegerProperty(tableModelName, "internalHandleVisibility");
        showWhenPaused = new BooleanProperty(tableModelName, "showWhenPaused");
        hasCustomDoubleClickDelay = new BooleanProperty(tableModelName, "hasCustomDoubleClickDelay");
        doubleClickDelay = new IntegerProperty(tableModelName, "doubleClickDelay");
        label = new StringProperty(tableModelName, "label");

        // Index 0 holds rowId, then columns in declaration order up to label at 19.
        allProperties[0] = rowId;

        allProperties[1] = side;
        allProperties[2] = height;
        allProperties[3] = width;
        allProperties[4] = hasCustomWidth;
        allProperties[5] = sensitivity;
        allProperties[6] = hasCustomSensitivity;
        allProperties[7] = color;
        allProperties[8] = hasCustomColor;

        allProperties[9] = y;
        allProperties[10] = heightLs;
        allProperties[11] = yLs;

        allProperties[12] = hasCustomHandleStyle;
        allProperties[13] = style;
        allProperties[14] = hasCustomHandleVisibility;
        allProperties[15] = visibility;
        allProperties[16] = showWhenPaused;
        allProperties[17] = hasCustomDoubleClickDelay;
        allProperties[18] = doubleClickDelay;
        allProperties[19] = label;

        new Handle();
    }

    public final Integer getHeight()
    {
        return a(height);
    }

    /**
     * The parameter shadows the static field, so this.height names the property; each setter
     * passes property and value to a and returns this for chaining.
     */
    public final Handle setHeight(final Integer height)
    {
        a(this.height, height);
        return this;
    }

    public final Integer getWidth()
    {
        return a(width);
    }

    public final Handle setWidth(final Integer width)
    {
        a(this.width, width);
        return this;
    }

    public final Boolean getHasCustomWidth()
    {
        return a(hasCustomWidth);
    }

    public final Handle setHasCustomWidth(final Boolean hasCustomWidth)
    {
        a(this.hasCustomWidth, hasCustomWidth);
        return this;
    }

    public final Integer getSensitivity()
    {
        return a(sensitivity);
    }

    public final Handle setSensitivity(final Integer sensitivity)
    {
        a(this.sensitivity, sensitivity);
        return this;
    }

    public final Boolean getHasCustomSensitivity()
    {
        return a(hasCustomSensitivity);
    }

    public final Handle setHasCustomSensitivity(final Boolean hasCustomSensitivity)
    {
        a(this.hasCustomSensitivity, hasCustomSensitivity);
        return this;
    }

    public final Integer getColor()
    {
        return a(color);
    }

    public final Handle setColor(final Integer color)
    {
        a(this.color, color);
        return this;
    }

    public final Boolean getHasCustomColor()
    {
        return a(hasCustomColor);
    }

    public final Handle setHasCustomColor(final Boolean hasCustomColor)
    {
        a(this.hasCustomColor, hasCustomColor);
        return this;
    }

    public final Integer getY()
    {
        return a(y);
    }

    public final Handle setY(final Integer y)
    {
        a(this.y, y);
        return this;
    }

    public final Handle setHeightLs(final Integer heightLs)
    {
        a(this.heightLs, heightLs);
        return this;
    }

    public final Integer getYLs()
    {
        return a(yLs);
    }

    public final Handle setYLs(final Integer yLs)
    {
        a(this.yLs, yLs);
        return this;
    }

    public final Boolean getHasCustomHandleStyle()
    {
        return a(hasCustomHandleStyle);
    }

    public final Handle setHasCustomHandleStyle(final Boolean hasCustomHandleStyle)
    {
        a(this.hasCustomHandleStyle, hasCustomHandleStyle);
        return this;
    }

    public final Integer getStyle()
    {
        return a(style);
    }

    public final Handle setStyle(final Integer style)
    {
        a(this.style, style);
        return this;
    }

    public final Boolean getHasCustomHandleVisibility()
    {
        return a(hasCustomHandleVisibility);
    }

    public final Handle setHasCustomHandleVisibility(final Boolean hasCustomHandleVisibility)
    {
        a(this.hasCustomHandleVisibility, hasCustomHandleVisibility);
        return this;
    }

    public final Integer getVisibility()
    {
        return a(visibility);
    }

    public final Handle setVisibility(final Integer visibility)
    {
        a(this.visibility, visibility);
        return this;
    }

    public final Boolean getShowWhenPaused()
    {
        return a(showWhenPaused);
    }

    public final String getLabel()
    {
        return a(label);
    }

    public final Handle setLabel(final String label)
    {
        a(this.label, label);
        return this;
    }

    /**
     * Delegates to HandleEntrySpec.getSide.
     */
    public final HandleSide getSide()
    {
        return HandleEntrySpec.getSide(this);
    }

    /**
     * Passes this to HandleEntrySpec and returns its result, as getResolvedHeight does.
     */
    public final int getResolvedWidth()
    {
        return HandleEntrySpec.getResolvedWidth(this);
    }

    public final int getResolvedHeight()
    {
        return HandleEntrySpec.getResolvedHeight(this);
    }

    /**
     * Named isShown but returns HandleEntrySpec.isVisible for this handle and context.
     */
    public final boolean isShown(final Context context)
    {
        return HandleEntrySpec.isVisible(this, context);
    }

    /**
     * HandleEntrySpec sets padding and background on view from this handle.
     */
    public final void applyToView(View view)
    {
        HandleEntrySpec.applyPaddingAndBackground(this, view);
    }

    public Handle()
    {
    }

    /**
     * Shared by all Handle instances; no static block here adds a default to it.
     */
    protected static final ValuesStorage valuesStorage = new ContentValuesStorage();
    public static final Parcelable.Creator<Handle> CREATOR;

    /**
     * Only creates CREATOR, after the first static block by textual order.
     */
    static
    {
        CREATOR = new ModelCreator<Handle>(Handle.class);
    }

    /**
     * Hands back the shared static storage.
     */
    @Override
    public final ValuesStorage g()
    {
        return valuesStorage;
    }

    // copy of this model
    @Override
    public Object clone()
    {
        // The cast throws ClassCastException unless h returns a Handle.
        return (Handle) super.h();
    }

    /**
     * Names rowId as the id property of this model.
     */
    @Override
    public final LongProperty k_()
    {
        return rowId;
    }

    /**
     * Calls the inherited a with the id and returns this for chaining.
     */
    @Override
    public final TableModel a(final long rowId)
    {
        super.a(rowId);
        return this;
    }

    /**
     * Only delegates to the inherited j.
     */
    @Override
    public final long j()
    {
        return super.j();
    }
}
