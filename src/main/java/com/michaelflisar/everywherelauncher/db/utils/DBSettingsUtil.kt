/*
 * Connects settings objects to per-item override columns on folder, handle and sidebar database
 * rows, so a setting can read and write its value and its "use custom value" flag on the row
 * itself. Each public bind method casts the untyped setting to IMySettData and passes a value
 * column and a Boolean flag column to the helper for that table. The helper supplies a
 * GetTableModel that says which row to take out of MyData, then calls bind, which installs
 * getter/setter pairs through withValue and withEnabled. The row is looked up again from the
 * MyData given to each later get or set call, not when the binding is made. Every setter writes
 * the column and then passes the row to RxDBUpdateManagerImpl.updateItem; the object holds no
 * fields, and each binding creates new anonymous objects.
 */
package com.michaelflisar.everywherelauncher.db.utils

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.IDBSettings
import com.michaelflisar.everywherelauncher.db.specs.Folder
import com.michaelflisar.everywherelauncher.db.specs.Handle
import com.michaelflisar.everywherelauncher.db.specs.Sidebar
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes.MyData
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.GetValue
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.IMySettData
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.IsEnabled
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.SetEnabled
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.SetValue
import com.yahoo.squidb.android.AndroidTableModel
import com.yahoo.squidb.sql.Property

/**
 * Singleton implementation of IDBSettings; it has no fields, so a bind call leaves nothing behind
 * here except the callbacks it gives to the setting.
 */
object DBSettingsUtil : IDBSettings {

    // ------------------
    // Data .. and how to bind internally
    // ------------------

    interface GetTableModel<T : IDBBase> {
        /**
         * Returns the row that a getter or setter works on, taken from the MyData passed to that
         * call; for example, the same folder binding reads a different folder for each MyData
         * whose folder field differs.
         */
        fun getModel(data: MyData): T
    }

    /**
     * The non-null cast throws if data.folder is null or is not an IDBFolder, so every folder
     * getter and setter needs MyData that carries a folder.
     */
    private fun getFolderTableModel() = object : GetTableModel<IDBFolder> {
        override fun getModel(data: MyData) = data.folder as IDBFolder
    }

    /**
     * Same rule for handles: data.handle must be a non-null IDBHandle when a handle getter or
     * setter runs.
     */
    private fun getHandleTableModel() = object : GetTableModel<IDBHandle> {
        override fun getModel(data: MyData) = data.handle as IDBHandle
    }

    /**
     * Same rule for sidebars: data.sidebar must be a non-null IDBSidebar when a sidebar getter or
     * setter runs.
     */
    private fun getSidebarTableModel() = object : GetTableModel<IDBSidebar> {
        override fun getModel(data: MyData) = data.sidebar as IDBSidebar
    }

    /**
     * Entry point for folder rows; valueProperty may be null only when bindValue is false, and
     * enabledProperty may be null only when bindEnabled is false.
     */
    private fun <Value> bindFolder(data: IMySettData<Value, *, *, *>, bindValue: Boolean, bindEnabled: Boolean, valueProperty: Property<*>?, enabledProperty: Property<Boolean>?) {
        bind(data, bindValue, bindEnabled, getFolderTableModel(), valueProperty, enabledProperty)
    }

    // the callers pass untyped settings, so the value property's type is only known at runtime
    @Suppress("UNCHECKED_CAST")
    private fun <Value, Model : IDBBase> bind(data: IMySettData<Value, *, *, *>, bindValue: Boolean, bindEnabled: Boolean, model: GetTableModel<Model>, valueProperty: Property<*>?, enabledProperty: Property<Boolean>?) {
        // The two flags are independent, so a caller can bind the value, the enabled flag, both,
        // or neither; with both false the setting is left unchanged.
        if (bindValue)
            // The !! throws NullPointerException when bindValue is true but no value column was
            // given. The cast to Property<Value> is unchecked, and the public callers use Value =
            // Any, so a column whose type differs from what the setting expects is not caught
            // here.
            withCustom(data, model, valueProperty!! as Property<Value>)
        if (bindEnabled)
            // With bindEnabled true a flag column is required; the !! throws NullPointerException
            // if it is null.
            withCustomEnabled(data, model, enabledProperty!!)
    }

    /**
     * Entry point for handle rows; the same null rules for the two properties apply as for
     * folders.
     */
    private fun <Value> bindHandle(data: IMySettData<Value, *, *, *>, bindValue: Boolean, bindEnabled: Boolean, valueProperty: Property<*>?, enabledProperty: Property<Boolean>?) {
        bind(data, bindValue, bindEnabled, getHandleTableModel(), valueProperty, enabledProperty)
    }

