/*
 * Hosts the app's main screen: a four-page ViewPager with custom tab views, a toolbar and a side
 * drawer whose items are later found again by fixed numeric ids. onBindingCreated wires everything
 * in a set order: the event queue and bus subscriptions, the changelog and setup launch on a fresh
 * start, the pager and tabs, then the drawer, and only then the superclass call. Bus events about
 * phone data, demos, permission settings and recreation pass through an event queue and update the
 * drawer's loading item and demo badge, or recreate the activity. Drawer clicks dispatch on the
 * item id to open other screens, back up, restore or buy, while dialog results, premium changes,
 * back presses and lifecycle calls go to managers and to the fragment of the current pager page.
 */
package com.valdano.everywherelauncher.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.assent.Assent;
import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.base.BaseCheckoutActivity;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.BetaFunctionsEnabledEvent;
import com.valdano.everywherelauncher.bus.events.RecreateMainActivityEvent;
import com.valdano.everywherelauncher.bus.events.SettingWithPermissionsEvent;
import com.valdano.everywherelauncher.bus.events.SettingsLayoutChanged;
import com.valdano.everywherelauncher.bus.events.SimpleModeChangedEvent;
import com.valdano.everywherelauncher.bus.events.UnseenDemosCountChangedEvent;
import com.valdano.everywherelauncher.classes.ProgressDrawerItem;
import com.valdano.everywherelauncher.core.enums.Language;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.core.utils.IconicsUtil;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.valdano.everywherelauncher.databinding.ActivityMainBinding;
import com.valdano.everywherelauncher.fragments.MainFragment;
import com.valdano.everywherelauncher.fragments.base.BaseFragment;
import com.valdano.everywherelauncher.fragments.settings.HandlesFragment;
import com.valdano.everywherelauncher.fragments.settings.HandlesFragmentBundleBuilder;
import com.valdano.everywherelauncher.fragments.settings.SidebarsFragment;
import com.valdano.everywherelauncher.interfaces.IBackPressHandlingFragment;
import com.valdano.everywherelauncher.interfaces.IPagerFragment;
import com.valdano.everywherelauncher.managers.DebugManager;
import com.valdano.everywherelauncher.managers.DemoManager;
import com.valdano.everywherelauncher.managers.ExportImportManager;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.managers.TutorialManager;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.valdano.everywherelauncher.settings.MySettingsSetup;
import com.valdano.everywherelauncher.settings.MySetup;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.michaelflisar.adsandbuy.checkout.CheckoutManager;
import com.michaelflisar.changelog.ChangelogBuilder;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.dialogs.utils.DialogUtil;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.rxbus2.RxBus;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;
import com.michaelflisar.swissarmy.utils.FeedbackManager;
import com.michaelflisar.swissarmy.utils.Tools;
import com.michaelflisar.swissarmy.viewpager.AdvancedFragmentStatePagerAdapter;
import com.mikepenz.fastadapter.IAdapterExtension;
import com.mikepenz.fastadapter.expandable.ExpandableExtension;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DialogFragmentCallback so results from DialogInfo and DialogList dialogs reach
 * a(BaseDialogEvent); the generic binding is cast to ActivityMainBinding wherever a view is
 * needed.
 */
public class MainActivity extends BaseCheckoutActivity<ViewDataBinding> implements DialogFragmentCallback {

  public MainActivity() {
    // Passes the light and the dark theme style to the base activity.
    super(R.style.AppTheme, R.style.AppThemeDark);
  }

  // Widgets
  private AccountHeader accountHeader = null;
  /**
   * Stays null until onBindingCreated builds it near its end; showLoadingItem, updateDemoBadge,
   * onPremiumChanged, onBackPressed and the event reactions all dereference it, so none of them
   * may run before that point.
   */
  Drawer drawer = null;
  // ---------------------------

  private Toolbar getToolbar() {
    // The binding comes from the base class; the cast matches the layout returned by getLayoutId,
    // activity_main, whose generated binding is ActivityMainBinding.
    return ((ActivityMainBinding) binding).toolbar;
  }

