// Stand-in for the maker's settings library: a normal setting row with a value, or an info row that only shows texts.
package com.michaelflisar.settings.enums;

public enum SettingType {
    Normal,
    Info
}
