/*
 * Writes and reads the five plain fields of ParcelableTextImageItem in one fixed order: iicon,
 * index, imageId, title, subTitle.
 */
package com.valdano.everywherelauncher.classes;

import android.os.Parcel;

public class ParcelableTextImageItemParcelablePlease {

    /**
     * Reads must follow the write order exactly because a Parcel carries no field names; swapping
     * the two int reads would swap index and imageId.
     */
    public static void readFromParcel(ParcelableTextImageItem target, Parcel source) {
        target.iicon = source.readString();
        target.index = source.readInt();
        target.imageId = source.readInt();
        target.title = source.readString();
        target.subTitle = source.readString();
    }

    public static void writeToParcel(ParcelableTextImageItem target, Parcel dest, int flags) {
        dest.writeString(target.iicon);
        dest.writeInt(target.index);
        dest.writeInt(target.imageId);
        dest.writeString(target.title);
        dest.writeString(target.subTitle);
    }
}