    /**
     * Entry point for sidebar rows; the same null rules for the two properties apply as for
     * folders.
     */
    private fun <Value> bindSidebar(data: IMySettData<Value, *, *, *>, bindValue: Boolean, bindEnabled: Boolean, valueProperty: Property<*>?, enabledProperty: Property<Boolean>?) {
        bind(data, bindValue, bindEnabled, getSidebarTableModel(), valueProperty, enabledProperty)
    }

    /**
     * Gives the setting a getter and a setter that both go through the model lookup, so one
     * binding works for whichever row the later MyData names.
     */
    private fun <Value, Model : IDBBase> withCustom(data: IMySettData<Value, *, *, *>, model: GetTableModel<Model>, property: Property<Value>) {
        data.withValue(object : GetValue<Value> {
            // The IDB interfaces do not expose get/set for columns, so the row must also be a
            // squidb AndroidTableModel; any other object makes this cast throw.
            override fun getValueFor(data: MyData) = (model.getModel(data) as AndroidTableModel).get(property)
        }, object : SetValue<Value> {
            override fun setValueFor(data: MyData, value: Value) {
                val item = model.getModel(data) as AndroidTableModel
                // The column is changed in memory first, so that updateItem on the next line
                // receives the row that already holds the new value.
                item.set(property, value)
                // Each single value change sends its own update; setting three values gives three
                // updateItem calls, each with the same true and null arguments.
                RxDBUpdateManagerImpl.updateItem(item as IDBBase, true, null)
            }
        })
    }

    /**
     * Works like withCustom, but for the Boolean column that says whether the row overrides the
     * setting, installed through withEnabled.
     */
    private fun <Model : IDBBase> withCustomEnabled(data: IMySettData<*, *, *, *>, model: GetTableModel<Model>, property: Property<Boolean>) {
        data.withEnabled(object : IsEnabled {
            override fun isEnabled(data: MyData): Boolean {
                // The cast to Boolean throws if the column reads back as null, so the flag column
                // must always hold a value for rows used here.
                return (model.getModel(data) as AndroidTableModel).get(property) as Boolean
            }
        }, object : SetEnabled {
            override fun setEnabled(data: MyData, enabled: Boolean) {
                val item = model.getModel(data) as AndroidTableModel
                // As in the value setter, the flag is written before updateItem, so the update
                // carries the new state.
                item.set(property, enabled)
                RxDBUpdateManagerImpl.updateItem(item as IDBBase, true, null)
            }
        })
    }

    // ------------------
    // Binding Implementations
    // ------------------

