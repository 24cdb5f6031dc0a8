/*
 * Maps one row of the "app" table through SquiDB. The static blocks build the column Property
 * objects, register rowid, fill allProperties and seed in-memory defaults, and instances read and
 * write columns through get and set. Relation, icon, title, visibility and description behaviour
 * is delegated to static helpers in AppEntrySpec, which take the instance as an argument. The
 * interface accessors posX/posY, appName, key and path are adapters over the stored columns.
 * Static field order matters: modelName reads table, and every property reads modelName.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.os.Parcelable;
import android.widget.ImageView;

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

import java.util.List;

public class App extends AndroidTableModel implements IDBApp {

    // filled below, after all properties are created
    public final static Property<?>[] allProperties = new Property<?>[15];
    public final static Table table = new Table(App.class, allProperties, "app", null);
    /**
     * This reads table.getName(), so it must stay below the table field; moved above it, table
     * would still be null here and class initialization would fail.
     */
    public final static TableModelName modelName = new TableModelName(App.class, table.getName());

    public final static Property.LongProperty rowIdProperty = new Property.LongProperty(modelName, "rowid");
    static {
        // The rowid property is registered on the table before the other columns are declared, and
        // it becomes slot 0 of allProperties.
        table.setRowIdProperty(rowIdProperty);
    }
    public final static Property.LongProperty globalIdProperty = new Property.LongProperty(modelName, "globalId");

    public final static Property.IntegerProperty internalParentTypeProperty = new Property.IntegerProperty(modelName, "internalParentType");
    public final static Property.LongProperty internalFKParentProperty = new Property.LongProperty(modelName, "internalFKParent");

    public final static Property.IntegerProperty posProperty = new Property.IntegerProperty(modelName, "pos");
    public final static Property.IntegerProperty pos2Property = new Property.IntegerProperty(modelName, "pos2");

    public final static Property.IntegerProperty xProperty = new Property.IntegerProperty(modelName, "x");
    public final static Property.IntegerProperty yProperty = new Property.IntegerProperty(modelName, "y");
    public final static Property.IntegerProperty spanXProperty = new Property.IntegerProperty(modelName, "spanX");
    public final static Property.IntegerProperty spanYProperty = new Property.IntegerProperty(modelName, "spanY");

    public final static Property.StringProperty packageNameProperty = new Property.StringProperty(modelName, "packageName", "DEFAULT ''");
    public final static Property.StringProperty activityNameProperty = new Property.StringProperty(modelName, "activityName");
    public final static Property.StringProperty nameProperty = new Property.StringProperty(modelName, "name", "DEFAULT ''");
    public final static Property.StringProperty displayNameProperty = new Property.StringProperty(modelName, "displayName", "DEFAULT ''");
    public final static Property.StringProperty selectedIconPackDataProperty = new Property.StringProperty(modelName, "selectedIconPackData", "DEFAULT ''");

    static {
        // The array length of 15 must match the assignments here: a slot left out stays null, and
        // an index past 14 throws ArrayIndexOutOfBoundsException.
        allProperties[0] = rowIdProperty;
        allProperties[1] = globalIdProperty;
        allProperties[2] = internalParentTypeProperty;
        allProperties[3] = internalFKParentProperty;
        allProperties[4] = posProperty;
        allProperties[5] = pos2Property;
        allProperties[6] = xProperty;
        allProperties[7] = yProperty;
        allProperties[8] = spanXProperty;
        allProperties[9] = spanYProperty;
        allProperties[10] = packageNameProperty;
        allProperties[11] = activityNameProperty;
        allProperties[12] = nameProperty;
        allProperties[13] = displayNameProperty;
        allProperties[14] = selectedIconPackDataProperty;
    }

    // the DEFAULT '' clauses only define the table values, not the instance values, so set them here as well
    protected final static ValuesStorage defaultValues = new App().newValuesStorage();
    static {
        // new App() above runs during static initialization, after every property field is set.
        // Only these four string columns get in-memory defaults, so activityName and all numeric
        // columns get no entry.
        defaultValues.put(packageNameProperty.getName(), "");
        defaultValues.put(nameProperty.getName(), "");
        defaultValues.put(displayNameProperty.getName(), "");
        defaultValues.put(selectedIconPackDataProperty.getName(), "");
    }
    @Override
    public ValuesStorage getDefaultValues() {
        // The same static storage is returned to every instance, so writing into it would change
        // the defaults for all of them.
        return defaultValues;
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR field to rebuild an App from
     * a Parcel.
     */
    public static final Parcelable.Creator<App> CREATOR = new ModelCreator<>(App.class);

    ////////////////
    // Properties //
    ////////////////

    @Override
    public Long getGlobalId() {
        return get(globalIdProperty);
    }

    @Override
    public void setGlobalId(Long globalId) {
        set(globalIdProperty, globalId);
    }

    public Integer getInternalParentType() {
        return get(internalParentTypeProperty);
    }

    public void setInternalParentType(Integer internalParentType) {
        set(internalParentTypeProperty, internalParentType);
    }

    public Long getInternalFKParent() {
        return get(internalFKParentProperty);
    }

    public void setInternalFKParent(Long internalFKParent) {
        set(internalFKParentProperty, internalFKParent);
    }

    public Integer getPos() {
        return get(posProperty);
    }

    public void setPos(Integer pos) {
        set(posProperty, pos);
    }

    public Integer getPos2() {
        return get(pos2Property);
    }

    public void setPos2(Integer pos2) {
        set(pos2Property, pos2);
    }

    public void setX(Integer x) {
        set(xProperty, x);
    }

    public void setY(Integer y) {
        set(yProperty, y);
    }

    public void setSpanX(Integer spanX) {
        set(spanXProperty, spanX);
    }

    public void setSpanY(Integer spanY) {
        set(spanYProperty, spanY);
    }

    @Override
    public String getPackageName() {
        return get(packageNameProperty);
    }

    public void setPackageName(String packageName) {
        set(packageNameProperty, packageName);
    }

    public String getActivityName() {
        return get(activityNameProperty);
    }

    public void setActivityName(String activityName) {
        set(activityNameProperty, activityName);
    }

    @Override
    public String getName() {
        return get(nameProperty);
    }

    public void setName(String name) {
        set(nameProperty, name);
    }

    @Override
    public String getKey() {
        // The key comes from the displayName column; the name column is read by getName.
        return get(displayNameProperty);
    }

    public void setDisplayName(String displayName) {
        set(displayNameProperty, displayName);
    }

    public String getSelectedIconPackData() {
        return get(selectedIconPackDataProperty);
    }

    public void setSelectedIconPackData(String selectedIconPackData) {
        set(selectedIconPackDataProperty, selectedIconPackData);
    }

    //////////////
    // Relation //
    //////////////

    @Override
    public Long getParentId() {
        // The parent id lives in the internalFKParent column, which has no default value.
        return AppEntrySpec.getParentId(this);
    }

    @Override
    public void setParentId(Long parentId) {
        AppEntrySpec.setParentId(this, parentId);
    }

    @Override
    public ParentType getParentType() {
        // The parent type is decoded from the ordinal stored in internalParentType, so it fails if
        // that column was never set.
        return AppEntrySpec.getParentType(this);
    }

    @Override
    public void setParentType(ParentType parentType) {
        AppEntrySpec.setParentType(this, parentType);
    }

    ///////////////////////
    // STORABLE ENTRY!!! //
    ///////////////////////

    @Override
    public IGlideKey getGlideKey() {
        // This is always null, because AppEntrySpec.getGlideKey returns null.
        return AppEntrySpec.getGlideKey(this);
    }

    @Override
    public void bindNameIcon(ImageView ivIcon, ImageView ivIconOverlay, List<? extends ImageView> ivsBackgrounds,
                             String uri, IDisplayOptions options, boolean isSelected, int iconOverlaySize) {
        AppEntrySpec.loadIcons(this, ivIcon, ivIconOverlay, ivsBackgrounds, uri, options, isSelected, iconOverlaySize);
    }

    @Override
    public void loadIcon(ImageView imageView, String uri, IDisplayOptions options, boolean notifyListener) {
        AppEntrySpec.loadIcon(this, imageView, uri, options, notifyListener);
    }

    @Override
    public String getKey2() {
        // The title combines the installed app's label, looked up by packageName, with the
        // displayName key.
        return AppEntrySpec.buildTitle(this);
    }

    @Override
    public boolean isHidden() {
        // This is always false, since AppEntrySpec.isReadOnly returns false for every app.
        return AppEntrySpec.isReadOnly(this);
    }

    @Override
    public App getEntity() {
        // Returns this instance or a clone, depending on the setup's cloneEntities flag, so
        // callers that change the result can't assume which one they hold.
        return AppEntrySpec.copyIfNeeded(this);
    }

    @Override
    public long getRowId() {
        return super.getRowId();
    }

    @Override
    public Property.LongProperty getRowIdProperty() {
        return rowIdProperty;
    }

    @Override
    public TableModel setRowId(long rowId) {
        // withRowId calls super.setRowId directly; sending it back to this.setRowId would recurse
        // without end.
        withRowId(rowId);
        return this;
    }

    public App withRowId(long rowid) {
        super.setRowId(rowid);
        return this;
    }

    @Override
    public App clone() {
        // The return type is narrowed so callers get an App without casting.
        return (App) super.clone();
    }

    @Override
    public String toString() {
        // Produces text such as App { 7 | Mail } from the rowid and the name column.
        return AppEntrySpec.describe(this);
    }

    @Override
    public long getId() {
        // The id exposed through the interface is the SQLite rowid.
        return getRowId();
    }

    // IApp.appName is the activity class (launch intent component, icon lookup)
    @Override
    public String getAppName() {
        return getActivityName();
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

    // same columns as Shortcut and Widget: the key is read from the display name, the path from
    // the selected icon pack data, and each setter writes the other column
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
}
