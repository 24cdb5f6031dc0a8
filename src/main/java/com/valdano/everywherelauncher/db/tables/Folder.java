/*
 * Maps one row of the folder table to an object. The first static block creates a column Property
 * for each of the 30 columns, stores them in allProperties by fixed index, and binds them to the
 * Table and TableModelName built from Folder.class. Plain getters and setters pass those static
 * properties to the inherited method a. The interface methods for display name, label, style,
 * icon, type label and parent type hand the instance to static helpers in FolderEntrySpec, which
 * weigh its per-folder override columns against app-wide preferences. A second static block fills
 * the shared defaults storage and the Parcelable creator.
 */
package com.valdano.everywherelauncher.db.tables;

import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.valdano.everywherelauncher.calculator.FolderCalculator;
import com.valdano.everywherelauncher.classes.AnimationWrapper;
import com.valdano.everywherelauncher.core.enums.FolderStyle;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.interfaces.IFolder;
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
import com.yahoo.squidb.sql.Property.BooleanProperty;
import com.yahoo.squidb.sql.Property.IntegerProperty;
import com.yahoo.squidb.sql.Property.LongProperty;
import com.yahoo.squidb.sql.Property.StringProperty;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

/**
 * Exposed as IFolder, IPosItem and ISidebarItem; the column set lives in static fields, so every
 * instance reads and writes through the same properties.
 */
public class Folder extends AndroidTableModel implements IFolder, IPosItem, ISidebarItem
{
    /**
     * Filled in declaration order, indexes 0 to 29, in the static block; its length of 30 must
     * match the assignments there, or an extra index throws ArrayIndexOutOfBoundsException and a
     * missing one stays null.
     */
    public static final Property<?>[] allProperties;
    /**
     * Built with the SQL name folder from this class and allProperties.
     */
    public static final Table table;
    /**
     * Created from Folder.class and what table.d() returns, so table has to exist before this line
     * runs.
     */
    public static final TableModelName tableModelName;
    // ----------------------------------------------------------------------------------------------------------------------------------------------------------------
    // --------------------------------------------- PROPERTIES START ------------------------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------------------------------------------------------------------------------------
    public static final LongProperty rowId;

    /**
     * Column internalFKParent; read by getParentId and written by setParentId and setParent.
     */
    public static final LongProperty parentId;
    /**
     * Column pos, surfaced as the page index through getPageIndex, setPosition and setPos.
     */
    public static final IntegerProperty position;

    /**
     * Column pos2, surfaced as the row index through getRowIndex, setPosition2 and setPos2.
     */
    public static final IntegerProperty position2;

    /**
     * Grid cell and span columns x, y, spanX and spanY, registered at indexes 4 to 7.
     */
    public static final IntegerProperty gridX;
    public static final IntegerProperty gridY;
    public static final IntegerProperty spanX;
    public static final IntegerProperty spanY;

