/*
 * Defines the app's SQLite schema on top of SquidDatabase: the table list, the index list, the
 * schema version and the database file name, plus two generic query helpers. Each time the file is
 * opened, a custom AndroidOpenHelper applies the journal mode chosen in the setup settings, then
 * hands control to the base helper. onUpgrade walks a fall-through switch on the stored version,
 * so one upgrade call runs every later step in order. The steps refer to indexes by their array
 * position and to columns through the model properties, so getIndexes, getVersion and the case
 * labels must be changed together.
 */
package com.michaelflisar.everywherelauncher.db;

import android.database.sqlite.SQLiteDatabase;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.DBMode;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.db.enums.BackgroundMode;
import com.michaelflisar.everywherelauncher.db.enums.SidebarFadeWithOpenedFolderMode;
import com.michaelflisar.everywherelauncher.db.enums.SidebarStyle;
import com.michaelflisar.everywherelauncher.db.specs.App;
import com.michaelflisar.everywherelauncher.db.specs.AppName;
import com.michaelflisar.everywherelauncher.db.specs.AppSetting;
import com.michaelflisar.everywherelauncher.db.specs.CustomItem;
import com.michaelflisar.everywherelauncher.db.specs.Folder;
import com.michaelflisar.everywherelauncher.db.specs.GlobalId;
import com.michaelflisar.everywherelauncher.db.specs.Handle;
import com.michaelflisar.everywherelauncher.db.specs.PackageData;
import com.michaelflisar.everywherelauncher.db.specs.RecentApp;
import com.michaelflisar.everywherelauncher.db.specs.Shortcut;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import com.michaelflisar.everywherelauncher.db.specs.Widget;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.lumberjack.L2;
import com.yahoo.squidb.android.AndroidOpenHelper;
import com.yahoo.squidb.data.ISQLiteDatabase;
import com.yahoo.squidb.data.ISQLiteOpenHelper;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Index;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;
import com.yahoo.squidb.sql.SqlTable;
import com.yahoo.squidb.sql.Table;

import java.util.ArrayList;

/**
 * Single SquidDatabase subclass that owns the schema, the open-helper hooks and the upgrade path;
 * the query helpers take a template model instance and read rows from one table into it.
 */
public class Database extends SquidDatabase {

    // column of old databases that the Sidebar model no longer holds (sidebars now use HASCUSTOMCOLS for the grid)
    private static final Property.BooleanProperty SIDEBAR_HAS_CUSTOM_ROWS = new Property.BooleanProperty(Sidebar.TABLE_MODEL_NAME, "hasCustomRows");

    /**
     * SquidDatabase uses this list when it builds a fresh database. Installs that existed before
     * some of these tables pass them to n0 in onUpgrade instead: CustomItem at step 18, AppName at
     * 46, PackageData at 47, GlobalId in the 89–98 block and RecentApp at 100.
     */
    @Override
    protected Table[] getTables() {
        return new Table[]{
                Handle.TABLE,
                Sidebar.TABLE,
                Folder.TABLE,
                App.table,
                Widget.TABLE,
                AppSetting.table,
                Shortcut.TABLE,
                CustomItem.TABLE,
                AppName.table,
                PackageData.TABLE,
                GlobalId.table,
                RecentApp.TABLE};
    }

    /**
     * The false argument marks each index as non-unique, so several rows may share a parent key, a
     * parent type or a package name. The AppName entries end in "__index" and the others end in
     * "_index", so keep that suffix when adding an entry so its name stays consistent with the
     * rest.
     */
    @Override
    protected Index[] getIndexes() {
        // Indexes are identified by their position in this array. onUpgrade uses getIndexes()[9],
        // [10], [11], [12], [13], [14], [15] and [16] by number, so inserting or reordering entries
        // makes those migration steps act on the wrong index. New indexes belong at the end.
        return new Index[] {
                new Index(Sidebar.INTERNALFKHANDLE.h() + "_index", Sidebar.TABLE, false, Sidebar.INTERNALFKHANDLE),
                new Index(AppSetting.internalTypeProperty.h() + "_index", AppSetting.table, false, AppSetting.internalTypeProperty),
                new Index(Folder.INTERNAL_FK_PARENT.h() + "_index", Folder.TABLE, false, Folder.INTERNAL_FK_PARENT),
                new Index(App.internalFKParentProperty.h() + "_index", App.table, false, App.internalFKParentProperty),
                new Index(App.internalParentTypeProperty.h() + "_index", App.table, false, App.internalParentTypeProperty),
                new Index(Widget.INTERNAL_FK_PARENT.h() + "_index", Widget.TABLE, false, Widget.INTERNAL_FK_PARENT),
                new Index(Widget.INTERNAL_PARENT_TYPE.h() + "_index", Widget.TABLE, false, Widget.INTERNAL_PARENT_TYPE),
                new Index(Shortcut.INTERNAL_FK_PARENT.h() + "_index", Shortcut.TABLE, false, Shortcut.INTERNAL_FK_PARENT),
                new Index(Shortcut.INTERNAL_PARENT_TYPE.h() + "_index", Shortcut.TABLE, false, Shortcut.INTERNAL_PARENT_TYPE),
                new Index(CustomItem.INTERNAL_FK_PARENT.h() + "_index", CustomItem.TABLE, false, CustomItem.INTERNAL_FK_PARENT),
                new Index(CustomItem.INTERNAL_PARENT_TYPE.h() + "_index", CustomItem.TABLE, false, CustomItem.INTERNAL_PARENT_TYPE),
                new Index(AppName.packageNameProperty.h() + "__index", AppName.table, false, AppName.packageNameProperty),
                new Index(PackageData.PACKAGE_NAME.h() + "_index", PackageData.TABLE, false, PackageData.PACKAGE_NAME),
                new Index(AppName.activityNameProperty.h() + "__index", AppName.table, false, AppName.activityNameProperty),
                new Index(AppName.activityNameProperty.h() + "_" + AppName.packageNameProperty.h() + "__index", AppName.table, false, AppName.packageNameProperty, AppName.activityNameProperty),
                new Index(AppName.packageNameProperty.h() + "_" + AppName.activityNameProperty.h() + "__index", AppName.table, false, AppName.packageNameProperty, AppName.activityNameProperty),
                new Index(RecentApp.LAST_ACCESS.h() + "_index", RecentApp.TABLE, false, RecentApp.LAST_ACCESS)
        };
    }

