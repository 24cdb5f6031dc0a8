// Stand-in for the maker's swissarmy library: fills a Bundle from untyped values.
package com.michaelflisar.swissarmy.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/** {@code BundleBuilder.create().put(key, value)...build()}; each value is stored with the put method of its type. */
public final class BundleBuilder {

    private final Bundle bundle = new Bundle();

    private BundleBuilder() {
    }

    public static BundleBuilder create() {
        return new BundleBuilder();
    }

    public BundleBuilder put(String key, Object value) {
        if (value == null)
            bundle.putString(key, null);
        else if (value instanceof Integer)
            bundle.putInt(key, (Integer) value);
        else if (value instanceof Long)
            bundle.putLong(key, (Long) value);
        else if (value instanceof Boolean)
            bundle.putBoolean(key, (Boolean) value);
        else if (value instanceof Float)
            bundle.putFloat(key, (Float) value);
        else if (value instanceof Double)
            bundle.putDouble(key, (Double) value);
        else if (value instanceof Short)
            bundle.putShort(key, (Short) value);
        else if (value instanceof Byte)
            bundle.putByte(key, (Byte) value);
        else if (value instanceof Character)
            bundle.putChar(key, (Character) value);
        else if (value instanceof String)
            bundle.putString(key, (String) value);
        else if (value instanceof CharSequence)
            bundle.putCharSequence(key, (CharSequence) value);
        else if (value instanceof Bundle)
            bundle.putBundle(key, (Bundle) value);
        else if (value instanceof Parcelable)
            bundle.putParcelable(key, (Parcelable) value);
        else if (value instanceof Serializable)
            bundle.putSerializable(key, (Serializable) value);
        else
            throw new IllegalArgumentException("Type of value for key '" + key + "' can't be put into a Bundle: " + value.getClass().getName());
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}
