// Stand-in for the maker's settings library: makes a setting depend on the value of another one (e.g. disabled while a switch is off).
package com.michaelflisar.settings.old.classes;

import com.michaelflisar.settings.old.utils.Util;
import com.michaelflisar.settings.settings.BaseSetting;

public class Dependency {

    public enum Type {
        /** the dependent setting can not be changed while the dependency is not fulfilled */
        Disable
    }

    private final BaseSetting<?, ?, ?> parent;
    private final Type type;
    private final Util.IPredicate<Object> fulfilled;

    @SuppressWarnings("unchecked")
    private Dependency(BaseSetting<?, ?, ?> parent, Type type, Util.IPredicate<?> fulfilled) {
        this.parent = parent;
        this.type = type;
        this.fulfilled = (Util.IPredicate<Object>) fulfilled;
    }

    /**
     * Type applies while the parent (a switch) is off.
     */
    public static Dependency b(BaseSetting<?, ?, ?> parent, Type type) {
        return c(parent, type, false);
    }

    /**
     * Type applies while the parent's value equals value.
     */
    public static Dependency c(BaseSetting<?, ?, ?> parent, Type type, boolean value) {
        return new Dependency(parent, type, (Util.IPredicate<Object>) v -> !(v instanceof Boolean && (Boolean) v == value));
    }

    /**
     * Type applies while the predicate does not hold for the parent's value.
     */
    public static <T> Dependency d(BaseSetting<?, ?, ?> parent, Type type, Util.IPredicate<T> predicate) {
        return new Dependency(parent, type, predicate);
    }

    /**
     * @param data   the item of the list (null for the global list)
     * @param global true in the global list
     * @return true if the dependent setting can be used
     */
    public boolean isFulfilled(Object data, boolean global) {
        return fulfilled.a(parent.getShownValue(data, global));
    }
}
