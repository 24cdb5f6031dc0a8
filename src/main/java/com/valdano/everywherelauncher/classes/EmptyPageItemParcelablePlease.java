/*
 * Writes an EmptyPageItem's fields to a Parcel and reads them back. Both methods must use the same
 * order: parentId, pos, pos2, then editable stored as one byte.
 */
package com.valdano.everywherelauncher.classes;

import android.os.Parcel;

public class EmptyPageItemParcelablePlease {
    public static void writeToParcel(EmptyPageItem target, Parcel dest, int parcelableFlags) {
        dest.writeLong(target.parentId);
        dest.writeInt(target.pos);
        dest.writeInt(target.pos2);
        dest.writeByte((byte) (target.editable ? 1 : 0));
    }

    public static void readFromParcel(EmptyPageItem target, Parcel in) {
        target.parentId  = in.readLong();
        target.pos  = in.readInt();
        target.pos2  = in.readInt();
        target.editable = in.readByte() == 1;
    }
}
