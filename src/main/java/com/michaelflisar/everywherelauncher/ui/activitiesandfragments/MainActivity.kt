/*
 * Runs the launcher's main screen: a three-page ViewPager (home, handles list, settings) with its
 * tabs, a navigation drawer, and reactions to the Rx events set up in registerRxEvents, to
 * activity results and to dialog events. Tabs come from a TabLayout when the layout has one.
 * Otherwise they are tab views added to a LinearLayout container, and their tags let
 * updateTabColors recolour the selected page. The drawer is built once in setupDrawer and
 * afterwards changed through identifier lookups: the loading and version-check rows are removed or
 * re-added, and the premium row is enabled or removed. Dialog callbacks reach the current page
 * first when SetupProvider asks for it; otherwise export and import events are handled here.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.michaelflisar.changelog.ChangelogBuilder
import com.michaelflisar.changelog.classes.DefaultAutoVersionNameFormatter
import com.michaelflisar.changelog.classes.ImportanceChangelogSorter
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.dialogs.events.DialogListEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.dialogs.setups.DialogList
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AccessibilityManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.data.enums.ReloadSetting
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.enums.Language
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.image.utils.IconicsUtil
import com.michaelflisar.everywherelauncher.item.providers.ShortcutManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.interfaces.events.SettingWithPermissionsEvent
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.SettingsManagerProvider
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.events.RecreateMainActivityEvent
import com.michaelflisar.everywherelauncher.ui.OLD.events.BetaFunctionsEnabledEvent
import com.michaelflisar.everywherelauncher.ui.OLD.events.SettingsLayoutChanged
import com.michaelflisar.everywherelauncher.ui.OLD.events.SimpleModeChangedEvent
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle.HandlesListFragment
import com.michaelflisar.everywherelauncher.ui.animation.ActivityAnimations
import com.michaelflisar.everywherelauncher.ui.base.BaseCheckoutActivity
import com.michaelflisar.everywherelauncher.ui.classes.ParcelableTextImageItem
import com.michaelflisar.everywherelauncher.ui.classes.ProgressDrawerItem
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityMainBinding
import com.michaelflisar.everywherelauncher.ui.debug.DebugManager
import com.michaelflisar.everywherelauncher.ui.interfaces.IBackPressHandlingFragment
import com.michaelflisar.everywherelauncher.ui.manager.ExportImportManager
import com.michaelflisar.everywherelauncher.ui.manager.ImageSelectorManager
import com.michaelflisar.everywherelauncher.ui.manager.TutorialManager
import com.michaelflisar.everywherelauncher.ui.utils.DrawerUtil
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.RxBus
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import com.michaelflisar.rxswissarmy.RxUtil
import com.michaelflisar.swissarmy.utils.FeedbackManager
import com.michaelflisar.swissarmy.utils.SearchUtil
import com.michaelflisar.swissarmy.utils.Tools
import com.michaelflisar.swissarmy.viewpager.AdvancedFragmentStatePagerAdapter
import com.mikepenz.fastadapter.expandable.ExpandableExtension
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import com.mikepenz.iconics.utils.inflateWithIconics
import com.mikepenz.materialdrawer.AccountHeader
import com.mikepenz.materialdrawer.AccountHeaderBuilder
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import com.mikepenz.materialdrawer.model.SectionDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.michaelflisar.everywherelauncher.core.interfaces.providers.RootManagerProvider

/**
 * The two style resources go to BaseCheckoutActivity. DialogFragmentCallback supplies the s
 * override at the bottom, which handles the export and import list dialog created from the drawer.
 */
class MainActivity : BaseCheckoutActivity<ViewDataBinding>(R.style.AppTheme, R.style.AppThemeDark), DialogFragmentCallback {

    companion object {
        /**
         * Drawer item ids. The click listeners compare identifier against these values, so each must stay
         * distinct.
         */
        private const val headerProfileId = 500L
        /**
         * versionCheckItemId and loadingItemId tag the two ProgressDrawerItem rows that get
         * removed at runtime. Once a row is removed, getPosition returns -1 for it, and every
         * lookup here checks for that before touching the row.
         */
        private const val versionCheckItemId = 99L
        private const val loadingItemId = 98L
        /**
         * The ids 10 to 19 mark clickable drawer rows and are matched in the item click listener.
         * headerProfileId is set on the header profile, but onProStatusChanged reaches that
         * profile by list index 0 rather than by id.
         */
        private const val infoId = 10L
        private const val premiumId = 11L
        private const val permissionsId = 12L
        private const val faqId = 13L
        private const val exportImportId = 14L
        private const val advancedId = 16L
        private const val feedbackId = 18L
        private const val changelogId = 19L
    }

    /**
     * The view getters at the end of the class cast binding to ActivityMainBinding, so this layout
     * has to be the one that produces that binding class.
     */
    override val layoutId = R.layout.activity_main