    public static final StringProperty displayName;
    public static final StringProperty selectedIconPackData;
    /**
     * Column internalFolderOpenType holds a FolderOpenPopupMode id;
     * FolderEntrySpec.getOpenPopupMode uses it only while hasCustomOpenPopupType is true,
     * otherwise the global preference applies.
     */
    public static final IntegerProperty openPopupType;
    public static final BooleanProperty hasCustomOpenPopupType;
    public static final BooleanProperty reverseOrder;
    /**
     * Switch for customFolderRows and customFolderCols; FolderEntrySpec.getVisibleItemCount takes
     * rows on a vertical handle side and cols otherwise.
     */
    public static final BooleanProperty hasCustomFolderRows;
    public static final IntegerProperty customFolderRows;
    public static final IntegerProperty customFolderCols;
    /**
     * Column internalFolderDisplayType holds a FolderStyle id that getFolderStyle honours only
     * when hasCustomFolderDisplayType is true.
     */
    public static final IntegerProperty displayType;
    public static final BooleanProperty hasCustomFolderDisplayType;
    /**
     * Background resolves in two levels: with this flag false the global preference decides; with
     * it true useSidebarBackgroundColor picks the sidebar colour or else customBackgroundColor
     * when hasCustomBackgroundColor is set, and the global folder colour otherwise.
     */
    public static final BooleanProperty hasCustomUseSidebarBackgroundColor;
    public static final BooleanProperty useSidebarBackgroundColor;
    public static final BooleanProperty hasCustomBackgroundColor;
    public static final IntegerProperty customBackgroundColor;
    /**
     * Same two-level scheme as the background colour, resolved in FolderEntrySpec.getTextSize;
     * customTextSize counts only when hasCustomTextSize is true.
     */
    public static final BooleanProperty hasCustomUseSidebarTextSize;
    public static final BooleanProperty useSidebarTextSize;
    public static final BooleanProperty hasCustomTextSize;
    public static final IntegerProperty customTextSize;
    /**
     * Lets one folder override the global choice of fading its background when the sidebar itself
     * draws a gradient; read in FolderEntrySpec.applyBackground.
     */
    public static final BooleanProperty hasCustomGradientIfSidebarHasGradient;
    public static final BooleanProperty useGradientIfSidebarHasGradient;
    /**
     * While false, FolderEntrySpec.getItemSortMode ignores internalItemSortMode and uses the
     * global folder sort preference.
     */
    public static final BooleanProperty hasCustomItemSortMode;
    public static final IntegerProperty itemSortMode;