    override fun bindSidebarContactSortMode(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        // Each override below follows one pattern. The cast checks only that settData is an
        // IMySettData, because generic arguments are erased. Any other object throws
        // ClassCastException here, before any binding is made.
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.INTERNALCONTACTSORTMODE, Sidebar.HASCUSTOMCONTACTSORTMODE)
    }

    override fun bindSidebarContactDefaultAction(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.INTERNALCONTACTDEFAULTACTION, Sidebar.HASCUSTOMCONTACTDEFAULTACTION)
    }

    override fun bindSidebarOpenVibrationDuration(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        // Sidebar rows use the CUSTOM…/HASCUSTOM… column pairs. The value column is read and
        // written only through the binding, with no range checks in this object.
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.CUSTOMOPENVIBRATIONDURATION, Sidebar.HASCUSTOMOPENVIBRATIONDURATION)
    }

    override fun bindSidebarIconPadding(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.ICONPADDING, Sidebar.HASCUSTOMICONPADDING)
    }

    override fun bindFolderBackgroundColor(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        // Folder bindings take their row from data.folder and use the Folder column constants.
        // Apart from that, they work the same way as the sidebar ones.
        bindFolder(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Folder.CUSTOM_BACKGROUND_COLOR, Folder.HAS_CUSTOM_BACKGROUND_COLOR)
    }

    override fun bindFolderOpenType(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        // The value and flag columns are passed exactly as named in Folder; bind links them only
        // by the order of the arguments.
        bindFolder(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Folder.INTERNAL_FOLDER_OPEN_TYPE, Folder.HAS_CUSTOM_OPEN_POPUP_TYPE)
    }

    override fun bindSidebarTextSize(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.TEXTSIZE, Sidebar.HASCUSTOMTEXTSIZE)
    }

    override fun bindFolderTextSize(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindFolder(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Folder.CUSTOM_TEXT_SIZE, Folder.HAS_CUSTOM_TEXT_SIZE)
    }

    override fun bindSidebarHeightMode(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.INTERNALHEIGHTMODE, Sidebar.HASCUSTOMHEIGHTMODE)
    }

    override fun bindSidebarContactDefaultImageColor(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.CONTACTDEFAULTIMAGECOLOR, Sidebar.HASCUSTOMCONTACTDEFAULTIMAGECOLOR)
    }

    override fun bindSidebarResetSearch(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.RESETSEARCH, Sidebar.HASCUSTOMRESETSEARCH)
    }

    override fun bindSidebarTextColor(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.TEXTCOLOR, Sidebar.HASCUSTOMTEXTCOLOR)
    }

    override fun bindSidebarGradient(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.USEGRADIENT, Sidebar.HASCUSTOMGRADIENT)
    }

    override fun bindSidebarSidepageStartSingleResultAutomatically(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.SIDEPAGESTARTSINGLERESULTAUTOMATICALLY, Sidebar.HASCUSTOMSIDEPAGESTARTSINGLERESULTAUTOMATICALLY)
    }

    override fun bindFolderUseSidebarBackgroundColor(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        // Writes the folder's own flag for using the sidebar colour. It changes only the folder
        // row and does not change any sidebar row.
        bindFolder(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Folder.USE_SIDEBAR_BACKGROUND_COLOR, Folder.HAS_CUSTOM_USE_SIDEBAR_BACKGROUND_COLOR)
    }

    override fun bindSidebarContactDefaultSwipeAction(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.INTERNALCONTACTDEFAULTSWIPEACTION, Sidebar.HASCUSTOMCONTACTDEFAULTSWIPEACTION)
    }

    override fun bindSidebarBackgroundColor(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.BACKGROUNDCOLOR, Sidebar.HASCUSTOMBACKGROUNDCOLOR)
    }

    override fun bindSidebarMainColor(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.MAINCOLOR, Sidebar.HASCUSTOMMAINCOLOR)
    }

    override fun bindSidebarInvertOrder(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.INVERTORDER, Sidebar.HASCUSTOMINVERTORDER)
    }

    override fun bindSidebarShowSections(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.SHOWSECTIONS, Sidebar.HASCUSTOMSHOWSECTIONS)
    }

    override fun bindSidebarItemSortMode(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.INTERNALITEMSORTMODE, Sidebar.HASCUSTOMITEMSORTMODE)
    }

    override fun bindSidebarFadeTransparency(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.FADETRANSPARENCY, Sidebar.HASCUSTOMFADETRANSPARENCY)
    }

    override fun bindSidebarIconSpacing(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.ICONSPACING, Sidebar.HASCUSTOMICONSPACING)
    }

    override fun bindFolderDisplayType(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        // No value column is passed, so only the enabled flag can be bound; calling this with
        // bindValue true throws NullPointerException in bind.
        bindFolder(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, null, Folder.HAS_CUSTOM_FOLDER_DISPLAY_TYPE)
    }

    override fun bindSidebarIconTransparency(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.ICONTRANSPARENCY, Sidebar.HASCUSTOMICONTRANSPARENCY)
    }

    override fun bindSidebarUseT9(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.USET9, Sidebar.HASCUSTOMUSET9)
    }

    override fun bindSidebarEnableSearchField(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.ENABLESEARCHFIELD, Sidebar.HASCUSTOMENABLESEARCHFIELD)
    }

    override fun bindSidebarContactIconMode(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.INTERNALCONTACTICONMODE, Sidebar.HASCUSTOMCONTACTICONMODE)
    }

    override fun bindSidebarLayoutStyle(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.INTERNALLAYOUTSTYLE, Sidebar.HASCUSTOMLAYOUTSTYLE)
    }

    override fun bindSidebarBackgroundMode(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.INTERNALBACKGROUNDMODE, Sidebar.HASCUSTOMBACKGROUNDMODE)
    }

    override fun bindSidebarStickMode(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.INTERNALSTICKMODE, Sidebar.HASCUSTOMSTICKMODE)
    }

    override fun bindSidebarContactDefaultImageTextColor(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.CONTACTDEFAULTIMAGETEXTCOLOR, Sidebar.HASCUSTOMCONTACTDEFAULTIMAGETEXTCOLOR)
    }

    override fun bindSidebarVibrateOnOpen(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.VIBRATEONOPEN, Sidebar.HASCUSTUMVIBRATEONOPEN)
    }

    override fun bindSidebarFadeIfFolderIsOpen(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.INTERNALFADESIDEBARIFFOLDERISOPEN, Sidebar.HASCUSTOMFADESIDEBARIFFOLDERISOPENMODE)
    }

    override fun bindSidebarHideKeyboardDefaultly(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.HIDEKEYBOARDDEFAULTLY, Sidebar.HASCUSTOMHIDEKEYBOARDDEFAULTLY)
    }

    override fun bindFolderUseSidebarTextSize(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        // Like bindFolderUseSidebarBackgroundColor, this writes only to the folder row; the
        // sidebar's text size column is not touched.
        bindFolder(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Folder.USE_SIDEBAR_TEXT_SIZE, Folder.HAS_CUSTOM_USE_SIDEBAR_TEXT_SIZE)
    }

    override fun bindSidebarSearchOnEnter(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.SEARCHONENTER, Sidebar.HASCUSTOMSEARCHONENTER)
    }

    override fun bindSidebarPageIconSize(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.PAGEICONSIZE, Sidebar.HASCUSTOMPAGEICONSIZE)
    }

    override fun bindSidebarEndlessScrolling(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.ENDLESSSIDEBARSCROLLING, Sidebar.HASCUSTOMENDLESSSIDEBARSCROLLING)
    }

    override fun bindSidebarOpenPosition(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.INTERNALOPENPOSITION, Sidebar.HASCUSTOMOPENPOSITION)
    }

    override fun bindSidebarIconSize(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.ICONSIZE, Sidebar.HASCUSTOMICONSIZE)
    }

    override fun bindHandleDoubleClickDelay(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        // The only binding on handle rows, so it is the only caller of bindHandle and
        // getHandleTableModel; it needs MyData that carries a handle.
        bindHandle(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Handle.DOUBLE_CLICK_DELAY, Handle.HAS_CUSTOM_DOUBLE_CLICK_DELAY)
    }

    override fun bindSidebarAnimationDuration(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.ANIMATIONDURATION, Sidebar.HASCUSTOMANIMATIONDURATION)
    }

    override fun bindSidebarPageTextLines(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.PAGETEXTLINES, Sidebar.HASCUSTOMPAGETEXTLINES)
    }

    override fun bindFolderItemSortMode(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        // The folder item sort mode has its own columns, separate from
        // Sidebar.INTERNALITEMSORTMODE, so a folder and its sidebar can each override sorting on
        // their own.
        bindFolder(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Folder.INTERNAL_ITEM_SORT_MODE, Folder.HAS_CUSTOM_ITEM_SORT_MODE)
    }

    override fun bindSidebarPageTextSize(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.PAGETEXTSIZE, Sidebar.HASCUSTOMPAGETEXTSIZE)
    }

    override fun bindSidebarTextLines(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.TEXTLINES, Sidebar.HASCUSTOMTEXTLINES)
    }

    override fun bindSidebarShowScrollIndicator(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.SHOWSCROLLINDICATOR, Sidebar.HASCUSTOMSHOWSCROLLINDICATOR)
    }

    override fun bindSidebarTextHighlightColor(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.TEXTHIGHLIGHTCOLOR, Sidebar.HASCUSTOMTEXTHIGHLIGHTCOLOR)
    }

    override fun bindSidebarShowSectionsCounter(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.SHOWSECTIONSCOUNTER, Sidebar.HASCUSTOMSHOWSECTIONSCOUNTER)
    }

    override fun bindFolderGradientIfSidebarHasGradient(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        // Another folder binding whose names refer to the sidebar; like the others, it reads and
        // writes only the folder row's columns.
        bindFolder(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Folder.USE_GRADIENT_IF_SIDEBAR_HAS_GRADIENT, Folder.HAS_CUSTOM_GRADIENT_IF_SIDEBAR_HAS_GRADIENT)
    }

    override fun bindSidebarBackgroundAnimation(settData: Any, bindValue: Boolean, bindEnabled: Boolean) {
        // The last sidebar binding; adding a new one means adding another override here that
        // passes its value and flag column pair to bindSidebar, bindFolder or bindHandle.
        bindSidebar(settData as IMySettData<Any, *, *, *>, bindValue, bindEnabled, Sidebar.INTERNALBACKGROUNDANIMATION, Sidebar.HASCUSTOMBACKGROUNDANIMATION)
    }
}
