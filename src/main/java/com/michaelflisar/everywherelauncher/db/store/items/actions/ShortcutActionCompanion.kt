/*
 * Adapts the generic store machinery to shortcuts. It supplies the shortcut specs, hands items to
 * RxDBUtils to be wrapped in Singles, and turns each generic action Type into its concrete
 * shortcut action. It also builds its side-effect list by passing itself and one action class to
 * each ShortcutSideEffects factory.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUtils
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.specs.Shortcut
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction.Type
import com.michaelflisar.everywherelauncher.db.store.base.BaseActionCompanion
import com.michaelflisar.everywherelauncher.db.store.handles.ShortcutState
import io.reactivex.Single

/**
 * As a Kotlin object it is a singleton, so every effect factory receives this same instance as
 * `this`.
 */
object ShortcutActionCompanion : BaseActionCompanion<IDBShortcut, ShortcutState, ShortcutActions.Action>() {

    override val name = "Shortcut"

    // REACTIVE
    val sideEffects = listOf(
            startLoadingEffect(),
            finishLoadingEffect(),
            updateAllEffect(),
            updateEffect(),
            deleteEffect(),
            createEffect(),
            updateIndizesEffect(),
            persistEffect(),
            multiDeleteEffect(),
            multiUpdateEffect()
    )

    /**
     * The getter reads DBManagerImpl.allShortcutSpecs again on each access instead of caching the
     * list here.
     */
    override val allItems: List<Shortcut> get() {
        return DBManagerImpl.allShortcutSpecs
    }

    /**
     * Delegates to RxDBUtils.toSingleItem and does nothing else with the item.
     */
    override fun persistItem(item: IDBShortcut): Single<IDBShortcut> {
        return RxDBUtils.toSingleItem(item)
    }

    override fun persistAll(items: List<IDBShortcut>): Single<List<IDBShortcut>> {
        return RxDBUtils.toSingleItems(items)
    }

    override fun createAction(type: Type, item: IDBShortcut?, items: List<IDBShortcut>?, error: Throwable?, ids: List<Long>?, info: String?): ShortcutActions.Action {
        // This when has no else branch, so it must cover every Type value and a new Type needs a
        // case here.
        return when (type) {
            Type.StartLoading -> ShortcutActions.StartLoadingData
            Type.FinishedLoadingData -> ShortcutActions.FinishLoadingData(items!!)
            Type.Error -> ShortcutActions.Error(error!!)
            Type.UpdateIndizes -> ShortcutActions.UpdateIndizes
            Type.DataLoaded -> ShortcutActions.DataLoaded(ids!!)
            Type.SetItems -> ShortcutActions.SetItems(items!!)
            Type.Persist -> ShortcutActions.Persist
            Type.Create -> ShortcutActions.Create(item!!)
            Type.Delete -> ShortcutActions.Delete(item!!)
            // Type.Update yields Update2, the same class that updateEffect registers.
            Type.Update -> ShortcutActions.Update2(item!!)
            Type.UpdateAll -> ShortcutActions.UpdateAll
            Type.Info -> ShortcutActions.Info(info!!)
            Type.InfoShown -> ShortcutActions.InfoShown
            Type.MultiDelete -> ShortcutActions.MultiDelete(items!!)
            Type.MultiUpdate -> ShortcutActions.MultiUpdate(items!!)
        }

    }

    // REACTIVE
    fun startLoadingEffect() = ShortcutSideEffects.startLoadingDataSideEffect(this, ShortcutActions.StartLoadingData::class.java)
    /**
     * Each factory gives ShortcutSideEffects this companion and the action class that its effect
     * is keyed to.
     */
    fun finishLoadingEffect() = ShortcutSideEffects.finishLoadingDataSideEffect(this, ShortcutActions.FinishLoadingData::class.java)
    fun updateAllEffect() = ShortcutSideEffects.updateAllSideEffect(this, ShortcutActions.UpdateAll::class.java)
    fun deleteEffect() = ShortcutSideEffects.deleteSideEffectSimple(this, ShortcutActions.Delete::class.java)
    fun updateEffect() = ShortcutSideEffects.updateSideEffect(this, ShortcutActions.Update2::class.java)
    fun createEffect() = ShortcutSideEffects.createSideEffect(this, ShortcutActions.Create::class.java)
    fun updateIndizesEffect() = ShortcutSideEffects.updateIndizesSideEffect(this, ShortcutActions.UpdateIndizes::class.java)
    fun persistEffect() = ShortcutSideEffects.persistSideEffect(this, ShortcutActions.Persist::class.java)
    /**
     * Uses the simple variant, like deleteEffect.
     */
    fun multiDeleteEffect() = ShortcutSideEffects.multiDeleteSideEffectSimple(this, ShortcutActions.MultiDelete::class.java)
    fun multiUpdateEffect() = ShortcutSideEffects.multiUpdateSideEffect(this, ShortcutActions.MultiUpdate::class.java)
}
