// Stand-in for the maker's settings library: where a setting is offered - in the global list, in the per-item (custom) lists, or in both.
package com.michaelflisar.settings.enums;

public enum SupportType {
    Normal,
    GlobalOnly,
    CustomOnly;

    public boolean supportsGlobal() {
        return this != CustomOnly;
    }

    public boolean supportsCustom() {
        return this != GlobalOnly;
    }
}
