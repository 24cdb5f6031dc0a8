/*
 * Registers the app's concrete helpers, managers and utilities with the provider holders that
 * other modules read them from. The work happens in one method, registerImplementations, which
 * first stores the application and initialises preferences and settings. It then assigns one
 * implementation to each provider field, in the order written. The provider holders are global, so
 * this call sets state that the whole process shares. Several objects are registered under more
 * than one provider: ImageManagerImpl under three, and DialogUtilImpl, ItemProviderImpl and
 * VersionManagerImpl under two each. Those providers therefore hand out the same instance.
 */
package com.valdano.everywherelauncher.implementations

import com.valdano.everywherelauncher.app.MainApp
import com.valdano.everywherelauncher.implementations.classes.ActionExecutorHandlerImpl
import com.valdano.everywherelauncher.implementations.classes.BackgroundUtilImpl
import com.valdano.everywherelauncher.implementations.classes.CacheManagerImpl
import com.valdano.everywherelauncher.implementations.classes.ColorUtilImpl
import com.valdano.everywherelauncher.implementations.classes.DebugManagerImpl
import com.valdano.everywherelauncher.implementations.classes.DialogUtilImpl
import com.valdano.everywherelauncher.implementations.classes.DrawableProviderImpl
import com.valdano.everywherelauncher.implementations.classes.EventManagerImpl
import com.valdano.everywherelauncher.implementations.classes.FastAdapterItemCreatorImpl
import com.valdano.everywherelauncher.implementations.classes.FeedbackImpl
import com.valdano.everywherelauncher.implementations.classes.ImageManagerImpl
import com.valdano.everywherelauncher.implementations.classes.ItemProviderImpl
import com.valdano.everywherelauncher.implementations.classes.MathUtilImpl
import com.valdano.everywherelauncher.implementations.classes.OldViewAndViewsInAppImpl
import com.valdano.everywherelauncher.implementations.classes.PermissionManagerImpl
import com.valdano.everywherelauncher.implementations.classes.RootManagerImpl
import com.valdano.everywherelauncher.implementations.classes.SetupImpl
import com.valdano.everywherelauncher.implementations.classes.ThemeImpl
import com.valdano.everywherelauncher.implementations.classes.VersionManagerImpl
import com.valdano.everywherelauncher.implementations.classes.ViewUtilImpl
import com.michaelflisar.everywherelauncher.accessibility.AccessibilityManagerImpl
import com.michaelflisar.everywherelauncher.actions.ActionManagerImpl
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AccessibilityManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionExecutorHandlerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppWidgetManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ColorUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DrawableProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.FastAdapterItemCreatorProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.MathUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.PermissionsManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.PhoneNumberUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.PhoneUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.RootManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.RuntimeCacheProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleDialogUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleImageManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleItemProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleVersionManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SnackbarManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.TutorialProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ViewUtilProvider
import com.michaelflisar.everywherelauncher.core.models.CoreModelCreatorImpl
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.core.models.providers.IDGeneratorProvider
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider
import com.michaelflisar.everywherelauncher.core.models.providers.ItemProvider
import com.michaelflisar.everywherelauncher.core.models.utils.IDGeneratorImpl
import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl
import com.michaelflisar.everywherelauncher.data.models.ModelManager
import com.michaelflisar.everywherelauncher.data.providers.IconPacksProvider
import com.michaelflisar.everywherelauncher.data.providers.ModelProvider
import com.michaelflisar.everywherelauncher.data.providers.PhoneContactUtilProvider
import com.michaelflisar.everywherelauncher.data.providers.RecentAppsUtilProvider
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.data.utils.AppUtilImpl
import com.michaelflisar.everywherelauncher.data.utils.IconPacksImpl
import com.michaelflisar.everywherelauncher.data.utils.PhoneContactUtilImpl
import com.michaelflisar.everywherelauncher.data.utils.PhoneNumberUtilImpl
import com.michaelflisar.everywherelauncher.data.utils.PhoneUtilImpl
import com.michaelflisar.everywherelauncher.data.utils.RecentAppsUtilImpl
import com.michaelflisar.everywherelauncher.db.CalculatorImpl
import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.providers.AnimationCalculatorProvider
import com.michaelflisar.everywherelauncher.db.providers.AppNameUtilProvider
import com.michaelflisar.everywherelauncher.db.providers.CalculatorProvider
import com.michaelflisar.everywherelauncher.db.providers.DBImageManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider
import com.michaelflisar.everywherelauncher.db.providers.DialogUtilProvider
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import com.michaelflisar.everywherelauncher.db.providers.HandleUtilProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.ShortcutUtilProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.db.utils.AppNameUtil
import com.michaelflisar.everywherelauncher.db.utils.DBSettingsUtil
import com.michaelflisar.everywherelauncher.db.utils.HandleUtil
import com.michaelflisar.everywherelauncher.db.utils.ShortcutUtilImpl
import com.michaelflisar.everywherelauncher.item.ItemManagerImp
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider
import com.michaelflisar.everywherelauncher.item.providers.ShortcutManagerProvider
import com.michaelflisar.everywherelauncher.item.shortcut.ShortcutManagerImpl
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.SidebarManagerImpl
import com.michaelflisar.everywherelauncher.service._OLD.OldViewAndViewsInAppProvider
import com.michaelflisar.everywherelauncher.settings.MySettings
import com.michaelflisar.everywherelauncher.settings.SettingsManagerImpl
import com.michaelflisar.everywherelauncher.settings.implementations.SettingsDialogImpl
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.SettingsManagerProvider
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.providers.SettingsDialogProvider
import com.michaelflisar.everywherelauncher.ui.animation.AnimationCalculatorImpl
import com.michaelflisar.everywherelauncher.ui.implementations.DialogProviderImpl
import com.michaelflisar.everywherelauncher.ui.manager.TutorialManager
import com.michaelflisar.everywherelauncher.ui.providers.BackgroundUtilProvider
import com.michaelflisar.everywherelauncher.ui.providers.DialogProvider
import com.michaelflisar.everywherelauncher.ui.providers.SettingsUIProvider
import com.michaelflisar.everywherelauncher.ui.utils.SettingsUIImpl
import com.michaelflisar.everywherelauncher.ui.utils.SnackbarManagerImpl
import com.michaelflisar.everywherelauncher.ui.widget.AppWidgetManagerImpl
import com.michaelflisar.lumberjack.L
import timber.log.Timber

