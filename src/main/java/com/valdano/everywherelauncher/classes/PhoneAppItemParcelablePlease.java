/*
 * Flattens a PhoneAppItem into an Android Parcel and rebuilds it field by field, in one fixed
 * order that readFields must mirror exactly. Each nullable Long field (install time, update time,
 * database id) is preceded by a presence byte: 1 means a long follows, and 0 means nothing follows
 * and the field reads back as null.
 */
package com.valdano.everywherelauncher.classes;

import android.content.pm.ActivityInfo;
import android.os.Parcel;

public class PhoneAppItemParcelablePlease
{
    /**
     * Writes fields in the order readFields consumes them. Adding, removing or reordering a write
     * without the matching read shifts every later value.
     */
    public static void writeFields(PhoneAppItem target, Parcel dest, int flags)
    {
        dest.writeString(target.packageName);
        dest.writeString(target.activityName);
        dest.writeString(target.label);
        // The marker byte lets a null Long survive, since writeLong cannot carry null. A null
        // firstInstallTime writes just 0, while a set time writes 1 and then the long.
        dest.writeByte((byte) (target.firstInstallTime != null ? 1 : 0));
        if (target.firstInstallTime != null)
            dest.writeLong(target.firstInstallTime);
        dest.writeByte((byte) (target.lastUpdateTime != null ? 1 : 0));
        if (target.lastUpdateTime != null)
            dest.writeLong(target.lastUpdateTime);
        dest.writeString(target.customLabel);
        dest.writeByte((byte) (target.useCustomLabel ? 1 : 0));
        dest.writeParcelable(target.activityInfo, flags);
        dest.writeByte((byte) (target.dbId == null ? 0 : 1));
        if (target.dbId != null)
            dest.writeLong(target.dbId);
        dest.writeString(target.iconKey);
    }

    public static void readFields(PhoneAppItem target, Parcel in)
    {
        target.packageName = in.readString();
        target.activityName = in.readString();
        target.label = in.readString();
        if (in.readByte() == 1)
            target.firstInstallTime = in.readLong();
        else
            target.firstInstallTime = null;
        if (in.readByte() == 1)
            target.lastUpdateTime = in.readLong();
        else
            target.lastUpdateTime = null;
        target.customLabel = in.readString();
        target.useCustomLabel = in.readByte() == 1;
        target.activityInfo = in.readParcelable(ActivityInfo.class.getClassLoader());
        if (in.readByte() == 1)
            target.dbId = in.readLong();
        else
            target.dbId = null;
        target.iconKey = in.readString();
    }
}
