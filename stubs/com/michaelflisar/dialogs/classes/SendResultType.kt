// Stand-in for the maker's dialogs library: SendResultType, which receivers DialogUtil hands a dialog result to.
package com.michaelflisar.dialogs.classes

sealed class SendResultType {
    /** Only the given fragment. */
    object Fragment : SendResultType()

    /** The given fragment, then its parent fragments, then its activity; stops at the first that consumes it if [stopWhenConsumed]. */
    class All(val stopWhenConsumed: Boolean) : SendResultType()
}
