// Stand-in for SquiDB's ContentValuesStorage (com.yahoo.squidb, not served here): model values kept in Android ContentValues.
package com.yahoo.squidb.android;

import android.content.ContentValues;

import com.yahoo.squidb.data.ValuesStorage;

import java.util.Set;

public class ContentValuesStorage extends ValuesStorage {

    final ContentValues contentValues;

    public ContentValuesStorage() {
        this(new ContentValues());
    }

    public ContentValuesStorage(ContentValues contentValues) {
        this.contentValues = contentValues;
    }

    @Override
    public void put(String key, Object value) {
        if (value == null)
            contentValues.putNull(key);
        else if (value instanceof Boolean)
            contentValues.put(key, (Boolean) value);
        else if (value instanceof Integer)
            contentValues.put(key, (Integer) value);
        else if (value instanceof Long)
            contentValues.put(key, (Long) value);
        else if (value instanceof Double)
            contentValues.put(key, (Double) value);
        else if (value instanceof Float)
            contentValues.put(key, (Float) value);
        else if (value instanceof Short)
            contentValues.put(key, (Short) value);
        else if (value instanceof Byte)
            contentValues.put(key, (Byte) value);
        else if (value instanceof byte[])
            contentValues.put(key, (byte[]) value);
        else if (value instanceof String)
            contentValues.put(key, (String) value);
        else
            throw new IllegalArgumentException("Unsupported value type " + value.getClass() + " for " + key);
    }

    @Override
    public Object get(String key) {
        return contentValues.get(key);
    }

    @Override
    public boolean containsKey(String key) {
        return contentValues.containsKey(key);
    }

    @Override
    public void remove(String key) {
        contentValues.remove(key);
    }

    @Override
    public Set<String> keySet() {
        return contentValues.keySet();
    }

    @Override
    public int size() {
        return contentValues.size();
    }

    @Override
    public void clear() {
        contentValues.clear();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContentValuesStorage && contentValues.equals(((ContentValuesStorage) o).contentValues);
    }

    @Override
    public int hashCode() {
        return contentValues.hashCode();
    }
}
