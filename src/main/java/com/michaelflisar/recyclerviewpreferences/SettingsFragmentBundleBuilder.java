/*
 * Writes the arguments a SettingsFragment needs into a Bundle and reads them back into the
 * fragment's fields. Each setter stores its value in pendingArgs as a (true, value) pair. build()
 * checks five mandatory keys in a fixed order (setup, globalSetting, fastAdapterPrefix, isPage,
 * isMultiLevelPage) and throws RuntimeException at the first one missing; otherwise it copies each
 * key with a typed Bundle putter, adds groupIds only when set, and attaches the Bundle to a new
 * fragment. injectArguments walks the same keys in the same order to fill a fragment from such a
 * Bundle.
 */
package com.michaelflisar.recyclerviewpreferences;

import android.os.Bundle;
import android.util.Pair;

import com.michaelflisar.recyclerviewpreferences.interfaces.ISetup;

import java.util.ArrayList;
import java.util.HashMap;

public final class SettingsFragmentBundleBuilder {
    /**
     * Expects a Bundle that holds all five mandatory keys, such as the one build() attaches.
     * Fields are assigned as each key is checked, so a Bundle lacking only isPage has already set
     * setup, globalSetting and fastAdapterPrefix on the fragment when the exception is thrown. A
     * null Bundle fails at 'setup' before anything is assigned.
     */
    public static void injectArguments(Bundle args, SettingsFragment fragment) {
        if (args == null || !args.containsKey("setup")) {
            throw new RuntimeException("Mandatory field 'setup' missing in args!");
        } else {
            if (args != null && args.containsKey("setup")) {
                // Bundle.get returns the value untyped, so a value of another type stored under
                // this key makes the cast throw ClassCastException.
                fragment.setup = (ISetup)args.get("setup");
            }

            if (args == null || !args.containsKey("globalSetting")) {
                throw new RuntimeException("Mandatory field 'globalSetting' missing in args!");
            } else {
                if (args != null && args.containsKey("globalSetting")) {
                    fragment.globalSetting = (Boolean)args.get("globalSetting");
                }

                if (args == null || !args.containsKey("fastAdapterPrefix")) {
                    throw new RuntimeException("Mandatory field 'fastAdapterPrefix' missing in args!");
                } else {
                    if (args != null && args.containsKey("fastAdapterPrefix")) {
                        fragment.fastAdapterPrefix = (String)args.get("fastAdapterPrefix");
                    }

                    if (args == null || !args.containsKey("isPage")) {
                        throw new RuntimeException("Mandatory field 'isPage' missing in args!");
                    } else {
                        if (args != null && args.containsKey("isPage")) {
                            fragment.isPage = (Boolean)args.get("isPage");
                        }

                        if (args == null || !args.containsKey("isMultiLevelPage")) {
                            throw new RuntimeException("Mandatory field 'isMultiLevelPage' missing in args!");
                        } else {
                            if (args != null && args.containsKey("isMultiLevelPage")) {
                                fragment.isMultiLevelPage = (Boolean)args.get("isMultiLevelPage");
                            }

                            // optional field
                            if (args != null && args.containsKey("groupIds")) {
                                // When groupIds is absent, the fragment's groupIds field keeps
                                // whatever value it already had.
                                fragment.groupIds = (ArrayList)args.get("groupIds");
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a fresh fragment and Bundle on every call, so one builder can produce several
     * fragments. Example: after only setSetup and setGlobalSetting, the setup and globalSetting
     * checks pass and the call throws "Mandatory field 'fastAdapterPrefix' missing!".
     */
    public final SettingsFragment build() {
        SettingsFragment _settingsFragment = new SettingsFragment();
        Bundle _settingsFragmentArgs = new Bundle();
        if (!this.pendingArgs.containsKey("setup") || !this.pendingArgs.get("setup").first) {
            throw new RuntimeException("Mandatory field 'setup' missing!");
        } else {
            if (this.pendingArgs.get("setup").first) {
                // putParcelable accepts the value because ISetup is a Parcelable type;
                // injectArguments casts it back to ISetup.
                _settingsFragmentArgs.putParcelable("setup", (ISetup)this.pendingArgs.get("setup").second);
            }

            if (!this.pendingArgs.containsKey("globalSetting") || !this.pendingArgs.get("globalSetting").first) {
                throw new RuntimeException("Mandatory field 'globalSetting' missing!");
            } else {
                if (this.pendingArgs.get("globalSetting").first) {
                    _settingsFragmentArgs.putBoolean("globalSetting", ((Boolean)this.pendingArgs.get("globalSetting").second).booleanValue());
                }

                if (!this.pendingArgs.containsKey("fastAdapterPrefix") || !this.pendingArgs.get("fastAdapterPrefix").first) {
                    throw new RuntimeException("Mandatory field 'fastAdapterPrefix' missing!");
                } else {
                    if (this.pendingArgs.get("fastAdapterPrefix").first) {
                        _settingsFragmentArgs.putString("fastAdapterPrefix", (String)this.pendingArgs.get("fastAdapterPrefix").second);
                    }

                    if (!this.pendingArgs.containsKey("isPage") || !this.pendingArgs.get("isPage").first) {
                        throw new RuntimeException("Mandatory field 'isPage' missing!");
                    } else {
                        if (this.pendingArgs.get("isPage").first) {
                            // Unboxing here throws NullPointerException if setIsPage was given
                            // null, and the same holds for isMultiLevelPage below. globalSetting
                            // cannot be null, because its setter takes a primitive boolean that is
                            // autoboxed.
                            _settingsFragmentArgs.putBoolean("isPage", ((Boolean)this.pendingArgs.get("isPage").second).booleanValue());
                        }

                        if (!this.pendingArgs.containsKey("isMultiLevelPage") || !this.pendingArgs.get("isMultiLevelPage").first) {
                            throw new RuntimeException("Mandatory field 'isMultiLevelPage' missing!");
                        } else {
                            if (this.pendingArgs.get("isMultiLevelPage").first) {
                                _settingsFragmentArgs.putBoolean("isMultiLevelPage", ((Boolean)this.pendingArgs.get("isMultiLevelPage").second).booleanValue());
                            }

                            // optional field
                            if (this.pendingArgs.containsKey("groupIds") && this.pendingArgs.get("groupIds").first) {
                                // Stored with putIntegerArrayList, so the list must hold Integer
                                // values, as the parameter type of setGroupIds declares.
                                _settingsFragmentArgs.putIntegerArrayList("groupIds", (ArrayList)this.pendingArgs.get("groupIds").second);
                            }

                            // The Bundle is attached only after every mandatory check has passed,
                            // so a failed build leaves no partly filled arguments on any fragment.
                            _settingsFragment.setArguments(_settingsFragmentArgs);
                            return _settingsFragment;
                        }
                    }
                }
            }
        }
    }

    public final SettingsFragmentBundleBuilder setSetup(ISetup value) {
        // Calling a setter again replaces the earlier pair for that key; build() checks the true
        // flag together with containsKey.
        this.pendingArgs.put("setup", new Pair(true, value));
        return this;
    }

    public final SettingsFragmentBundleBuilder setIsPage(Boolean value) {
        this.pendingArgs.put("isPage", new Pair(true, value));
        return this;
    }

    public final SettingsFragmentBundleBuilder setFastAdapterPrefix(String value) {
        this.pendingArgs.put("fastAdapterPrefix", new Pair(true, value));
        return this;
    }

    public final SettingsFragmentBundleBuilder setGroupIds(ArrayList<Integer> value) {
        this.pendingArgs.put("groupIds", new Pair(true, value));
        return this;
    }

    public final SettingsFragmentBundleBuilder setGlobalSetting(boolean value) {
        this.pendingArgs.put("globalSetting", new Pair(true, value));
        return this;
    }

    public final SettingsFragmentBundleBuilder setIsMultiLevelPage(Boolean value) {
        this.pendingArgs.put("isMultiLevelPage", new Pair(true, value));
        return this;
    }

    /**
     * Keyed by the same strings that build() and injectArguments use, so a key renamed in one
     * place must be renamed in the setters, build() and injectArguments alike. Values are held as
     * Object and cast back in build().
     */
    private final HashMap<String, Pair<Boolean, Object>> pendingArgs = new HashMap<>();
}
