// Stand-in for SquiDB's ValuesStorage (com.yahoo.squidb, not served here): column name -> value map of a model.
package com.yahoo.squidb.data;

import java.util.Set;

/**
 * Subclasses supply the storage; putAll copies each key through put, and a null source changes
 * nothing.
 */
public abstract class ValuesStorage {

    public abstract void put(String key, Object value);

    public void q(String key, Object value) {
        put(key, value);
    }

    public abstract Object get(String key);

    public abstract boolean containsKey(String key);

    public abstract void remove(String key);

    public abstract Set<String> keySet();

    public abstract int size();

    public abstract void clear();

    public void putAll(ValuesStorage other) {
        if (other == null)
            return;
        for (String key : other.keySet())
            put(key, other.get(key));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (String key : keySet()) {
            if (sb.length() > 1)
                sb.append(", ");
            sb.append(key).append('=').append(get(key));
        }
        return sb.append('}').toString();
    }
}
