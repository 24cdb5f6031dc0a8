/*
 * Overlay view that shows one folder's items in a RecyclerView, with its position and size taken
 * from a folder calculator built on top of a sidebar calculator. clearState creates both
 * calculators and the show/hide animations, and bindContentView sets the recycler view.
 * setupViews, updateSetup and onConfigurationChanged read this state, so it must exist before they
 * run. Bus events and database observers drive the folder: a sidebar close shows or closes it, a
 * direct edit or an item change reloads the list, and a handle change reconfigures it. Clicks
 * start apps, shortcuts or custom actions and may close the sidebar. destroy reports the folder's
 * closing once.
 */
package com.valdano.everywherelauncher.views;

import android.app.Service;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener;
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationWrapper;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent;
import com.michaelflisar.everywherelauncher.data.utils.AppUtilImpl;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.RxDBUtils;
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter;
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorterFolder;
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode;
import com.michaelflisar.everywherelauncher.db.events.DirectEditSidebarEvent;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IFolderCalculator;
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget;
import com.michaelflisar.everywherelauncher.db.providers.CalculatorProvider;
import com.michaelflisar.everywherelauncher.item.popup.PopupUtil;
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider;
import com.michaelflisar.everywherelauncher.item.providers.ShortcutManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.rx.RxTransformers;
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent;
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlaySetup;
import com.michaelflisar.everywherelauncher.service.views.base.BaseOverlayView;
import com.michaelflisar.everywherelauncher.ui.OLD.events.FolderCloseByWidgetEvent;
import com.michaelflisar.everywherelauncher.ui.OLD.events.FolderCloseEvent;
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem;
import com.michaelflisar.everywherelauncher.ui.animations.AnimationWrapper;
import com.michaelflisar.everywherelauncher.ui.utils.SidebarUtil;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.michaelflisar.rxswissarmy.RxUtil;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.List;
import java.util.Objects;

/**
 * The view is its own item event listener: the event hook added in setupViews routes clicks, long
 * clicks and swipes on adapter items back to the methods below.
 */
public class FolderView_v1 extends BaseOverlayView implements DisplayedItem.ItemEventListener
{
    // ------------------------
    // View
    // ------------------------

    private RecyclerView recyclerView;

    // ------------------------
    // Adapter
    // ------------------------

    private FastAdapter<IItem<?>> fastAdapter = null;
    /**
     * Recreated on every setupViews call. The direct-edit handler and setupViews fill it with the
     * output of SidebarUtil.createFolderItems.
     */
    private ItemAdapter<IItem<?>> itemAdapter = null;

    // ------------------------
    // Sidebar Calculator needed for folders
    // ------------------------

    private ISidebarCalculator sidebarCalculator;

    // ------------------------
    // Calculator
    // ------------------------

    private IFolderCalculator folderCalculator;

    // ------------------------
    // Animations
    // ------------------------

    private IAnimationWrapper showAnimation;
    /**
     * Its listener calls destroy when the animation ends, so starting it is the animated close.
     * onRefresh2 and setVisibility fall back to destroy or GONE when it is null.
     */
    private IAnimationWrapper hideAnimation;

    // ------------------------
    // Other
    // ------------------------

    private boolean sidebarClosed = false;
    /**
     * Set when a widget item is clicked, and never reset. It stops destroy from also closing the
     * sidebar.
     */
    private boolean widgetOpened = false;
    /**
     * Makes destroy post FolderCloseEvent and the optional sidebar close at most once, because
     * destroy can be reached from the hide animation's end and also directly.
     */
    private boolean closeEventSent = false;

    // ------------------------
    // DB Objects
    // ------------------------

    private IDBHandle handle;
    private IDBSidebar sidebar;
    private IDBFolder folder;
    private List<IFolderItem> folderItems;

    // ------------------------
    // folder coordinates
    // ------------------------

    private int folderX, folderY;


    // ------------------------
    // constructor
    // ------------------------