    /**
     * Runs once at class load; table and tableModelName are set before any property because every
     * property constructor receives tableModelName.
     */
    static
    {
        // The array goes to Table below while its slots are still empty; the 30 slots are filled
        // further down in this same block.
        allProperties = new Property<?>[30];
        table = new Table(Folder.class, allProperties, "folder");
        tableModelName = new TableModelName(Folder.class, table.d());
        // rowId is created with column name rowid and handed to table.a in one expression, ahead
        // of every other column.
        table.a(rowId = new LongProperty(tableModelName, "rowid"));

        // ----------------------------------------------------------------------------------------------------------------------------------------------------------------
        // --------------------------------------------- PROPERTIES INIT START -------------------------------------------------------------------------------------
        // ----------------------------------------------------------------------------------------------------------------------------------------------------------------

        parentId = new LongProperty(tableModelName, "internalFKParent");
        position = new IntegerProperty(tableModelName, "pos");

        position2 = new IntegerProperty(tableModelName, "pos2");

        gridX = new IntegerProperty(tableModelName, "x");
        gridY = new IntegerProperty(tableModelName, "y");
        spanX = new IntegerProperty(tableModelName, "spanX");
        spanY = new IntegerProperty(tableModelName, "spanY");

        // Both string columns carry DEFAULT ''; valuesStorage gets matching empty strings in the
        // second static block.
        displayName = new StringProperty(tableModelName, "displayName", "DEFAULT ''");
        selectedIconPackData = new StringProperty(tableModelName, "selectedIconPackData", "DEFAULT ''");
        openPopupType = new IntegerProperty(tableModelName, "internalFolderOpenType");
        hasCustomOpenPopupType = new BooleanProperty(tableModelName, "hasCustomOpenPopupType");
        reverseOrder = new BooleanProperty(tableModelName, "reverseOrder");
        hasCustomFolderRows = new BooleanProperty(tableModelName, "hasCustomFolderRows");
        customFolderRows = new IntegerProperty(tableModelName, "customFolderRows");
        customFolderCols = new IntegerProperty(tableModelName, "customFolderCols");
        displayType = new IntegerProperty(tableModelName, "internalFolderDisplayType");
        hasCustomFolderDisplayType = new BooleanProperty(tableModelName, "hasCustomFolderDisplayType");
        hasCustomUseSidebarBackgroundColor = new BooleanProperty(tableModelName, "hasCustomUseSidebarBackgroundColor");
        useSidebarBackgroundColor = new BooleanProperty(tableModelName, "useSidebarBackgroundColor");
        hasCustomBackgroundColor = new BooleanProperty(tableModelName, "hasCustomBackgroundColor");
        customBackgroundColor = new IntegerProperty(tableModelName, "customBackgroundColor");
        hasCustomUseSidebarTextSize = new BooleanProperty(tableModelName, "hasCustomUseSidebarTextSize");
        useSidebarTextSize = new BooleanProperty(tableModelName, "useSidebarTextSize");
        hasCustomTextSize = new BooleanProperty(tableModelName, "hasCustomTextSize");
        customTextSize = new IntegerProperty(tableModelName, "customTextSize");
        hasCustomGradientIfSidebarHasGradient = new BooleanProperty(tableModelName, "hasCustomGradientIfSidebarHasGradient");
        useGradientIfSidebarHasGradient = new BooleanProperty(tableModelName, "useGradientIfSidebarHasGradient");
        hasCustomItemSortMode = new BooleanProperty(tableModelName, "hasCustomItemSortMode");
        itemSortMode = new IntegerProperty(tableModelName, "internalItemSortMode");

        // ----------------------------------------------------------------------------------------------------------------------------------------------------------------
        // --------------------------------------------- PROPERTIES INIT END ---------------------------------------------------------------------------------------
        // ----------------------------------------------------------------------------------------------------------------------------------------------------------------

        allProperties[0] = rowId;

        // Indexes follow declaration order; a new column needs its own slot here and a larger
        // array size at the top of the block.
        allProperties[1] = parentId;
        allProperties[2] = position;

        allProperties[3] = position2;

        allProperties[4] = gridX;
        allProperties[5] = gridY;
        allProperties[6] = spanX;
        allProperties[7] = spanY;

        allProperties[8] = displayName;
        allProperties[9] = selectedIconPackData;
        allProperties[10] = openPopupType;
        allProperties[11] = hasCustomOpenPopupType;
        allProperties[12] = reverseOrder;
        allProperties[13] = hasCustomFolderRows;
        allProperties[14] = customFolderRows;
        allProperties[15] = customFolderCols;
        allProperties[16] = displayType;
        allProperties[17] = hasCustomFolderDisplayType;
        allProperties[18] = hasCustomUseSidebarBackgroundColor;
        allProperties[19] = useSidebarBackgroundColor;
        allProperties[20] = hasCustomBackgroundColor;
        allProperties[21] = customBackgroundColor;
        allProperties[22] = hasCustomUseSidebarTextSize;
        allProperties[23] = useSidebarTextSize;
        allProperties[24] = hasCustomTextSize;
        allProperties[25] = customTextSize;
        allProperties[26] = hasCustomGradientIfSidebarHasGradient;
        allProperties[27] = useGradientIfSidebarHasGradient;
        allProperties[28] = hasCustomItemSortMode;
        allProperties[29] = itemSortMode;

        new Folder();
    }

    // ----------------------------------------------------------------------------------------------------------------------------------------------------------------
    // --------------------------------------------- PROPERTIES END --------------------------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------------------------------------------------------------------------------------

    // ----------------------------------------------------------------------------------------------------------------------------------------------------------------
    // --------------------------------------------- GETTERS START ---------------------------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------------------------------------------------------------------------------------

    // interface implementations

    @Override
    public final Integer getPageIndex()
    {
        // Passes the pos column to the inherited a and returns its result unchanged as the page
        // index.
        return a(position);
    }

    /**
     * Reads pos2 the same way, as the row index.
     */
    @Override
    public final Integer getRowIndex()
    {
        return a(position2);
    }

    /**
     * Reports false for every folder, whatever its columns hold.
     */
    @Override
    public final boolean isVisible()
    {
        return false;
    }

