/*
 * Copies ParcelableTextImageItem's fields to and from a Parcel, and readFields must read in
 * exactly the order writeFields wrote: iconName, sortOrder, imageResource, text, subText.
 */
package com.valdano.everywherelauncher.core.classes;

import android.os.Parcel;

public class ParcelableTextImageItemParcelablePlease
{
    public static void writeFields(ParcelableTextImageItem source, Parcel dest)
    {
        dest.writeString(source.iconName);
        dest.writeInt(source.sortOrder);
        dest.writeInt(source.imageResource);
        dest.writeString(source.text);
        dest.writeString(source.subText);
    }

    public static void readFields(ParcelableTextImageItem target, Parcel in)
    {
        target.iconName = in.readString();
        target.sortOrder = in.readInt();
        target.imageResource = in.readInt();
        target.text = in.readString();
        target.subText = in.readString();
    }
}
