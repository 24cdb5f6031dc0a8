/*
 * Copies a TriggerItem's id and state to and from a Parcel, with the int id first and the
 * serializable state second.
 */
package com.valdano.everywherelauncher.classes;

import android.os.Parcel;

public class TriggerItemParcelablePlease {

    /**
     * Reads must keep the same order as writeToParcel, or the values come from the wrong slots.
     */
    public static void readFromParcel(TriggerItem triggerItem, Parcel in) {
        triggerItem.mId = in.readInt();
        triggerItem.mState = (TriggerItem.State) in.readSerializable();
    }

    public static void writeToParcel(TriggerItem triggerItem, Parcel dest, int flags) {
        dest.writeInt(triggerItem.mId);
        dest.writeSerializable(triggerItem.mState);
    }
}