    /**
     * Raw displayName value; getDisplayName and getLabel yield this same string, since both
     * FolderEntrySpec helpers call getName.
     */
    @Override
    public final String getName()
    {
        return a(displayName);
    }

    @Override
    public final String getDisplayName()
    {
        return FolderEntrySpec.getDisplayName(this);
    }

    @Override
    public final String getLabel()
    {
        return FolderEntrySpec.getLabel(this);
    }

    /**
     * One localized folder string, the same for every folder, taken from the app resources.
     */
    @Override
    public final String getTypeLabel()
    {
        return FolderEntrySpec.getFolderLabel();
    }

    /**
     * The folder's own display type wins only when hasCustomFolderDisplayType is set; otherwise
     * the global preference is used.
     */
    @Override
    public final FolderStyle getFolderStyle()
    {
        return FolderEntrySpec.getFolderStyle(this);
    }

    /**
     * Depending on the resolved style, imageView gets a generic folder drawable or the first child
     * item's icon; see FolderEntrySpec.loadIcon.
     */
    @Override
    public final void loadIcon(ImageView imageView, String selectedIconPack, boolean animated, int iconSize)
    {
        FolderEntrySpec.loadIcon(this, imageView, selectedIconPack, animated, iconSize);
    }

    /**
     * Returns the selectedIconPackData column that setIconKey writes.
     */
    @Override
    public final String getIconKey()
    {
        return a(selectedIconPackData);
    }

    /**
     * Returns null for every folder.
     */
    @Override
    public final Key getImageKey()
    {
        return null;
    }

    @Override
    public final Long getParentId()
    {
        return a(parentId);
    }

    /**
     * Constant ParentType.FolderItem for every folder.
     */
    @Override
    public final ParentType getParentType()
    {
        return FolderEntrySpec.getParentType();
    }

    public final Boolean getHasCustomFolderRows()
    {
        return a(hasCustomFolderRows);
    }

    public final Integer getCustomFolderRows()
    {
        return a(customFolderRows);
    }

    public final Integer getCustomFolderCols()
    {
        return a(customFolderCols);
    }

    /**
     * Stored FolderStyle id regardless of hasCustomFolderDisplayType, unlike getFolderStyle, which
     * checks the flag.
     */
    public final Integer getDisplayType()
    {
        return a(displayType);
    }

    public final Boolean getHasCustomUseSidebarBackgroundColor()
    {
        return a(hasCustomUseSidebarBackgroundColor);
    }

    public final Boolean getUseSidebarBackgroundColor()
    {
        return a(useSidebarBackgroundColor);
    }

    public final Boolean getHasCustomUseSidebarTextSize()
    {
        return a(hasCustomUseSidebarTextSize);
    }

    public final Boolean getUseSidebarTextSize()
    {
        return a(useSidebarTextSize);
    }

    public final Boolean getHasCustomItemSortMode()
    {
        return a(hasCustomItemSortMode);
    }

    public final Integer getItemSortMode()
    {
        return a(itemSortMode);
    }

    // ----------------------------------------------------------------------------------------------------------------------------------------------------------------
    // --------------------------------------------- GETTERS END -----------------------------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------------------------------------------------------------------------------------

    // ----------------------------------------------------------------------------------------------------------------------------------------------------------------
    // --------------------------------------------- SETTERS START ---------------------------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------------------------------------------------------------------------------------

    public Folder()
    {
    }

    /**
     * One static storage object shared by all Folder instances and returned by g.
     */
    protected static final ValuesStorage valuesStorage = new ContentValuesStorage();
    /**
     * Builds Folder instances from a Parcel through a ModelCreator for this class.
     */
    public static final Parcelable.Creator<Folder> CREATOR;

    /**
     * Runs after the first static block because static initializers run in textual order, so
     * displayName and selectedIconPackData are already assigned here.
     */
    static
    {
        // Only these two of the 30 properties get a default entry.
        valuesStorage.a(displayName.d(), "");
        valuesStorage.a(selectedIconPackData.d(), "");

        CREATOR = new ModelCreator<Folder>(Folder.class);
    }