    public FolderView_v1(Service context, Point screen, IDBHandle handle, IDBSidebar sidebar, IDBFolder folder, List<IFolderItem> parentFolderItems,
                         int folderX, int folderY)
    {
        super(context, R.layout.view_folder, screen);
        L2.b("FolderView: (%d, %d)", folderX, folderY);
        // These fields must be set before any clearState call, because it passes folderX, folderY,
        // handle, sidebar and folder to the calculator factory.
        this.folderX = folderX;
        this.folderY = folderY;

        this.handle = handle;
        this.sidebar = sidebar;
        this.folder = folder;
        // Starts as the list handed in by the parent. It is replaced by a fresh database load on a
        // direct edit and on every change of the folder's items.
        this.folderItems = parentFolderItems;

        // start the view
        start2(false);


        // --------------------------
        // other listeners
        // --------------------------

        // react to the sidebar being closed: its first close shows the folder, a later one closes it
        RxUtil.f(true,
                SidebarCloseEvent.class, null, FolderView_v1.this, event -> {
                    // Events carrying another sidebar's id are ignored. An event with a null id
                    // applies to this folder as well.
                    if (event.getSidebarId() != null && event.getSidebarId() != sidebar.getId())
                        return;
                    // When visible, onRefresh2 either runs the hide animation, which ends in
                    // destroy, or destroys at once. Otherwise show() reveals the folder.
                    if (getVisibility() == View.VISIBLE)
                        onRefresh2();
                    else
                        show();
                });

        RxUtil.f(true,
                DirectEditSidebarEvent.class, null, FolderView_v1.this, event -> {
                    // Only edits of this same folder are handled. Objects.equals compares the ids
                    // even when one of them is null.
                    if (event.getFolder() != null && Objects.equals(event.getFolder().getId(), this.folder.getId()))
                    {
                        L2.b("[%s] DirectEditSidebarEvent", getLogBaseInfo());
                        // The edited folder replaces the stored one before the reload, so the
                        // sorter and removeMainIfNecessary use the new settings. blockingFirst
                        // waits on the calling thread for the first emitted list.
                        this.folder = event.getFolder();
                        folderItems = (List) RxDBDataManagerImpl.INSTANCE.getItemsManager()
                                .observeFolderItems(this.folder, new FolderSorterFolder(this.folder), true)
                                .compose(RxDBUtils.INSTANCE.removeMainIfNecessary(this.folder, true))
                                .blockingFirst();

                        // update adapter with new items
                        if (event.getItems().size() > 0)
                        {
                            // The adapter is always filled from the reloaded database list. The
                            // event's own items only choose the branch: if it has any, the view is
                            // also reconfigured, and the third flag is true only when the folder
                            // opens as a popup.
                            boolean show = this.folder.getOpenPopupMode() == FolderOpenPopupMode.Popup;
                            itemAdapter.set(SidebarUtil.INSTANCE.createFolderItems(folderItems, handle, sidebar, this.folder, sidebarCalculator, folderCalculator));
                            reconfigure(true, true, show, false);
                        }
                        else
                        {
                            itemAdapter.set(SidebarUtil.INSTANCE.createFolderItems(folderItems, handle, sidebar, this.folder, sidebarCalculator, folderCalculator));
                        }
                    }
                });

        // --------------------------
        // Listeners
        // --------------------------

        // watch for changes of the specific handle
        RxDisposableManager.a(this, RxDBDataManagerImpl.INSTANCE.getHandlesManager().observeById(handle.getId(), false)
                .compose(RxTransformers.INSTANCE.onObserveThreads()).subscribe(updatedHandle -> {
            onHandleChanged(updatedHandle);
        }));
        // watch for changes to the folder items
        RxDisposableManager.a(this,
                RxDBDataManagerImpl.INSTANCE.observeFolderItems(folder, new FolderSorterFolder(folder), false)
                        .compose(RxTransformers.INSTANCE.onObserveThreads())
                        .subscribe(items -> {
                            // Each emission replaces the stored list and reconfigures with the
                            // same flags that a handle change uses.
                            folderItems = (List) items;
                            reconfigure(true, true, true, false);
                        }));
    }


    // ------------------------
    // callbacks
    // ------------------------

    private void onHandleChanged(IDBHandle handle)
    {
        // The updated handle is not stored, so the handle field and getHandle keep the object
        // passed to the constructor.
        reconfigure(true, true, true, false);
    }

    private void closeByWidget(IDBWidget widget, View view)
    {
        // This method does not close the folder itself. It only posts FolderCloseByWidgetEvent
        // with the widget and this folder's id.
        BusManager.postEvent(new FolderCloseByWidgetEvent(this, widget, folder.getId(), false));
    }

    // ------------------------
    // public methods
    // ------------------------

    public void markSidebarClosed()
    {
        // Never reset. Once set, destroy reports the sidebar as closed in FolderCloseEvent and
        // posts no further SidebarCloseEvent.
        sidebarClosed = true;
    }

