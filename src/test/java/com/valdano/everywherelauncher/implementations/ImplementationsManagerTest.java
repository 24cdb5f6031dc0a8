/*
 * Checks, after Robolectric has created the application, that each provider tested here returns
 * the exact implementation object assigned at start. The test does no setup of its own, so the
 * wiring must be finished by MainApp before the test method runs. assertSame compares by identity,
 * so a provider holding a different instance of the same class would fail. Several INSTANCE
 * objects are handed to more than one provider, which shows up as the same object checked on
 * several lines.
 */
package com.valdano.everywherelauncher.implementations;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.michaelflisar.everywherelauncher.accessibility.AccessibilityManagerImpl;
import com.michaelflisar.everywherelauncher.actions.ActionManagerImpl;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.*;
import com.michaelflisar.everywherelauncher.core.models.CoreModelCreatorImpl;
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider;
import com.michaelflisar.everywherelauncher.core.models.providers.IDGeneratorProvider;
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider;
import com.michaelflisar.everywherelauncher.core.models.providers.ItemProvider;
import com.michaelflisar.everywherelauncher.core.models.utils.IDGeneratorImpl;
import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl;
import com.michaelflisar.everywherelauncher.data.providers.IconPacksProvider;
import com.michaelflisar.everywherelauncher.data.providers.PhoneContactUtilProvider;
import com.michaelflisar.everywherelauncher.data.providers.RecentAppsUtilProvider;
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider;
import com.michaelflisar.everywherelauncher.data.utils.AppUtilImpl;
import com.michaelflisar.everywherelauncher.data.utils.IconPacksImpl;
import com.michaelflisar.everywherelauncher.data.utils.PhoneContactUtilImpl;
import com.michaelflisar.everywherelauncher.data.utils.PhoneNumberUtilImpl;
import com.michaelflisar.everywherelauncher.data.utils.PhoneUtilImpl;
import com.michaelflisar.everywherelauncher.data.utils.RecentAppsUtilImpl;
import com.michaelflisar.everywherelauncher.db.CalculatorImpl;
import com.michaelflisar.everywherelauncher.db.DBManagerImpl;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.providers.*;
import com.michaelflisar.everywherelauncher.db.utils.AppNameUtil;
import com.michaelflisar.everywherelauncher.db.utils.DBSettingsUtil;
import com.michaelflisar.everywherelauncher.db.utils.HandleUtil;
import com.michaelflisar.everywherelauncher.db.utils.ShortcutUtilImpl;
import com.michaelflisar.everywherelauncher.item.ItemManagerImp;
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider;
import com.michaelflisar.everywherelauncher.item.providers.ShortcutManagerProvider;
import com.michaelflisar.everywherelauncher.item.shortcut.ShortcutManagerImpl;
import com.michaelflisar.everywherelauncher.service.SidebarManagerImpl;
import com.michaelflisar.everywherelauncher.service._OLD.OldViewAndViewsInAppProvider;
import com.michaelflisar.everywherelauncher.settings.SettingsManagerImpl;
import com.michaelflisar.everywherelauncher.settings.implementations.SettingsDialogImpl;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.SettingsManagerProvider;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.providers.SettingsDialogProvider;
import com.michaelflisar.everywherelauncher.ui.animation.AnimationCalculatorImpl;
import com.michaelflisar.everywherelauncher.ui.implementations.DialogProviderImpl;
import com.michaelflisar.everywherelauncher.ui.manager.TutorialManager;
import com.michaelflisar.everywherelauncher.ui.providers.BackgroundUtilProvider;
import com.michaelflisar.everywherelauncher.ui.providers.DialogProvider;
import com.michaelflisar.everywherelauncher.ui.providers.SettingsUIProvider;
import com.michaelflisar.everywherelauncher.ui.utils.SettingsUIImpl;
import com.michaelflisar.everywherelauncher.ui.utils.SnackbarManagerImpl;
import com.michaelflisar.everywherelauncher.ui.widget.AppWidgetManagerImpl;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.implementations.classes.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric creates the application the manifest names, and its onCreate hands every
 * provider its implementation through ImplementationsManager.
 */
