// Stand-in for the maker's dialogs library: helpers that make a Text from a string resource or a string.
@file:JvmName("TextFromRes")

package com.michaelflisar.dialogs.classes

fun a(res: Int): Text = Text.TextRes(res)

fun b(text: String): Text = Text.TextString(text)

fun asText(res: Int): Text = Text.TextRes(res)

fun text(res: Int): Text = Text.TextRes(res)

fun textOf(res: Int): Text = Text.TextRes(res)

fun textOf(text: String): Text = Text.TextString(text)

fun textFromRes(res: Int): Text = Text.TextRes(res)

fun textFromString(text: String): Text = Text.TextString(text)

fun textOfRes(res: Int): Text = Text.TextRes(res)

fun textOfString(text: String): Text = Text.TextString(text)

fun createText(text: String): Text = Text.TextString(text)
