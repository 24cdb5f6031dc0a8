/*
 * Connects the generic custom-item store machinery to concrete CustomItemActions types and their
 * side effects. The base companion is typed with the item interface, CustomItemState and the
 * action type. This object supplies a name and reads the item specs from DBManagerImpl. It turns
 * each generic BaseAction.Type and its optional payload into a concrete action, and hands
 * persistence to RxDBUtils. The sideEffects list is built once, when the object initialises, with
 * each entry taken from CustomItemSideEffects.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUtils
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.specs.CustomItem
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseActionCompanion
import com.michaelflisar.everywherelauncher.db.store.handles.CustomItemState
import io.reactivex.Single

object CustomItemActionCompanion : BaseActionCompanion<IDBCustomItem, CustomItemState, CustomItemActions.Action>() {

    override val name = "CustomItem"
    /**
     * This is a getter, so every access re-reads the specs from DBManagerImpl instead of keeping
     * them.
     */
    override val allItems: List<CustomItem> get() = DBManagerImpl.allCustomItemSpecs

    /**
     * Each branch forces only the argument its action needs with !!, so that argument must be
     * non-null for the given type or a NullPointerException is thrown. For example, Type.Delete
     * reads only item and Type.MultiDelete reads only list, while the other parameters are
     * ignored.
     */
    override fun createAction(type: BaseAction.Type, item: IDBCustomItem?, list: List<IDBCustomItem>?, throwable: Throwable?, ids: List<Long>?, message: String?): CustomItemActions.Action = when (type) {
        BaseAction.Type.StartLoading -> CustomItemActions.StartLoadingData
        BaseAction.Type.FinishedLoadingData -> CustomItemActions.FinishLoadingData(list!!)
        BaseAction.Type.Error -> CustomItemActions.Error(throwable!!)
        BaseAction.Type.UpdateIndizes -> CustomItemActions.UpdateIndizes
        BaseAction.Type.DataLoaded -> CustomItemActions.DataLoaded(ids!!)
        BaseAction.Type.SetItems -> CustomItemActions.SetItems(list!!)
        BaseAction.Type.Persist -> CustomItemActions.Persist
        BaseAction.Type.Create -> CustomItemActions.Create(item!!)
        BaseAction.Type.Delete -> CustomItemActions.Delete(item!!)
        // Type.Update yields Update2, which is also the class updateEffect registers, so the two
        // must change together.
        BaseAction.Type.Update -> CustomItemActions.Update2(item!!)
        BaseAction.Type.UpdateAll -> CustomItemActions.UpdateAll
        BaseAction.Type.Info -> CustomItemActions.Info(message!!)
        BaseAction.Type.InfoShown -> CustomItemActions.InfoShown
        BaseAction.Type.MultiDelete -> CustomItemActions.MultiDelete(list!!)
        BaseAction.Type.MultiUpdate -> CustomItemActions.MultiUpdate(list!!)
    }

    /**
     * Both persistence hooks pass the work to RxDBUtils and return its Single unchanged.
     */
    override fun persistAll(items: List<IDBCustomItem>): Single<List<IDBCustomItem>> {
        return RxDBUtils.toSingleItems(items)
    }

    override fun persistItem(item: IDBCustomItem): Single<IDBCustomItem> {
        return RxDBUtils.toSingleItem(item)
    }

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
     * Each factory pairs this companion with the action class its effect reacts to. That class
     * must match what createAction emits for the corresponding type.
     */
    fun createEffect() = CustomItemSideEffects.createSideEffect(this, CustomItemActions.Create::class.java)
    fun deleteEffect() = CustomItemSideEffects.deleteSideEffectSimple(this, CustomItemActions.Delete::class.java)
    fun multiDeleteEffect() = CustomItemSideEffects.multiDeleteSideEffectSimple(this, CustomItemActions.MultiDelete::class.java)
    fun multiUpdateEffect() = CustomItemSideEffects.multiUpdateSideEffect(this, CustomItemActions.MultiUpdate::class.java)
    fun finishLoadingEffect() = CustomItemSideEffects.finishLoadingDataSideEffect(this, CustomItemActions.FinishLoadingData::class.java)
    fun persistEffect() = CustomItemSideEffects.persistSideEffect(this, CustomItemActions.Persist::class.java)
    fun startLoadingEffect() = CustomItemSideEffects.startLoadingDataSideEffect(this, CustomItemActions.StartLoadingData::class.java)
    fun updateAllEffect() = CustomItemSideEffects.updateAllSideEffect(this, CustomItemActions.UpdateAll::class.java)
    fun updateIndizesEffect() = CustomItemSideEffects.updateIndizesSideEffect(this, CustomItemActions.UpdateIndizes::class.java)
    fun updateEffect() = CustomItemSideEffects.updateSideEffect(this, CustomItemActions.Update2::class.java)
}
