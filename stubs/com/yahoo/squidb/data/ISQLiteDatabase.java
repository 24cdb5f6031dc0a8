// Stand-in for SquiDB's ISQLiteDatabase (com.yahoo.squidb, not served here): the open database handed to SquidDatabase's callbacks.
package com.yahoo.squidb.data;

import android.database.sqlite.SQLiteDatabase;

public interface ISQLiteDatabase {

    SQLiteDatabase getWrappedObject();
}
