/*
 * Connects a settings entry to one column of a database model. Each helper registers callbacks on
 * a MySettData that fetch the model for a given MyData, then read or write one SquiDB Property on
 * it. Every write is reported through RxDBUpdateManagerImpl.notifyUpdated. withCustom binds the
 * custom value, withCustomEnabled binds its on/off flag, and withCustomAndEnabled binds both, in
 * that order. The model returned by GetTableModel must be an AndroidTableModel, since every
 * callback casts it to one.
 */
package com.valdano.everywherelauncher.settings.classes

import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBBase
import com.michaelflisar.everywherelauncher.settings.MyData
import com.michaelflisar.everywherelauncher.settings.MySettData
import com.yahoo.squidb.android.AndroidTableModel
import com.yahoo.squidb.sql.Property

object DBSettingsUtil {

    /**
     * Called anew on each read and write, so the callbacks always act on whatever model it returns
     * at that moment.
     */
    interface GetTableModel<T : IDBBase> {
        fun getTableModel(data: MyData): T
    }

    fun <Value, Model : IDBBase> withCustomAndEnabled(settData: MySettData<Value, *, *>, tableModelGetter: GetTableModel<Model>, propertyCustom: Property<Value>, propertyCustomEnabled: Property<Boolean>) {
        withCustom(settData, tableModelGetter, propertyCustom)
        withCustomEnabled(settData, tableModelGetter, propertyCustomEnabled)
    }

    fun <Value, Model : IDBBase> withCustom(settData: MySettData<Value, *, *>, tableModelGetter: GetTableModel<Model>, property: Property<Value>) {
        settData.bindCustomValue(
                object : MySettData.GetValue<Value> {
                    override fun getValue(data: MyData): Value? {
                        val tg = tableModelGetter.getTableModel(data)
                        val tm = tg as AndroidTableModel
                        // Returns whatever the model holds for the property, which may be null.
                        return tm.get(property)
                    }
                },
                object : MySettData.SetValue<Value> {


                    override fun setValue(data: MyData, o: Value?) {
                        val tg = tableModelGetter.getTableModel(data)
                        val tm = tg as AndroidTableModel
                        tm.set(property, o)
                        // The value is set on the model before notifyUpdated runs, so listeners
                        // see the new value when they are notified.
                        RxDBUpdateManagerImpl.notifyUpdated(tg)
                    }
                })
    }

    fun <Model : IDBBase> withCustomEnabled(settData: MySettData<*, *, *>, tableModelGetter: GetTableModel<Model>, property: Property<Boolean>) {
        settData.bindCustomEnabled(
                object : MySettData.IsEnabled {
                    override fun isCustomEnabled(data: MyData): Boolean {
                        val tg = tableModelGetter.getTableModel(data)
                        val tm = tg as AndroidTableModel
                        // A null stored value makes this cast throw rather than count as false.
                        return tm.get(property) as Boolean
                    }
                },
                object : MySettData.SetEnabled {
                    override fun setCustomEnabled(data: MyData, enabled: Boolean) {
                        val tg = tableModelGetter.getTableModel(data)
                        val tm = tg as AndroidTableModel
                        // Uses the same write-then-notify order as the custom value setter.
                        tm.set(property, enabled)
                        RxDBUpdateManagerImpl.notifyUpdated(tg)
                    }
                })
    }
}
