/*
 * Adapts BaseActionCompanion to apps. It maps a generic BaseAction.Type and its optional payload
 * to the matching AppActions action, supplies the full App spec list and the RxDBUtils persist
 * wrappers, and builds the side effects. AppSideEffects creates each effect from this companion
 * and the class of the action the effect reacts to. sideEffects collects those effects for a
 * store.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUtils
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.specs.App
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseActionCompanion
import com.michaelflisar.everywherelauncher.db.store.handles.AppState

object AppActionCompanion : BaseActionCompanion<IDBApp, AppState, AppActions.Action>() {
    private val typeName = "App"

    /**
     * Each type needs the payload that its action carries, and a null payload hits a !! and
     * throws. For example, FinishedLoadingData with items = null throws.
     */
    override fun createAction(
        type: BaseAction.Type,
        item: IDBApp?,
        items: List<IDBApp>?,
        error: Throwable?,
        changedIds: List<Long>?,
        message: String?
    ) = when (type) {
        BaseAction.Type.StartLoading -> AppActions.StartLoadingData
        BaseAction.Type.FinishedLoadingData -> AppActions.FinishLoadingData(items!!)
        BaseAction.Type.Error -> AppActions.Error(error!!)
        BaseAction.Type.UpdateIndizes -> AppActions.UpdateIndizes
        BaseAction.Type.DataLoaded -> AppActions.DataLoaded(changedIds!!)
        BaseAction.Type.SetItems -> AppActions.SetItems(items!!)

        BaseAction.Type.Persist -> AppActions.Persist
        BaseAction.Type.Create -> AppActions.Create(item!!)
        BaseAction.Type.Delete -> AppActions.Delete(item!!)
        // Update maps to the Update2 action, which is the action update2Effect listens for.
        BaseAction.Type.Update -> AppActions.Update2(item!!)
        BaseAction.Type.UpdateAll -> AppActions.UpdateAll
        BaseAction.Type.Info -> AppActions.Info(message!!)
        BaseAction.Type.InfoShown -> AppActions.InfoShown

        BaseAction.Type.MultiDelete -> AppActions.MultiDelete(items!!)
        BaseAction.Type.MultiUpdate -> AppActions.MultiUpdate(items!!)
    }

    override val name: String
        get() = typeName

    /**
     * Every app spec held by DBManagerImpl is the companion's full item list.
     */
    override val allItems: List<App>
        get() = DBManagerImpl.allAppSpecs

    /**
     * Persisting passes the whole list here, or the single item below, to RxDBUtils.
     */
    override fun persistAll(items: List<IDBApp>) = RxDBUtils.toSingleItems(items)

    override fun persistItem(item: IDBApp) = RxDBUtils.toSingleItem(item)

    /**
     * This list is built when the object is initialised. It has no effect for Error, DataLoaded,
     * SetItems, Info or InfoShown.
     */
    val sideEffects = listOf(
        startLoadingEffect(), finishLoadingEffect(), updateAllEffect(), update2Effect(), deleteEffect(), createEffect(), updateIndizesEffect(), persistEffect(),
        multiDeleteEffect(), multiUpdateEffect()
    )

    fun finishLoadingEffect() = AppSideEffects.finishLoadingDataSideEffect(this, AppActions.FinishLoadingData::class.java)
    fun startLoadingEffect() = AppSideEffects.startLoadingDataSideEffect(this, AppActions.StartLoadingData::class.java)
    fun createEffect() = AppSideEffects.createSideEffect(this, AppActions.Create::class.java)
    /**
     * Delete and multi-delete use the "Simple" variants of the base side effects.
     */
    fun deleteEffect() = AppSideEffects.deleteSideEffectSimple(this, AppActions.Delete::class.java)
    fun updateAllEffect() = AppSideEffects.updateAllSideEffect(this, AppActions.UpdateAll::class.java)
    fun update2Effect() = AppSideEffects.updateSideEffect(this, AppActions.Update2::class.java)
    fun updateIndizesEffect() = AppSideEffects.updateIndizesSideEffect(this, AppActions.UpdateIndizes::class.java)
    fun persistEffect() = AppSideEffects.persistSideEffect(this, AppActions.Persist::class.java)
    fun multiDeleteEffect() = AppSideEffects.multiDeleteSideEffectSimple(this, AppActions.MultiDelete::class.java)
    fun multiUpdateEffect() = AppSideEffects.multiUpdateSideEffect(this, AppActions.MultiUpdate::class.java)
}
