/*
 * Writes HandleSetupActivity's three @State fields into a Bundle and reads them back under keys
 * equal to the field names, through an InjectionHelper built over an empty map of custom bundlers.
 * Each key must be read back with the same type it was written as.
 */
package com.valdano.everywherelauncher.activities;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.ArrayList;
import java.util.HashMap;

public class HandleSetupActivity$$StateSaver<T extends HandleSetupActivity> extends Injector.Object<T>
{
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap();
    private static final InjectionHelper HELPER = new InjectionHelper("com.valdano.everywherelauncher.activities.HandleSetupActivity$$StateSaver", BUNDLERS);

    @Override
    public void restore(T target, Bundle state)
    {
        target.selectedHandle = HELPER.getInt(state, "selectedHandle");
        target.originalHandleSides = HELPER.getIntegerArrayList(state, "originalHandleSides");
        // The id list is stored as a Serializable, so restore casts it back to a raw ArrayList.
        target.originalHandleIds = (ArrayList) HELPER.getSerializable(state, "originalHandleIds");
    }

    @Override
    public void save(T target, Bundle state)
    {
        HELPER.putInt(state, "selectedHandle", target.selectedHandle);
        HELPER.putIntegerArrayList(state, "originalHandleSides", target.originalHandleSides);
        HELPER.putSerializable(state, "originalHandleIds", target.originalHandleIds);
    }
}
