/*
 * Abstract vertical LinearLayout base for views that set up an action. Subclasses receive flags,
 * labels, a parent and data, save and restore their state through a Bundle, and react to activity
 * results and dialog events. They build their result through createItem as a CreatedItem. That
 * result is either a finished IDBBase item or one of the objects SettingUp and LoadingData, which
 * carry no item. onItemCreated then takes that result together with the activity and binding and
 * returns a Boolean.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.actions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity

import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.everywherelauncher.core.interfaces.IPosData
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType

abstract class IActionSetupView(context: Context) : LinearLayout(context) {

    interface IActionSetupViewParent {
        fun onSetupChanged()
    }

    sealed class CreatedItem {
        class Item(val item: IDBBase) : CreatedItem()
        object SettingUp : CreatedItem()
        object LoadingData : CreatedItem()
    }

    /**
     * Set once in init, so every subclass lays out its children vertically without setting this
     * itself.
     */
    init {
        orientation = VERTICAL
    }

    abstract fun setFlags(showLabelCustom: Boolean, showLabelDefault: Boolean, showSubtitleCustom: Boolean)
    abstract fun getCustomLabel(parent: IActionParent, prettyClassName: String): String
    abstract fun setParent(parent: IActionParent)
    abstract fun setItemText(type: Int, text: Text)
    abstract fun saveState(): Bundle
    abstract fun restoreState(savedInstanceState: Bundle)
    abstract fun onActivityResult(
        activity: FragmentActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )
    abstract fun setData(data: Any?)
    abstract fun getSelectedCustomLabel(): String?
    abstract fun onDialogEvent(event: BaseDialogEvent): Boolean
    abstract fun getLabelForId(id: Int): String
    abstract fun createItem(typeId: Long, parentType: ParentType, posData: IPosData) : CreatedItem
    abstract fun setLabels(labelHint1: Text, labelHint2Prefix: Text)
    abstract fun onItemCreated(item: CreatedItem, activity: FragmentActivity, binding: ViewDataBinding, ignoreLabels: Boolean) : Boolean

    /**
     * With no after view the setup view is appended. Otherwise it goes right behind after: with 3
     * children and after at index 1 it is inserted at 2, and with after at index 2, the last one,
     * the else branch appends it.
     */
    fun addToLayout(root: LinearLayout, after: View? = null) {
        val index = after?.let { root.indexOfChild(it) } ?: null
        if (index != null && index < root.childCount - 1)
            root.addView(this, index + 1)
        else
            root.addView(this)
    }
}