    /**
     * Raising this number requires a new case label in onUpgrade for the previous value. The
     * labels currently stop at 107. With 109 and no new label, a database stored at 108 would
     * enter the switch with oldVersion 108, match nothing and get no migration.
     */
    @Override
    protected int getVersion() {
        return 108;
    }

    /**
     * The helper opens the file under this name, so changing it points the app at a different file
     * and leaves the existing data behind.
     */
    @Override
    public String getName() {
        return "database.db";
    }

    /**
     * The helper is built with the application context from AppProvider, so that provider must
     * already hold the app before the database is first opened.
     */
    @Override
    protected ISQLiteOpenHelper createOpenHelper(String name, OpenHelperDelegate delegate, int version) {
        return new AndroidOpenHelper(AppProvider.INSTANCE.getApp().getContext(), name, delegate, version) {

            // Only reports the write-ahead-logging state as it is after the base configure step;
            // it does not change the journal mode.
            @Override
            public void onConfigure(SQLiteDatabase db) {
                super.onConfigure(db);
                // The flag is read into a local first so the lambda below captures an effectively
                // final value that cannot change before the message is built.
                boolean enableWriteAheadLoggingEnabled = db.isWriteAheadLoggingEnabled();
                L.b.e(DBJournalUtil.INSTANCE.getLogTag()).a(() -> "Database - onConfigure - WriteAheadLoggingEnabled: " + enableWriteAheadLoggingEnabled);
            }

            // Delegates straight to the base helper, which passes creation to SquidDatabase and
            // builds the tables and indexes listed above.
            @Override
            public void onCreate(SQLiteDatabase db) {
                super.onCreate(db);
            }

            // applyJournalMode runs before super.onOpen, so the chosen mode is already in place
            // when the base helper passes the open event on to SquidDatabase. The state that gets
            // reported is the one after both steps have run.
            @Override
            public void onOpen(SQLiteDatabase db) {
                applyJournalMode(db);

                super.onOpen(db);

                final boolean enableWriteAheadLoggingEnabled = db.isWriteAheadLoggingEnabled();
                L.b.e(DBJournalUtil.INSTANCE.getLogTag()).a(() -> "Database - onOpen - WriteAheadLoggingEnabled: " + enableWriteAheadLoggingEnabled);
            }

            // Reads the mode from SetupProvider on every open, so a changed setting takes effect
            // the next time the file is opened rather than staying with the mode used at creation.
            private void applyJournalMode(SQLiteDatabase db) {
                DBMode logSettings = SetupProvider.INSTANCE.getInstance().dbMode();
                switch (logSettings) {

                    // Leaves SQLite's journal mode as it is; only the final logInfos call and this
                    // message run.
                    case Unchanged:
                        L.b.e(DBJournalUtil.INSTANCE.getLogTag()).a(() -> "Database - journal_mode stays UNCHANGED");
                        break;

                    case EnableWALInHelperIfWALMode:
                        String mode = DBJournalUtil.INSTANCE.getJournalMode(db);
                        if (DBJournalUtil.getWalMode().equalsIgnoreCase(mode)) {
                            // enableWriteAheadLogging returns false when Android cannot switch the
                            // connection to WAL, so the result is logged rather than assumed.
                            boolean success = db.enableWriteAheadLogging();
                            L.b.e(DBJournalUtil.INSTANCE.getLogTag()).a(() -> "Database - enableWriteAheadLogging(): success = " + success);
                        }
                        break;

                    // Requests WAL regardless of the current journal mode. The boolean result is
                    // only logged, and a false result does not stop the open.
                    case ForceWAL:
                        boolean success = db.enableWriteAheadLogging();
                        L.b.e(DBJournalUtil.INSTANCE.getLogTag()).a(() -> "Database - enableWriteAheadLogging(): success = " + success);
                        break;

                    // Switches the connection back from WAL; unlike the enabling branches there is
                    // no result to report.
                    case ForceDisableWAL:
                        db.disableWriteAheadLogging();
                        L.b.e(DBJournalUtil.INSTANCE.getLogTag()).a(() -> "Database - disableWriteAheadLogging()");
                        break;
                }

                // Runs after the switch for every mode, including Unchanged, so the log always
                // holds the resulting journal settings.
                DBJournalUtil.INSTANCE.logInfos(db);
            }
        };
    }

