// Stand-in for SquiDB's AndroidTableModel (com.yahoo.squidb, not served here): a table model kept in ContentValues that can be put in a Parcel.
package com.yahoo.squidb.android;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

public abstract class AndroidTableModel extends TableModel implements Parcelable {

    @Override
    public ValuesStorage newValuesStorage() {
        return new ContentValuesStorage();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(values == null ? null : ((ContentValuesStorage) values).contentValues, flags);
        dest.writeParcelable(setValues == null ? null : ((ContentValuesStorage) setValues).contentValues, flags);
    }

    void readFromParcel(Parcel source) {
        ContentValues v = source.readParcelable(ContentValues.class.getClassLoader());
        ContentValues s = source.readParcelable(ContentValues.class.getClassLoader());
        values = v == null ? null : new ContentValuesStorage(v);
        setValues = s == null ? null : new ContentValuesStorage(s);
    }
}
