/*
 * Turns generic BaseAction types into widget-specific actions and ties each widget action class to
 * a side effect built by WidgetSideEffects. createAction is the one switch from BaseAction.Type to
 * a WidgetActions value. persistItem, persistAll, allItems and name supply the widget data access
 * that the base companion works with. sideEffects gathers ten effects, each built for one action
 * class.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUtils
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseActionCompanion
import com.michaelflisar.everywherelauncher.db.store.handles.WidgetState

object WidgetActionCompanion : BaseActionCompanion<IDBWidget, WidgetState, WidgetActions.Action>() {

    // Action Creators

    override fun createAction(
        type: BaseAction.Type,
        item: IDBWidget?,
        items: List<IDBWidget>?,
        throwable: Throwable?,
        ids: List<Long>?,
        info: String?
    ) = when (type) {
        BaseAction.Type.StartLoading -> WidgetActions.StartLoadingData
        // Each Type needs the one argument its action carries, and the !! throws a
        // NullPointerException if it is null. For example, Type.FinishedLoadingData with items =
        // null throws instead of building FinishLoadingData. StartLoading, UpdateIndizes, Persist,
        // UpdateAll and InfoShown need no argument.
        BaseAction.Type.FinishedLoadingData -> WidgetActions.FinishLoadingData(items!!)
        BaseAction.Type.Error -> WidgetActions.Error(throwable!!)
        BaseAction.Type.UpdateIndizes -> WidgetActions.UpdateIndizes
        BaseAction.Type.DataLoaded -> WidgetActions.DataLoaded(ids!!)
        BaseAction.Type.SetItems -> WidgetActions.SetItems(items!!)
        BaseAction.Type.Persist -> WidgetActions.Persist
        BaseAction.Type.Create -> WidgetActions.Create(item!!)
        BaseAction.Type.Delete -> WidgetActions.Delete(item!!)
        // Type.Update maps to Update2, the same class that update2Effect is built for, so both
        // must change together.
        BaseAction.Type.Update -> WidgetActions.Update2(item!!)
        BaseAction.Type.UpdateAll -> WidgetActions.UpdateAll
        BaseAction.Type.Info -> WidgetActions.Info(info!!)
        BaseAction.Type.InfoShown -> WidgetActions.InfoShown
        BaseAction.Type.MultiDelete -> WidgetActions.MultiDelete(items!!)
        BaseAction.Type.MultiUpdate -> WidgetActions.MultiUpdate(items!!)
    }

    // Helper

    override fun persistItem(item: IDBWidget) = RxDBUtils.toSingleItem(item)

    override fun persistAll(items: List<IDBWidget>) = RxDBUtils.toSingleItems(items)

    /**
     * Because this is a getter, DBManagerImpl.allWidgetSpecs is read on every access and not
     * stored here.
     */
    override val allItems get() = DBManagerImpl.allWidgetSpecs

    /**
     * Used as the label for this companion's items.
     */
    override val name = "Widget"

    // Side Effects

    val sideEffects = listOf(
        startLoadingEffect,
        finishLoadingEffect,
        updateAllEffect,
        update2Effect,
        deleteEffect,
        createEffect,
        updateIndizesEffect,
        persistEffect,
        multiDeleteEffect,
        multiUpdateEffect
    )

    // Side Effect Actions

    val startLoadingEffect
        get() = WidgetSideEffects.startLoadingDataSideEffect(
            this,
            WidgetActions.StartLoadingData::class.java
        )

    /**
     * Each effect property is a getter that calls its WidgetSideEffects factory with this
     * companion and the action class the effect is built for. sideEffects reads each getter once
     * when the object is initialized.
     */
    val finishLoadingEffect
        get() = WidgetSideEffects.finishLoadingDataSideEffect(
            this,
            WidgetActions.FinishLoadingData::class.java
        )

    val updateAllEffect
        get() = WidgetSideEffects.updateAllSideEffect(this, WidgetActions.UpdateAll::class.java)

    val update2Effect
        get() = WidgetSideEffects.updateSideEffect(this, WidgetActions.Update2::class.java)

    val deleteEffect
        get() = WidgetSideEffects.deleteSideEffectSimple(this, WidgetActions.Delete::class.java)

    /**
     * Delete passes one item and MultiDelete a list, and both use the Simple variants of the
     * delete factories.
     */
    val multiDeleteEffect
        get() = WidgetSideEffects.multiDeleteSideEffectSimple(
            this,
            WidgetActions.MultiDelete::class.java
        )

    val createEffect
        get() = WidgetSideEffects.createSideEffect(this, WidgetActions.Create::class.java)

    val updateIndizesEffect
        get() = WidgetSideEffects.updateIndizesSideEffect(
            this,
            WidgetActions.UpdateIndizes::class.java
        )

    val persistEffect
        get() = WidgetSideEffects.persistSideEffect(this, WidgetActions.Persist::class.java)

    val multiUpdateEffect
        get() = WidgetSideEffects.multiUpdateSideEffect(this, WidgetActions.MultiUpdate::class.java)
}
