/*
 * Enumerates six routing choices for sending a result; it holds no behavior.
 */
package com.michaelflisar.dialogs.enums

enum class SendResultType {
    FullHierarchy,
    ParentFragmentOnly,
    TargetFragmentOnly,
    ActivityOnly,
    TargetOrParentOrFragmentOrActivity,
    CustomOnly
}
