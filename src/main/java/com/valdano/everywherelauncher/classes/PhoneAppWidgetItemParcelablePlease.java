package com.valdano.everywherelauncher.classes;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Parcel;

public class PhoneAppWidgetItemParcelablePlease {

    public static void readFromParcel(PhoneAppWidgetItem target, Parcel source) {
        // The class loader of AppWidgetProviderInfo is needed to unmarshal it. A null info written
        // by writeParcelable reads back as null.
        target.info = (AppWidgetProviderInfo) source.readParcelable(AppWidgetProviderInfo.class.getClassLoader());
    }

    public static void writeToParcel(PhoneAppWidgetItem target, Parcel dest, int flags) {
        dest.writeParcelable(target.info, flags);
    }
}
