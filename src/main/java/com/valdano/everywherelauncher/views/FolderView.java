/*
 * Shows a folder's items in an overlay list or grid placed from an origin point, and keeps it in
 * step with database updates and bus events. The constructor stores the handle, sidebar, folder
 * and item list, then subscribes to changes of the handle row and of the folder's items; each
 * change leads to a refresh. prepare builds the sidebar and folder calculators, which supply the
 * window geometry in applySetup and drive the show and hide animations; setInteractive builds the
 * layout manager and adapter from the current items. Closing normally runs init, then the hide
 * animation, whose end calls destroy; destroy posts the close events once and unregisters from the
 * bus.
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
import com.valdano.everywherelauncher._TMP.GeneralUtil;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.mvi.base.OverlaySetup;
import com.valdano.everywherelauncher.utils.PopupUtil;
import com.valdano.everywherelauncher.views.base.BaseOverlayView;
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener;
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationWrapper;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent;
import com.michaelflisar.everywherelauncher.data.utils.AppUtilImpl;
import com.michaelflisar.everywherelauncher.db.DirectEditSidebarEvent;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.RxDBUtils;
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter;
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorterFolder;
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode;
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
import com.michaelflisar.everywherelauncher.db.utils.ShortcutUtil;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.rx.RxTransformers;
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent;
import com.michaelflisar.everywherelauncher.ui.OLD.BusProvider;
import com.michaelflisar.everywherelauncher.ui.OLD.events.FolderCloseByWidgetEvent;
import com.michaelflisar.everywherelauncher.ui.OLD.events.FolderCloseEvent;
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem;
import com.michaelflisar.everywherelauncher.ui.animation.AnimationWrapper;
import com.michaelflisar.everywherelauncher.ui.utils.SidebarUtil;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.michaelflisar.swissarmy.utils.ViewUtil;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

public class FolderView extends BaseOverlayView implements DisplayedItem.ItemEventListener
{
    private RecyclerView recyclerView;

    private IAnimationWrapper showAnimation;
    private IAnimationWrapper hideAnimation;
    /**
     * Stays null until setInteractive creates it; each later call to setInteractive replaces it
     * with a new adapter.
     */
    private FastItemAdapter<IItem> adapter = null;
    /**
     * Set only by addToWindow. When true, destroy does not post a SidebarCloseEvent, and the flag
     * is also passed inside FolderCloseEvent.
     */
    private boolean sidebarCloseDisabled = false;
    /**
     * Becomes true on the first destroy. It makes destroy's event posting and bus unregistering
     * happen at most once, and it makes onSidebarCloseEvent ignore later close requests.
     */
    private boolean closed = false;

    private IDBHandle handle;
    private IDBFolder folder;
    private IDBSidebar sidebar;

    /**
     * Replaced whenever the folder-items observer emits or a matching DirectEditSidebarEvent
     * reloads the items; setInteractive and the direct-edit path build displayed items from it.
     */
    private List<IFolderItem> folderItems;
    private ISidebarCalculator sidebarCalculator;
    private IFolderCalculator folderCalculator;
    /**
     * originX and originY are only passed to the folder calculator in prepare, which turns them
     * into the overlay position.
     */
    private int originX;
    private int originY;

    public FolderView(Service service, Point containerSize, IDBHandle handle, IDBSidebar sidebar, IDBFolder folder, List<IFolderItem> folderItems, int originX, int originY)
    {
        super(service, R.layout.view_folder, containerSize);
        L2.a("FolderView: (%d, %d)", originX, originY);
        this.originX = originX;
        this.originY = originY;
        this.handle = handle;
        this.sidebar = sidebar;
        this.folder = folder;
        this.folderItems = folderItems;

        start(false);
        // Registers on the Otto bus so the @Subscribe methods receive events; destroy unregisters
        // it.
        BusProvider.getBus().register(this);

        FolderView view = this;
        // Any update of the handle row leads to a refresh. refresh(IDBHandle) does not use its
        // argument, so the handle field keeps the instance given to the constructor.
        RxDBDataManagerImpl.INSTANCE.getHandleManager().observe(this.handle.getRowId(), this, updatedHandle -> view.onHandleUpdate(updatedHandle));
        // Any change in the folder's items stores the emitted list and triggers a full refresh.
        RxDisposableManager.a(this, RxDBDataManagerImpl.INSTANCE.observeFolderItems(this.folder, FolderSorter.INSTANCE, false).compose(RxTransformers.INSTANCE.ioToMain()).subscribe(list -> view.refreshFromList(list)));
    }

    private void onHandleUpdate(IDBHandle handle) {
        refresh(handle);
    }

    /**
     * The raw list is cast without a check, so the observable must emit IFolderItem elements. Item
     * changes use the same refresh flags as handle updates, while configuration changes pass
     * (true, true, false, true).
     */
    private void refreshFromList(List folderItems) {
        this.folderItems = (List<IFolderItem>) folderItems;
        refresh(true, true, true, false);
    }

    @Override
    protected void prepare() {
        final FolderView view = this;
        // 1) Prepare
        sidebarCalculator = CalculatorProvider.INSTANCE.getFactory().createSidebarCalculator(sidebar, view.handle, view, getScreen(), null);
        folderCalculator = CalculatorProvider.INSTANCE.getFactory().createFolderCalculator(sidebarCalculator, folder, view.handle, sidebar, view, getScreen(), originX, originY);
        folderCalculator.recalculate("prepareData");
        // 2) Prepare animations
        AnimationWrapper.COMPANION.cancel(hideAnimation);
        showAnimation = folder.createAnimation(recyclerView, folderCalculator, view.handle, sidebar, getContext(), getScreen(), true, null);
        // The hide animation is the one built with false and a listener. Its end calls destroy, so
        // starting it closes the folder for good once it finishes.
        hideAnimation = folder.createAnimation(recyclerView, folderCalculator, view.handle, sidebar, getContext(), getScreen(), false, new IAnimationListener()
        {
            @Override
            public void onAnimationStart()
            {
            }

            @Override
            public void onAnimationEnd()
            {
                destroy();
            }
        });

    }

    @Override
    protected OverlaySetup applySetup(OverlaySetup setup) {
        // Copies the incoming setup with the folder calculator's position and size and the
        // folder's gravity for this handle. Window type, flags, pixel format and soft input mode
        // are kept as they are, and setNotFocusable(false) is applied.
        return setup
                .copy(folderCalculator.getX(), folderCalculator.getY(), folderCalculator.getWidth(), folderCalculator.getHeight(), folder.getGravity(handle),
                        setup.getWindowType(), setup.getWindowFlags(), setup.getPixelFormat(), setup.getSoftInputMode())
                .setNotFocusable(false);
    }


    @Override
    protected void setContentView(View v) {
        // The passed view is not used; the RecyclerView is looked up by id instead.
        recyclerView = (RecyclerView) findViewById(R.id.rvFolder);
    }

    @Override
    protected void setInteractive(boolean hasFocus)
    {
        // A column count above 1 gives a grid with that many spans, otherwise a linear list. Both
        // scroll horizontally when the handle's side is horizontal. For example, 3 columns on a
        // vertical side give a vertical GridLayoutManager with 3 spans.
        int columns = folder.getColumns(handle);
        if (columns > 1)
        {
            boolean horizontal = handle.getSide().isHorizontal();
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns, horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        }
        else
        {
            boolean horizontal = handle.getSide().isHorizontal();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        }
        // The folder configures the RecyclerView after its layout manager is set.
        folder.setupRecyclerView(sidebar, handle, recyclerView);
        adapter = new FastItemAdapter<>();
        adapter.a(new DisplayedItem.ItemEvent(this, false));
        // Building displayed items needs both calculators, so this relies on prepare having
        // created them.
        adapter.a((List) SidebarUtil.INSTANCE.createDisplayedItems(folderItems, handle, sidebar, folder, sidebarCalculator, folderCalculator));
        // Attach the adapter to the recyclerview to populate items
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void init() {
        // Closes the folder: with a hide animation, destroy comes from the animation's end
        // callback; without one, destroy runs at once.
        if (hideAnimation != null)
            hideAnimation.start();
        else
            destroy();
    }

    @Override
    public void setVisibility(int visibility)
    {
        L2.a("setVisibility: %d", visibility);
        // In both branches the animation, or the direct change of the RecyclerView's visibility,
        // is started first, and then setVisibilityInstantly applies the new state. The hide branch
        // starts the hide animation, whose end also destroys this view.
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
            L2.a("[%s] setVisibility HIDE", getLogBaseInfo());
            if (hideAnimation != null)
                hideAnimation.start();
            else
                recyclerView.setVisibility(View.GONE);
            L2.a("[%s] setVisibilitySuper HIDE", getLogBaseInfo());
            setVisibilityInstantly(visibility);
        }
    }

    /**
     * Does not close the folder itself. It only posts FolderCloseByWidgetEvent with this view, the
     * widget and the folder's row id; the view argument is unused.
     */
    private void closeForWidget(IDBWidget widget, View view)
    {
        FolderCloseByWidgetEvent event = new FolderCloseByWidgetEvent(this, widget, folder.getRowId(), false);
        BusManager.post(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both calculators get the new screen before the refresh is requested.
        sidebarCalculator.updateScreen(getScreen());
        folderCalculator.updateScreen(getScreen());

        refresh(true, true, false, true);
    }

    @Subscribe
    public void onDirectEditSidebarEvent(DirectEditSidebarEvent event)
    {
        // Ignores edits that carry no folder or that belong to another folder.
        if (event.getFolder() == null || event.getFolder().getRowId() != folder.getRowId())
            return;
        L2.a("[%s] DirectEditSidebarEvent", getLogBaseInfo());
        folder = event.getFolder();
        // Takes the edited folder, then reloads its items synchronously: blockingFirst waits on
        // the calling thread for the first sorted and filtered list. Sorting here uses
        // FolderSorterFolder, not the FolderSorter used by the constructor's observer.
        folderItems = (List<IFolderItem>) RxDBDataManagerImpl.INSTANCE.getFolderItemManager().load(folder, new FolderSorterFolder(folder), true).compose(RxDBUtils.INSTANCE.filterFolderItems(folder, true)).blockingFirst();
        // The displayed items are rebuilt in both branches, but a refresh is requested only when
        // the event carries items. Its third flag is true only when the folder opens as a popup.
        if (event.getItems().size() > 0)
        {
            boolean popup = folder.getOpenPopupMode() == FolderOpenPopupMode.Popup;
            adapter.a((List) SidebarUtil.INSTANCE.createDisplayedItems(folderItems, handle, sidebar, folder, sidebarCalculator, folderCalculator));
            refresh(true, true, popup, false);
        }
        else
        {
            adapter.a((List) SidebarUtil.INSTANCE.createDisplayedItems(folderItems, handle, sidebar, folder, sidebarCalculator, folderCalculator));
        }
    }

    @Override
    public void destroy() {
        // super.destroy runs on every call, even repeated ones; only the event posting and
        // unregistering below are guarded by closed.
        super.destroy();
        if (closed)
            return;
        closed = true;
        FolderCloseEvent event = new FolderCloseEvent(ViewUtil.a(this), false, folder, sidebarCloseDisabled);
        BusManager.post(event);
        // The sidebar is closed too only when the preference asks for it and addToWindow has not
        // disabled it.
        if (PrefManager.INSTANCE.getPrefs().hideSidebarOnFolderClose() && sidebarCloseDisabled == false)
        {
            // hide for current sidebar
            BusManager.post(new SidebarCloseEvent(sidebar.getRowId(), false, true));
        }
        BusProvider.getBus().unregister(this);
    }

    /**
     * Despite its name, this method only sets the flag that keeps destroy from closing the
     * sidebar.
     */
    public void addToWindow()
    {
        sidebarCloseDisabled = true;
    }

    /**
     * Checking closed first keeps a destroyed folder from starting its hide animation again.
     */
    @Subscribe
    public void onSidebarCloseEvent(SidebarCloseEvent obj) {
        // Only close events for this folder's sidebar, or for all sidebars, close the folder.
        if (!closed && (obj.getSidebarId() == null || obj.getSidebarId() == sidebar.getRowId()))
            init();
    }

    /**
     * The handle argument is ignored; the flags match the item-change refresh.
     */
    private void refresh(IDBHandle handle) {
        refresh(true, true, true, false);
    }

    @Override
    public ClickEvent onItemClick(IFolderOrSidebarItem item, View sharedImage, DisplayedItem.ViewHolder vh, int i) {
        // Apps and shortcuts are launched and then close this sidebar. Widgets post a folder
        // close-by-widget event. Custom items let their type handle the click and close the
        // sidebar only if the returned result asks for it. Any other item type does nothing and
        // returns None.
        if (item instanceof IDBApp) {
            AppUtilImpl.INSTANCE.launchApp((IDBApp) item);
            SidebarCloseEvent event = new SidebarCloseEvent(sidebar.getRowId(), true, false);
            BusManager.post(event);
            return ClickEvent.ItemStarted;
        } else if (item instanceof IDBWidget) {
            closeForWidget((IDBWidget) item, sharedImage);
            return ClickEvent.WidgetOpenedClosed;
        } else if (item instanceof IDBShortcut) {
            IDBShortcut shortcut = (IDBShortcut) item;
            ShortcutUtil.launchShortcut(getContext(), shortcut);
            SidebarCloseEvent event = new SidebarCloseEvent(sidebar.getRowId(), true, false);
            BusManager.post(event);
            return ClickEvent.ItemStarted;
        } else if (item instanceof IDBCustomItem) {
            IDBCustomItem customItem = (IDBCustomItem) item;
            ClickEvent result = customItem.getType().onClick(getContext(), sharedImage, customItem, sidebar.getRowId());
            if (result.shouldCloseSidebar()) {
                SidebarCloseEvent event = new SidebarCloseEvent(sidebar.getRowId(), true, false);
                BusManager.post(event);
            }
            return result;
        }
        return ClickEvent.None;
    }

    @Override
    public IDBHandle getHandle()
    {
        return handle;
    }

    public IDBSidebar getSidebar()
    {
        return sidebar;
    }

    @Override
    public ClickEvent onItemPopup(IFolderOrSidebarItem item, View sharedImage, DisplayedItem.ViewHolder vh, int i) {
        // PopupOpened is returned only when showItemPopup reports that a popup was shown.
        if (PopupUtil.showItemPopup(sidebar, folder, item, getContext(), sharedImage, null))
            return ClickEvent.PopupOpened;
        return ClickEvent.None;
    }

    @Override
    public ClickEvent onItemSecondaryClick(IFolderOrSidebarItem item, View sharedImage, DisplayedItem.ViewHolder vh, int i) {
        // Only custom items react to a secondary click; their swipe handling decides the returned
        // ClickEvent.
        if (item instanceof IDBCustomItem)
        {
            return GeneralUtil.dispatchCustomItemSwipe(null, getContext(), sharedImage, (IDBCustomItem)item, sidebar);
        }
        return ClickEvent.None;
    }

    @Override
    protected String getLogBaseInfo() {
        // Fixed prefix used in this view's log lines.
        return "Folder";
    }
}
