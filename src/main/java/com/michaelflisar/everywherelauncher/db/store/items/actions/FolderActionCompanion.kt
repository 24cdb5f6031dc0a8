/*
 * Ties the folder store to folder data and folder actions. It supplies the list of folder specs,
 * wraps persistence in RxJava Singles, and turns a generic action type plus optional arguments
 * into a concrete folder action. It also builds the side-effect functions that work on the action
 * stream and current state. Each side effect is made by FolderSideEffects or
 * FolderSideEffectsWithMultiSubs, with this companion passed in.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUtils
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.specs.Folder
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseActionCompanionWithMultiSubs
import com.michaelflisar.everywherelauncher.db.store.handles.FolderState
import io.reactivex.Observable
import io.reactivex.Single

object FolderActionCompanion : BaseActionCompanionWithMultiSubs<IDBFolder, FolderState, FolderActions.Action, IFolderItem>() {

    override val name = "Folder"

    /**
     * A getter rather than a stored value, so every read goes back to
     * DBManagerImpl.allFolderSpecs.
     */
    override val allItems: List<Folder>
        get() = DBManagerImpl.allFolderSpecs

    /**
     * Wraps the whole list in a Single through RxDBUtils, so callers always get an Rx result.
     */
    override fun persistAll(items: List<IDBFolder>): Single<List<IDBFolder>> = RxDBUtils.toSingleItems(items)

    override fun persistItem(item: IDBFolder): Single<IDBFolder> = RxDBUtils.toSingleItem(item)

    /**
     * The four item kinds a folder can contain. The base class works with these multi-sub item
     * types through IFolderItem.
     */
    override val subClasses: List<Class<out IFolderItem>> = listOf(IDBApp::class.java, IDBCustomItem::class.java, IDBWidget::class.java, IDBShortcut::class.java)

    /**
     * Picks the folder action for a type and uses only the argument that type needs. The others
     * may be null. A null required argument fails through `!!`, for example Delete with folder
     * null or DataLoaded with ids null.
     */
    override fun createAction(
        type: BaseAction.Type,
        folder: IDBFolder?,
        items: List<IDBFolder>?,
        error: Throwable?,
        ids: List<Long>?,
        info: String?
    ): FolderActions.Action = when (type) {
        BaseAction.Type.Create -> FolderActions.Create(folder!!)
        BaseAction.Type.Delete -> FolderActions.Delete(folder!!)
        // The generic Update type maps to the Update2 action, which is also the class
        // update2SideEffect is built for.
        BaseAction.Type.Update -> FolderActions.Update2(folder!!)
        BaseAction.Type.UpdateAll -> FolderActions.UpdateAll
        BaseAction.Type.SetItems -> FolderActions.SetItems(items!!)
        BaseAction.Type.UpdateIndizes -> FolderActions.UpdateIndizes
        BaseAction.Type.StartLoading -> FolderActions.StartLoadingData
        BaseAction.Type.FinishedLoadingData -> FolderActions.FinishLoadingData(items!!)
        BaseAction.Type.Persist -> FolderActions.Persist
        BaseAction.Type.DataLoaded -> FolderActions.DataLoaded(ids!!)
        BaseAction.Type.Info -> FolderActions.Info(info!!)
        BaseAction.Type.InfoShown -> FolderActions.InfoShown
        BaseAction.Type.Error -> FolderActions.Error(error!!)
        BaseAction.Type.MultiUpdate -> FolderActions.MultiUpdate(items!!)
        BaseAction.Type.MultiDelete -> FolderActions.MultiDelete(items!!)
    }

    /**
     * Each factory below passes this companion and one action class to a shared helper, so every
     * side effect is bound to exactly one action type.
     */
    fun createSideEffect() = FolderSideEffects.createSideEffect(this, FolderActions.Create::class.java)

    fun updateIndizesSideEffect() = FolderSideEffects.updateIndizesSideEffect(this, FolderActions.UpdateIndizes::class.java)

    fun startLoadingSideEffect() = FolderSideEffects.startLoadingDataSideEffect(this, FolderActions.StartLoadingData::class.java)

    fun finishLoadingSideEffect() = FolderSideEffects.finishLoadingDataSideEffect(this, FolderActions.FinishLoadingData::class.java)

    fun persistSideEffect() = FolderSideEffects.persistSideEffect(this, FolderActions.Persist::class.java)

    fun updateAllSideEffect() = FolderSideEffects.updateAllSideEffect(this, FolderActions.UpdateAll::class.java)

    fun update2SideEffect() = FolderSideEffects.updateSideEffect(this, FolderActions.Update2::class.java)

    fun multiUpdateSideEffect() = FolderSideEffects.multiUpdateSideEffect(this, FolderActions.MultiUpdate::class.java)

    /**
     * Single delete uses the multi-sub helper and ParentType.Folder, while multi-delete uses the
     * simple helper.
     */
    fun deleteSideEffect() = FolderSideEffectsWithMultiSubs.deleteSideEffect(this, FolderActions.Delete::class.java, ParentType.Folder)

    fun multiDeleteSideEffect() = FolderSideEffects.multiDeleteSideEffectSimple(this, FolderActions.MultiDelete::class.java)

    /**
     * The ten side effects, each taking the action stream and a state supplier. SetItems,
     * DataLoaded, Info, InfoShown and Error have no entry here.
     */
    @Suppress("UNCHECKED_CAST")
    val sideEffects: List<(Observable<FolderActions.Action>, () -> FolderState) -> Observable<out FolderActions.Action>> = listOf(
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
}
