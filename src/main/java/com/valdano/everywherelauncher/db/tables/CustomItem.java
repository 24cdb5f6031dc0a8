/*
 * SquiDB model for the "customItem" table: items placed in a parent container, with page and row
 * positions, grid coordinates, an item type and text data fields. Methods from IFolderItem,
 * IPosItem, ISidebarItem and TextImageAdapter.ITextImageProvider either pass a column property to
 * a or delegate to CustomItemEntrySpec, which often calls back into this object's getters. The
 * set* methods return this as CustomItem and the with* methods return it as TableModel, so calls
 * can be chained. Parent type and item type are stored as enum ordinals through
 * CustomItemEntrySpec.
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
import com.yahoo.squidb.android.ContentValuesStorage;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.sql.Property;

public class CustomItem extends com.yahoo.squidb.android.AndroidTableModel implements IFolderItem, IPosItem, ISidebarItem, TextImageAdapter.ITextImageProvider
{

    /*
     * Parent container
     */
    public static final Property.IntegerProperty internalParentTypeProperty;
    /**
     * The parent row id. getParentId reads it, and setParentId and withParentId write it. Together
     * with the parent type it says which container holds the item.
     */
    public static final Property.LongProperty internalFKParentProperty;

    /*
     * Position in the parent folder
     */
    public static final Property.IntegerProperty posProperty;
    /**
     * getRowIndex returns pos2, and setPos2 and withPos2 write it, while getPageIndex returns pos.
     */
    public static final Property.IntegerProperty pos2Property;

    /*
     * Grid draw information
     */
    public static final Property.IntegerProperty xProperty;
    public static final Property.IntegerProperty yProperty;
    public static final Property.IntegerProperty spanXProperty;
    public static final Property.IntegerProperty spanYProperty;

    /*
     * Content data
     */
    public static final Property.IntegerProperty internalItemTypeProperty;
    /**
     * CustomItemEntrySpec.getName passes this value to the item type's resolveTitle to produce the
     * shown title.
     */
    public static final Property.StringProperty internalNameProperty;
    public static final Property.StringProperty displayNameProperty;  // displayNameProperty of the item
    /**
     * getIconKey returns this column and withIconPackData writes it.
     */
    public static final Property.StringProperty selectedIconPackDataProperty;
    public static final Property.StringProperty dataProperty;  // the main data field, used for links
    /**
     * Read only through getData2; no setter for it exists in this class.
     */
    public static final Property.StringProperty data2Property;
    /**
     * An integer column, unlike the other data fields, so it has no DEFAULT '' clause and no
     * valuesStorage entry.
     */
    public static final Property.IntegerProperty data3Property;

    /**
     * CREATOR for the CustomItem class
     */
    public static final Parcelable.Creator<CustomItem> CREATOR;

    /**
     * Generated model properties
     */
    protected static final com.yahoo.squidb.data.ValuesStorage valuesStorage;
    /**
     * 16 slots: rowid plus the 15 columns above, in the order assigned in the static block. Adding
     * a column means raising this size and filling the new slot.
     */
    public static final com.yahoo.squidb.sql.Property<?>[] properties = new com.yahoo.squidb.sql.Property<?>[16];

    /**
     * Generated model table
     */
    public static final com.yahoo.squidb.sql.Table table = new com.yahoo.squidb.sql.Table(CustomItem.class, properties, "customItem");

    /**
     * Generated model model name
     */
    public static final com.yahoo.squidb.sql.TableModelName modelName = new com.yahoo.squidb.sql.TableModelName(CustomItem.class, table.d());

    /**
     * Property rowIdProperty
     */
    public static final Property.LongProperty rowIdProperty = new Property.LongProperty(modelName, "rowid");

    static
    {
        table.a(rowIdProperty);

        // Generated model scalar initialization
        internalParentTypeProperty = new Property.IntegerProperty(modelName, "internalParentType");
        internalFKParentProperty = new Property.LongProperty(modelName, "internalFKParent");
        posProperty = new Property.IntegerProperty(modelName, "pos");
        pos2Property = new Property.IntegerProperty(modelName, "pos2");
        xProperty = new Property.IntegerProperty(modelName, "x");
        yProperty = new Property.IntegerProperty(modelName, "y");
        spanXProperty = new Property.IntegerProperty(modelName, "spanX");
        spanYProperty = new Property.IntegerProperty(modelName, "spanY");
        internalItemTypeProperty = new Property.IntegerProperty(modelName, "internalItemType");
        // Only the five text columns get DEFAULT ''. The integer and long columns declare no
        // default here.
        internalNameProperty = new Property.StringProperty(modelName, "internalName", "DEFAULT ''");
        displayNameProperty = new Property.StringProperty(modelName, "displayName", "DEFAULT ''");
        selectedIconPackDataProperty = new Property.StringProperty(modelName, "selectedIconPackData", "DEFAULT ''");
        dataProperty = new Property.StringProperty(modelName, "data", "DEFAULT ''");
        data2Property = new Property.StringProperty(modelName, "data2", "DEFAULT ''");
        data3Property = new Property.IntegerProperty(modelName, "data3");

        // Generated model properties array initialization
        properties[0] = rowIdProperty;
        properties[1] = internalParentTypeProperty;
        properties[2] = internalFKParentProperty;
        properties[3] = posProperty;
        properties[4] = pos2Property;
        properties[5] = xProperty;
        properties[6] = yProperty;
        properties[7] = spanXProperty;
        properties[8] = spanYProperty;
        properties[9] = internalItemTypeProperty;
        properties[10] = internalNameProperty;
        properties[11] = displayNameProperty;
        properties[12] = selectedIconPackDataProperty;
        properties[13] = dataProperty;
        properties[14] = data2Property;
        properties[15] = data3Property;

        // Generated model misc initialization
        new CustomItem();
        // All CustomItem instances share this one static storage, which g() returns.
        valuesStorage = new ContentValuesStorage();
        // These five empty strings mirror the DEFAULT '' clauses of the text columns; change them
        // together.
        valuesStorage.a(internalNameProperty.d(), "");
        valuesStorage.a(displayNameProperty.d(), "");
        valuesStorage.a(selectedIconPackDataProperty.d(), "");
        valuesStorage.a(dataProperty.d(), "");
        valuesStorage.a(data2Property.d(), "");

        // Android's Parcelable contract looks up a public static CREATOR field; here it is a
        // ModelCreator for CustomItem.class.
        CREATOR = new com.yahoo.squidb.android.ModelCreator<>(CustomItem.class);
    }

    public CustomItem()
    {
        super();

    }

    /**
     * Runs the no-argument constructor before passing the cursor to a.
     */
    public CustomItem(SquidCursor<CustomItem> cursor)
    {
        this();
        a(cursor);
    }

    @Override
    public Object clone()
    {
        return (CustomItem) super.h();
    }

    @Override
    public final com.yahoo.squidb.data.ValuesStorage g()
    {
        return valuesStorage;
    }

    @Override
    public final Property.LongProperty k_()
    {
        return rowIdProperty;
    }

    @Override
    public final long j()
    {
        return super.j();
    }

    @Override
    public final com.yahoo.squidb.data.TableModel a(long rowId)
    {
        // Returns this after the superclass call so the call can be chained.
        super.a(rowId);
        return this;
    }

    @Override
    public final Integer getPageIndex()
    {
        // The page index comes from the pos column, the one setPos and withPos write.
        return a(posProperty);
    }

    public final CustomItem setPos(Integer index)
    {
        a(posProperty, index);
        return this;
    }

    public final CustomItem setInternalName(String name)
    {
        a(internalNameProperty, name);
        return this;
    }

    @Override
    public final ParentType getParentType()
    {
        // Decoded by CustomItemEntrySpec as an index into ParentType.values(), so an unset or
        // out-of-range ordinal fails there.
        return CustomItemEntrySpec.getParentType(this);
    }

    @Override
    public final Long getParentId()
    {
        return a(internalFKParentProperty);
    }

    @Override
    public final TableModel withPos(Integer x)
    {
        // Returns the same object as setPos, typed as TableModel to satisfy the interface.
        return setPos(x);
    }

    @Override
    public final TableModel withDisplayName(String name)
    {
        return setDisplayName(name);
    }

    @Override
    public final TableModel withParentId(Long parentId)
    {
        // Delegates to setParentId, so internalFKParent is the column that changes.
        return setParentId(parentId);
    }

    @Override
    public final Integer getRowIndex()
    {
        return a(pos2Property);
    }

    public final CustomItem setPos2(Integer index)
    {
        a(pos2Property, index);
        return this;
    }

    public final CustomItem setDisplayName(String name)
    {
        a(displayNameProperty, name);
        return this;
    }

    public final CustomItem setData3(Integer data)
    {
        a(data3Property, data);
        return this;
    }

    @Override
    public final TableModel withPos2(Integer y)
    {
        return setPos2(y);
    }

    @Override
    public final String getLabel()
    {
        // Yields the data column only for link item types, and null for every other type, through
        // CustomItemEntrySpec.getActionData.
        return CustomItemEntrySpec.getActionData(this);
    }

    @Override
    public final boolean isSelectable()
    {
        // Every CustomItem reports itself selectable, whatever its type.
        return true;
    }

    @Override
    public final String getSubtitle()
    {
        // The subtitle is always null here; getTitle is the method that supplies a text.
        return null;
    }

    @Override
    public final String getName()
    {
        // Returns the user-facing displayName column, not the resolved internal name that
        // getIconName gives.
        return a(displayNameProperty);
    }

    @Override
    public final boolean isVisible()
    {
        // Backed by CustomItemEntrySpec.isEmpty, so this is true exactly when the stored item type
        // is CustomItemType.Empty.
        return CustomItemEntrySpec.isEmpty(this);
    }

    public final CustomItem setParentId(Long id)
    {
        a(internalFKParentProperty, id);
        return this;
    }

    @Override
    public final String getIconName()
    {
        // Resolves internalName through the item type's resolveTitle via
        // CustomItemEntrySpec.getName.
        return CustomItemEntrySpec.getName(this);
    }

    @Override
    public final String getTitle()
    {
        // CustomItemEntrySpec.getSubtitle calls back into getIconName, so the title equals the
        // resolved internal name.
        return CustomItemEntrySpec.getSubtitle(this);
    }

    @Override
    public final String getIconKey()
    {
        return a(selectedIconPackDataProperty);
    }

    @Override
    public final TableModel withIconPackData(String key)
    {
        // Stores the key directly in selectedIconPackData and returns this for chaining.
        a(selectedIconPackDataProperty, key);
        return this;
    }

    @Override
    public final void a(ImageView icon, String name, boolean useSpecificPlaceholder)
    {
        // Forwards to the CoreApp image manager through CustomItemEntrySpec.loadIconWithOptions,
        // with null as the third argument.
        CustomItemEntrySpec.loadIconWithOptions(this, icon, name, useSpecificPlaceholder);
    }

    @Override
    public final void a(ImageView icon, String name, boolean useSpecificPlaceholder, int iPlaceholderDrawable)
    {
        // Routed through CustomItemEntrySpec.displayIcon, which reaches the same
        // loadIconWithOptions call as the three-argument overload.
        CustomItemEntrySpec.displayIcon(this, icon, name, useSpecificPlaceholder);
    }

    @Override
    public final void a(ImageView icon)
    {
        // Uses a null name and passes true for the placeholder flag via
        // CustomItemEntrySpec.loadIcon.
        CustomItemEntrySpec.loadIcon(this, icon);
    }

    public final CustomItem setData(String data)
    {
        a(dataProperty, data);
        return this;
    }

    public final String getData()
    {
        return a(dataProperty);
    }

    public final String getData2()
    {
        return a(data2Property);
    }

    public final Integer getData3()
    {
        return a(data3Property);
    }

    @Override
    public final String getImageKeyName()
    {
        // Link types yield the type's localized title resource; all other types yield getIconName.
        return CustomItemEntrySpec.getDisplayTitle(this);
    }

    @Override
    public final Key getImageKey()
    {
        // No Glide Key is supplied for this item; null is always returned.
        return null;
    }
}
