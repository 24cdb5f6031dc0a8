// Stand-in for the maker's swissarmy library: number checks on texts.
package com.michaelflisar.swissarmy.utils;

public final class NumberTools {

    private NumberTools() {
    }

    /** True for a non-empty text of digits, optionally signed and with one decimal point ("7", "-3", "2.5"). */
    public static boolean isNumber(String text) {
        return text != null && text.matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
    }
}