  private TabLayout getTabLayout() {
    return ((ActivityMainBinding) binding).tabLayout;
  }

  private ViewPager getViewPager() {
    return ((ActivityMainBinding) binding).viewPager;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void onBindingCreated(Bundle savedInstanceState) {
    // Paired with the same call in onResume and with the null-argument call in onPause once the
    // activity is finishing.
    Assent.a(this, this);

    setSupportActionBar(getToolbar());
    getSupportActionBar().setTitle(R.string.app_name);
    getSupportActionBar().setSubtitle(R.string.app_description);

    // The @Subscribe handlers below only queue each event; the reaction is chosen in
    // onEventDeliveration by checking the event's type.
    eventQueue = new EventQueue() {
      @Override
      public void onEventDeliveration(Object obj) {
        if (obj instanceof LoadedPhoneData) {
          // The event alone does not hide the loading item; the stored phone data is checked as
          // well, so the item goes away only once RxDataManager actually holds data.
          if (RxDataManager.getPhoneData() != null)
            showLoadingItem(false);
        } else if (obj instanceof UnseenDemosCountChangedEvent) {
          updateDemoBadge();
        } else if (obj instanceof SettingWithPermissionsEvent) {
          SettingWithPermissionsEvent event = (SettingWithPermissionsEvent) obj;
          // Only setting 90 triggers a reload, and only when it was switched on. The loading item
          // is shown first, so the drawer marks the contacts reload until a later LoadedPhoneData
          // with data present removes it again.
          if (event.settingId == 90) {
            if (event.enabled) {
              showLoadingItem(true);
              RxDataManager.reload(LoadedPhoneData.ReloadSetting.ContactsOnly);
            }
          }
        } else if (obj instanceof RecreateMainActivityEvent) {
          // The locale is re-applied only when the event's flag asks for it, but the activity is
          // recreated in both cases.
          if (((RecreateMainActivityEvent) obj).recreate)
            Tools.a(MainActivity.this, Language.fromId(MainApp.getPrefs().languageId()).toLocale()); // update locale
          MainActivity.this.recreate();
        }
      }

      @SuppressWarnings("unused")
      @Subscribe
      public void onLoadPhoneDataEvent(LoadedPhoneData event) {
        // All four handlers only queue their event; every reaction lives in onEventDeliveration
        // above.
        queueEvent(event);
      }

      @SuppressWarnings("unused")
      @Subscribe
      public void onUnseenDemosCountChangedEvent(UnseenDemosCountChangedEvent event) {
        queueEvent(event);
      }

      @SuppressWarnings("unused")
      @Subscribe
      public void onSettingWithPermissionsEvent(SettingWithPermissionsEvent event) {
        queueEvent(event);
      }

      @SuppressWarnings("unused")
      @Subscribe
      public void onRecreateMainActivityEvent(RecreateMainActivityEvent event) {
        queueEvent(event);
      }
    };

    // rxbus subscriptions
    RxBusBuilder betaBuilder = RxBusBuilder.a(BetaFunctionsEnabledEvent.class);
    // The builder fields are set directly before subscribing; the simple-mode subscription repeats
    // the same three assignments, and both subscriptions use RxBusMode.Main.
    betaBuilder.c = this;
    betaBuilder.b = this;
    betaBuilder.a = RxBusMode.Main;
    betaBuilder.a(event -> Tools.a(MainActivity.this, MainActivity.class));
    RxBusBuilder simpleModeBuilder = RxBusBuilder.a(SimpleModeChangedEvent.class);
    simpleModeBuilder.c = this;
    simpleModeBuilder.b = this;
    simpleModeBuilder.a = RxBusMode.Main;
    // A simple-mode change rebuilds the handles page and the tabs, because tab 2 carries its more
    // button only outside simple mode.
    simpleModeBuilder.a(event -> showHandlesPage());

    // changelog
    if (savedInstanceState == null) {
      int lastVersion = MainApp.getPrefs().lastChangelog();
      int currentVersion = Tools.i(this);
      // A stored value of 0 marks a first run, so no changelog is shown. Example: stored 5 and
      // current 7 passes 6, one past the stored value, to the builder; stored 7 and current 7
      // shows nothing.
      if (lastVersion != 0 && lastVersion < currentVersion) {
        ChangelogBuilder changelogBuilder = new ChangelogBuilder();
        changelogBuilder.b = true;
        changelogBuilder.a = lastVersion + 1;
        changelogBuilder.a(this, MainApp.getPrefs().darkTheme());
      }
      // Saved before setup starts, so the same changelog is not offered again on the next fresh
      // start.
      MainApp.getPrefs().lastChangelog(currentVersion);

      // Setup is started on every fresh start; the flag passed is true only when no version had
      // been stored before.
      SetupActivity.startSetupActivity(this, lastVersion == 0);
    }

    // Final so the page listener below can reach the fragment of each page through the adapter.
    final ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
    getViewPager().setAdapter(adapter);
    getViewPager().a(new ViewPager.OnPageChangeListener() {
      @Override
      public void a(int position, float positionOffset, int positionOffsetPixels) {
        // Acts only when the offset is exactly 0, so onPageSelected is called once the pager rests
        // on a page, not at intermediate scroll offsets; pages that are not a BaseFragment are
        // skipped.
        if (positionOffset == 0) {
          L.a("Selected page: %d", position);
          if (adapter.e(position) instanceof BaseFragment)
            ((BaseFragment) adapter.e(position)).onPageSelected();
        }
      }

      @Override
      public void a(int position) {
      }

      @Override
      public void b(int state) {
      }
    });
    // setupTabs addresses the tabs by index 0 to 3, so the tab layout is linked to the pager
    // first.
    getTabLayout().setupWithViewPager(getViewPager());
    setupTabs();

    int iconColor = ThemeUtil.getTextColor();

    // slide menu
    ProfileDrawerItem profile = new ProfileDrawerItem()
      .a(500L)
      .b(getString(R.string.app_name))
      .c(getString(R.string.checking_version))
      .a(getResources().getDrawable(R.mipmap.icon));

    // The header image is tinted by multiplying it with the theme's colorPrimary value, so dark
    // pixels stay dark and light ones take on the primary color.
    BitmapDrawable headerDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),
      R.drawable.header));
    headerDrawable.setColorFilter(Tools.a(this, R.attr.colorPrimary), PorterDuff.Mode.MULTIPLY);
    accountHeader = new AccountHeaderBuilder()
      .a(this)
      .a()
      .b()
      .c()
      .a(headerDrawable)
      .a(profile)
      .d();

    // Item ids serve as keys for later lookups: 99 and 98 are the progress items, 11 the purchase
    // button, 13 the demos page with its badge, 17 the About group and 10, 18 and 19 its children;
    // the click switch below uses the same numbers.
    List<IDrawerItem> items = new ArrayList<>();

    // The values 99 and 98 set here are the ones looked up later, by onPremiumChanged and by
    // showLoadingItem respectively, to remove these progress items.
    ProgressDrawerItem checkingVersionItem = new ProgressDrawerItem();
    checkingVersionItem.a = 99;
    items.add(checkingVersionItem.a(R.string.checking_version));
    ProgressDrawerItem loadingItem = new ProgressDrawerItem();
    loadingItem.a = 98;
    items.add(loadingItem.a(R.string.status_loading_data));
    items.add(new PrimaryDrawerItem()
      .a(11L)
      .a(R.string.buy_premium_version)
      .k()
      .c(false)
      .a(GoogleMaterial.Icon.gmd_add_shopping_cart));
    SectionDrawerItem infoSection = new SectionDrawerItem().a(R.string.page_group_infos);
    infoSection.a = false;
    items.add(infoSection);
    ExpandableDrawerItem aboutGroup = ThemeUtil.createExpandableItem(iconColor)
      .k()
      .a(17L)
      .a(R.string.page_group_about)
      .a(GoogleMaterial.Icon.gmd_info_outline);
    aboutGroup.l = false;
    items.add(aboutGroup
      .a(
        ThemeUtil.createSecondaryItem(iconColor)
          .a(10L)
          .k()
          .a(R.string.page_info)
          .a(FontAwesome.Icon.faw_info),
        ThemeUtil.createSecondaryItem(iconColor)
          .a(19L)
          .k()
          .a(R.string.changelog)
          .a(FontAwesome.Icon.faw_file_alt),
        ThemeUtil.createSecondaryItem(iconColor)
          .a(18L)
          .k()
          .a(R.string.feedback)
          .a(GoogleMaterial.Icon.gmd_mail)));
    items.add(ThemeUtil.createPrimaryItem(iconColor)
      .a(12L)
      .k()
      .a(R.string.page_permissions)
      .a(GoogleMaterial.Icon.gmd_security));
    items.add(ThemeUtil.createPrimaryItem(iconColor)
      .a(13L)
      .k()
      .a(R.string.page_features)
      .a(GoogleMaterial.Icon.gmd_ondemand_video));
    SectionDrawerItem exportImportSection = new SectionDrawerItem().a(R.string.export_import);
    exportImportSection.a = false;
    items.add(exportImportSection);
    items.add(ThemeUtil.createPrimaryItem(iconColor)
      .a(14L)
      .k()
      .a(R.string.export_title)
      .a(new IconicsDrawable(this).a(GoogleMaterial.Icon.gmd_arrow_forward).d(2).f(24).a(iconColor)));
    items.add(ThemeUtil.createPrimaryItem(iconColor)
      .a(15L)
      .k()
      .a(R.string.import_title)
      .a(new IconicsDrawable(this).a(GoogleMaterial.Icon.gmd_arrow_back).d(2).f(24).a(iconColor)));
    SectionDrawerItem advancedSection = new SectionDrawerItem().a(R.string.page_group_advanced);
    advancedSection.a = false;
    items.add(advancedSection);
    items.add(ThemeUtil.createPrimaryItem(iconColor)
      .a(16L)
      .k()
      .a(R.string.page_advanced)
      .a(GoogleMaterial.Icon.gmd_settings));
    drawer = new DrawerBuilder()
      .a(MainActivity.this)
      .a(getToolbar())
      .b()
      .a()
      .a(accountHeader)
      .c()
      .a(items.toArray(new IDrawerItem[items.size()]))
      .a((view, position, drawerItem) -> {
          // A null item skips the switch but still reaches drawer.b() below; children of the About
          // group (10, 18, 19) also call selectLastExpandableGroup after their action, the other
          // handled ids do not.
          if (drawerItem != null) {
            switch ((int) drawerItem.d()) {
              case 10:
                new FragmentActivityBundleBuilder()
                  .withType(FragmentActivity.Type.Infos)
                  .start(MainActivity.this);
                selectLastExpandableGroup(drawer);
                break;
              case 18:
                FeedbackManager.a(MainActivity.this);
                selectLastExpandableGroup(drawer);
                break;
              case 19:
                ChangelogBuilder changelogBuilder = new ChangelogBuilder();
                changelogBuilder.b = true;
                changelogBuilder.a(MainActivity.this, MainApp.getPrefs().darkTheme());
                selectLastExpandableGroup(drawer);
                break;
              case 16:
                new FragmentActivityBundleBuilder()
                  .withType(FragmentActivity.Type.Advanced)
                  .start(MainActivity.this);
                break;
              case 12:
                new FragmentActivityBundleBuilder()
                  .withType(FragmentActivity.Type.Permissions)
                  .start(MainActivity.this);
                break;
              case 13:
                new FragmentActivityBundleBuilder()
                  .withType(FragmentActivity.Type.Demos)
                  .start(MainActivity.this);
                break;
              // Backup and restore both run only when VersionUtil.checkFullVersion passes for this
              // activity.
              case 14:
                // do backup
                if (VersionUtil.checkFullVersion(MainActivity.this))
                  ExportImportManager.startBackup(MainActivity.this);
                break;
              case 15:
                // do restore
                if (VersionUtil.checkFullVersion(MainActivity.this)) {
                  // Restore only asks for confirmation here; the answer returns through
                  // a(BaseDialogEvent), which hands every DialogInfoEvent to ExportImportManager.
                  DialogInfo.a(
                    R.string.dlg_import_title,
                    MainApp.getPrefs().darkTheme(),
                    R.string.dlg_import_title,
                    R.string.dlg_import_text,
                    R.string.yes,
                    R.string.cancel,
                    null,
                    false
                  ).a(MainActivity.this);
                }
                break;
              case 11:
                CheckoutManager.a().a("full_version");
                break;
              // Unknown ids are logged and return true at once, so drawer.b() is not called for
              // them.
              default:
                L.a("Unhandled drawer id: %d", (int) drawerItem.d());
                return true;
            }
          }
          drawer.b();
          return true;
        }
      )
      .a(drawerItem -> {
        // The second listener consumes the event only for the About group (id 17) when Tools.g is
        // true, opening the debug dialog; in every other case it returns false.
        if (drawerItem.d() == 17 && Tools.g(MainActivity.this)) {
          DebugManager.showDebugDialog(MainActivity.this);
          return true;
        }
        return false;
      })
      .a(new Drawer.OnDrawerNavigationListener() {
        @Override
        public boolean a() {
          // delegate to the back press handling
          MainActivity.this.onBackPressed();
          return true;
        }
      })
      .h();

    // other UI updates on startup
    if (RxDataManager.getPhoneData() != null)
      showLoadingItem(false);

    updateDemoBadge();

    // Comes last, after drawer and accountHeader are assigned.
    super.onBindingCreated(savedInstanceState);
  }

  /**
   * Returns the more button only when hasSubPages is true and null otherwise, so callers may use
   * the result only for tabs built with sub pages; in the plain layout the inflated view itself is
   * the TextView.
   */
  private View createTabView(int index, int title, IIcon icon, int color, boolean hasSubPages) {
    View more = null;
    View tab;
    TextView tabView;
    if (hasSubPages) {
      tab = LayoutInflater.from(this).inflate(R.layout.custom_tab_with_more, null);
      tabView = (TextView) tab.findViewById(R.id.tab);
      more = (ImageView) tab.findViewById(R.id.more);
      ((ImageView) more).setImageDrawable(IconicsUtil.createIconDrawable(GoogleMaterial.Icon.gmd_more_vert).a(Color.WHITE));
    } else {
      tab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
      tabView = (TextView) tab;
    }
    tabView.setText(title);
    tabView.setCompoundDrawablesWithIntrinsicBounds(IconicsUtil.createIconDrawable(icon, color).a(Color.WHITE), null, null, null);
    getTabLayout().a(index).a(tab);
    return more;
  }

  private void setupTabs() {
    createTabView(0, R.string.page_home, GoogleMaterial.Icon.gmd_android, 1, false);
    createTabView(1, R.string.page_sidebars, GoogleMaterial.Icon.gmd_list, 0, false);
    // Tab 2 gets a more button only outside simple mode, and its listener below is attached under
    // the same condition, so morePage2 is used only when it was created.
    View morePage2 = createTabView(2, R.string.page_handles, GoogleMaterial.Icon.gmd_keyboard_arrow_right, 1, !MainApp.getPrefs().simpleMode());
    // Tab 3 always has sub pages, so morePage3 is never null.
    View morePage3 = createTabView(3, R.string.settings, GoogleMaterial.Icon.gmd_settings, 0, true);

    // popup menus of the tab "more" buttons
    if (!MainApp.getPrefs().simpleMode()) {
      morePage2.setOnClickListener(view -> {
        PopupMenu popupMenu = new PopupMenu(MainActivity.this, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        Context context = view.getContext();
        IconicsMenuInflaterUtil.a(inflater, context, R.menu.menu_setting_list, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.menu_help).setVisible(false);
        popupMenu.getMenu().findItem(R.id.menu_compact).setChecked(MainApp.getPrefs().useCompactSettings());
        // A static method reference works because onSettingsMenuItemClick touches only preferences
        // and the bus, no state of this activity.
        popupMenu.setOnMenuItemClickListener(MainActivity::onSettingsMenuItemClick);
        popupMenu.show();
      });
    }

    morePage3.setOnClickListener(view -> {
      PopupMenu popupMenu = new PopupMenu(MainActivity.this, view);
      IconicsMenuInflaterUtil.a(popupMenu.getMenuInflater(), view.getContext(), R.menu.popup_tab_settings, popupMenu.getMenu());
      popupMenu.getMenu().findItem(R.id.menu_style_use_view_pager).setChecked(MainApp.getPrefs().useViewPagerForSettings());
      popupMenu.getMenu().findItem(R.id.menu_style_use_alternative_grouping).setChecked(MainApp.getPrefs().useAlternativeGroupingForSettings());
      // Alternative grouping is ticked from its preference but hidden, so only the view-pager
      // entry can be clicked; onStyleMenuItemClick still handles both ids.
      popupMenu.getMenu().findItem(R.id.menu_style_use_alternative_grouping).setVisible(false);
      popupMenu.setOnMenuItemClickListener(this::onStyleMenuItemClick);
      popupMenu.show();
    });
  }

  /**
   * Keeps the item with id 98 present at most once: adding is skipped when the lookup does not
   * return -1, and removal happens only for a non-negative result, so repeated calls with the same
   * flag change nothing.
   */
  private void showLoadingItem(boolean show) {
    if (show) {
      // show loading bar
      if (drawer.a(98L) == -1) {
        int position = drawer.e().c(0);
        ProgressDrawerItem loadingItem = new ProgressDrawerItem();
        loadingItem.a = 98;
        drawer.a(loadingItem.a(R.string.status_loading_data), position);
        // Each change to the drawer's items is followed by notifyDataSetChanged so the list is
        // redrawn.
        drawer.d().notifyDataSetChanged();
      }
    } else {
      // hide loading bar
      int loadingItem = drawer.a(98L);
      if (loadingItem >= 0) {
        drawer.a(loadingItem);
        drawer.d().notifyDataSetChanged();
      }
    }
  }

  /**
   * Every dialog event goes to the current pager fragment first; this activity then handles every
   * DialogInfoEvent itself, and of the DialogListEvents only the one whose f equals
   * R.id.debug_dialog.
   */
  @Override
  public void a(BaseDialogEvent event) {
    // forward the dialog event to the current fragment
    DialogUtil.a(event, getCurrentFragment());

    if (event instanceof DialogInfo.DialogInfoEvent) {
      // dialogs without a UI reaction are handled by the business logic here
      ExportImportManager.onBackupDialogEvent((DialogInfo.DialogInfoEvent) event, MainActivity.this);
    } else if (event instanceof DialogList.DialogListEvent) {
      if (event.f == R.id.debug_dialog) {
        DebugManager.onDebugDialogEvent((DialogList.DialogListEvent) event, MainActivity.this);
      }
    }
  }

  @Override
  protected void onPremiumChanged(boolean loadPremium) {
    // update Drawer
    int devModeItem = drawer.a(99L);
    if (devModeItem >= 0) {
      drawer.a(devModeItem);
      drawer.d().notifyDataSetChanged();
    }

    // For premium the purchase button is removed, so later calls skip this block; otherwise true
    // is passed to its c(...) and it stays in the list.
    int fullVersionButton = drawer.a(11L);
    if (fullVersionButton >= 0) {
      if (loadPremium) {
        drawer.a(fullVersionButton);
        drawer.d().notifyDataSetChanged();
      } else {
        ((PrimaryDrawerItem) drawer.d().c(fullVersionButton)).c(true);
        drawer.d().notifyDataSetChanged();
      }
    }

    // Uses the first profile of the header, the only one added in onBindingCreated, and sets its
    // text to the premium or free label.
    IProfile profile = (IProfile) accountHeader.c().get(0);
    if (loadPremium)
      profile.a(getString(R.string.premium_version));
    else
      profile.a(getString(R.string.free_version));
    accountHeader.a(profile);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 40 triggers a new permission check; every other code goes only to the
    // superclass.
    if (requestCode == 40) {
      PermissionManager.checkPermissions(true);
    }
  }

  @Override
  public void onBackPressed() {
    // When drawer.c() is true the press goes to drawer.b() and stops there.
    if (drawer.c())
      drawer.b();
    else {
      // custom back handling for fragments
      if (getSupportFragmentManager().c() > 0) {
        Fragment fragment = getCurrentFragment();
        if (fragment == null || !(fragment instanceof IBackPressHandlingFragment) || !((IBackPressHandlingFragment) fragment).handleBackPress()) {
          // no handler, pass back press to default implementation
          super.onBackPressed();
        }
      } else {
        super.onBackPressed();
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    IconicsMenuInflaterUtil.a(getMenuInflater(), this, R.menu.menu_main, menu);
    return true;
  }

  private Fragment getCurrentFragment() {
    ViewPagerAdapter adapter = (ViewPagerAdapter) getViewPager().getAdapter();
    // Returns null when no adapter is set; otherwise the adapter's e(...) is asked for the
    // fragment at the current item.
    return adapter == null ? null : adapter.e(getViewPager().getCurrentItem());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_help:
        Fragment fragment = getCurrentFragment();
        // fragment may be null here; instanceof is false for null, so showTutorial then receives
        // null as the fragment.
        if (fragment instanceof IPagerFragment) {
          // the fragment uses a ViewPager itself => show the tutorial for its current page
          TutorialManager.showTutorial(true, null, this, ((IPagerFragment) fragment).getPageFragment());
        } else {
          TutorialManager.showTutorial(true, null, this, fragment);
        }
        return true;
    }
    return false;
  }

  @Override
  public void onPause() {
    super.onPause();
    L.a("onPause");
    // With this preference set, onPause calls startOverlayServiceIfNeeded(false) and onResume
    // calls updateOverlayVisibility(false), bracketing the time this screen is visible.
    if (MainApp.getPrefs().disableServiceIfThisAppIsActive()) {
      boolean running = SidebarUtil.startOverlayServiceIfNeeded(false);
      L.a("onPause: %b", running);
    }
    // Only a finishing activity clears its Assent registration; a plain pause keeps it, and
    // onResume registers again anyway.
    if (this.isFinishing())
      Assent.a(this, null);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Results are handed to Assent after the superclass, matching the registrations made in
    // onBindingCreated and onResume.
    Assent.a(permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    L.a("onResume");
    if (MainApp.getPrefs().disableServiceIfThisAppIsActive())
      SidebarUtil.updateOverlayVisibility(false);
    Assent.a(this, this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  // --------------------
  // Drawer Stuff
  // --------------------

  @SuppressWarnings("unchecked")
  private void selectLastExpandableGroup(Drawer drawer) {
    // Keeps the last ExpandableExtension found among the drawer adapter's extensions and passes
    // true to its a(...); when none is found nothing happens.
    ExpandableExtension extension = null;
    for (IAdapterExtension<IDrawerItem> ext : drawer.d().b()) {
      if (ext instanceof ExpandableExtension) {
        extension = (ExpandableExtension) ext;
      }
    }
    if (extension != null) {
      extension.a(true);
    }
  }

  final boolean onStyleMenuItemClick(MenuItem view) {
    // The checked state is flipped first, and the new state is what gets stored in the
    // preferences.
    view.setChecked(!view.isChecked());
    switch (view.getItemId()) {
      case R.id.menu_style_use_view_pager:
        MainApp.getPrefs().useViewPagerForSettings(view.isChecked());
        ViewPagerAdapter adapter = (ViewPagerAdapter) getViewPager().getAdapter();
        // Switching the view-pager style passes the current page to the adapter's f, calls c() on
        // it and then runs setupTabs again to re-apply the custom tab views.
        adapter.f(getViewPager().getCurrentItem());
        adapter.c();
        setupTabs();
        break;
      case R.id.menu_style_use_alternative_grouping:
        MainApp.getPrefs().useAlternativeGroupingForSettings(view.isChecked());
        break;
    }
    // Every click posts SettingsLayoutChanged, even for ids the switch does not handle.
    RxBus.b().a(new SettingsLayoutChanged());
    return true;
  }

  static final boolean onSettingsMenuItemClick(MenuItem view) {
    view.setChecked(!view.isChecked());
    switch (view.getItemId()) {
      case R.id.menu_compact:
        // The stored value is negated directly; the flipped checkbox state above is not read here.
        MainApp.getPrefs().useCompactSettings(!MainApp.getPrefs().useCompactSettings());
        break;
    }
    RxBus.b().a(new SettingsLayoutChanged());
    return true;
  }

  final void updateDemoBadge() {
    // Id 13 matches the demos item added in onBindingCreated; when the lookup is negative nothing
    // is updated.
    long demoPageId = 13;
    int index = drawer.a(demoPageId);
    if (index >= 0) {
      DemoManager dm = DemoManager.getInstance();
      List<Integer> seen = DemoManager.loadSeenVideos();
      // Example: 8 videos with 5 seen gives 3, shown as a red badge; 0 passes null as the badge
      // text, and any other count, negative included, is shown.
      int unseenCount = dm.videos.size() - seen.size();
      if (unseenCount == 0)
        ((PrimaryDrawerItem) drawer.d().c(index)).a((String) null);
      else {
        ((PrimaryDrawerItem) drawer.d().c(index)).a(String.valueOf(unseenCount));
        ((PrimaryDrawerItem) drawer.d().c(index))
          .a(new BadgeStyle(MainApp.get().getResources().getColor(R.color.md_red_500),
            MainApp.get().getResources().getColor(R.color.md_red_500)));
      }

      drawer.d().notifyDataSetChanged();
    }
  }

  final void showHandlesPage() {
    ViewPagerAdapter adapter = (ViewPagerAdapter) getViewPager().getAdapter();
    // Index 2 is the handles page; after the adapter's f and c() calls, setupTabs rebuilds the
    // tabs so tab 2 gains or loses its more button according to the new simple mode.
    adapter.f(2);
    adapter.c();
    setupTabs();
  }

  // ------------------
  // View Pager Adapter
  // ------------------

  static class ViewPagerAdapter extends AdvancedFragmentStatePagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int b() {
      // Fixed at four pages; d(position) creates a fragment for each index 0 to 3, and setupTabs
      // styles the same four tabs.
      return 4;
    }

    @Override
    protected Fragment d(int position) {
      // Any position outside 0 to 3 falls through to TypeNotHandledException.
      switch (position) {
        case 0:
          return new MainFragment();
        case 1:
          return new SidebarsFragment();
        case 2: {
          HandlesFragmentBundleBuilder builder = new HandlesFragmentBundleBuilder();
          // Each Pair's first value marks the field as present and the second holds its value, so
          // both mandatory checks below pass and the handles page receives menuEnabled and
          // checkTuts both set to false.
          builder.fieldMap.put("menuEnabled", new Pair<>(true, false));
          builder.fieldMap.put("checkTuts", new Pair<>(true, false));
          HandlesFragment handlesFragment = new HandlesFragment();
          Bundle args = new Bundle();
          if (!builder.fieldMap.containsKey("menuEnabled") || !builder.fieldMap.get("menuEnabled").first)
            throw new RuntimeException("Mandatory field 'menuEnabled' missing!");
          if (builder.fieldMap.get("menuEnabled").first)
            args.putBoolean("menuEnabled", (Boolean) builder.fieldMap.get("menuEnabled").second);
          if (!builder.fieldMap.containsKey("checkTuts") || !builder.fieldMap.get("checkTuts").first)
            throw new RuntimeException("Mandatory field 'checkTuts' missing!");
          if (builder.fieldMap.get("checkTuts").first)
            args.putBoolean("checkTuts", (Boolean) builder.fieldMap.get("checkTuts").second);
          handlesFragment.setArguments(args);
          return handlesFragment;
        }
        case 3: {
          // The settings page is built from a MySetup created with 0, the true flag and the static
          // MySettingsSetup.settings.
          MySetup setup = new MySetup((byte) 0);
          return SettingsFragment.a(setup, true, MySettingsSetup.settings);
        }
      }
      throw new TypeNotHandledException();
    }
  }
}
