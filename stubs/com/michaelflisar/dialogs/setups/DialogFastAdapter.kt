// Stand-in for the maker's dialogs library: DialogFastAdapter, the setup of a dialog that lists FastAdapter items.
package com.michaelflisar.dialogs.setups

import android.os.Bundle
import android.os.Parcelable
import com.michaelflisar.dialogs.classes.SimpleBaseDialogSetup
import com.michaelflisar.dialogs.classes.Text
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * Dialogs subclass this with their own parcelable setup that wraps an [InternalSetup].
 */
abstract class DialogFastAdapter(private val internal: InternalSetup) : SimpleBaseDialogSetup {

    /**
     * The dialog's settings. Several are known under two names: [id]/[requestID], [title]/[header],
     * [btnPositive]/[cancelText]/[btnRight] (the button that closes the dialog), [useFilter]/[withFilter].
     * [withToolbar] shows the title in a toolbar (with [withToolbarMenu] the dialog fills its menu);
     * [dismissOnSelect] closes the dialog once an item was picked; [selectable] marks the picked item;
     * [checkItemContent] and [startExpanded] are kept for the dialogs that set them.
     */
    @Parcelize
    class InternalSetup(
        private val id: Int = -1,
        private val title: Text? = null,
        private val btnPositive: Text? = null,
        val extra: Bundle? = null,
        private val isCancelable: Boolean = true,
        private val useFilter: Boolean = false,
        val checkItemContent: Boolean = false,
        val selectable: Boolean = false,
        val withToolbar: Boolean = false,
        val withToolbarMenu: Boolean = false,
        val dismissOnSelect: Boolean = true,
        val startExpanded: Boolean = false,
        private val requestID: Int? = null,
        private val header: Text? = null,
        private val cancelText: Text? = null,
        private val btnRight: Text? = null,
        private val withFilter: Boolean? = null
    ) : Parcelable {
        @IgnoredOnParcel
        val dialogId: Int = requestID ?: id
        @IgnoredOnParcel
        val dialogTitle: Text? = header ?: title
        @IgnoredOnParcel
        val button: Text? = btnPositive ?: cancelText ?: btnRight
        @IgnoredOnParcel
        val cancelable: Boolean = isCancelable
        @IgnoredOnParcel
        val filter: Boolean = withFilter ?: useFilter
    }

    override val id: Int
        get() = internal.dialogId

    override val extra: Bundle?
        get() = internal.extra

    val title: Text?
        get() = internal.dialogTitle

    val button: Text?
        get() = internal.button

    val cancelable: Boolean
        get() = internal.cancelable

    val useFilter: Boolean
        get() = internal.filter

    val withToolbar: Boolean
        get() = internal.withToolbar

    val withToolbarMenu: Boolean
        get() = internal.withToolbarMenu

    val dismissOnSelect: Boolean
        get() = internal.dismissOnSelect

    val selectable: Boolean
        get() = internal.selectable

    val checkItemContent: Boolean
        get() = internal.checkItemContent

    val startExpanded: Boolean
        get() = internal.startExpanded
}