    // ------------------------
    // Item Event Information
    // ------------------------

    @Override
    public ClickEvent onItemClick(IFolderOrSidebarItem item, View v, DisplayedItem.ViewHolder holder, int position)
    {
        // An item of none of the four checked types leaves the result at None.
        ClickEvent result = ClickEvent.None;

        if (item instanceof IDBApp)
        {
            // App was clicked
            AppUtilImpl.INSTANCE.startApp((IDBApp) item);
            // Starting an app or shortcut also posts a SidebarCloseEvent for this sidebar. Its
            // flags are (true, false), while destroy uses (false, true).
            BusManager.postEvent(new SidebarCloseEvent(sidebar.getId(), true, false));
            result = ClickEvent.ItemStarted;
        }
        else if (item instanceof IDBWidget)
        {
            // Widget was clicked
            closeByWidget((IDBWidget) item, v);
            result = ClickEvent.WidgetOpenedClosed;
            // Remembered so that a later destroy does not close the sidebar on top of the widget
            // that was just opened.
            widgetOpened = true;
        }
        else if (item instanceof IDBShortcut)
        {
            ShortcutManagerProvider.INSTANCE.getInstance().startShortcut((IDBShortcut) item);
            BusManager.postEvent(new SidebarCloseEvent(sidebar.getId(), true, false));
            result = ClickEvent.ItemStarted;

        }
        else if (item instanceof IDBCustomItem)
        {
            // Custom item was clicked
            result = ((IDBCustomItem) item).getActionEnum().onClick(getContext(), v, ((IDBCustomItem) item), sidebar.getId());
            // The custom item's action decides the result. The sidebar is closed only when that
            // result reports that an item was started.
            if (result.isItemStarted())
                BusManager.postEvent(new SidebarCloseEvent(sidebar.getId(), true, false));
        }

        return result;
    }


    @Override
    public ClickEvent onItemSwipe(IFolderOrSidebarItem item, View v, DisplayedItem.ViewHolder holder, int position)
    {
        ClickEvent result = ClickEvent.None;

        // Only custom items react to a swipe. Apps, widgets and shortcuts return None.
        if (item instanceof IDBCustomItem)
        {
            // Custom item
            result = ItemManagerProvider.INSTANCE.getInstance().handleContactSwipe(null, getContext(), v, (IDBCustomItem) item, sidebar);
        }
        return result;
    }

    @Override
    public IDBHandle getHandle()
    {
        return handle;
    }

    @Override
    public Long getRowId()
    {
        // Follows the current folder field, so after a direct edit it reports the edited folder's
        // id.
        return folder.getId();
    }

    @Override
    public IDBSidebar getSidebar()
    {
        return sidebar;
    }

    @Override
    public ClickEvent onItemLongClick(IFolderOrSidebarItem item, View v, DisplayedItem.ViewHolder holder, int position)
    {
        // Returns PopupOpened only when showItemMenu returns true, otherwise None.
        return PopupUtil.INSTANCE.showItemMenu(sidebar, folder, item, getContext(), v, null) ? ClickEvent.PopupOpened : ClickEvent.None;
    }

    // ------------------------
    // overwritten methods
    // ------------------------

    @Override
    public void destroy()
    {
        // super.destroy runs on every call. Only the events after it are guarded by
        // closeEventSent.
        super.destroy();

        if (closeEventSent)
            return;
        closeEventSent = true;
        // send a close event for this folder
        BusManager.postEvent(new FolderCloseEvent(this, false, folder, sidebarClosed));

        // With hideSidebarOnFolderClose on, closing the folder also closes its sidebar, unless the
        // sidebar is already marked closed or a widget was opened from this folder.
        if (PrefManager.INSTANCE.getPreferenceManager().hideSidebarOnFolderClose() && !sidebarClosed && !widgetOpened)
        {
            BusManager.postEvent(new SidebarCloseEvent(sidebar.getId(), false, true));
        }
    }

    @Override
    public void refresh()
    {
        // not needed
    }

    /**
     * Closes the folder. With a hide animation, destroy follows from its end listener; without
     * one, it runs at once.
     */
    @Override
    public void onRefresh2()
    {
        // close with the hide animation if there is one
        if (hideAnimation != null)
            hideAnimation.start();
        else
            destroy();
    }

