// Stand-in for SquiDB's ISQLiteOpenHelper (com.yahoo.squidb, not served here): opens, closes and deletes the database file.
package com.yahoo.squidb.data;

public interface ISQLiteOpenHelper {

    ISQLiteDatabase openForWriting();

    void close();

    boolean deleteDatabase();
}
