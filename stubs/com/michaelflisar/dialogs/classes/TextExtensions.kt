// Stand-in for the maker's dialogs library: extension helpers that turn a resource id or a string into a Text.
@file:JvmName("TextExtensions")

package com.michaelflisar.dialogs.classes

fun Int.a(): Text = Text.TextRes(this)

fun String.b(): Text = Text.TextString(this)

fun Int.asText(): Text = Text.TextRes(this)

fun String.asText(): Text = Text.TextString(this)

fun String.toText(): Text = Text.TextString(this)