    /**
     * Hands back the shared static storage, not a per-instance copy.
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
        // The result of h is cast to Folder, so h must yield a Folder or the cast throws
        // ClassCastException.
        return (Folder) super.h();
    }

    /**
     * Names rowId as the id property of this model.
     */
    @Override
    public final LongProperty k_()
    {
        return rowId;
    }

    // constructor reading a database cursor
    public Folder(SquidCursor<Folder> cursor)
    {
        // Runs the no-argument constructor first, then hands the cursor to a.
        this();
        a(cursor);
    }

    /**
     * Pass-through to FolderEntrySpec.createAnimation, which in turn calls
     * AnimationUtil.createFolderAnimation.
     */
    public static AnimationWrapper createAnimation(final View viewToAnimate, final FolderCalculator folder, final Sidebar side, final boolean areaExpand, final AnimationWrapper.IAnimationListener listener)
    {
        return FolderEntrySpec.createAnimation(viewToAnimate, folder, side, areaExpand, listener);
    }

    /**
     * Calls the inherited a with the id and returns this, so the call chains like the setters.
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

    /**
     * The interface setters are typed to return TableModel, but each forwards to a typed setter
     * below and returns this same Folder.
     */
    @Override
    public final TableModel setPos(final Integer pos)
    {
        return setPosition(pos);
    }

    @Override
    public final TableModel setPos2(final Integer pos2)
    {
        return setPosition2(pos2);
    }

    @Override
    public final TableModel setParent(final Long parent)
    {
        return setParentId(parent);
    }

    @Override
    public final TableModel setName(final String name)
    {
        return setDisplayName(name);
    }

    /**
     * Writes selectedIconPackData directly, with no typed setter in between; getIconKey reads it
     * back.
     */
    @Override
    public final TableModel setIconKey(final String iconKey)
    {
        a(selectedIconPackData, iconKey);
        return this;
    }

    /**
     * Each typed setter passes its property and value to a and returns this, so calls chain, for
     * example new Folder().setParentId(id).setPosition(0).
     */
    public final Folder setParentId(final Long internalParentId)
    {
        a(parentId, internalParentId);
        return this;
    }

    public final Folder setPosition(final Integer internalPagePosition)
    {
        a(position, internalPagePosition);
        return this;
    }

    public final Folder setPosition2(final Integer internalRowPosition)
    {
        a(position2, internalRowPosition);
        return this;
    }

    public final Folder setDisplayName(final String displayName)
    {
        a(Folder.displayName, displayName);
        return this;
    }

    public final Folder setHasCustomFolderRows(final Boolean hasCustomFolderRows)
    {
        a(Folder.hasCustomFolderRows, hasCustomFolderRows);
        return this;
    }

    public final Folder setCustomFolderRows(final Integer customFolderRows)
    {
        a(Folder.customFolderRows, customFolderRows);
        return this;
    }

    public final Folder setCustomFolderCols(final Integer customFolderCols)
    {
        a(Folder.customFolderCols, customFolderCols);
        return this;
    }

    /**
     * Sets only the flag; the stored id itself is written by FolderEntrySpec.setDisplayStyle.
     */
    public final Folder setHasCustomFolderDisplayType(final Boolean hasCustomDisaplyType)
    {
        a(hasCustomFolderDisplayType, hasCustomDisaplyType);
        return this;
    }

    public final Folder setHasCustomItemSortMode(final Boolean hasCustomItemSortMode)
    {
        a(Folder.hasCustomItemSortMode, hasCustomItemSortMode);
        return this;
    }

    // ----------------------------------------------------------------------------------------------------------------------------------------------------------------
    // --------------------------------------------- SETTERS END -----------------------------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------------------------------------------------------------------------------------
}
