// Stand-in for the maker's dialogs library: TextKt.a(res), the Java-style entry for a resource text.
package com.michaelflisar.dialogs.classes

object TextKt {
    @JvmStatic
    fun a(res: Int): Text = Text.TextRes(res)
}
