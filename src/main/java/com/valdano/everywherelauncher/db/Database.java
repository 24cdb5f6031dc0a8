/*
 * Defines the launcher's SQLite store on top of SquidDatabase: a fixed file name, ten table
 * definitions, sixteen indexes, an Android open helper built from the app context, a generic query
 * that turns cursor rows into model objects, and a step-by-step schema upgrade. The upgrade switch
 * picks indexes by their position in the array from c(), so that array and the switch in a(int,
 * int) must be changed together. Upgrade steps splice table and column names, colors from app
 * resources and current preference values directly into SQL text.
 */
package com.valdano.everywherelauncher.db;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.SidebarFadeWithOpenedFolderMode;
import com.valdano.everywherelauncher.core.enums.SidebarStyle;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.AppName;
import com.valdano.everywherelauncher.db.tables.AppSetting;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.PackageData;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.michaelflisar.lumberjack.L;
import com.yahoo.squidb.android.AndroidOpenHelper;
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

public class Database extends SquidDatabase
{
    /**
     * Returns a constant, so every instance of this class names the same database file.
     */
    @Override
    public final String a() {
        return "database.db";
    }

    /**
     * The upgrade switch also passes some of these tables to a(): CustomItem at step 18, AppName
     * at steps 46 and 78, and PackageData at step 47. A table added later therefore needs an entry
     * here and a matching upgrade step.
     */
    @Override
    protected final Table[] b() {
        return new Table[]{
                Handle.TABLE,
                Sidebar.TABLE,
                Folder.TABLE,
                App.TABLE,
                Widget.TABLE,
                AppSetting.TABLE,
                Shortcut.TABLE,
                CustomItem.TABLE,
                AppName.TABLE,
                PackageData.TABLE
        };
    }

    @Override
    protected final Index[] c() {
        // Positions matter because the upgrade switch reads c()[9] through c()[15] by index, so
        // inserting or reordering entries would hand it a different index. Each call to c() builds
        // a new array, so every c()[n] there constructs all sixteen Index objects to take one.
        // Names join a column's d() string with "_index" or "__index". Entries 14 and 15 are both
        // built on AppName.e then AppName.f; their names join the two d() strings in opposite
        // order.
        return new Index[]{
                new Index(Sidebar.f.d() + "_index", Sidebar.TABLE, Sidebar.f),
                new Index(AppSetting.f.d() + "_index", AppSetting.TABLE, AppSetting.f),
                new Index(Folder.e.d() + "_index", Folder.TABLE, Folder.e),
                new Index(App.f.d() + "_index", App.TABLE, App.f),
                new Index(App.e.d() + "_index", App.TABLE, App.e),
                new Index(Widget.f.d() + "_index", Widget.TABLE, Widget.f),
                new Index(Widget.e.d() + "_index", Widget.TABLE, Widget.e),
                new Index(Shortcut.f.d() + "_index", Shortcut.TABLE, Shortcut.f),
                new Index(Shortcut.e.d() + "_index", Shortcut.TABLE, Shortcut.e),
                new Index(CustomItem.f.d() + "_index", CustomItem.TABLE, CustomItem.f),
                new Index(CustomItem.e.d() + "_index", CustomItem.TABLE, CustomItem.e),

                new Index(AppName.e.d() + "__index", AppName.TABLE, AppName.e),
                new Index(PackageData.e.d() + "_index", PackageData.TABLE, PackageData.e),
                new Index(AppName.f.d() + "__index", AppName.TABLE, AppName.f),

                new Index(AppName.f.d() + "_" + AppName.e.d() + "__index", AppName.TABLE, AppName.e, AppName.f),
                new Index(AppName.e.d() + "_" + AppName.f.d() + "__index", AppName.TABLE, AppName.e, AppName.f),
        };
    }

    /**
     * The context comes from CoreApp.getContext(), so that static context must be available
     * whenever the base class asks for a helper. The name and delegate are passed through
     * unchanged.
     */
    @Override
    protected final ISQLiteOpenHelper a(String name, SquidDatabase.OpenHelperDelegate delegate) {
        return new AndroidOpenHelper(CoreApp.getContext(), name, delegate);
    }

