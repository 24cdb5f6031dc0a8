// Stand-in for SquiDB's AndroidOpenHelper (com.yahoo.squidb, not served here): Android's SQLiteOpenHelper reporting to a SquidDatabase.
package com.yahoo.squidb.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yahoo.squidb.data.ISQLiteDatabase;
import com.yahoo.squidb.data.ISQLiteOpenHelper;
import com.yahoo.squidb.data.SquidDatabase;

public class AndroidOpenHelper extends SQLiteOpenHelper implements ISQLiteOpenHelper {

    private final Context context;
    private final String databaseName;
    private final SquidDatabase.OpenHelperDelegate delegate;

    public AndroidOpenHelper(Context context, String name, SquidDatabase.OpenHelperDelegate delegate, int version) {
        super(context, name, null, version);
        this.context = context;
        this.databaseName = name;
        this.delegate = delegate;
    }

    /**
     * The wrapper here only gives the SQLiteDatabase back. In SquiDB, the ISQLiteDatabase handed
     * to the delegate also runs statements and transactions itself.
     */
    private static ISQLiteDatabase wrap(SQLiteDatabase db) {
        return () -> db;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        delegate.onConfigure(wrap(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        delegate.onCreate(wrap(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        delegate.onUpgrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        delegate.onOpen(wrap(db));
    }

    @Override
    public ISQLiteDatabase openForWriting() {
        return wrap(getWritableDatabase());
    }

    @Override
    public boolean deleteDatabase() {
        return context.deleteDatabase(databaseName);
    }
}