    /**
     * Null until setupDrawer assigns it. Every access uses !!, so any code path that runs earlier
     * throws a NullPointerException.
     */
    private var drawer: Drawer? = null
    /**
     * Holds the single profile whose email line switches from checking_version to free_version or
     * premium_version in onProStatusChanged.
     */
    private var accountHeader: AccountHeader? = null

    /**
     * Order matters here. The pager needs its adapter before the tabs are set up, and setupDrawer
     * has to run before anything that dereferences drawer, such as the loading callback, back
     * presses and onProStatusChanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityAnimations.applyTransition(this, true)
        setSupportActionBar(toolbar)
        // supportActionBar is non-null only after setSupportActionBar on the line above, so the
        // title and subtitle calls must stay below it.
        supportActionBar!!.setTitle(R.string.app_name)
        supportActionBar!!.setSubtitle(R.string.app_description)

        registerRxEvents()
        // On recreation savedInstanceState is non-null and checkChangelogAndSetup does nothing, so
        // the changelog and the setup screen are considered only on a fresh start.
        checkChangelogAndSetup(savedInstanceState)
        setupViewPager(savedInstanceState)
        // Without a TabLayout, setupTabs builds the tabs inside tabContainer instead.
        if (tabLayout != null)
            // This must run before setupTabs. createTabView calls getTabAt(position) and
            // dereferences the result with !!, and the tabs it needs are the ones
            // setupWithViewPager creates from the adapter's three pages.
            tabLayout!!.setupWithViewPager(viewPager)
        setupTabs()
        setupDrawer()

        // load the data and hide the loading entry in the drawer afterwards
        RxDisposableManager.a(
            this, RxDataManagerProvider.instance.observePhoneData(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Because of observeOn(mainThread), this drawer change happens on the UI
                    // thread. This subscription is the only place in the class that hides the
                    // loading row. The SettingWithPermissionsEvent handler can show the row again,
                    // and any later emission here hides it again.
                    setLoadingItemVisible(false)
                })
        )
    }

    /**
     * Only delegates to the base class; this activity adds no state of its own to the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Logs only when L.b() returns true and Timber has at least one tree planted. The same
        // guard precedes every Timber call in this class.
        if (L.b() && Timber.treeCount() > 0)
            Timber.d("onResume")
    }

    override fun onPause() {
        super.onPause()
        if (L.b() && Timber.treeCount() > 0)
            Timber.d("onPause")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // inflateWithIconics inflates menu_main and resolves the iconics icon attributes used in
        // it.
        menuInflater.inflateWithIconics(this, R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only menu_help is consumed. Every other item returns false without calling super.
        if (item.itemId == R.id.menu_help) {
            val fragment = getCurrentFragment()
            // The tutorial receives the fragment of the visible page, which is null while the
            // pager has no adapter.
            TutorialManager.showTutorial(
                true,
                null,
                this,
                fragment,
                null
            )
            return true
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onBackPressed() {
        val d = drawer!!
        // An open drawer swallows the press: it closes, and neither the page nor the base class
        // sees the press.
        if (d.isDrawerOpen) {
            d.closeDrawer()
        } else {
            val fragmentManager = supportFragmentManager
            if (fragmentManager.backStackEntryCount > 0) {
                // check if fragment handles backpress first!
                val currentFragment = getCurrentFragment()
                // The current page gets a chance through onBackPressed() only when
                // fragmentManager.backStackEntryCount > 0. Returning true consumes the press.
                if (currentFragment != null && currentFragment is IBackPressHandlingFragment &&
                    currentFragment.onBackPressed()
                )
                    return
                super.onBackPressed()
            } else {
                // With an empty back stack the page is never asked, and the default back behaviour
                // runs straight away.
                super.onBackPressed()
            }
        }
    }

    /**
     * Registers four handlers. Each is created with RxUtil.g for one event class and this
     * activity, then finished with h and a Consumer. The handlers below act on the pager, the
     * drawer and the activity itself.
     */
    private fun registerRxEvents() {
        // A BetaFunctionsEnabledEvent passes this activity and the MainActivity class to Tools.z.
        RxUtil.g(BetaFunctionsEnabledEvent::class.java, this)
            .h(Consumer { Tools.z(this, MainActivity::class.java) })
        RxUtil.g(SimpleModeChangedEvent::class.java, this)
            .h(Consumer {
                // The 2 is the settings page index from ViewPagerAdapter.v. After adapter.z(2) the
                // adapter is notified and setupTabs runs again. This is needed because a TabLayout
                // set up with a ViewPager repopulates its tabs on adapter changes and would lose
                // the custom tab views, while the container variant is cleared and refilled.
                val adapter = (viewPager.adapter as ViewPagerAdapter?)!!
                adapter.z(2)
                adapter.notifyDataSetChanged()
                setupTabs()
            })

        RxUtil.g(
            SettingWithPermissionsEvent::class.java,
            this
        ).h(
            Consumer { event ->
            if (event.settingId == 90 && event.granted) {
                // Only settingId 90 with granted set to true gets through. It shows the loading
                // row again and calls observeReload with ReloadSetting.ContactsOnly.
                setLoadingItemVisible(true)
                RxDataManagerProvider.instance.observeReload(ReloadSetting.ContactsOnly)
            }
        })
        RxUtil.g(RecreateMainActivityEvent::class.java, this)
            .h(Consumer { event ->
                if (event.recreate) {
                    // Tools.C gets the locale of the language stored under PrefManager's
                    // languageId only when event.recreate is true. The recreate() below runs for
                    // every RecreateMainActivityEvent, whether the flag is true or false.
                    Tools.C(this, Language.getById(PrefManager.get().languageId()).locale)
                }
                this.recreate()
            })
    }