    /**
     * Returns one object per row of the result, in cursor order. disassembler supplies the row
     * class through getClass() and each new object through h(). disassembler itself is never put
     * into the list.
     */
    public final <T extends TableModel> ArrayList<T> query(SqlTable<TableModel> table, T disassembler, Criterion criterion, Order... orders) {
        ArrayList<T> list = new ArrayList<>();
        // Orders are always applied; calling with no orders passes a zero-length array to
        // q.a(orders).
        Query q = Query.a().a(table);
        q.a(orders);
        // A null criterion simply skips q.a(criterion), so no filter is added from it.
        if (criterion != null)
            q.a(criterion);
        // The cursor is typed by the runtime class of disassembler, not by the type parameter T.
        SquidCursor cursor = a(disassembler.getClass(), q);
        T model;
        // On an empty result the cursor is already past the end after moveToFirst, so the loop
        // body never runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            // Because of type erasure, the cast to T is not checked against T at run time; a
            // mismatch would only show up where the list's elements are used.
            model = (T) disassembler.h();
            model.a(cursor);
            list.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Called with the stored and target versions; newVersion appears only in the format strings.
     * Example: oldVersion 82 enters at case 82, runs the Handle.w step, then the case 83 and 84
     * steps, and returns true. An oldVersion outside 1 to 84, such as 0 or 85, matches no case,
     * runs no step and still returns true.
     */
    @Override
    protected final boolean a(int oldVersion, int newVersion) {
        L.a("onUpgrade: %d => %d", oldVersion, newVersion);
        // every case falls through, so all later migration steps run as well
        switch (oldVersion)
        {
            // Labels with no body, such as 3, 5, 9, 12, 13, 20, 24 and 26, drop into the next
            // body, so versions 3 and 4 run exactly the same steps. Throughout, a column is passed
            // to a() before any UPDATE names it.
            case 1:
                a(Handle.l);
                a(Handle.h);
                a("UPDATE " + Handle.TABLE.d() + " SET " + Handle.l.d() + "=0");
                a("UPDATE " + Handle.TABLE.d() + " SET " + Handle.h.d() + "=0");
            // A version-2 database starts here and skips the Handle steps above. The UPDATE below
            // has no WHERE clause, so it sets Sidebar column k to 0 in every row.
            case 2:
                a(Sidebar.k);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.k.d() + "=0");
            case 3:
            case 4:
                a(Sidebar.y);
                a(Sidebar.A);

                a(Sidebar.w);
                a(Sidebar.q);
                a(Sidebar.s);
                a(Sidebar.u);

                a(Sidebar.C);
                a(Sidebar.E);
                a(Sidebar.G);
                a(Sidebar.Q);
                a(Sidebar.I);
                a(Sidebar.M);

                // These twelve UPDATEs run only after all twelve columns above have been passed to
                // a(). With no WHERE clause, each one sets its column to 0 in every existing
                // Sidebar row.
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.y.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.A.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.w.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.q.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.s.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.u.d() + "=0");

                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.C.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.E.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.G.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.Q.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.I.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.M.d() + "=0");
            case 5:
            case 6:
                a(App.q);
                a(Widget.o);
                a(Shortcut.o);
                a(Folder.m);
            case 7:
                a(Sidebar.U);
                a(Sidebar.W);
            // A version-8 database enters here and only gets the values 4 for U and 6 for W. A
            // version-7 database first passes Sidebar.U and Sidebar.W to a().
            case 8:
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.U.d() + "=4");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.W.d() + "=6");
            case 9:
            case 10:
                a(Sidebar.ad);
                a(Sidebar.ae);
                a(Sidebar.af);
                a(Sidebar.ag);
                a(Sidebar.ah);
                a(Sidebar.ai);
            // Version 11 runs only these value steps, while versions 9 and 10 first run the six
            // a() calls above. Example: after this block every Sidebar row has ag = 40, ae = 3 and
            // ai = 6.
            case 11:
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.ad.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.ae.d() + "=3");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.af.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.ag.d() + "=40");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.ah.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.ai.d() + "=6");
            case 12:
            case 13:
            case 14:
                a(Sidebar.K);
                a(Sidebar.L);
                a(Sidebar.al);
                a(Sidebar.am);
                a(Sidebar.an);
                a(Sidebar.ao);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.K.d() + "=0");
                // The color is resolved through the app's resources when the upgrade runs, and its
                // integer value is written into the SQL text. The stored number is whatever that
                // resource returned at that moment.
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.L.d() + "=" + CoreApp.getContext().getResources().getColor(R.color.md_green_500));
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.al.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.am.d() + "=1");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.an.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.ao.d() + "=1");
            case 15:
                a(Sidebar.ap);
                a(Sidebar.aq);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.ap.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aq.d() + "=0");
            case 16:
                a(App.i);
                a(App.j);
                a(App.k);
                a(App.l);
                a("UPDATE " + App.TABLE.d() + " SET " + App.i.d() + "=0");
                a("UPDATE " + App.TABLE.d() + " SET " + App.j.d() + "=0");
                a("UPDATE " + App.TABLE.d() + " SET " + App.k.d() + "=0");
                a("UPDATE " + App.TABLE.d() + " SET " + App.l.d() + "=0");

                a(Folder.h);
                a(Folder.i);
                a(Folder.j);
                a(Folder.k);
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.h.d() + "=0");
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.i.d() + "=0");
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.j.d() + "=0");
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.k.d() + "=0");

                a(Widget.i);
                a(Widget.j);
                a(Widget.k);
                a(Widget.l);
                a("UPDATE " + Widget.TABLE.d() + " SET " + Widget.i.d() + "=0");
                a("UPDATE " + Widget.TABLE.d() + " SET " + Widget.j.d() + "=0");
                a("UPDATE " + Widget.TABLE.d() + " SET " + Widget.k.d() + "=0");
                a("UPDATE " + Widget.TABLE.d() + " SET " + Widget.l.d() + "=0");

                a(Shortcut.i);
                a(Shortcut.j);
                a(Shortcut.k);
                a(Shortcut.l);
                a("UPDATE " + Shortcut.TABLE.d() + " SET " + Shortcut.i.d() + "=0");
                a("UPDATE " + Shortcut.TABLE.d() + " SET " + Shortcut.j.d() + "=0");
                a("UPDATE " + Shortcut.TABLE.d() + " SET " + Shortcut.k.d() + "=0");
                a("UPDATE " + Shortcut.TABLE.d() + " SET " + Shortcut.l.d() + "=0");
            case 17:
                a(Sidebar.az);
                a(Sidebar.aA);
                a(Sidebar.aB);
                a(Sidebar.aC);
                a(Sidebar.aF);
                a(Sidebar.aG);
                a(Sidebar.aH);
                a(Sidebar.aI);
                a(Sidebar.au);
                a(Sidebar.av);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.az.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aA.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aB.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aC.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aF.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aG.d() + "=" + CoreApp.getContext().getResources().getColor(R.color.md_green_500));
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aH.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aI.d() + "=" + CoreApp.getContext().getResources().getColor(R.color.md_white_1000));
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.au.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.av.d() + "=1");
            // Here a whole table, not a column, is passed to a(). It is followed by the two
            // CustomItem indexes, fetched from c() by position.
            case 18:
                a(CustomItem.TABLE);
                a(c()[9]); // CustomItem Index f
                a(c()[10]); // index e
            case 19:
                a(CustomItem.r);
                // The value is written as a quoted SQL text literal, unlike the numeric literals
                // used in most other steps.
                a("UPDATE " + CustomItem.TABLE.d() + " SET " + CustomItem.r.d() + "=''");
            case 20:
            case 21:
                a(Sidebar.ay);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.ay.d() + "=0");
            case 22:
                a(Sidebar.aL);
                a(Sidebar.aM);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aL.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aM.d() + "=1");
            case 23:
                a(Widget.A);
                a("UPDATE " + Widget.TABLE.d() + " SET " + Widget.A.d() + "=0");
            case 24:
            case 25:
                a(Handle.q);
                a(Handle.p);
                a("UPDATE " + Handle.TABLE.d() + " SET " + Handle.q.d() + "=0");
                a("UPDATE " + Handle.TABLE.d() + " SET " + Handle.p.d() + "=0");
            case 26:
            case 27:
                a(Sidebar.Z);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.Z.d() + "=10");
                a(Sidebar.aa);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aa.d() + "=10");
                a(Sidebar.ab);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.ab.d() + "=10");
                a(Sidebar.ac);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.ac.d() + "=10");
                a(Sidebar.aJ);
                a(Sidebar.aK);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aJ.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aK.d() + "=0");
            case 28:
                a(Sidebar.O);
                a(Sidebar.P);
                a(Sidebar.aj);
                a(Sidebar.ak);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.O.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.P.d() + "=1");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aj.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.ak.d() + "=1");
            case 29:
                a(Handle.j);
                a(Handle.i);
                a("UPDATE " + Handle.TABLE.d() + " SET " + Handle.j.d() + "=0");
                a("UPDATE " + Handle.TABLE.d() + " SET " + Handle.i.d() + "=100");
            case 30:
                a(Folder.q);
                a(Folder.r);
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.q.d() + "=0");
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.r.d() + "=1");
            case 31:
                a(Folder.u);
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.u.d() + "=0");
            case 32:
            case 33:
            case 34:
            case 35:
                a(Sidebar.m);
                a(Sidebar.n);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.m.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.n.d() + "=0");

                a(Sidebar.o);
                a(Sidebar.p);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.o.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.p.d() + "=0");
            case 36:
                a(Folder.g);
                a(Widget.h);
                a(CustomItem.h);
                a(App.h);
                a(Shortcut.h);
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.g.d() + "=0");
                a("UPDATE " + Widget.TABLE.d() + " SET " + Widget.h.d() + "=0");
                a("UPDATE " + CustomItem.TABLE.d() + " SET " + CustomItem.h.d() + "=0");
                a("UPDATE " + App.TABLE.d() + " SET " + App.h.d() + "=0");
                a("UPDATE " + Shortcut.TABLE.d() + " SET " + Shortcut.h.d() + "=0");
            case 37:
                a(Sidebar.aD);
                a(Sidebar.aE);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aD.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aE.d() + "=0");
            case 38:
                a(Sidebar.at);
                a(Sidebar.as);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.at.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.as.d() + "=0");
            case 39:
                a(Handle.r);
                a(Handle.s);
                a("UPDATE " + Handle.TABLE.d() + " SET " + Handle.r.d() + "=0");
                a("UPDATE " + Handle.TABLE.d() + " SET " + Handle.s.d() + "=0");
            case 40:
                a(Sidebar.Y);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.Y.d() + "=" + 0);
            case 41:
                a(Sidebar.S);
                // The right-hand side is a bare column name from R.d(), so each Sidebar row gets
                // its own R value copied into S rather than one shared constant.
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.S.d() + "=" + Sidebar.R.d());
            case 42:
                a(Sidebar.T);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.T.d() + "=0");
                a(Sidebar.V);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.V.d() + "=4");
                a(Sidebar.X);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.X.d() + "=6");
            case 43:
                a(Sidebar.i);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.i.d() + "=0");
                a(Sidebar.j);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.j.d() + "=0");
            case 44:
                a(Folder.s);
                // This is the same per-row copy as for Sidebar.S: each Folder row gets its own r
                // value in s. On databases older than version 31, step 30 has already passed
                // Folder.r to a() and set it to 1.
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.s.d() + "=" + Folder.r.d());
            case 45:
                a(Handle.t);
                a("UPDATE " + Handle.TABLE.d() + " SET " + Handle.t.d() + "=0");
            case 46:
                // AppName.TABLE goes to a() here and goes again to b() and then a() at step 76-78,
                // so databases older than version 46 pass through both.
                a(AppName.TABLE); // AppName table
            case 47:
                a(PackageData.TABLE); // PackageData table
                // Position 12 is the PackageData.e index, taken after the table itself has gone to
                // a().
                a(c()[12]);
            case 48:
                a(Sidebar.aT);
                a(Sidebar.aU);
                a(Sidebar.aV);
                a(Sidebar.aW);
                a(Sidebar.aX);
                a(Sidebar.aY);
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aT.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aU.d() + "=0");
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aV.d() + "=0");
                // Preference values are read while the upgrade runs and written as fixed numbers.
                // Every Sidebar row gets the vibrateDuration() value current at that moment, and
                // later changes to the preference do not reach these rows.
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aW.d() + "=" + CoreApp.getPrefs().vibrateDuration());
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aX.d() + "=0");
                // The enum's getId() value for Never is stored, not its name.
                a("UPDATE " + Sidebar.TABLE.d() + " SET " + Sidebar.aY.d() + "=" + SidebarFadeWithOpenedFolderMode.Never.getId());
            case 49:
                a(Folder.x);
                a(Folder.y);
                a(Folder.v);
                a(Folder.w);
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.x.d() + "=0");
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.y.d() + "=" + CoreApp.getPrefs().sidebarFolderBackgroundColor());
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.v.d() + "=0");
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.w.d() + "=1");
            case 50:
                a(Folder.B);
                a(Folder.C);
                a(Folder.z);
                a(Folder.A);
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.B.d() + "=0");
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.C.d() + "=" + CoreApp.getPrefs().sidebarTextSize());
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.z.d() + "=0");
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.A.d() + "=1");
            case 51:
                a(CustomItem.s);
            case 52:
                a(Folder.D);
                a(Folder.E);
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.D.d() + "=0");
                a("UPDATE " + Folder.TABLE.d() + " SET " + Folder.E.d() + "=0");
            // From here on most steps go through setColumnDefault. It runs the UPDATE only when
            // a(column) returns true, whereas the earlier steps always ran it.
            case 53:
                setColumnDefault(Sidebar.aR, "0");
                setColumnDefault(Sidebar.aS, "0");
            case 54:
                setColumnDefault(Sidebar.aP, "0");
                setColumnDefault(Sidebar.aQ, "0");
            case 55:
                setColumnDefault(Sidebar.aN, "0");
                setColumnDefault(Sidebar.aO, "1");
            case 56:
                setColumnDefault(Sidebar.aw, "0");
                setColumnDefault(Sidebar.ax, "1");
            case 57:
                setColumnDefault(Sidebar.ar, "0");
            case 58:
                setColumnDefault(Sidebar.aZ, "0");
                setColumnDefault(Sidebar.ba, "50");
            case 59:
            case 60:
            case 61:
                // Sets column m to 0 in every CustomItem row without first passing the column to
                // a().
                a("UPDATE " + CustomItem.TABLE.d() + " SET " + CustomItem.m.d() + "=0");
            case 62:
            case 63:
            case 64:
                // The copy from o into n runs only when a(CustomItem.n) returns true, and each row
                // receives its own o value. CustomItem.p goes to a() whatever that result is.
                if (a(CustomItem.n))
                    a("UPDATE " + CustomItem.TABLE.d() + " SET " + CustomItem.n.d() + "=" + CustomItem.o.d());
                a(CustomItem.p);
            case 65:
            case 66:
            case 67:
                setColumnDefault(CustomItem.n, "''");
                setColumnDefault(CustomItem.o, "''");
            case 68:
                // Version 68 runs only this n step. Versions 65 to 67 reach
                // setColumnDefault(CustomItem.n, "''") twice, once in case 67 and again here.
                setColumnDefault(CustomItem.n, "''");
            case 69:
                // CustomItem.p is also passed to a() at step 64, so databases at versions 62 to 64
                // hand it to a() twice.
                a(CustomItem.p);
            case 70:
                // setColumnDefault accepts numbers as well. 0 and the getId() result are
                // concatenated into the SQL as digits.
                setColumnDefault(Sidebar.bb, 0);
                setColumnDefault(Sidebar.bc, SidebarStyle.Bar.getId());
            case 71:
                setColumnDefault(Sidebar.bd, 0);
                setColumnDefault(Sidebar.be, 0);
            case 72:
                setColumnDefault(Handle.u, 0);
                setColumnDefault(Handle.v, CoreApp.getPrefs().doubleClickHandleDelay());
            case 73:
                setColumnDefault(Sidebar.h, "''");
            case 74:
                // Unlike setColumnDefault, this UPDATE runs unconditionally. It takes the table
                // name from h.f.b in the same way, and String.valueOf("''") leaves the quoted
                // literal unchanged.
                a("UPDATE " + Sidebar.h.f.b + " SET " + Sidebar.h.d() + "=" + String.valueOf("''"));
            case 75:
                setColumnDefault(Sidebar.bf, 0);
                setColumnDefault(Sidebar.bg, CoreApp.getPrefs().sidebarIconTransparencyPercent());
            case 76:
            case 77:
            case 78:
                // For databases at versions 76 to 78, AppName.TABLE goes to b() and then to a(),
                // in that order.
                b(AppName.TABLE);
                a(AppName.TABLE);
            case 79:
                setColumnDefault(Folder.F, "0");
                setColumnDefault(Folder.G, "0");
            case 80:
                setColumnDefault(Folder.o, "0");
            case 81:
            case 82:
                setColumnDefault(Handle.w, "''");
            case 83:
                a(App.n);
                // Position 14 is the index on AppName.e and AppName.f whose name begins with f's
                // d() string. Both index steps come after App.n has been passed to a().
                a(c()[13]); // appName index
                a(c()[14]);
            case 84:
                // Position 11 is the single-column AppName.e index and goes to b(). Position 15,
                // built on e and f like position 14, goes to a(). This is the last step that any
                // version runs.
                b(c()[11]);
                a(c()[15]);
        }
        L.a("onUpgrade: %d => %d finished", oldVersion, newVersion);
        return true;
    }

    // sets the value in every row of the column's table if a(column) succeeds
    private void setColumnDefault(Property<?> column, Object value) {
        // The value is joined in by plain string concatenation, so string arguments must carry
        // their own SQL quoting. "0" becomes =0, "''" stays a quoted literal, and numbers such as
        // 0 or a getId() result appear as digits. Example: setColumnDefault(Sidebar.ba, "50")
        // produces "UPDATE <table> SET <ba name>=50".
        if (a(column))
        {
            // The table name comes from column.f.b, the same expression case 74 uses. With no
            // WHERE clause, every row of that table gets the value.
            String sql = "UPDATE " + column.f.b + " SET " + column.d() + "=" + value;
            a(sql);
        }
    }
}
