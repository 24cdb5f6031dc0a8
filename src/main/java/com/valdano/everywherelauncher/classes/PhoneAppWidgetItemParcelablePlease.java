package com.valdano.everywherelauncher.classes;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Parcel;

public class PhoneAppWidgetItemParcelablePlease {

    public static void readFromParcel(PhoneAppWidgetItem target, Parcel source) {
        // The class loader of AppWidgetProviderInfo is needed to unmarshal it. providerInfo is
        // non-null, so its setter rejects a null read back.
        target.setProviderInfo((AppWidgetProviderInfo) source.readParcelable(AppWidgetProviderInfo.class.getClassLoader()));
    }

    public static void writeToParcel(PhoneAppWidgetItem target, Parcel dest, int flags) {
        dest.writeParcelable(target.getProviderInfo(), flags);
    }
}
