package com.michaelflisar.everywherelauncher.ui.providers

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType

interface IDialog {
    /**
     * Lets the user pick an icon pack; settings selects the settings dialog instead of the plain
     * list, addDefaultItem puts a "default" entry first. The result is sent under id.
     */
    fun showIconPackDialog(settings: Boolean, activity: FragmentActivity, binding: ViewDataBinding, id: Int, addDefaultItem: Boolean)

    /**
     * Lets the user pick an action group (actionGroup == null) or an action of actionGroup. The
     * result is sent under groupId.
     */
    fun showActionDialog(activity: FragmentActivity, actionGroup: IActionGroupEnum?, groupId: Int, itemId: Int, parentType: ParentType)
}
