// Stand-in for esperandro's UnsafeActions (not in the served esperandro-api 2.2.0): reads and writes a preference by the string resource holding its key.
package de.devland.esperandro;

import android.content.Context;

public interface UnsafeActions {

    <V> V getValue(Context context, int keyResource) throws UnknownKeyException;

    <V> void setValue(Context context, int keyResource, V value) throws UnknownKeyException;

    /** thrown for a key that is no preference of the interface */
    class UnknownKeyException extends Exception {
        public UnknownKeyException(String key) {
            super("Unknown preference key: " + key);
        }
    }
}