    /**
     * Runs only on a fresh start. A stored lastChangelog of 0 counts as a new installation: no
     * changelog is shown and launchIfNeeded gets true. For example, stored 120 and current 125
     * shows the changelog with 121 passed to F, while stored 125 and current 125 shows nothing. In
     * every fresh-start case the current value is stored afterwards.
     */
    private fun checkChangelogAndSetup(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // load previous version data
            val previousVersion = PrefManager.get().lastChangelog()
            val currentVersion = Tools.e(this)

            // check if changelog should be shown!
            if (previousVersion != 0 && previousVersion < currentVersion) {
                ChangelogBuilder()
                    .K(true)
                    .F(previousVersion + 1)
                    .G(true)
                    .I(true, true)
                    .H(ImportanceChangelogSorter())
                    .N(
                        DefaultAutoVersionNameFormatter(
                            DefaultAutoVersionNameFormatter.Type.MajorMinor,
                            ""
                        )
                    )
                    .e(this, PrefManager.get().darkTheme())
            }

            // save new version data
            PrefManager.get().lastChangelog(currentVersion)

            // show setup overview, flagged if it's a new installation
            SetupActivity.launchIfNeeded(this, previousVersion == 0)
        }
    }

    /**
     * Collapses the drawer's expanded groups through the last ExpandableExtension registered on
     * the drawer adapter; when the adapter has none, nothing happens. It is called after the info,
     * feedback and changelog clicks.
     */
    private fun collapseExpandableItems() {
        val d = drawer!!
        val expandableExtension = d.adapter.extensions.lastOrNull {
            it is ExpandableExtension<*>
        }
        if (expandableExtension != null) {
            (expandableExtension as ExpandableExtension<IDrawerItem<*>>).collapse()
        }
    }

    /**
     * Removes the version-check row whether premium is true or false, so its spinner goes away
     * once the state is known. On repeated calls that row is looked up again and skipped, because
     * getPosition then reports -1. The header profile's email line is then set to free_version or
     * premium_version.
     */
    override fun onProStatusChanged(premium: Boolean) {
        val d = drawer!!
        var i = d.getPosition(versionCheckItemId)
        if (i >= 0) {
            d.removeItemByPosition(i)
            d.adapter.notifyAdapterDataSetChanged()
        }

        i = d.getPosition(premiumId)
        if (i >= 0) {
            // setupDrawer creates the premium entry with withEnabled(false). Free users get
            // withEnabled(true) on it, while premium users lose the entry.
            if (!premium) {
                val premiumItem = d.adapter.getItem(i) as PrimaryDrawerItem
                premiumItem.withEnabled(true)
                d.adapter.notifyAdapterDataSetChanged()
            } else {
                d.removeItemByPosition(i)
                d.adapter.notifyAdapterDataSetChanged()
            }
        }
        val headerProfiles = accountHeader!!.profiles
        // Index 0 is the single ProfileDrawerItem added in setupDrawer. headerProfiles!! and the
        // cast assume that profile is still there.
        val profile = headerProfiles!![0] as IProfile<*>
        if (premium) {
            profile.withEmail(getString(R.string.premium_version))
        } else {
            profile.withEmail(getString(R.string.free_version))
        }
        // withEmail only changes the profile model; this call pushes the change to the header
        // view.
        accountHeader!!.updateProfile(profile)
    }

    //region TabsAndFragments
    private fun setupViewPager(savedInstanceState: Bundle?) {
        // wrap viewpager contents
        if (SetupProvider.instance.useWrappedBackground())
            // The wrapped background is applied only when SetupProvider asks for it.
            viewPager.setBackgroundResource(R.drawable.bg_vector_wrapped)
        // Other methods read this adapter back from viewPager.adapter and cast it to
        // ViewPagerAdapter, so the pager must keep this adapter type.
        val adapter = ViewPagerAdapter(supportFragmentManager)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // onPageScrolled fires many times during a swipe, and only a positionOffset of
                // exactly 0 means the page has come to rest. For example, a swipe from page 0 to 1
                // reports fractional offsets for position 0 and then 0 at position 1. Only that
                // last call reaches the branch below.
                if (positionOffset == 0f) {
                    // new page selected completely
                    if (L.b() && Timber.treeCount() > 0)
                        Timber.d("Selected page: $position")
                    // The object adapter.y returns for the settled position decides the branch. A
                    // HandlesListFragment is flagged selected and told through onPageShown.
                    val fragment = adapter.y(position)
                    if (fragment is HandlesListFragment) {
                        fragment.selected = true
                        fragment.onPageShown()
                    } else {
                        // On any other page, adapter.x() and HandlesListPredicate go to
                        // SearchUtil.c. A non-null result is cast to HandlesListFragment and has
                        // selected cleared, which undoes the flag set above once another page
                        // comes to rest.
                        val handlesListFragment = SearchUtil.c(
                            adapter.x(),
                            HandlesListPredicate
                        ) as Fragment?
                        if (handlesListFragment != null)
                            (handlesListFragment as HandlesListFragment).selected = false
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // Tab colours follow onPageSelected, which fires as soon as a page is chosen,
                // while the selected flag above waits for the scroll to settle.
                updateTabColors(position)
            }
        })
    }

    /**
     * Returns what adapter.y gives for the current item, or null while the pager has no adapter.
     */
    private fun getCurrentFragment(): Fragment? {
        val adapter = viewPager.adapter as ViewPagerAdapter?
        return adapter?.y(
            viewPager.currentItem
        )
    }

    /**
     * Fixed three-page adapter: position 0 is HomeFragment, 1 is HandlesListFragment and 2 is the
     * settings fragment from SettingsManagerProvider. The index 2 is also hard-coded in the
     * SimpleModeChangedEvent handler and in the order setupTabs creates tabs, so reordering pages
     * means changing those too.
     */
    private class ViewPagerAdapter(manager: FragmentManager) : AdvancedFragmentStatePagerAdapter(manager) {

        override fun getCount() = 3

        /**
         * Creates a new fragment on every call. A position outside 0 to 2 throws
         * TypeNotHandledException; with getCount at 3 the pager asks only for 0 to 2.
         */
        override fun v(position: Int): Fragment {
            when (position) {
                0 -> return HomeFragment()
                1 -> return HandlesListFragment()
                2 -> return SettingsManagerProvider.instance.getDefaultFragment()
                else -> throw TypeNotHandledException()
            }
        }
    }

    /**
     * Called from onCreate and again after adapter changes. With a TabLayout it puts custom views
     * on the existing tabs. Without one it empties tabContainer and adds the three views in page
     * order, which updateTabColors relies on because it treats child index i as page position i.
     */
    private fun setupTabs() {
        // -------------------------------
        // create tabs
        // -------------------------------

        if (tabLayout != null) {
            // Fixed mode with fill gravity gives each of the three tabs an equal share of the
            // width.
            tabLayout!!.tabGravity = TabLayout.GRAVITY_FILL
            tabLayout!!.tabMode = TabLayout.MODE_FIXED
        } else {
            // clear the custom tab container
            tabContainer!!.removeAllViews()
        }

        // HOME TAB
        createTabView(0, R.string.page_home, GoogleMaterial.Icon.gmd_home)

        // HANDLES TAB
        createTabView(
            1,
            R.string.setup_handles_and_sidebars,
            GoogleMaterial.Icon.gmd_list
        )

        // SETTINGS TAB
        val settingsTabView = createTabView(
            2,
            R.string.settings,
            GoogleMaterial.Icon.gmd_settings,
            0,
            true
        )
        // createTabView returns the more image only on the TabLayout path, so this popup exists
        // only there. On the container path settingsTabView is null and no listener is set.
        settingsTabView?.setOnClickListener { view ->
            val popup = PopupMenu(this@MainActivity, view)
            popup.menuInflater.inflateWithIconics(
                view.context,
                R.menu.popup_tab_settings,
                popup.menu
            )

            // A new PopupMenu is inflated on every click, so the check marks are read fresh from
            // the stored preferences each time.
            val useViewPagerItem = popup.menu.findItem(R.id.menu_style_use_view_pager)
            useViewPagerItem.isChecked = PrefManager.get().useViewPagerForSettings()
            val groupingItem = popup.menu.findItem(R.id.menu_style_use_alternative_grouping)
            groupingItem.isChecked = PrefManager.get().useAlternativeGroupingForSettings()

            // hide the alternative grouping if it's not available
            if (!SetupProvider.instance.isAlternativeGroupingAvailable())
                // When SetupProvider reports alternative grouping as unavailable, only that entry
                // is hidden; the view-pager option always stays.
                popup.menu.findItem(R.id.menu_style_use_alternative_grouping)
                    .isVisible = false

            popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
                item.isChecked = !item.isChecked
                // isChecked was flipped on the line above, so the new value is the one that gets
                // saved. For example, with the preference false the item shows unchecked, a tap
                // makes it true, and true is stored.
                when (item.itemId) {
                    R.id.menu_style_use_view_pager -> {
                        PrefManager.get().useViewPagerForSettings(item.isChecked)

                        val adapter = (viewPager.adapter as ViewPagerAdapter?)!!
                        // Unlike the SimpleModeChangedEvent handler, this passes the current page
                        // index to adapter.z rather than 2. It then notifies the adapter and
                        // rebuilds the tabs for the same TabLayout reason.
                        adapter.z(viewPager.currentItem)
                        adapter.notifyDataSetChanged()
                        setupTabs()
                    }
                    R.id.menu_style_use_alternative_grouping -> PrefManager.get().useAlternativeGroupingForSettings(item.isChecked)
                }
                // SettingsLayoutChanged is posted after either option changes, and also for any
                // other item the popup menu might contain.
                RxBus.a().a(SettingsLayoutChanged())
                // Returning true marks the click as consumed.
                true
            })
            popup.show()
        }

        // -------------------------------
        // update tabs
        // -------------------------------

        updateTabColors(viewPager.currentItem)
    }

    /**
     * Builds one tab view and returns its more ImageView, which is non-null only when
     * addMoreOption is true and a TabLayout exists. In TabLayout mode the icon sits at the start
     * of the label and the view becomes the tab's custom view. In container mode the icon sits on
     * top, and the view gets a weight of 1, a click handler that smooth-scrolls to position, and
     * tags read by updateTabColors.
     */
    private fun createTabView(
        position: Int,
        titleId: Int,
        icon: IIcon,
        sizeDp: Int = 0,
        addMoreOption: Boolean = false
    ): ImageView? {
        lateinit var tabView: View
        var tvMore: ImageView? = null
        if (addMoreOption && tabLayout != null) {
            tabView = LayoutInflater.from(this)
                .inflate(if (tabLayout != null) R.layout.custom_tab_with_more else R.layout.custom_tab_with_more_landscape, null)
            tvMore = tabView.findViewById<ImageView>(R.id.more)
            val moreDrawable = IconicsUtil.createIconDrawable(GoogleMaterial.Icon.gmd_more_vert)
                moreDrawable.color(IconicsColor.colorInt(Color.WHITE))
            tvMore!!.setImageDrawable(moreDrawable)
        } else {
            tabView = LayoutInflater.from(this)
                .inflate(if (tabLayout != null) R.layout.custom_tab else R.layout.custom_tab_landscape, null)
        }
        // The inflated root may be the label itself or contain it under R.id.tab; either way tvTab
        // must end up non-null for the !! below.
        var tvTab: TextView? = if (tabView is TextView) tabView as TextView else null
        if (tvTab == null) {
            tvTab = tabView.findViewById<TextView>(R.id.tab)
        }
        tvTab!!.setText(titleId)
        // sizeDp defaults to 0 and is passed through unchanged. The icon starts white; in
        // container mode updateTabColors later recolours it.
        val drawable = IconicsUtil.createIconDrawableWithPadding(icon, sizeDp)
        drawable.color(IconicsColor.colorInt(Color.WHITE))
        if (tabLayout != null) {
            tvTab.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            // getTabAt(position) returns null unless setupWithViewPager has created that tab, and
            // the !! below then throws.
            val tab = tabLayout!!.getTabAt(position)

            // add custom view on top
            tab!!.setCustomView(tabView)
        } else {
            tvTab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)

            // add tab button
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            // With a height of 0 and a weight of 1 on each of the three views, a vertical
            // container gives each view a third of its height.
            params.weight = 1f
            tabContainer!!.addView(tabView, params)

            // add on click handler
            tabView.setOnClickListener { viewPager.setCurrentItem(position, true) }
            // These tags are updateTabColors' only link to the indicator, the label and the more
            // icon. The more icon tag can be null and is read there with a nullable cast.
            tabView.setTag(R.id.tag_tab_background, tabView.findViewById(R.id.vIndicator))
            tabView.setTag(R.id.tag_tab_tv, tvTab)
            tabView.setTag(R.id.tag_tab_more, tvMore)
        }

        return tvMore
    }

    /**
     * Acts only in container mode. For example, selection 1 makes child 1's indicator visible and
     * gives its icon, text and more icon the colour Tools.q returns for colorAccent, while
     * children 0 and 2 hide their indicator and turn white.
     */
    private fun updateTabColors(selection: Int) {
        if (tabContainer == null) {
            // only available on landscape mode
            return
        }
        val count = tabContainer!!.childCount
        for (i in 0 until count) {
            val view = tabContainer!!.getChildAt(i)
            val indicator = view.getTag(R.id.tag_tab_background) as View
            val tvTab = view.getTag(R.id.tag_tab_tv) as TextView
            val tvMore = view.getTag(R.id.tag_tab_more) as ImageView?
            indicator.visibility = if (selection == i) View.VISIBLE else View.INVISIBLE
            // Index 1 of compoundDrawables is the top drawable, which is where createTabView puts
            // the icon in container mode; the cast to IconicsDrawable depends on that.
            val iconicsDrawable = tvTab.compoundDrawables[1] as IconicsDrawable
            val color = if (selection == i) Tools.q(
                this,
                R.attr.colorAccent
            ) else Color.WHITE
            iconicsDrawable.color(IconicsColor.colorInt(color))
            tvTab.setTextColor(color)

            tvMore?.let { it ->
                val moreDrawable = it.drawable as IconicsDrawable
                moreDrawable.color(IconicsColor.colorInt(color))
            }
        }
    }

    //endregion

    private fun setupDrawer() {

        // Builds the header and the items in display order, with the version-check row first and
        // the loading row second. The click and long-click listeners dispatch on the identifiers
        // set here.
        val iconColor = ThemeProvider.instance.getIconColor()

        // header
        val profile = ProfileDrawerItem()
        // The email line starts as checking_version and is replaced in onProStatusChanged.
        with(profile) {
            withIdentifier(headerProfileId)
            withName(getString(R.string.app_name))
            withEmail(getString(R.string.checking_version))
            withIcon(resources.getDrawable(R.mipmap.icon))
        }
        // The header bitmap is tinted by multiplying it with the colour Tools.q returns for
        // colorPrimary.
        val d = BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.header))
        val color = Tools.q(this, R.attr.colorPrimary)
        d.setColorFilter(color, PorterDuff.Mode.MULTIPLY)

        // With a single profile, the selection list is disabled and the profile images are not
        // clickable, so the header offers no profile switching.
        accountHeader = AccountHeaderBuilder()
            .withActivity(this)
            .withTranslucentStatusBar(true)
            .withSelectionListEnabledForSingleProfile(false)
            .withProfileImagesClickable(false)
            .withHeaderBackground(d) // background
            .withTextColor(Color.WHITE)
            .addProfiles(profile)
            .build()

        // add items
        val items = ArrayList<IDrawerItem<*>>()

        // *** Version
        val item0 = ProgressDrawerItem()
        item0.withIdentifier(versionCheckItemId)
        item0.setName(R.string.checking_version)
        items += item0

        // *** Status
        val item1 = ProgressDrawerItem()
        item1.withIdentifier(loadingItemId)
        item1.setName(R.string.status_loading_data)
        items += item1

        // *** Premium
        val item2 = PrimaryDrawerItem()
        item2.withIdentifier(premiumId)
        item2.withName(R.string.buy_premium_version)
        item2.withSelectable(false)
        item2.withEnabled(false)
        item2.withIcon(GoogleMaterial.Icon.gmd_add_shopping_cart)
        items += item2

        // *** General
        val itemA = SectionDrawerItem()
        itemA.withName(R.string.page_group_general)
        itemA.withDivider(false)
        items += itemA

        // *** Info
        val item3 = DrawerUtil.createDrawerItem(iconColor)
        item3.withIdentifier(infoId)
        item3.withSelectable(false)
        item3.withName(R.string.page_info)
        // The description shows "v" followed by the value Tools.f returns for this activity.
        item3.withDescription("v" + Tools.f(this))
        item3.withIcon(FontAwesome.Icon.faw_info)
        items += item3

        // *** Changelog
        val item8 = DrawerUtil.createDrawerItem(iconColor)
        item8.withIdentifier(changelogId)
        item8.withSelectable(false)
        item8.withName(R.string.changelog)
        item8.withIcon(FontAwesome.Icon.faw_file_alt)
        items += item8

        // *** Permissions
        val item4 = DrawerUtil.createDrawerItem(iconColor)
        item4.withIdentifier(permissionsId)
        item4.withSelectable(false)
        item4.withName(R.string.settings_group_permissions)
        // The counts are formatted once while building the drawer, and nothing in this class
        // updates the text later. For example, three granted with the accessibility service
        // running gives the arguments 3 and 5.
        val s = getString(R.string.settings_group_permissions_details, getGrantedPermissionCount(), getTotalPermissionCount())
        item4.withDescription(s)
        item4.withIcon(GoogleMaterial.Icon.gmd_security)
        items += item4

        // *** FAQ
        val item6 = DrawerUtil.createDrawerItem(iconColor)
        item6.withIdentifier(faqId)
        item6.withSelectable(false)
        item6.withName(R.string.page_faq)
        item6.withIcon(CommunityMaterial.Icon2.cmd_help)
        items += item6

        // *** Feedback
        val item7 = DrawerUtil.createDrawerItem(iconColor)
        item7.withIdentifier(feedbackId)
        item7.withSelectable(false)
        item7.withName(R.string.feedback)
        item7.withIcon(GoogleMaterial.Icon.gmd_mail)
        items += item7

        // *** Advanced
        val itemB1 = SectionDrawerItem()
        // The second section header is built in chained form and added directly.
        items += itemB1.withName(R.string.page_group_advanced).withDivider(false)

        // *** Import & Export
        val item5 = DrawerUtil.createDrawerItem(iconColor)
        item5.withIdentifier(exportImportId)
        item5.withSelectable(false)
        item5.withName(R.string.export_import)
        // Unlike the other rows, this icon is a ready IconicsDrawable with 2 dp padding, 24 dp
        // size and the theme icon colour.
        item5.withIcon(IconicsDrawable(this)
            .icon(FontAwesome.Icon.faw_exchange_alt)
            .padding(IconicsSize.dp(2))
            .size(IconicsSize.dp(24))
            .color(IconicsColor.colorInt(iconColor)))
        items += item5

        // *** Advanced
        val item9 = DrawerUtil.createDrawerItem(iconColor)
        with(item9) {
            withIdentifier(advancedId)
            withSelectable(false)
            withName(R.string.page_advanced)
            withIcon(GoogleMaterial.Icon.gmd_settings)
        }
        items += item9

        // Builder
        drawer = DrawerBuilder()
            .withActivity(this)
            .withToolbar(toolbar)
            .withActionBarDrawerToggle(true)
            .withActionBarDrawerToggleAnimated(true)
            .withAccountHeader(accountHeader!!) // add header view
            .withSelectedItem(-1)
            .addDrawerItems(*items.toTypedArray()) // add items
            .withOnDrawerItemClickListener(object : Drawer.OnDrawerItemClickListener {
                // Every handled id closes the drawer at the end. Ids with no case, such as the
                // version-check and loading rows, only log and return true, which leaves the
                // drawer open.
                override fun onItemClick(view: View?, position: Int, drawerItem: IDrawerItem<*>): Boolean {
                    val identifier = drawerItem.identifier
                    when (identifier) {
                        premiumId -> checkProStatus()
                        permissionsId -> FragmentActivityBundleBuilder()
                            .setType(FragmentActivity.Type.Permissions)
                            .start(this@MainActivity)
                        // Info, feedback and changelog also collapse any expanded drawer groups
                        // after their action.
                        infoId -> {
                            FragmentActivityBundleBuilder()
                                .setType(FragmentActivity.Type.Infos)
                                .start(this@MainActivity)
                            collapseExpandableItems()
                        }
                        feedbackId -> {
                            FeedbackManager.c(this@MainActivity, true)
                            collapseExpandableItems()
                        }
                        changelogId -> {
                            ChangelogBuilder()
                                .K(true)
                                .H(ImportanceChangelogSorter())
                                .N(
                                    DefaultAutoVersionNameFormatter(
                                        DefaultAutoVersionNameFormatter.Type.MajorMinor,
                                        ""
                                    )
                                )
                                .e(this@MainActivity, PrefManager.get().darkTheme())

                            collapseExpandableItems()
                        }
                        advancedId -> FragmentActivityBundleBuilder()
                            .setType(FragmentActivity.Type.Advanced)
                            .start(this@MainActivity)
                        faqId -> FragmentActivityBundleBuilder()
                            .setType(FragmentActivity.Type.FAQ)
                            .start(this@MainActivity)
                        exportImportId -> {
                            // Without premium this click does nothing except close the drawer
                            // below.
                            if (VersionManagerProvider.get().isPro(this@MainActivity)) {
                                // export (key 0) and import (key 1) entries
                                val listEntries = object : ArrayList<ParcelableTextImageItem>() {
                                    init {
                                        add(ParcelableTextImageItem(-1, FontAwesome.Icon.faw_arrow_right.name, 0, getString(R.string.do_export), null, -1))
                                        add(ParcelableTextImageItem(-1, FontAwesome.Icon.faw_arrow_left.name, 1, getString(R.string.do_import), null, -1))
                                    }
                                }
                                // Each entry is wrapped as a DialogList.Item.Custom. The key
                                // passed as third argument is 0 for export and 1 for import.
                                val listItems = listEntries.map { DialogList.Item.Custom(it) }

                                // R.string.export_import as the first argument is the value s
                                // compares event.e() against to recognise this dialog's result.
                                DialogList(
                                    R.string.export_import,
                                    R.string.export_import.a(),
                                    listItems,
                                    question = R.string.question_what_do_you_want_to_do.a(),
                                    buttonNeg = R.string.back.a()
                                ).d().r2(this@MainActivity)
                            }
                        }
                        else -> {
                            if (L.b() && Timber.treeCount() > 0)
                                Timber.d("Unhandled drawer id: $identifier")
                            return true
                        }
                    }
                    // Reached by every case except the else branch.
                    drawer!!.closeDrawer()
                    return true
                }
            })
            .withOnDrawerItemLongClickListener(object : Drawer.OnDrawerItemLongClickListener {
                override fun onItemLongClick(view: View, position: Int, drawerItem: IDrawerItem<*>): Boolean {
                    // Only the info row reacts to a long click, opening the debug dialog; every
                    // other row returns false.
                    return if (drawerItem.identifier == infoId) {
                        DebugManager.showDebugDialogInActivity(this@MainActivity)
                        true
                    } else
                        false
                }
            })
            .withOnDrawerNavigationListener(object : Drawer.OnDrawerNavigationListener {
                override fun onNavigationClickListener(clickedView: View): Boolean {
                    // Navigation clicks reported by the drawer go through onBackPressed. An open
                    // drawer closes first; otherwise the back-stack and page rules there apply.
                    onBackPressed()
                    return true
                }
            })
            .build()
    }

    //region Drawer Helper
    private fun setLoadingItemVisible(visible: Boolean) {
        // Idempotent in both directions: showing adds a new loading row only when getPosition
        // reports -1, and hiding removes the row only when it is found. For example, two show
        // calls in a row add one row, and a hide with no row present changes nothing.
        if (visible) {
            // add entry
            val d = drawer!!
            if (d.getPosition(
                    loadingItemId
                ) == -1
            ) {
                val d = drawer!!
                // The position comes from index 0 of the drawer's item adapter, so the row returns
                // at the top of the items, above the version-check row if that is still present.
                val pos = d.itemAdapter.getGlobalPosition(0)
                val d2 = drawer!!
                val loadItem = ProgressDrawerItem()
                loadItem.withIdentifier(
                    loadingItemId
                )
                loadItem.setName(R.string.status_loading_data)
                d2.addItemAtPosition(
                    loadItem, pos
                )
                val d3 = drawer!!
                d3.adapter.notifyAdapterDataSetChanged()
            }
        } else {
            // remove entry - if visible
            val d = drawer!!
            val a = d.getPosition(
                loadingItemId
            )
            if (a >= 0) {
                val d = drawer!!
                d.removeItemByPosition(a)
                val d2 = drawer!!
                d2.adapter.notifyAdapterDataSetChanged()
            }
        }
    }

    /**
     * Returns 5 when the accessibility service is running and 6 otherwise.
     */
    private fun getTotalPermissionCount(): Int {
        return if (AccessibilityManagerProvider.accessibilityManager.isServiceRunning())
            5
        else
            6
    }

    /**
     * Adds one for each of the four Permission checks, one for a rooted device, and one when
     * accessibility is enabled but its service is not running. For example, contacts and call
     * granted, no root, and accessibility enabled but not running gives 3, against a total of 6.
     */
    private fun getGrantedPermissionCount(): Int {
        var count = 0
        if (Permission.ReadContacts.isGranted())
            count++
        if (Permission.CallPhone.isGranted())
            count++
        if (Permission.AccessNotificationsPolicy.isGranted())
            count++
        if (Permission.AccessManageWriteSettings.isGranted())
            count++
        if (RootManagerProvider.instance.isRooted)
            count++
        if (!AccessibilityManagerProvider.accessibilityManager.isServiceRunning() && AccessibilityManagerProvider.accessibilityManager.isEnabled())
            count++
        return count
    }

    /**
     * Each getter casts binding on every access. tabLayout and tabContainer are nullable because a
     * layout variant may lack them, and the code here uses tabContainer!! whenever tabLayout is
     * null.
     */
    private val tabLayout: TabLayout?
        get() = (binding as ActivityMainBinding).tabLayout
    private val tabContainer: LinearLayout?
        get() = (binding as ActivityMainBinding).tabsContainer
    private val viewPager: ViewPager
        get() = (binding as ActivityMainBinding).viewpager
    private val toolbar: Toolbar
        get() = (binding as ActivityMainBinding).toolbar
    //endregion

    //region Result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 40 additionally opens the sidebar through SidebarManagerProvider. Every
        // result, whatever its code, is then offered to the shortcut, image-selector and
        // export/import managers, in that order.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 40) {
            SidebarManagerProvider.instance.open()
        }

        // forward result
        ShortcutManagerProvider.getInstance().handleActivityResult(this, requestCode, resultCode, data)
        ImageSelectorManager.handleActivityResult(this, requestCode, resultCode, data)
        ExportImportManager.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    //endregion
    override fun s(event: BaseDialogEvent): Boolean {
        // the currently displayed fragment may handle the event itself...
        if (SetupProvider.instance.forwardDialogEventsToFragment()) {
            // When forwarding is on and a page exists, the page's answer is final: a page that
            // isn't a DialogFragmentCallback yields false, and the handling below is skipped. With
            // forwarding off, or no page, the event falls through.
            val fragment = getCurrentFragment()
            if (fragment != null) {
                return if (fragment is DialogFragmentCallback)
                    (fragment as DialogFragmentCallback).s(event)
                else
                    false
            }
        }

        if (event is DialogInfoEvent) {
            // info dialog events are handled by the export/import manager
            event.a()
            return ExportImportManager.handleDialogEvent(event, this)
        } else if (event is DialogListEvent) {
            // Direct Export-Import
            if(event.e() == R.string.export_import) {
                // Every list event from the export/import dialog makes this method return true,
                // even when isPro is false and nothing happens.
                event.a()

                if (VersionManagerProvider.get().isPro(this)) {
                        val data = event.i()
                        // A null data, or any data.a() other than 0, leads to the confirmation
                        // dialog rather than to export.
                        if (data != null && data.a() == 0)
                        // Export
                            ExportImportManager.startExport(this)
                        // Import
                        else {
                            // ask for confirmation first!
                            DialogInfo(
                                R.string.dlg_import_title,
                                R.string.dlg_import_title.a(),
                                R.string.dlg_import_text.a(),
                                R.string.yes.a(),
                                R.string.cancel.a()
                            ).d().r2(this)
                        }
                }
                return true
            }
        }
        // Any other event, including list events from other dialogs, is left unhandled with false.
        return false
    }
}