    @Override
    protected void setupViews(boolean firstTime)
    {
        int count = folder.countItemsIn(handle);
        // With count > 1 a grid with count spans is used, so count 3 on a vertical side gives
        // three columns. Otherwise a single linear list is used. Both are vertical unless the
        // handle's side is horizontal.
        if (count > 1)
        {
            GridLayoutManager manager = new GridLayoutManager(getContext(), count, (!handle.getSide().isHorizontal() ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL), false);
            recyclerView.setLayoutManager(manager);
        }
        else
        {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), (!handle.getSide().isHorizontal() ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL), false);
            recyclerView.setLayoutManager(manager);
        }
        folder.open(sidebar, handle, recyclerView);

        // setup adapter
        itemAdapter = new ItemAdapter<>();
        fastAdapter = FastAdapter.with(itemAdapter);
        // The hook sends item events from the adapter to this view through its ItemEventListener
        // methods.
        fastAdapter.addEventHook(new DisplayedItem.ItemEvent(FolderView_v1.this, false));
        itemAdapter.set(SidebarUtil.INSTANCE.createFolderItems(folderItems, handle, sidebar, folder, sidebarCalculator, folderCalculator));
        recyclerView.setAdapter(fastAdapter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // The calculators get the new screen before reconfigure, so updateSetup then reads the
        // position and size for the new configuration.
        sidebarCalculator.setScreen(getScreen());
        folderCalculator.calculate(getScreen());

        reconfigure(true, true, false, true);
    }

    @Override
    protected void bindContentView(View contentView)
    {
        // recyclerView stays null until this runs. setupViews, the animations made in clearState
        // and setVisibility all use it.
        recyclerView = ((RecyclerView) findViewById(R.id.rvFolder));
    }

    @Override
    protected void clearState()
    {
        // Both calculators are rebuilt from the current screen. The folder calculator wraps the
        // sidebar calculator and receives the folder's stored x and y.
        sidebarCalculator = CalculatorProvider.INSTANCE.getInstance().createSidebarCalculator(sidebar, handle, this, getScreen(), null);
        folderCalculator = CalculatorProvider.INSTANCE.getInstance().createFolderCalculator(sidebarCalculator, folder, handle, sidebar, this, getScreen(), folderX, folderY);
        folderCalculator.debug("prepareData");
        AnimationWrapper.Companion.cancelSafely(hideAnimation);

        // The show animation is created with true and no listener. The hide animation is created
        // with false and a listener that destroys the view.
        showAnimation = folder.createAnimation(recyclerView, folderCalculator, handle, sidebar, getContext(), getScreen(), true, null);

        hideAnimation = folder.createAnimation(recyclerView, folderCalculator, handle, sidebar, getContext(), getScreen(), false, new IAnimationListener()
        {
            @Override
            public void onAnimationStart()
            {
                // none
            }

            @Override
            public void onAnimationEnd()
            {
                // Because the end of the hide animation destroys the view, any hide that runs
                // through it is final.
                destroy();
            }
        });
    }

    @Override
    protected OverlaySetup updateSetup(OverlaySetup oldSetup)
    {
        // Position and size come from the folder calculator (its getX/getY give x/y,
        // getWidth/getHeight the width/height). Gravity, type, flags, format and input mode carry
        // over. The setup has no animation of its own: the folder runs its own show/hide animations.
        return oldSetup.copy(folderCalculator.getX(),
                folderCalculator.getY(),
                folderCalculator.getWidth(),
                folderCalculator.getHeight(),
                oldSetup.getGravity(),
                oldSetup.getFlags(),
                oldSetup.getType(),
                oldSetup.getSoftInputMethod(),
                oldSetup.getFormat());
    }

    @Override
    public void setVisibility(int visibility)
    {
        L2.b("setVisibility: %d", visibility);
        // The base visibility changes at once in both branches, while the recycler view is either
        // animated or switched directly. With a hide animation present, any value other than
        // VISIBLE ends in destroy.
        if (visibility == View.VISIBLE)
        {
            if (showAnimation != null)
                showAnimation.start();
            else
                recyclerView.setVisibility(View.VISIBLE);
            setVisibilityInstantly(visibility);
        }
        else
        {
            L2.b("[%s] setVisibility HIDE", getLogBaseInfo());
            if (hideAnimation != null)
                hideAnimation.start();
            else
                recyclerView.setVisibility(View.GONE);

            L2.b("[%s] setVisibilitySuper HIDE", getLogBaseInfo());
            setVisibilityInstantly(visibility);
        }
    }

    @Override
    protected String getLogBaseInfo()
    {
        // The text is the same for every folder instance, so it does not tell folders apart.
        return "Folder";
    }
}
