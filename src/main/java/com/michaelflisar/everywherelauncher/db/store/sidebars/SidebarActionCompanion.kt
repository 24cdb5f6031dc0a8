/*
 * Connects the sidebar store to the shared action and side-effect code. It supplies the store's
 * name and item specs, and turns each generic BaseAction type into a concrete SidebarActions
 * object. It also builds, once, the list of side-effect functions that react to those actions.
 * Both persistence hooks hand their input back unchanged in a Single. Every effect comes from
 * SidebarSideEffects except single delete, which comes from SidebarSideEffectsWithMultiSubs, and
 * each factory receives this object as its companion.
 */
package com.michaelflisar.everywherelauncher.db.store.sidebars

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.specs.Sidebar
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseActionCompanionWithMultiSubs
import com.michaelflisar.everywherelauncher.db.store.handles.SidebarState
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Single instance whose type arguments fix the model, state, action and child-item types that
 * every effect below is built for.
 */
internal object SidebarActionCompanion : BaseActionCompanionWithMultiSubs<IDBSidebar, SidebarState, SidebarActions.Action, ISidebarItem>() {

    override val name = "Sidebar"
    /**
     * Read from DBManagerImpl on every access; nothing is cached here.
     */
    override val allItems: List<Sidebar>
        get() = DBManagerImpl.allSidebarSpecs

    /**
     * No storage write happens here: the list is emitted as is, so whatever persists sidebars gets
     * back exactly what it passed in.
     */
    override fun persistAll(items: List<IDBSidebar>): Single<List<IDBSidebar>> {
        return Single.just(items)
    }

    /**
     * Used as an expression, this when must cover every BaseAction.Type, so a new type will not
     * compile until it is mapped here. Each !! marks the argument that type needs: for example,
     * Type.Delete with item == null throws NullPointerException instead of building an action.
     */
    override fun createAction(type: BaseAction.Type, item: IDBSidebar?, items: List<IDBSidebar>?, throwable: Throwable?, ids: List<Long>?, msg: String?) = when (type) {
        BaseAction.Type.StartLoading -> SidebarActions.StartLoadingData
        BaseAction.Type.FinishedLoadingData -> SidebarActions.FinishLoadingData(items!!)
        BaseAction.Type.UpdateIndizes -> SidebarActions.UpdateIndizes
        BaseAction.Type.Error -> SidebarActions.Error(throwable!!)
        BaseAction.Type.DataLoaded -> SidebarActions.DataLoaded(ids!!)
        BaseAction.Type.Persist -> SidebarActions.Persist
        BaseAction.Type.Create -> SidebarActions.Create(item!!)
        BaseAction.Type.Delete -> SidebarActions.Delete(item!!)
        // Update maps to Update2, the action class that updateEffect is built for.
        BaseAction.Type.Update -> SidebarActions.Update2(item!!)
        BaseAction.Type.UpdateAll -> SidebarActions.UpdateAll
        BaseAction.Type.MultiDelete -> SidebarActions.MultiDelete(items!!)
        BaseAction.Type.MultiUpdate -> SidebarActions.MultiUpdate(items!!)
        BaseAction.Type.Info -> SidebarActions.Info(msg!!)
        BaseAction.Type.InfoShown -> SidebarActions.InfoShown
        BaseAction.Type.SetItems -> SidebarActions.SetItems(items!!)
    }

    /**
     * Same pass-through as persistAll, for a single sidebar.
     */
    override fun persistItem(item: IDBSidebar): Single<IDBSidebar> {
        return Single.just(item)
    }

    /**
     * The five child model types declared for items that belong to a sidebar.
     */
    override val subClasses = listOf(
            IDBApp::class.java,
            IDBCustomItem::class.java,
            IDBWidget::class.java,
            IDBShortcut::class.java,
            IDBFolder::class.java)

    // ---------------
    // Side Effects
    // ---------------

    private val sideEffects: List<(Observable<SidebarActions.Action>, () -> SidebarState) -> Observable<out SidebarActions.Action>> = listOf(
            startLoadingDataEffect(),
            finishLoadingDataEffect(),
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
     * Returns the one list built when the object is initialised, so every caller gets the same
     * effect functions rather than new ones.
     */
    fun effects(): List<(Observable<SidebarActions.Action>, () -> SidebarState) -> Observable<out SidebarActions.Action>> {
        return sideEffects
    }

    /**
     * Each factory pairs this companion with the action class its effect is built for.
     */
    fun startLoadingDataEffect() = SidebarSideEffects.startLoadingDataSideEffect(this, SidebarActions.StartLoadingData::class.java)
    fun finishLoadingDataEffect() = SidebarSideEffects.finishLoadingDataSideEffect(this, SidebarActions.FinishLoadingData::class.java)
    fun updateAllEffect() = SidebarSideEffects.updateAllSideEffect(this, SidebarActions.UpdateAll::class.java)
    fun updateEffect() = SidebarSideEffects.updateSideEffect(this, SidebarActions.Update2::class.java)
    /**
     * Only delete goes through the multi-sub base, and it is also the only factory given
     * ParentType.Sidebar.
     */
    fun deleteEffect() = SidebarSideEffectsWithMultiSubs.deleteSideEffect<SidebarActions.Delete>(this, SidebarActions.Delete::class.java, ParentType.Sidebar)
    fun createEffect() = SidebarSideEffects.createSideEffect(this, SidebarActions.Create::class.java)
    fun updateIndizesEffect() = SidebarSideEffects.updateIndizesSideEffect(this, SidebarActions.UpdateIndizes::class.java)
    fun persistEffect() = SidebarSideEffects.persistSideEffect(this, SidebarActions.Persist::class.java)
    /**
     * Uses the Simple variant of multi-delete from the plain base.
     */
    fun multiDeleteEffect() = SidebarSideEffects.multiDeleteSideEffectSimple(this, SidebarActions.MultiDelete::class.java)
    fun multiUpdateEffect() = SidebarSideEffects.multiUpdateSideEffect(this, SidebarActions.MultiUpdate::class.java)

}
