/*
 * Writes three MySetup fields into a Parcel and reads them back in the same order: style, then a
 * presence byte plus an optional value byte for the nullable Boolean useExpandable, then
 * layoutStyle. Reading must mirror writing step for step, or later fields are read from the wrong
 * position.
 */
package com.valdano.everywherelauncher.settings;

import android.os.Parcel;

import com.michaelflisar.recyclerviewpreferences.defaults.Setup;

public class MySetupParcelablePlease {
    public static void readFromParcel(MySetup instance, Parcel source) {
        instance.style = (Setup.SettingsStyle) source.readSerializable();
        // a leading flag byte tells whether useExpandable was set
        if (source.readByte() == 1) {
            instance.useExpandable = source.readByte() == 1;
        } else {
            instance.useExpandable = null;
        }
        instance.layoutStyle = (Setup.LayoutStyle) source.readSerializable();
    }

    public static void writeToParcel(MySetup instance, Parcel dest, int flags) {
        dest.writeSerializable(instance.style);
        // Example: true is written as bytes 1,1, false as 1,0, and null as a lone 0.
        dest.writeByte((byte) (instance.useExpandable != null ? 1 : 0));
        if (instance.useExpandable != null) {
            dest.writeByte((byte) (instance.useExpandable ? 1 : 0));
        }
        dest.writeSerializable(instance.layoutStyle);
    }
}