    /**
     * oldVersion selects the first case to run. Because no case ends with break, control then
     * falls through to the end of the switch. Example: an install at version 100 runs the
     * RecentApp step (100), then 101, 102, 103 and the 104–107 block. A value with no matching
     * label runs no step at all. Returning true reports to SquidDatabase that the upgrade
     * succeeded.
     */
    @Override
    protected boolean onUpgrade(ISQLiteDatabase db, int oldVersion, int newVersion) {
        L2.b("onUpgrade: %d => %d", oldVersion, newVersion);
        // the cases fall through, so every migration step after the old version is applied
        switch (oldVersion) {
            // The early steps pass an UPDATE with no WHERE clause to r0 right after each column is
            // tried. That UPDATE is issued whether or not tryAddColumn reported success, so
            // existing rows get the flag reset to 0 either way.
            case 1:
                tryAddColumn(Handle.HAS_CUSTOM_COLOR);
                tryAddColumn(Handle.HAS_CUSTOM_WIDTH);
                r0("UPDATE " + Handle.TABLE.h() + " SET " + Handle.HAS_CUSTOM_COLOR.h() + "=0");
                r0("UPDATE " + Handle.TABLE.h() + " SET " + Handle.HAS_CUSTOM_WIDTH.h() + "=0");
            // The braces only open a block scope; control still falls into case 3 afterwards.
            case 2: {
                tryAddColumn(Sidebar.HASCUSTOMINVERTORDER);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMINVERTORDER.h() + "=0");
            }
            // Versions 3 and 4 share one block, so a database at either version gets the same set
            // of sidebar flag columns, each reset to 0.
            case 3:
            case 4:
                tryAddColumn(Sidebar.HASCUSTOMANIMATION);
                tryAddColumn(Sidebar.HASCUSTOMBACKGROUNDANIMATION);
                tryAddColumn(Sidebar.HASCUSTOMANIMATIONDURATION);
                tryAddColumn(Sidebar.HASCUSTOMMAINCOLOR);
                tryAddColumn(Sidebar.HASCUSTOMBACKGROUNDCOLOR);
                tryAddColumn(Sidebar.HASCUSTOMGRADIENT);
                tryAddColumn(Sidebar.HASCUSTOMICONSIZE);
                tryAddColumn(Sidebar.HASCUSTOMICONPADDING);
                tryAddColumn(Sidebar.HASCUSTOMICONSPACING);
                tryAddColumn(Sidebar.HASCUSTOMCOLS);
                tryAddColumn(SIDEBAR_HAS_CUSTOM_ROWS);
                tryAddColumn(Sidebar.HASCUSTOMTEXTSIZE);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMANIMATION.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMBACKGROUNDANIMATION.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMANIMATIONDURATION.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMMAINCOLOR.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMBACKGROUNDCOLOR.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMGRADIENT.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMICONSIZE.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMICONPADDING.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMICONSPACING.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMCOLS.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + SIDEBAR_HAS_CUSTOM_ROWS.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMTEXTSIZE.h() + "=0");
            // These columns are only tried, with no value written, so existing rows keep whatever
            // the column holds after being added.
            case 5:
            case 6:
                tryAddColumn(App.selectedIconPackDataProperty);
                tryAddColumn(Widget.SELECTED_ICON_PACK_DATA);
                tryAddColumn(Shortcut.SELECTED_ICON_PACK_DATA);
                tryAddColumn(Folder.SELECTED_ICON_PACK_DATA);
            case 7:
                tryAddColumn(Sidebar.PAGECOLS);
                tryAddColumn(Sidebar.PAGEROWS);
            // Kept apart from case 7 so that a database already at 8, which has the columns, still
            // gets the grid defaults of 4 columns and 6 rows without another add attempt.
            case 8:
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.PAGECOLS.h() + "=4");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.PAGEROWS.h() + "=6");
            // Same split as 7 and 8: cases 9 and 10 add the page columns, and case 11 writes their
            // starting values, so a version-11 database gets only the values.
            case 9:
            case 10:
                tryAddColumn(Sidebar.HASCUSTOMPAGEANIMATION);
                tryAddColumn(Sidebar.INTERNALPAGEANIMATION);
                tryAddColumn(Sidebar.HASCUSTOMPAGEICONSIZE);
                tryAddColumn(Sidebar.PAGEICONSIZE);
                tryAddColumn(Sidebar.HASCUSTOMPAGETEXTSIZE);
                tryAddColumn(Sidebar.PAGETEXTSIZE);
            case 11:
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMPAGEANIMATION.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.INTERNALPAGEANIMATION.h() + "=3");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMPAGEICONSIZE.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.PAGEICONSIZE.h() + "=40");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMPAGETEXTSIZE.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.PAGETEXTSIZE.h() + "=6");
            case 12:
            case 13:
            case 14:
                tryAddColumn(Sidebar.HASCUSTOMTEXTHIGHLIGHTCOLOR);
                tryAddColumn(Sidebar.TEXTHIGHLIGHTCOLOR);
                tryAddColumn(Sidebar.HASCUSTOMENABLESEARCHFIELD);
                tryAddColumn(Sidebar.ENABLESEARCHFIELD);
                tryAddColumn(Sidebar.HASCUSTOMUSET9);
                tryAddColumn(Sidebar.USET9);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMTEXTHIGHLIGHTCOLOR.h() + "=0");
                // The colour is resolved from the app resources at upgrade time and concatenated
                // into the statement as a plain integer.
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.TEXTHIGHLIGHTCOLOR.h() + "=" + AppProvider.INSTANCE.getApp().getColor(R.color.material_color_green_500));
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMENABLESEARCHFIELD.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.ENABLESEARCHFIELD.h() + "=1");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMUSET9.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.USET9.h() + "=1");
            case 15:
                tryAddColumn(Sidebar.HASCUSTOMHIDEKEYBOARDDEFAULTLY);
                tryAddColumn(Sidebar.HIDEKEYBOARDDEFAULTLY);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMHIDEKEYBOARDDEFAULTLY.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HIDEKEYBOARDDEFAULTLY.h() + "=0");
            case 16:
                // Grid position and span start at 0 for every existing app, folder, widget and
                // shortcut row, since none of these UPDATE strings has a WHERE clause.
                tryAddColumn(App.xProperty);
                tryAddColumn(App.yProperty);
                tryAddColumn(App.spanXProperty);
                tryAddColumn(App.spanYProperty);
                r0("UPDATE " + App.table.h() + " SET " + App.xProperty.h() + "=0");
                r0("UPDATE " + App.table.h() + " SET " + App.yProperty.h() + "=0");
                r0("UPDATE " + App.table.h() + " SET " + App.spanXProperty.h() + "=0");
                r0("UPDATE " + App.table.h() + " SET " + App.spanYProperty.h() + "=0");
                tryAddColumn(Folder.X);
                tryAddColumn(Folder.Y);
                tryAddColumn(Folder.SPAN_X);
                tryAddColumn(Folder.SPAN_Y);
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.X.h() + "=0");
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.Y.h() + "=0");
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.SPAN_X.h() + "=0");
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.SPAN_Y.h() + "=0");
                tryAddColumn(Widget.X);
                tryAddColumn(Widget.Y);
                tryAddColumn(Widget.SPAN_X);
                tryAddColumn(Widget.SPAN_Y);
                r0("UPDATE " + Widget.TABLE.h() + " SET " + Widget.X.h() + "=0");
                r0("UPDATE " + Widget.TABLE.h() + " SET " + Widget.Y.h() + "=0");
                r0("UPDATE " + Widget.TABLE.h() + " SET " + Widget.SPAN_X.h() + "=0");
                r0("UPDATE " + Widget.TABLE.h() + " SET " + Widget.SPAN_Y.h() + "=0");
                tryAddColumn(Shortcut.X);
                tryAddColumn(Shortcut.Y);
                tryAddColumn(Shortcut.SPAN_X);
                tryAddColumn(Shortcut.SPAN_Y);
                r0("UPDATE " + Shortcut.TABLE.h() + " SET " + Shortcut.X.h() + "=0");
                r0("UPDATE " + Shortcut.TABLE.h() + " SET " + Shortcut.Y.h() + "=0");
                r0("UPDATE " + Shortcut.TABLE.h() + " SET " + Shortcut.SPAN_X.h() + "=0");
                r0("UPDATE " + Shortcut.TABLE.h() + " SET " + Shortcut.SPAN_Y.h() + "=0");
            case 17:
                tryAddColumn(Sidebar.HASCUSTOMCONTACTSORTMODE);
                tryAddColumn(Sidebar.INTERNALCONTACTSORTMODE);
                tryAddColumn(Sidebar.HASCUSTOMCONTACTDEFAULTACTION);
                tryAddColumn(Sidebar.INTERNALCONTACTDEFAULTACTION);
                tryAddColumn(Sidebar.HASCUSTOMCONTACTDEFAULTIMAGECOLOR);
                tryAddColumn(Sidebar.CONTACTDEFAULTIMAGECOLOR);
                tryAddColumn(Sidebar.HASCUSTOMCONTACTDEFAULTIMAGETEXTCOLOR);
                tryAddColumn(Sidebar.CONTACTDEFAULTIMAGETEXTCOLOR);
                tryAddColumn(Sidebar.HASCUSTOMRESETSEARCH);
                tryAddColumn(Sidebar.RESETSEARCH);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMCONTACTSORTMODE.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.INTERNALCONTACTSORTMODE.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMCONTACTDEFAULTACTION.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.INTERNALCONTACTDEFAULTACTION.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMCONTACTDEFAULTIMAGECOLOR.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.CONTACTDEFAULTIMAGECOLOR.h() + "=" + AppProvider.INSTANCE.getApp().getColor(R.color.material_color_green_500));
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMCONTACTDEFAULTIMAGETEXTCOLOR.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.CONTACTDEFAULTIMAGETEXTCOLOR.h() + "=" + AppProvider.INSTANCE.getApp().getColor(R.color.material_color_white));
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMRESETSEARCH.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.RESETSEARCH.h() + "=1");
            // CustomItem did not exist before this step. Its table goes to n0, followed by index
            // positions 9 and 10, which are the two CustomItem indexes in getIndexes.
            case 18:
                n0(CustomItem.TABLE);
                l0(getIndexes()[9]);
                l0(getIndexes()[10]);
            case 19:
                tryAddColumn(CustomItem.DATA2);
                // The two quotes form a SQL string literal. Without them the statement would end
                // in "=" with nothing after it.
                r0("UPDATE " + CustomItem.TABLE.h() + " SET " + CustomItem.DATA2.h() + "=''");
            case 20:
            case 21:
                tryAddColumn(Sidebar.INTERNALDATAMODE);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.INTERNALDATAMODE.h() + "=0");
            case 22:
                tryAddColumn(Sidebar.HASCUSTOMSHOWSECTIONS);
                tryAddColumn(Sidebar.SHOWSECTIONS);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMSHOWSECTIONS.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.SHOWSECTIONS.h() + "=1");
            case 23:
                tryAddColumn(Widget.STICKY);
                r0("UPDATE " + Widget.TABLE.h() + " SET " + Widget.STICKY.h() + "=0");
            case 24:
            case 25:
                tryAddColumn(Handle.INTERNAL_HANDLE_STYLE);
                tryAddColumn(Handle.HAS_CUSTOM_HANDLE_STYLE);
                r0("UPDATE " + Handle.TABLE.h() + " SET " + Handle.INTERNAL_HANDLE_STYLE.h() + "=0");
                r0("UPDATE " + Handle.TABLE.h() + " SET " + Handle.HAS_CUSTOM_HANDLE_STYLE.h() + "=0");
            case 26:
            case 27:
                tryAddColumn(Sidebar.PAGEPADDINGLEFT);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.PAGEPADDINGLEFT.h() + "=10");
                tryAddColumn(Sidebar.PAGEPADDINGRIGHT);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.PAGEPADDINGRIGHT.h() + "=10");
                tryAddColumn(Sidebar.PAGEPADDINGTOP);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.PAGEPADDINGTOP.h() + "=10");
                tryAddColumn(Sidebar.PAGEPADDINGBOTTOM);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.PAGEPADDINGBOTTOM.h() + "=10");
                tryAddColumn(Sidebar.HASCUSTOMCONTACTICONMODE);
                tryAddColumn(Sidebar.INTERNALCONTACTICONMODE);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMCONTACTICONMODE.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.INTERNALCONTACTICONMODE.h() + "=0");
            case 28:
                tryAddColumn(Sidebar.HASCUSTOMTEXTLINES);
                tryAddColumn(Sidebar.TEXTLINES);
                tryAddColumn(Sidebar.HASCUSTOMPAGETEXTLINES);
                tryAddColumn(Sidebar.PAGETEXTLINES);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMTEXTLINES.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.TEXTLINES.h() + "=1");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMPAGETEXTLINES.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.PAGETEXTLINES.h() + "=1");
            case 29:
                tryAddColumn(Handle.HAS_CUSTOM_SENSITIVITY);
                tryAddColumn(Handle.SENSITIVITY);
                r0("UPDATE " + Handle.TABLE.h() + " SET " + Handle.HAS_CUSTOM_SENSITIVITY.h() + "=0");
                r0("UPDATE " + Handle.TABLE.h() + " SET " + Handle.SENSITIVITY.h() + "=100");
            case 30:
                tryAddColumn(Folder.HAS_CUSTOM_FOLDER_ROWS);
                tryAddColumn(Folder.CUSTOM_FOLDER_ROWS);
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.HAS_CUSTOM_FOLDER_ROWS.h() + "=0");
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.CUSTOM_FOLDER_ROWS.h() + "=1");
            case 31:
                tryAddColumn(Folder.HAS_CUSTOM_FOLDER_DISPLAY_TYPE);
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.HAS_CUSTOM_FOLDER_DISPLAY_TYPE.h() + "=0");
            case 32:
            case 33:
            case 34:
            case 35:
                tryAddColumn(Sidebar.HASCUSTOMSTICKMODE);
                tryAddColumn(Sidebar.INTERNALSTICKMODE);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMSTICKMODE.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.INTERNALSTICKMODE.h() + "=0");

                tryAddColumn(Sidebar.HASCUSTOMHEIGHTMODE);
                tryAddColumn(Sidebar.INTERNALHEIGHTMODE);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMHEIGHTMODE.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.INTERNALHEIGHTMODE.h() + "=0");
            case 36:
                tryAddColumn(Folder.POS2);
                tryAddColumn(Widget.POS2);
                tryAddColumn(CustomItem.POS2);
                tryAddColumn(App.pos2Property);
                tryAddColumn(Shortcut.POS2);
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.POS2.h() + "=0");
                r0("UPDATE " + Widget.TABLE.h() + " SET " + Widget.POS2.h() + "=0");
                r0("UPDATE " + CustomItem.TABLE.h() + " SET " + CustomItem.POS2.h() + "=0");
                r0("UPDATE " + App.table.h() + " SET " + App.pos2Property.h() + "=0");
                r0("UPDATE " + Shortcut.TABLE.h() + " SET " + Shortcut.POS2.h() + "=0");
            case 37:
                tryAddColumn(Sidebar.HASCUSTOMCONTACTDEFAULTSWIPEACTION);
                tryAddColumn(Sidebar.INTERNALCONTACTDEFAULTSWIPEACTION);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMCONTACTDEFAULTSWIPEACTION.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.INTERNALCONTACTDEFAULTSWIPEACTION.h() + "=0");
            case 38:
                tryAddColumn(Sidebar.SIDEBARPADDINGINSIDE);
                tryAddColumn(Sidebar.SIDEBARPADDINGOUTSIDE);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.SIDEBARPADDINGINSIDE.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.SIDEBARPADDINGOUTSIDE.h() + "=0");
            case 39:
                tryAddColumn(Handle.HAS_CUSTOM_HANDLE_VISIBILITY);
                tryAddColumn(Handle.INTERNAL_HANDLE_VISIBILITY);
                r0("UPDATE " + Handle.TABLE.h() + " SET " + Handle.HAS_CUSTOM_HANDLE_VISIBILITY.h() + "=0");
                r0("UPDATE " + Handle.TABLE.h() + " SET " + Handle.INTERNAL_HANDLE_VISIBILITY.h() + "=0");
            case 40:
                tryAddColumn(Sidebar.HASCUSTOMPAGEPADDING);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMPAGEPADDING.h() + "=0");
            case 41:
                tryAddColumn(Sidebar.ROWS);
                // The right-hand side is a column reference, not a literal, so each sidebar row
                // copies its own value. Example: a row with 5 in the cols column gets 5 in the new
                // rows column.
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.ROWS.h() + "=" + Sidebar.COLS.h());
            case 42:
                tryAddColumn(Sidebar.HASCUSTOMGRID);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMGRID.h() + "=0");
                tryAddColumn(Sidebar.PAGECOLSLANDSCAPE);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.PAGECOLSLANDSCAPE.h() + "=4");
                tryAddColumn(Sidebar.PAGEROWSLANDSCAPE);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.PAGEROWSLANDSCAPE.h() + "=6");
            case 43:
                tryAddColumn(Sidebar.HASCUSTOMOPENPOSITION);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMOPENPOSITION.h() + "=0");
                tryAddColumn(Sidebar.INTERNALOPENPOSITION);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.INTERNALOPENPOSITION.h() + "=0");
            case 44:
                tryAddColumn(Folder.CUSTOM_FOLDER_COLS);
                // Same per-row copy as step 41: every folder's new column count starts out equal
                // to its stored row count.
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.CUSTOM_FOLDER_COLS.h() + "=" + Folder.CUSTOM_FOLDER_ROWS.h());
            case 45:
                tryAddColumn(Handle.SHOW_WHEN_PAUSED);
                r0("UPDATE " + Handle.TABLE.h() + " SET " + Handle.SHOW_WHEN_PAUSED.h() + "=0");
            case 46:
                // AppName is passed to n0 without an index; its package-name index is handled
                // later at step 84 through position 11.
                n0(AppName.table);
            case 47:
                n0(PackageData.TABLE);
                // Position 12 is the PackageData package-name index, passed to l0 right after its
                // table.
                l0(getIndexes()[12]);
            case 48:
                tryAddColumn(Sidebar.HASCUSTUMVIBRATEONOPEN);
                tryAddColumn(Sidebar.VIBRATEONOPEN);
                tryAddColumn(Sidebar.HASCUSTOMOPENVIBRATIONDURATION);
                tryAddColumn(Sidebar.CUSTOMOPENVIBRATIONDURATION);
                tryAddColumn(Sidebar.HASCUSTOMFADESIDEBARIFFOLDERISOPENMODE);
                tryAddColumn(Sidebar.INTERNALFADESIDEBARIFFOLDERISOPEN);
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTUMVIBRATEONOPEN.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.VIBRATEONOPEN.h() + "=0");
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMOPENVIBRATIONDURATION.h() + "=0");
                // The default is read from the preferences at upgrade time, so each existing
                // sidebar starts with whatever vibration duration the user had set globally.
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.CUSTOMOPENVIBRATIONDURATION.h() + "=" + PrefManager.INSTANCE.getPreferenceManager().vibrateDuration());
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.HASCUSTOMFADESIDEBARIFFOLDERISOPENMODE.h() + "=0");
                // The enum's id is concatenated, so the stored value stays stable even if the enum
                // constants are later reordered.
                r0("UPDATE " + Sidebar.TABLE.h() + " SET " + Sidebar.INTERNALFADESIDEBARIFFOLDERISOPEN.h() + "=" + SidebarFadeWithOpenedFolderMode.Never.getId());
            case 49:
                tryAddColumn(Folder.HAS_CUSTOM_BACKGROUND_COLOR);
                tryAddColumn(Folder.CUSTOM_BACKGROUND_COLOR);
                tryAddColumn(Folder.HAS_CUSTOM_USE_SIDEBAR_BACKGROUND_COLOR);
                tryAddColumn(Folder.USE_SIDEBAR_BACKGROUND_COLOR);
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.HAS_CUSTOM_BACKGROUND_COLOR.h() + "=0");
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.CUSTOM_BACKGROUND_COLOR.h() + "=" + PrefManager.INSTANCE.getPreferenceManager().sidebarFolderBackgroundColor());
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.HAS_CUSTOM_USE_SIDEBAR_BACKGROUND_COLOR.h() + "=0");
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.USE_SIDEBAR_BACKGROUND_COLOR.h() + "=1");
            case 50:
                tryAddColumn(Folder.HAS_CUSTOM_TEXT_SIZE);
                tryAddColumn(Folder.CUSTOM_TEXT_SIZE);
                tryAddColumn(Folder.HAS_CUSTOM_USE_SIDEBAR_TEXT_SIZE);
                tryAddColumn(Folder.USE_SIDEBAR_TEXT_SIZE);
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.HAS_CUSTOM_TEXT_SIZE.h() + "=0");
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.CUSTOM_TEXT_SIZE.h() + "=" + PrefManager.INSTANCE.getPreferenceManager().sidebarTextSize());
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.HAS_CUSTOM_USE_SIDEBAR_TEXT_SIZE.h() + "=0");
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.USE_SIDEBAR_TEXT_SIZE.h() + "=1");
            case 51:
                tryAddColumn(CustomItem.DATA3);
            case 52:
                tryAddColumn(Folder.HAS_CUSTOM_GRADIENT_IF_SIDEBAR_HAS_GRADIENT);
                tryAddColumn(Folder.USE_GRADIENT_IF_SIDEBAR_HAS_GRADIENT);
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.HAS_CUSTOM_GRADIENT_IF_SIDEBAR_HAS_GRADIENT.h() + "=0");
                r0("UPDATE " + Folder.TABLE.h() + " SET " + Folder.USE_GRADIENT_IF_SIDEBAR_HAS_GRADIENT.h() + "=0");
            // From here most steps use updateColumnValue, which writes the value only when
            // tryAddColumn reports the column was added. A column that already exists keeps its
            // stored values.
            case 53:
                updateColumnValue(Sidebar.HASCUSTOMITEMSORTMODE, 0);
                updateColumnValue(Sidebar.INTERNALITEMSORTMODE, 0);
            case 54:
                updateColumnValue(Sidebar.HASCUSTOMSHOWSCROLLINDICATOR, 0);
                updateColumnValue(Sidebar.SHOWSCROLLINDICATOR, 0);
            case 55:
                updateColumnValue(Sidebar.HASCUSTOMSHOWSECTIONSCOUNTER, 0);
                updateColumnValue(Sidebar.SHOWSECTIONSCOUNTER, 1);
            case 56:
                updateColumnValue(Sidebar.HASCUSTOMSEARCHONENTER, 0);
                updateColumnValue(Sidebar.SEARCHONENTER, 1);
            case 57:
                updateColumnValue(Sidebar.HASCUSTOMSIDEBARPADDING, 0);
            case 58:
                updateColumnValue(Sidebar.HASCUSTOMFADETRANSPARENCY, 0);
                updateColumnValue(Sidebar.FADETRANSPARENCY, 50);
            case 59:
            case 60:
            case 61:
                // Unlike most steps, this one adds no column; it resets the item type of every
                // custom item row to 0.
                r0("UPDATE " + CustomItem.TABLE.h() + " SET " + CustomItem.INTERNAL_ITEM_TYPE.h() + "=0");
            case 62:
            case 63:
            case 64:
                // The name is copied from the display name only on the call that adds the column,
                // so existing names are not overwritten by a later upgrade.
                if (tryAddColumn(CustomItem.INTERNAL_NAME)) {
                    r0("UPDATE " + CustomItem.TABLE.h() + " SET " + CustomItem.INTERNAL_NAME.h() + "=" + CustomItem.DISPLAY_NAME.h());
                }
                tryAddColumn(CustomItem.SELECTED_ICON_PACK_DATA);
            case 65:
            case 66:
            case 67:
                // The argument is the SQL literal including its quotes, because updateColumnValue
                // appends defaultValue to the statement as is.
                updateColumnValue(CustomItem.INTERNAL_NAME, "''");
                updateColumnValue(CustomItem.DISPLAY_NAME, "''");
            case 68:
                updateColumnValue(CustomItem.INTERNAL_NAME, "''");
            case 69:
                tryAddColumn(CustomItem.SELECTED_ICON_PACK_DATA);
            case 70:
                updateColumnValue(Sidebar.HASCUSTOMLAYOUTSTYLE, 0);
                updateColumnValue(Sidebar.INTERNALLAYOUTSTYLE, SidebarStyle.Bar.getId());
            case 71:
                updateColumnValue(Sidebar.HASCUSTOMENDLESSSIDEBARSCROLLING, 0);
                updateColumnValue(Sidebar.ENDLESSSIDEBARSCROLLING, 0);
            case 72:
                updateColumnValue(Handle.HAS_CUSTOM_DOUBLE_CLICK_DELAY, 0);
                updateColumnValue(Handle.DOUBLE_CLICK_DELAY, PrefManager.INSTANCE.getPreferenceManager().doubleClickHandleDelay());
            case 73:
                updateColumnValue(Sidebar.LABEL, "''");
            case 74:
                // Builds its UPDATE from the same table expression updateColumnValue uses, but
                // passes it to r0 with no tryAddColumn check, so the label is cleared on every
                // sidebar row even when the column already existed.
                r0("UPDATE " + Sidebar.LABEL.g.b + " SET " + Sidebar.LABEL.h() + "=''");
            case 75:
                updateColumnValue(Sidebar.HASCUSTOMICONTRANSPARENCY, 0);
                updateColumnValue(Sidebar.ICONTRANSPARENCY, PrefManager.INSTANCE.getPreferenceManager().sidebarIconTransparencyPercent());
            case 76:
            case 77:
            case 78:
                // AppName goes to q0 and then to n0, in that order. Swapping the two calls would
                // change what the table looks like after this step.
                q0(AppName.table);
                n0(AppName.table);
            case 79:
                updateColumnValue(Folder.HAS_CUSTOM_ITEM_SORT_MODE, 0);
                updateColumnValue(Folder.INTERNAL_ITEM_SORT_MODE, 0);
            case 80:
                updateColumnValue(Folder.HAS_CUSTOM_OPEN_POPUP_TYPE, 0);
            case 81:
            case 82:
                updateColumnValue(Handle.LABEL, "''");
            case 83:
                tryAddColumn(App.activityNameProperty);
                // Positions 13 and 14 are the two AppName indexes that include the activity
                // column, which only exists once the add above has run.
                l0(getIndexes()[13]);
                l0(getIndexes()[14]);
            case 84:
                // Position 11 is the AppName package-name index and position 15 is the AppName
                // package-then-activity index.
                o0(getIndexes()[11]);
                l0(getIndexes()[15]);
            case 85:
                // Adding the enabled column sets 1 on existing handles, so handles that already
                // exist stay on after the upgrade.
                updateColumnValue(Handle.ENABLED, 1);
            case 86:
            case 87:
                updateColumnValue(Handle.SHOW_LABEL, 1);
                updateColumnValue(Handle.HAS_CUSTOM_SHOW_LABEL, 0);
            case 88:
                updateColumnValue(Handle.RELATIVE_OFFSET, 0);
                updateColumnValue(Handle.RELATIVE_LENGTH, 0);
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
                // Installs anywhere from 89 to 98 share this block: GlobalId is passed to q0 and
                // then n0, and each entity type then gets a global id column starting at -1 when
                // that column is newly added.
                q0(GlobalId.table);
                n0(GlobalId.table);

                updateColumnValue(Handle.GLOBAL_ID, -1);
                updateColumnValue(Sidebar.GLOBALID, -1);
                updateColumnValue(App.globalIdProperty, -1);
                updateColumnValue(CustomItem.GLOBAL_ID, -1);
                updateColumnValue(Folder.GLOBAL_ID, -1);
                updateColumnValue(Widget.GLOBAL_ID, -1);
                updateColumnValue(Shortcut.GLOBAL_ID, -1);
            case 99:
                updateColumnValue(Handle.ANIMATE_TOUCH, 1);
                updateColumnValue(Handle.HAS_CUSTOM_ANIMATE_TOUCH, 0);
            case 100:
                // Position 16 is the RecentApp last-access index, passed to l0 right after its
                // table.
                n0(RecentApp.TABLE);
                l0(getIndexes()[16]);
            case 101:
                updateColumnValue(Sidebar.HASCUSTOMBACKGROUNDMODE, 0);
                // The background radius defaults come from the current preferences, while the mode
                // starts at the Square id. Together they carry the global look over to each
                // existing sidebar.
                updateColumnValue(Sidebar.INTERNALBACKGROUNDMODE, BackgroundMode.Square.getId());
                updateColumnValue(Sidebar.HASCUSTOMSIDEBARROUNDBACKGROUNDRADIUS, 0);
                // The radius is taken from the preferences in dp and written as a plain number.
                updateColumnValue(Sidebar.SIDEBARROUNDBACKGROUNDRADIUS, PrefManager.INSTANCE.getPreferenceManager().sidebarBackgroundRadiusDp());
                updateColumnValue(Sidebar.HASCUSTOMSIDEPAGEROUNDBACKGROUNDRADIUS, 0);
                updateColumnValue(Sidebar.SIDEPAGEROUNDBACKGROUNDRADIUS, PrefManager.INSTANCE.getPreferenceManager().sidepageBackgroundRadiusDp());
            case 102:
                updateColumnValue(Handle.HAS_CUSTOM_TOUCH_MOVE_MODE, 0);
                updateColumnValue(Handle.INTERNAL_TOUCH_MOVE_MODE, PrefManager.INSTANCE.getPreferenceManager().animateHandleMoveModeId());
            case 103:
                updateColumnValue(Sidebar.HASCUSTOMSIDEPAGESTARTSINGLERESULTAUTOMATICALLY, 0);
                // The boolean preference is mapped to 1 or 0 because a Java boolean concatenated
                // into SQL would appear as the word true or false.
                updateColumnValue(Sidebar.SIDEPAGESTARTSINGLERESULTAUTOMATICALLY, PrefManager.INSTANCE.getPreferenceManager().sidepageStartSingleResultAutomatically() ? 1 : 0);
            case 104:
            case 105:
            case 106:
            case 107:
                // This is the last step. Versions 104 through 107 all land here, so a database at
                // any of them only gets the vibrate-on-touch columns.
                updateColumnValue(Handle.HAS_CUSTOM_VIBRATE_ON_TOUCH, 0);
                updateColumnValue(Handle.VIBRATE_ON_TOUCH, 0);
        }

        // Reached after the switch for every oldVersion, including those that matched no label.
        L2.b("VERSION onUpgrade: %d => %d finished", oldVersion, newVersion);
        return true;
    }

    // adds the column and, only if that worked, sets the value in all rows
    private void updateColumnValue(Property<?> property, Object defaultValue) {
        if (tryAddColumn(property)) {
            // The UPDATE string has no WHERE clause, so it targets every row of the property's
            // table.
            r0("UPDATE " + property.g.b + " SET " + property.h() + "=" + defaultValue);
        }
    }

    /**
     * Returns at most one row: the first row the cursor yields, or null when there is none. The
     * result is the same object passed in as myclass, not a new one, so the caller's template is
     * changed by the read. Later rows are ignored.
     */
    public <T extends TableModel> T queryModel(SqlTable<TableModel> table, T myclass, Criterion criterion) {
        Query query = Query.o().i(table);
        // A null criterion means x is never called, so the query covers the whole table.
        if (criterion != null) {
            query = query.x(criterion);
        }
        // The runtime class of the template, not the static type T, decides which model type the
        // cursor is read as.
        Class<? extends TableModel> modelClass = myclass.getClass();
        SquidCursor<? extends TableModel> cursor = query(modelClass, query);
        // On an empty cursor moveToFirst fails and isAfterLast is already true, which leads to the
        // null branch below.
        cursor.moveToFirst();
        T item;
        if (!cursor.isAfterLast()) {
            // No clone is made here, unlike queryList, so calling queryModel twice with the same
            // template returns the same object holding the latest row.
            item = (T)myclass;
            item.j6(cursor);
        } else {
            item = null;
        }
        // The cursor is closed before returning. If anything above throws, no close is reached in
        // this method.
        cursor.close();
        return item;
    }

    /**
     * Reads every matching row into its own clone of the template and returns them in cursor
     * order. The result is an empty list, never null, when no row matches. The template itself is
     * only used as a source for clones.
     */
    public <T extends TableModel> ArrayList<T> queryList(SqlTable<TableModel> table, T myclass, Criterion criterion, Order... orders) {
        ArrayList<T> items = new ArrayList<>();
        Query query = Query.o().i(table);
        // With varargs, a call with no orders passes an empty array, not null. Null only reaches
        // this check when a caller passes null explicitly.
        if (orders != null) {
            query.n(orders);
        }
        if (criterion != null) {
            query.x(criterion);
        }
        // As in queryModel, the template's runtime class picks the model type the cursor is read
        // as.
        Class<? extends TableModel> modelClass = myclass.getClass();
        SquidCursor<? extends TableModel> cursor = query(modelClass, query);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Cloning for each row keeps the list entries as separate objects. Reusing myclass
            // would leave every entry as the same object holding the last row.
            T item = (T)myclass.clone();
            item.j6(cursor);
            items.add(item);
            cursor.moveToNext();
        }
        // The cursor is closed only after the loop has moved past the last row, so the list is
        // complete before the cursor is released.
        cursor.close();
        return items;
    }

}
