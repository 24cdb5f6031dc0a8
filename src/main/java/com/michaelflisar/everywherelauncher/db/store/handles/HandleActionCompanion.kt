/*
 * Turns generic store operations into handle-specific ones. It maps each BaseAction type to a
 * HandleActions class, builds the side effects that HandleStore runs, and ties handles to the
 * sidebar cache as their sub level. Persisting writes nothing and only wraps the given items in a
 * Single, while allItems reads handle specs from DBManagerImpl. Each side effect creator is built
 * with this companion and one HandleActions class.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.specs.Handle
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseActionCompanionWithSub
import com.michaelflisar.everywherelauncher.db.store.cache.StoreCacheManagerWithParent
import com.michaelflisar.everywherelauncher.db.store.sidebars.SidebarActions

import io.reactivex.Observable
import io.reactivex.Single

object HandleActionCompanion : BaseActionCompanionWithSub<IDBHandle, HandleState, HandleActions.Action, IDBSidebar, SidebarState, SidebarActions.Action, SidebarStore>() {

    private val handleName = "Handle"

    override val name  = handleName
    /**
     * A getter, so every read runs a fresh DBManagerImpl.allHandleSpecs query.
     */
    override val allItems: List<Handle>
        get() = DBManagerImpl.allHandleSpecs

    /**
     * Writes nothing: the Single emits the given list unchanged, so persisting handles has no
     * storage step here.
     */
    override fun persistAll(items: List<IDBHandle>) = Single.just(items)

    /**
     * Each type reads only the argument it needs and asserts it with !!, so Type.Delete with item
     * = null throws a NullPointerException. Arguments that a type does not use are ignored, and
     * Persist, UpdateAll and similar types return singleton actions.
     */
    override fun createAction(
        type: BaseAction.Type,
        item: IDBHandle?,
        items: List<IDBHandle>?,
        e: Throwable?,
        changedIds: List<Long>?,
        info: String?
    ): HandleActions.Action = when (type) {
        BaseAction.Type.Create -> HandleActions.Create(item!!)
        BaseAction.Type.SetItems -> HandleActions.SetItems(items!!)
        BaseAction.Type.Persist -> HandleActions.Persist
        // Update maps to Update2, which is the class that update2SideEffect below is bound to.
        BaseAction.Type.Update -> HandleActions.Update2(item!!)
        BaseAction.Type.UpdateAll -> HandleActions.UpdateAll
        BaseAction.Type.UpdateIndizes -> HandleActions.UpdateIndizes
        BaseAction.Type.DataLoaded -> HandleActions.DataLoaded(changedIds!!)
        BaseAction.Type.FinishedLoadingData -> HandleActions.FinishLoadingData(items!!)
        BaseAction.Type.Delete -> HandleActions.Delete(item!!)
        BaseAction.Type.Error -> HandleActions.Error(e!!)
        BaseAction.Type.StartLoading -> HandleActions.StartLoadingData
        BaseAction.Type.Info -> HandleActions.Info(info!!)
        BaseAction.Type.InfoShown -> HandleActions.InfoShown
        BaseAction.Type.MultiDelete -> HandleActions.MultiDelete(items!!)
        BaseAction.Type.MultiUpdate -> HandleActions.MultiUpdate(items!!)
    }

    /**
     * The sub level of handles is the sidebars manager held by RxDBDataManagerImpl.
     */
    override fun getSubCacheManager(): StoreCacheManagerWithParent<IDBSidebar, SidebarState, SidebarActions.Action, SidebarStore> = RxDBDataManagerImpl.sidebarsManager

    fun getSideEffects() = sideEffects
    /**
     * Built once, when the object initializes, so every getSideEffects call returns this same list
     * to HandleStore. The order here differs from the order in which the creator functions are
     * declared below.
     */
    private val sideEffects = listOf(
            startLoadingSideEffect(),
            finishLoadingSideEffect(),
            updateAllSideEffect(),
            update2SideEffect(),
            deleteSideEffect(),
            createSideEffect(),
            updateIndizesSideEffect(),
            persistSideEffect(),
            multiDeleteSideEffect(),
            multiUpdateSideEffect()
    )

    /**
     * Like persistAll, it emits the item exactly as given.
     */
    override fun persistItem(item: IDBHandle) = Single.just(item)

    /**
     * Wraps a sidebar, the type served by getSubCacheManager, in a SidebarActions.Delete.
     */
    override fun createSubAction(item: IDBSidebar) = SidebarActions.Delete(item)

    // side effect creators, each bound to its action class
    fun startLoadingSideEffect() = HandleSideEffects.startLoadingDataSideEffect(this, HandleActions.StartLoadingData::class.java)
    fun finishLoadingSideEffect() = HandleSideEffects.finishLoadingDataSideEffect(this, HandleActions.FinishLoadingData::class.java)
    fun persistSideEffect() = HandleSideEffects.persistSideEffect(this, HandleActions.Persist::class.java)
    fun createSideEffect() = HandleSideEffects.createSideEffect(this, HandleActions.Create::class.java)
    /**
     * Unlike the rest, it is built by constructing
     * FolderSideEffectsWithMultiSubs.DeleteSideEffectWithSubs rather than through
     * HandleSideEffects.
     */
    fun deleteSideEffect() = FolderSideEffectsWithMultiSubs.DeleteSideEffectWithSubs(this, HandleActions.Delete::class.java)
    fun updateAllSideEffect() = HandleSideEffects.updateAllSideEffect(this, HandleActions.UpdateAll::class.java)
    fun update2SideEffect() = HandleSideEffects.updateSideEffect(this, HandleActions.Update2::class.java)
    fun updateIndizesSideEffect() = HandleSideEffects.updateIndizesSideEffect(this, HandleActions.UpdateIndizes::class.java)
    fun multiDeleteSideEffect() = HandleSideEffects.multiDeleteSideEffectSimple(this, HandleActions.MultiDelete::class.java)
    fun multiUpdateSideEffect() = HandleSideEffects.multiUpdateSideEffect(this, HandleActions.MultiUpdate::class.java)
}
