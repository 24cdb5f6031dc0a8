/*
 * Squidb table model for the shortcut table. It holds a shortcut's parent link, page and row
 * position, grid placement and span, names, icon pack selection, package name, and the stored
 * intent and icon strings. It acts as a folder, positioned and sidebar item and as a
 * TextImageAdapter provider, mostly by reading its own columns or forwarding to ShortcutEntrySpec.
 * Several interface methods named get... write the given value into this instance and return it,
 * so calling them changes the model.
 */
package com.valdano.everywherelauncher.db.tables;

import android.os.Parcelable;
import android.widget.ImageView;

import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.core.interfaces.IPosItem;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.bumptech.glide.load.Key;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ContentValuesStorage;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public class Shortcut extends AndroidTableModel implements IFolderItem, IPosItem, ISidebarItem, TextImageAdapter.ITextImageProvider
{
    /**
     * Sixteen slots, matching indices 0 to 15 in the static block; adding a column means resizing
     * this array.
     */
    public static final Property<?>[] properties = new Property[16];
    public static final Table table = new Table(Shortcut.class, Shortcut.properties, "shortcut");
    public static final TableModelName tableModelName = new TableModelName(Shortcut.class, Shortcut.table.d());
    public static final Property.LongProperty id = new Property.LongProperty(Shortcut.tableModelName, "rowid");
    public static final Property.IntegerProperty internalParentType;
    public static final Property.LongProperty internalFKParent;
    public static final Property.IntegerProperty pos;
    public static final Property.IntegerProperty pos2;
    public static final Property.IntegerProperty x;
    public static final Property.IntegerProperty y;
    public static final Property.IntegerProperty spanX;
    public static final Property.IntegerProperty spanY;
    public static final Property.StringProperty name;
    public static final Property.StringProperty displayName;
    public static final Property.StringProperty selectedIconPackData;
    public static final Property.StringProperty packageName;
    public static final Property.StringProperty shortcutIntentData;
    // Basically a Base64 encoded Bitmap
    public static final Property.StringProperty shortcutIcon;
    public static final Property.StringProperty shortcutIconRes;
    protected static final ValuesStorage defaultValues;
    public static final Parcelable.Creator<Shortcut> CREATOR;

    static
    {
        // the rowid column is the table's id
        table.a(id);
        internalParentType = new Property.IntegerProperty(tableModelName, "internalParentType");
        internalFKParent = new Property.LongProperty(tableModelName, "internalFKParent");
        pos = new Property.IntegerProperty(tableModelName, "pos");
        pos2 = new Property.IntegerProperty(tableModelName, "pos2");
        x = new Property.IntegerProperty(tableModelName, "x");
        y = new Property.IntegerProperty(tableModelName, "y");
        spanX = new Property.IntegerProperty(tableModelName, "spanX");
        spanY = new Property.IntegerProperty(tableModelName, "spanY");
        // Only these four columns carry an SQL DEFAULT '' clause, and they are the ones given
        // empty-string defaults below.
        name = new Property.StringProperty(tableModelName, "name", "DEFAULT ''");
        displayName = new Property.StringProperty(tableModelName, "displayName", "DEFAULT ''");
        selectedIconPackData = new Property.StringProperty(tableModelName, "selectedIconPackData", "DEFAULT ''");
        packageName = new Property.StringProperty(tableModelName, "packageName", "DEFAULT ''");
        shortcutIntentData = new Property.StringProperty(tableModelName, "shortcutIntentData");
        shortcutIcon = new Property.StringProperty(tableModelName, "shortcutIcon");
        shortcutIconRes = new Property.StringProperty(tableModelName, "shortcutIconRes");
        properties[0] = id;
        properties[1] = internalParentType;
        properties[2] = internalFKParent;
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
        properties[13] = shortcutIntentData;
        properties[14] = shortcutIcon;
        properties[15] = shortcutIconRes;
        new Shortcut();
        defaultValues = new ContentValuesStorage();
        // empty string defaults of the DEFAULT '' columns
        defaultValues.a(name.d(), "");
        defaultValues.a(displayName.d(), "");
        defaultValues.a(selectedIconPackData.d(), "");
        defaultValues.a(packageName.d(), "");
        CREATOR = new ModelCreator<>(Shortcut.class);
    }

    public Shortcut()
    {
    }

    public Shortcut(SquidCursor<Shortcut> cursor)
    {
        this();
        a(cursor);
    }

    @Override
    public final TableModel a(long rowId)
    {
        super.a(rowId);
        return this;
    }

    @Override
    public Object clone()
    {
        return (Shortcut) super.h();
    }

    /**
     * Supplies the empty-string defaults built in the static block.
     */
    @Override
    public final ValuesStorage g()
    {
        return defaultValues;
    }

    @Override
    public final long j()
    {
        return super.j();
    }

    /**
     * The rowid property serves as the id column.
     */
    @Override
    public final Property.LongProperty k_()
    {
        return id;
    }

    /**
     * Writes internalFKParent and returns this instance so calls can be chained.
     */
    public final Shortcut setParentId(Long parentId)
    {
        a(internalFKParent, parentId);
        return this;
    }

    /**
     * The interface name comes from displayName, while getIconName reads the separate name column.
     */
    @Override
    public final String getName()
    {
        return a(displayName);
    }

    public final String getPackageName()
    {
        return a(packageName);
    }

    public final String getIntentData()
    {
        return a(shortcutIntentData);
    }

    public final String getIconData()
    {
        return a(shortcutIcon);
    }

    public final String getIconResData()
    {
        return a(shortcutIconRes);
    }

    public final Shortcut setDisplayName(String name)
    {
        a(displayName, name);
        return this;
    }

    /**
     * pos2 holds the row index and pos holds the page index, matching getRowIndex and
     * getPageIndex.
     */
    public final Shortcut setPos2(Integer row)
    {
        a(pos2, row);
        return this;
    }

    public final Shortcut setPos(Integer page)
    {
        a(pos, page);
        return this;
    }

    @Override
    public final Long getParentId()
    {
        return a(internalFKParent);
    }

    /**
     * ShortcutEntrySpec resolves the type by using the internalParentType value as a ParentType
     * ordinal.
     */
    @Override
    public final ParentType getParentType()
    {
        return ShortcutEntrySpec.getParentType(this);
    }

    /**
     * Sets the parent id on this instance and returns the instance itself.
     */
    @Override
    public final TableModel getTableModelById(Long parentId)
    {
        return setParentId(parentId);
    }

    @Override
    public final Integer getPageIndex()
    {
        return a(pos);
    }

    @Override
    public final Integer getRowIndex()
    {
        return a(pos2);
    }

    /**
     * Sets the page index on this instance and returns it.
     */
    @Override
    public final TableModel getTableModelForPage(Integer pageIndex)
    {
        return setPos(pageIndex);
    }

    /**
     * Sets displayName, not name, and returns this instance.
     */
    @Override
    public final TableModel getTableModel(String name)
    {
        return setDisplayName(name);
    }

    /**
     * Sets the row index on this instance and returns it.
     */
    @Override
    public final TableModel getTableModelForIndex(Integer rowIndex)
    {
        return setPos2(rowIndex);
    }

    @Override
    public final String getIconName()
    {
        return a(name);
    }

    @Override
    public final String getIconKey()
    {
        return a(selectedIconPackData);
    }

    /**
     * Returns null, so no Glide key is supplied for shortcuts.
     */
    @Override
    public final Key getImageKey()
    {
        return null;
    }

    /**
     * Stores data as the selected icon pack data, which getIconKey reads back, and returns this
     * instance.
     */
    @Override
    public final TableModel getTableModelByName(String data)
    {
        a(selectedIconPackData, data);
        return this;
    }

    /**
     * Always false; hasImage is likewise fixed to true, whatever the stored values are.
     */
    @Override
    public final boolean isVisible()
    {
        return false;
    }

    @Override
    public final boolean hasImage()
    {
        return true;
    }

    /**
     * ShortcutEntrySpec returns the display name for both the title and the subtitle.
     */
    @Override
    public final String getLabel()
    {
        return ShortcutEntrySpec.getTitle(this);
    }

    @Override
    public final String getSubLabel()
    {
        return ShortcutEntrySpec.getSubtitle(this);
    }

    /**
     * No extra label; always null.
     */
    @Override
    public final String getExtraLabel()
    {
        return null;
    }

    @Override
    public final String getImageKeyName()
    {
        return ShortcutEntrySpec.getTypeName();
    }

    /**
     * Loads with no custom key, at full size, through ShortcutEntrySpec.
     */
    @Override
    public final void loadIcon(ImageView view)
    {
        ShortcutEntrySpec.loadIcon(this, view);
    }

    @Override
    public final void loadIcon(ImageView view, String imageKey, boolean loadFullSize)
    {
        ShortcutEntrySpec.loadCustomIcon(this, view, imageKey, loadFullSize);
    }

    /**
     * overlayResId is not passed on, so this loads exactly as the three-argument overload does.
     */
    @Override
    public final void loadIcon(ImageView view, String imageKey, boolean loadFullSize, int overlayResId)
    {
        ShortcutEntrySpec.reloadCustomIcon(this, view, imageKey, loadFullSize);
    }
}
