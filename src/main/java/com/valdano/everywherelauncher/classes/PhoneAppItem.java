/*
 * Concrete phone app item that delegates parceling to PhoneAppItemParcelablePlease. It uses the
 * resolved app label as both its image key name and its string form.
 */
package com.valdano.everywherelauncher.classes;

import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Parcelable;

public class PhoneAppItem extends AbstractPhoneAppItem implements Parcelable
{
    public PhoneAppItem(ResolveInfo resInfo, boolean forceActivityName)
    {
        super(resInfo, forceActivityName);
    }

    public PhoneAppItem(String packageName)
    {
        super(packageName);
    }

    public static final Creator<PhoneAppItem> CREATOR = new Creator<PhoneAppItem>()
    {
        @Override
        public PhoneAppItem createFromParcel(Parcel source)
        {
            // The package-private constructor makes an empty target for readFields to fill; as
            // with any Parcel, the fields must be read back in the order writeFields wrote them.
            PhoneAppItem target = new PhoneAppItem();
            PhoneAppItemParcelablePlease.readFields(target, source);
            return target;
        }

        @Override
        public PhoneAppItem[] newArray(int size)
        {
            return new PhoneAppItem[size];
        }
    };

    PhoneAppItem()
    {
    }

    @Override
    public final boolean isVisible()
    {
        return false;
    }

    @Override
    public final String getImageKeyName()
    {
        // Calls getIconName, so the first call may trigger the database or package manager lookup
        // in resolveLabel.
        return getIconName();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public final String getLabel()
    {
        return null;
    }

    @Override
    public String toString()
    {
        // Also goes through resolveLabel, so printing an item can hit the database.
        return getIconName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        PhoneAppItemParcelablePlease.writeFields(this, dest, flags);
    }
}