/**
 * A Kotlin object, so there is a single instance with no state of its own; all it changes lives in
 * the provider holders it writes to.
 */
object ImplementationsManager {

    /**
     * Writes every registration in one call, from top to bottom. The app is stored and preferences
     * and settings are initialised before any helper is assigned. The blocks for the RxData,
     * DBManager and Settings modules come after the core providers, and the settings managers are
     * registered last.
     */
    fun registerImplementations(app: MainApp) {
        // The application is stored before any other step, so every later line in this method runs
        // with AppProvider.app already set.
        AppProvider.app = app
        // Preferences are initialised with the app here, before MySettings.configure(app) runs
        // three lines below.
        PrefManager.init(app)
        SetupProvider.instance = SetupImpl
        // DBSettingsProvider is filled before MySettings.configure runs. Moving this line below
        // configure would change what is registered at the time configure executes.
        DBSettingsProvider.instance = DBSettingsUtil
        MySettings.configure(app)
        // From here on, the core implementations are plain assignments, and each one replaces
        // whatever instance the provider held before.
        DebugManagerProvider.debugManager = DebugManagerImpl
        RootManagerProvider.instance = RootManagerImpl
        AccessibilityManagerProvider.accessibilityManager = AccessibilityManagerImpl
        ActionExecutorHandlerProvider.actionExecutorHandler = ActionExecutorHandlerImpl
        ActionManagerProvider.actionManager = ActionManagerImpl
        AppUtilProvider.appUtil = AppUtilImpl
        AppWidgetManagerProvider.appWidgetManager = AppWidgetManagerImpl
        ColorUtilProvider.colorUtil = ColorUtilImpl
        DrawableProvider.drawableProvider = DrawableProviderImpl
        EventManagerProvider.eventManager = EventManagerImpl
        FastAdapterItemCreatorProvider.fastAdapterItemCreator = FastAdapterItemCreatorImpl
        MathUtilProvider.instance = MathUtilImpl
        PermissionsManagerProvider.instance = PermissionManagerImpl
        PhoneContactUtilProvider.instance = PhoneContactUtilImpl
        PhoneNumberUtilProvider.instance = PhoneNumberUtilImpl
        PhoneUtilProvider.instance = PhoneUtilImpl
        SidebarManagerProvider.instance = SidebarManagerImpl
        // ImageManagerImpl is also assigned to ImageManagerProvider and DBImageManagerProvider
        // further down, so all three image providers share one object.
        SimpleImageManagerProvider.instance = ImageManagerImpl
        SimpleItemProvider.instance = ItemProviderImpl
        SimpleVersionManagerProvider.instance = VersionManagerImpl
        SnackbarManagerProvider.instance = SnackbarManagerImpl
        ThemeProvider.instance = ThemeImpl
        ViewUtilProvider.instance = ViewUtilImpl
        // DialogUtilImpl is registered again under DialogUtilProvider in the DBManager block, so
        // both dialog util providers return the same object.
        SimpleDialogUtilProvider.instance = DialogUtilImpl
        RuntimeCacheProvider.instance = CacheManagerImpl
        TutorialProvider.instance = TutorialManager
        SettingsUIProvider.settingsUIProvider = SettingsUIImpl
        // Unlike the assignments around it, this provider receives its implementation through a
        // setter, as do ModelProvider.register, DialogProvider.setDialog and the setInstance and
        // init calls below. Each holder is filled through the API that holder exposes.
        BackgroundUtilProvider.setBackgroundUtil(BackgroundUtilImpl)
        HandleUtilProvider.instance = HandleUtil
        // ModelManager is passed to register, not assigned to an instance field.
        ModelProvider.register(ModelManager)
        DialogProvider.setDialog(DialogProviderImpl)

        // The provider for old views and views in the app comes from the service._OLD package. It
        // is registered here alongside the current ones.
        OldViewAndViewsInAppProvider.instance = OldViewAndViewsInAppImpl

        // The item and shortcut managers are set through setInstance calls. They are filled after
        // the dialog provider and before the core model creator and ID generator.
        ItemManagerProvider.setInstance(ItemManagerImp)
        ShortcutManagerProvider.setInstance(ShortcutManagerImpl)
        // The core model creator and the ID generator come from the core models package. They are
        // registered right after the item and shortcut managers.
        CoreModelCreatorProvider.instance = CoreModelCreatorImpl
        IDGeneratorProvider.instance = IDGeneratorImpl
        ImageManagerProvider.instance = ImageManagerImpl
        // This is the same ItemProviderImpl that SimpleItemProvider received above, so
        // both item providers resolve to one object.
        ItemProvider.instance = ItemProviderImpl
        // Recent apps and icon packs utilities both come from the data module's utils package.
        // They close the core block before the RxData section starts.
        RecentAppsUtilProvider.instance = RecentAppsUtilImpl
        IconPacksProvider.instance = IconPacksImpl

        // #############################################################################################################
        // RxData module
        // #############################################################################################################

        RxDataManagerProvider.instance = RxDataManagerImpl

        // The general calculator and the animation calculator are registered inside the RxData
        // block, right after RxDataManagerImpl.
        CalculatorProvider.instance = CalculatorImpl
        AnimationCalculatorProvider.instance = AnimationCalculatorImpl

        // #############################################################################################################
        // DBManager module
        // #############################################################################################################

        DBImageManagerProvider.instance = ImageManagerImpl
        // The database manager is registered before the feedback and dialog util providers. It is
        // also registered before RxDBDataManagerProvider.init runs further down.
        DBManagerProvider.instance = DBManagerImpl
        FeedbackProvider.instance = FeedbackImpl
        DialogUtilProvider.instance = DialogUtilImpl
        // ShortcutUtilProvider is filled through init, not assignment. It is the first provider in
        // this block to use init, followed later by RxDBDataManagerProvider,
        // RxDBUpdateManagerProvider and VersionManagerProvider.
        ShortcutUtilProvider.init(ShortcutUtilImpl)

        // The log line is written only when both checks pass: L.b.b() returns true and Timber has
        // at least one tree planted (treeCount() > 0). If no tree is planted, the call is skipped
        // even when the first check holds.
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("DB-ImplementationsManager - BEFORE init RxDBDataManagerProvider")
        }
        // The init call sits between a BEFORE and an AFTER log line under the same condition. A
        // log that shows BEFORE without a matching AFTER therefore points to a failure or hang
        // inside this init.
        RxDBDataManagerProvider.init(RxDBDataManagerImpl)
        // This check repeats the condition used before init, so the BEFORE and AFTER lines are
        // either both written or both skipped.
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("DB-ImplementationsManager - AFTER init RxDBDataManagerProvider")
        }

        // The update manager is initialised after the data manager's init call has returned. Both
        // provider inits run before the version manager is registered.
        RxDBUpdateManagerProvider.init(RxDBUpdateManagerImpl)
        // VersionManagerImpl already backs SimpleVersionManagerProvider, so both version
        // providers return the same object.
        VersionManagerProvider.init(VersionManagerImpl)
        // AppNameUtil is the last registration in the DBManager block, just before the settings
        // module.
        AppNameUtilProvider.instance = AppNameUtil

        // #############################################################################################################
        // Settings module
        // #############################################################################################################

        SettingsManagerProvider.instance = SettingsManagerImpl
        // The settings dialog is the final registration in registerImplementations. Every other
        // provider in the method has already been assigned by the time this line runs.
        SettingsDialogProvider.instance = SettingsDialogImpl
    }
}