@RunWith(RobolectricTestRunner.class)
public class ImplementationsManagerTest {

    @Test
    public void startWiresEveryProvider() {
        // Checked before the cast below, so a different application class fails as an assertion
        // rather than a ClassCastException.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();

        // AppProvider hands out the application object itself rather than an implementation
        // object.
        assertSame(app, AppProvider.INSTANCE.getApp());
        // Unqualified implementation names resolve through this package or the wildcard imports,
        // including implementations.classes.
        assertSame(SetupImpl.INSTANCE, SetupProvider.INSTANCE.getInstance());
        assertSame(DBSettingsUtil.INSTANCE, DBSettingsProvider.INSTANCE.getInstance());
        // Getter names differ by provider: getInstance, get, or a getter named after the service,
        // as here. Each line uses the getter its own provider has.
        assertSame(DebugManagerImpl.INSTANCE, DebugManagerProvider.INSTANCE.getDebugManager());
        assertSame(RootManagerImpl.INSTANCE, RootManagerProvider.INSTANCE.getInstance());
        assertSame(AccessibilityManagerImpl.INSTANCE, AccessibilityManagerProvider.INSTANCE.getAccessibilityManager());
        assertSame(ActionExecutorHandlerImpl.INSTANCE, ActionExecutorHandlerProvider.INSTANCE.getActionExecutorHandler());
        assertSame(ActionManagerImpl.INSTANCE, ActionManagerProvider.INSTANCE.getActionManager());
        assertSame(AppUtilImpl.INSTANCE, AppUtilProvider.INSTANCE.getAppUtil());
        assertSame(AppWidgetManagerImpl.INSTANCE, AppWidgetManagerProvider.INSTANCE.getAppWidgetManager());
        assertSame(ColorUtilImpl.INSTANCE, ColorUtilProvider.INSTANCE.getColorUtil());
        assertSame(DrawableProviderImpl.INSTANCE, DrawableProvider.INSTANCE.getDrawableProvider());
        assertSame(EventManagerImpl.INSTANCE, EventManagerProvider.INSTANCE.getEventManager());
        assertSame(FastAdapterItemCreatorImpl.INSTANCE, FastAdapterItemCreatorProvider.INSTANCE.getFastAdapterItemCreator());
        assertSame(MathUtilImpl.INSTANCE, MathUtilProvider.INSTANCE.getInstance());
        // This is the manager that PermissionsActivityTest reaches through the same provider when
        // it requests a permission.
        assertSame(PermissionManagerImpl.INSTANCE, PermissionsManagerProvider.INSTANCE.getInstance());
        assertSame(PhoneContactUtilImpl.INSTANCE, PhoneContactUtilProvider.INSTANCE.getInstance());
        assertSame(PhoneNumberUtilImpl.INSTANCE, PhoneNumberUtilProvider.INSTANCE.getInstance());
        assertSame(PhoneUtilImpl.INSTANCE, PhoneUtilProvider.INSTANCE.getInstance());
        assertSame(SidebarManagerImpl.INSTANCE, SidebarManagerProvider.INSTANCE.getInstance());
        // ImageManagerImpl is one object behind three providers: this one, ImageManagerProvider
        // and DBImageManagerProvider, each checked below.
        assertSame(ImageManagerImpl.INSTANCE, SimpleImageManagerProvider.INSTANCE.getInstance());
        // ItemProviderImpl also serves ItemProvider further down.
        assertSame(ItemProviderImpl.INSTANCE, SimpleItemProvider.INSTANCE.getInstance());
        // VersionManagerImpl also serves VersionManagerProvider further down.
        assertSame(VersionManagerImpl.INSTANCE, SimpleVersionManagerProvider.INSTANCE.getInstance());
        assertSame(SnackbarManagerImpl.INSTANCE, SnackbarManagerProvider.INSTANCE.getInstance());
        assertSame(ThemeImpl.INSTANCE, ThemeProvider.INSTANCE.getInstance());
        assertSame(ViewUtilImpl.INSTANCE, ViewUtilProvider.INSTANCE.getInstance());
        // DialogUtilImpl also serves DialogUtilProvider further down.
        assertSame(DialogUtilImpl.INSTANCE, SimpleDialogUtilProvider.INSTANCE.getInstance());
        assertSame(CacheManagerImpl.INSTANCE, RuntimeCacheProvider.INSTANCE.getInstance());
        // Here the implementation is TutorialManager itself, not an Impl class.
        assertSame(TutorialManager.INSTANCE, TutorialProvider.INSTANCE.getInstance());
        assertSame(SettingsUIImpl.INSTANCE, SettingsUIProvider.INSTANCE.getSettingsUIProvider());
        // This provider is reached through its Companion object instead of an INSTANCE field.
        assertSame(BackgroundUtilImpl.INSTANCE, BackgroundUtilProvider.Companion.getInstance());
        assertSame(HandleUtil.INSTANCE, HandleUtilProvider.INSTANCE.getInstance());
        assertSame(DialogProviderImpl.INSTANCE, DialogProvider.INSTANCE.get());
        assertSame(OldViewAndViewsInAppImpl.INSTANCE, OldViewAndViewsInAppProvider.INSTANCE.getInstance());
        assertSame(ItemManagerImp.INSTANCE, ItemManagerProvider.INSTANCE.getInstance());
        assertSame(ShortcutManagerImpl.INSTANCE, ShortcutManagerProvider.INSTANCE.getInstance());
        assertSame(CoreModelCreatorImpl.INSTANCE, CoreModelCreatorProvider.INSTANCE.getInstance());
        assertSame(IDGeneratorImpl.INSTANCE, IDGeneratorProvider.INSTANCE.getInstance());
        // Same object as the SimpleImageManagerProvider check above.
        assertSame(ImageManagerImpl.INSTANCE, ImageManagerProvider.INSTANCE.getInstance());
        // Same object as the SimpleItemProvider check above.
        assertSame(ItemProviderImpl.INSTANCE, ItemProvider.INSTANCE.getInstance());
        assertSame(RecentAppsUtilImpl.INSTANCE, RecentAppsUtilProvider.INSTANCE.getInstance());
        assertSame(IconPacksImpl.INSTANCE, IconPacksProvider.INSTANCE.getInstance());
        assertSame(RxDataManagerImpl.INSTANCE, RxDataManagerProvider.INSTANCE.getInstance());
        assertSame(CalculatorImpl.INSTANCE, CalculatorProvider.INSTANCE.getInstance());
        assertSame(AnimationCalculatorImpl.INSTANCE, AnimationCalculatorProvider.INSTANCE.getInstance());
        assertSame(ImageManagerImpl.INSTANCE, DBImageManagerProvider.INSTANCE.getInstance());
        // StartProgram and UpdateManagerTest call DBManagerImpl.INSTANCE directly; this check ties
        // that object to the one other code gets from DBManagerProvider.
        assertSame(DBManagerImpl.INSTANCE, DBManagerProvider.INSTANCE.getInstance());
        assertSame(FeedbackImpl.INSTANCE, FeedbackProvider.INSTANCE.getInstance());
        // Same object as the SimpleDialogUtilProvider check above.
        assertSame(DialogUtilImpl.INSTANCE, DialogUtilProvider.INSTANCE.getInstance());
        assertSame(ShortcutUtilImpl.INSTANCE, ShortcutUtilProvider.INSTANCE.get());
        // The data manager and the update manager below are separate objects behind separate
        // providers.
        assertSame(RxDBDataManagerImpl.INSTANCE, RxDBDataManagerProvider.INSTANCE.get());
        assertSame(RxDBUpdateManagerImpl.INSTANCE, RxDBUpdateManagerProvider.INSTANCE.get());
        // Same object as the SimpleVersionManagerProvider check above.
        assertSame(VersionManagerImpl.INSTANCE, VersionManagerProvider.INSTANCE.get());
        assertSame(AppNameUtil.INSTANCE, AppNameUtilProvider.INSTANCE.getInstance());
        assertSame(SettingsManagerImpl.INSTANCE, SettingsManagerProvider.INSTANCE.getInstance());
        assertSame(SettingsDialogImpl.INSTANCE, SettingsDialogProvider.INSTANCE.getInstance());
    }
}
