/*
 * Throws an IllegalArgumentException naming the method when both resId and value are null.
 */
package com.afollestad.materialdialogs

internal fun a(
    method: String,
    value: Any?,
    resId: Int?
) {
    if (resId == null && value == null) throw IllegalArgumentException("$method: You must specify a resource ID or literal value")
}
