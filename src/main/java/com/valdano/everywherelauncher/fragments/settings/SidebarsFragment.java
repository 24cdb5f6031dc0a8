/*
 * Settings screen that lists sidebars and handles in one RecyclerView and lets the user open,
 * relabel, move, delete or add sidebars. SetupUtil.buildItems builds the rows and gives them one
 * shared click listener. The popup menu actions open dialogs that store the sidebar id under
 * "sidebarId", and the results come back through a(BaseDialogEvent), which reads that id, changes
 * the database and refreshes the list. Bus events subscribed in onCreate refresh single rows,
 * reload the whole list, or update the panel shown while the sidebar service is off. clickedIndex
 * records which row was opened in the single sidebar pager, so onActivityResult can reload that
 * row.
 */
package com.valdano.everywherelauncher.fragments.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.FragmentActivity;
import com.valdano.everywherelauncher.activities.FragmentActivityBundleBuilder;
import com.valdano.everywherelauncher.activities.base.BaseActivity;
import com.valdano.everywherelauncher.adapters.fastadapter.HandleItem;
import com.valdano.everywherelauncher.adapters.fastadapter.SidebarItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.HighlightHandleEvent;
import com.valdano.everywherelauncher.bus.events.ServiceEnabledInSetup;
import com.valdano.everywherelauncher.bus.events.SidebarEnabledEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.bus.events.edit.DirectEditSidebarEvent;
import com.valdano.everywherelauncher.core.enums.SidebarType;
import com.valdano.everywherelauncher.databinding.FragmentSidebarsBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogAddSidebar;
import com.valdano.everywherelauncher.fragments.dialogs.DialogEditAction;
import com.valdano.everywherelauncher.fragments.dialogs.DialogHandleTrigger;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.setup.SetupUtil;
import com.valdano.everywherelauncher.utils.HandleUtil;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.evernote.android.state.State;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.fragments.DialogInput;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.rxswissarmy.RxUtil;
import com.michaelflisar.swissarmy.utils.Tools;
import com.michaelflisar.swissarmy.utils.ViewUtil;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SidebarsFragment extends BaseDataBindingFragment<FragmentSidebarsBinding> implements View.OnClickListener, ITitleProvider, DialogFragmentCallback {
    /**
     * Holds the value adapter.a returned for the sidebar last opened by openSidebar, and is -1
     * when nothing is pending. It is kept across recreation by the state saver, so a late activity
     * result still finds its row.
     */
    @State
    int clickedIndex = -1;
    
    
    /**
     * Stays null until setupViews runs, so every method that uses it must run after the views
     * exist.
     */
    private FastItemAdapter<IItem> adapter = null;
    /**
     * One listener is shared by every sidebar row built in loadItems. Both the settings click and
     * the item click open the same popup.
     */
    private SidebarItem.ISidebarClickListener sidebarClickListener = new SidebarItem.ISidebarClickListener() {
        @Override
        public void onTitleClick(Sidebar sidebar) {
            openSidebar(sidebar);
        }

        @Override
        public void onDeleteClick(Sidebar sidebar) {
            // Opens the handle trigger dialog for this sidebar id. A resulting HandleChangedEvent
            // reloads the list.
            DialogHandleTrigger.newInstance(sidebar.getId()).a(getActivity());
        }

        @Override
        public void onActionClick(Sidebar sidebar) {
            // Editing an action needs the phone data from RxDataManager. While that data is null,
            // a snackbar asks the user to wait instead.
            if (RxDataManager.instance.getPhoneData() != null)
                DialogEditAction.newInstance(sidebar.getId()).a(getActivity());
            else
                SnackbarUtil.showSnackbar(binding, R.string.info_wait_for_data_to_load);
        }

        @Override
        public void onSettingsClick(View view, final Sidebar sidebar) {
            showSidebarPopup(view, sidebar);
        }

        @Override
        public void onItemClick(final View actionView, final Sidebar sidebar) {
            showSidebarPopup(actionView, sidebar);
        }
    };

    /**
     * Chooses the menu by sidebar type: pages get popup_sidepage, SidebarAction gets popup_action,
     * and every other type gets popup_sidebar. The page check runs first. The listener below
     * returns true for every item, including ids its switch does not list.
     */
    private void showSidebarPopup(View view, final Sidebar sidebar) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        Tools.a(popupMenu);
        int menuRes;
        if (SidebarEntrySpec.type(sidebar).isPage())
            menuRes = R.menu.popup_sidepage;
        else if (SidebarEntrySpec.type(sidebar) == SidebarType.SidebarAction)
            menuRes = R.menu.popup_action;
        else
            menuRes = R.menu.popup_sidebar;
        IconicsMenuInflaterUtil.a(popupMenu.getMenuInflater(), getActivity(), menuRes, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit_sidebar:
                        openSidebar(sidebar);
                        break;
                    case R.id.menu_edit_action:
                        if (RxDataManager.instance.getPhoneData() != null)
                            DialogEditAction.newInstance(sidebar.getId()).a(getActivity());
                        else
                            SnackbarUtil.showSnackbar(binding, R.string.info_wait_for_data_to_load);
                        break;
                    case R.id.menu_delete_action:
                    case R.id.menu_delete_sidebar: {
                        long sidebarId = sidebar.getId();
                        boolean isAction = SidebarEntrySpec.type(sidebar) == SidebarType.SidebarAction;
                        // The title resource is also passed as the first argument. The
                        // DialogInfoEvent branch of the dialog callback matches on these same two
                        // title ids, so the ids here and there must stay in step.
                        DialogInfo dlg = DialogInfo.a(isAction ? R.string.dlg_delete_action_title : R.string.dlg_delete_sidebar_title, MainApp.getSettings().darkTheme(), isAction ? R.string.dlg_delete_action_title : R.string.dlg_delete_sidebar_title, isAction ? R.string.dlg_delete_action_text : R.string.dlg_delete_sidebar_text, R.string.yes, R.string.cancel, null, null);
                        dlg.c();
                        // The dialog callback reads the sidebar id back from the event under this
                        // same key.
                        dlg.g.b.putLong("sidebarId", sidebarId);
                        dlg.a(getActivity());
                        break;
                    }
                    case R.id.menu_move_action:
                    case R.id.menu_move_sidebar: {
                        // Builds one entry per handle, in DBManager.getHandles order, formatted
                        // "title | side (position)", then adds a final "no handle" entry. With 3
                        // handles the list has 4 entries, and the fourth entry stands for no
                        // handle. The chosen result goes on to SetupUtil.moveSidebarItem.
                        ArrayList<String> items = new ArrayList<>();
                        List<Handle> handles = DBManager.getHandles();
                        for (int i = 0; i < handles.size(); i++) {
                            items.add(HandleUtil.getHandleTitle(i) + " | " + HandleUtil.getSideName(handles.get(i)) + " (" + HandleUtil.getPositionName(handles.get(i)) + ")");
                        }
                        items.add(getString(R.string.set_no_handle));
                        // The menu item id is passed first, so the DialogList branch of the
                        // callback can match it against menu_move_sidebar or menu_move_action.
                        DialogList dlg = DialogList.b(item.getItemId(), item.getTitle(), R.string.back, items);
                        dlg.c();
                        dlg.g.b.putLong("sidebarId", sidebar.getId());
                        dlg.a(getActivity());
                        break;
                    }
                    case R.id.menu_sidebar_label:
                    case R.id.menu_sidepage_label:
                        // The current label is pre-filled. allowEmptyText lets the user clear the
                        // label entirely.
                        DialogInput dlg = DialogInput.a(item.getItemId(), item.getTitle(), null, sidebar.getLabel());
                        dlg.getArguments().putBoolean("allowEmptyText", true);
                        dlg.c();
                        dlg.g.b.putLong("sidebarId", sidebar.getId());
                        dlg.a(getActivity());
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sidebars;
    }

    @Override
    public Title getTitle() {
        return new Title(MainApp.getAppContext(), R.string.app_name, R.string.page_sidebars);
    }

    /**
     * Replaces every row with a fresh list built by SetupUtil.buildItems, using the shared sidebar
     * listener. It is used for full refreshes after handle or sidebar changes.
     */
    void loadItems() {
        List<IItem> items = SetupUtil.buildItems(true, sidebarClickListener);
        adapter.b(items);
    }

    /**
     * A null id does nothing. Otherwise the row is found by id, and its sidebar is replaced with
     * the one given or, when that is null, with a fresh copy from DBManager; then that row is
     * redrawn. The row is cast to SidebarItem, and a row whose item or sidebar is null is left
     * untouched.
     */
    void updateSidebarItem(Long sidebarId, Sidebar sidebar) {
        if (sidebarId != null) {
            int position = adapter.a(sidebarId);
            SidebarItem item = (SidebarItem) adapter.c(position);
            if (item != null && item.sidebar != null) {
                item.setSidebar(sidebar == null ? DBManager.getSidebar(sidebarId) : sidebar);
                adapter.b(position);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = false;
        // A direct edit carries the new sidebar, so the row is updated without reading the
        // database.
        RxUtil.a(DirectEditSidebarEvent.class, (Fragment) this).a(new Consumer<DirectEditSidebarEvent>() {
            @Override
            public void accept(DirectEditSidebarEvent event) throws Exception {
                updateSidebarItem(event.sidebar.getId(), event.sidebar);
            }
        });
        RxUtil.a(UpdateSidebarEvent.class, (Fragment) this).a(new Consumer<UpdateSidebarEvent>() {
            @Override
            public void accept(UpdateSidebarEvent updateSidebarEvent) throws Exception {
                // A null id marks a general update, such as the one postUpdateEvent sends after
                // this fragment has already refreshed itself, so only updates that carry an id are
                // applied here.
                Long id = updateSidebarEvent.sidebarId;
                if (id != null)
                    updateSidebarItem(id, null);
            }
        });
        // Enabling a sidebar recomputes the panel with animation, while enabling the service in
        // setup recomputes it without. Both read the current setting.
        RxUtil.a(SidebarEnabledEvent.class, (Fragment) this).a(new Consumer<SidebarEnabledEvent>() {
            @Override
            public void accept(SidebarEnabledEvent sidebarEnabledEvent) throws Exception {
                showFunctionPanel();
            }
        });
        RxUtil.a(ServiceEnabledInSetup.class, (Fragment) this).a(new Consumer<ServiceEnabledInSetup>() {
            @Override
            public void accept(ServiceEnabledInSetup serviceEnabledInSetup) throws Exception {
                hideFunctionPanel();
            }
        });
        // A handle change can affect any row, so the whole list is rebuilt.
        RxUtil.a(DialogHandleTrigger.HandleChangedEvent.class, (Fragment) this).a(new Consumer<DialogHandleTrigger.HandleChangedEvent>() {
            @Override
            public void accept(DialogHandleTrigger.HandleChangedEvent onHandleUpdated) throws Exception {
                loadItems();
            }
        });
    }

    @Override
    public void setupViews(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new adapter is created on every setupViews call, so a recreated view starts from a
        // freshly loaded list.
        adapter = new FastItemAdapter<>();
        FastAdapter fastAdapter = adapter.h();
        fastAdapter.h = new OnLongClickListener() {
            @Override
            public boolean a(int i) {
                return false;
            }
        };
        // For handle rows this listener posts HighlightHandleEvent (when the handle is not null)
        // and returns true. It returns false for every other row.
        fastAdapter.g = new OnClickListener() {
            @Override
            public boolean onClick(View view, IAdapter iAdapter, IItem iItem, int i) {
                if (iItem instanceof HandleItem) {
                    Handle handle = ((HandleItem) iItem).handle;
                    if (handle != null)
                        BusManager.post(new HighlightHandleEvent(handle));
                    return true;
                }
                return false;
            }
        };

        binding.rvHandles.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvHandles.setAdapter(adapter);

        // The first load posts no update event, since nothing has changed yet. The panel is then
        // set without animation.
        reloadSidebars(false);

        updateFunctionPanel(false);
    }

    void hideFunctionPanel() {
        updateFunctionPanel(false);
    }

    void showFunctionPanel() {
        updateFunctionPanel(true);
    }

    private void updateFunctionPanel(boolean animated) {
        // The panel is visible only while the sidebar service setting is off.
        int visibility = MainApp.getSettings().sidebarServiceEnabled() ? View.GONE : View.VISIBLE;
        ViewUtil.a(visibility, animated, binding.subViewSidebarServiceNotEnabled.container);
    }

    public void openSidebar(Sidebar sidebar) {
        // The row is recorded before the pager starts, so onActivityResult can reload this row
        // from the database when the pager returns.
        clickedIndex = adapter.a(sidebar.getId());
        new FragmentActivityBundleBuilder()
                .withType(FragmentActivity.Type.SingleSidebarPager)
                .withSidebarId(sidebar.getId()).startForResult(this);
    }

    /**
     * sendUpdate is true only after a handle change reported to the dialog callback, which then
     * also broadcasts UpdateSidebarEvent.
     */
    private void reloadSidebars(boolean sendUpdate) {
        loadItems();
        if (sendUpdate)
            postUpdateEvent();
    }

    /**
     * Posts UpdateSidebarEvent with a null id, which names no single sidebar. This fragment's own
     * subscriber ignores it.
     */
    private static void postUpdateEvent() {
        BusManager.post(new UpdateSidebarEvent(null));
    }


    /**
     * Dispatches on the event class; each branch completes the action of one dialog opened from
     * this screen.
     */
    @Override
    public void a(BaseDialogEvent baseDialogEvent) {
        if (baseDialogEvent instanceof DialogHandleTrigger.HandleChangedEvent) {
            reloadSidebars(true);
        } else if (baseDialogEvent instanceof DialogAddSidebar.AddSidebarEvent) {
            DialogAddSidebar.AddSidebarEvent evt = (DialogAddSidebar.AddSidebarEvent) baseDialogEvent;
            // A new sidebar is reported to SidebarUtil, the list is rebuilt, and then the list
            // scrolls to the row holding the new id.
            SidebarUtil.onSidebarsChanged(getActivity());
            reloadSidebars(false);
            int position = adapter.a(evt.sidebar.getId());
            binding.rvHandles.smoothScrollToPosition(position);
        } else if (baseDialogEvent instanceof DialogInfo.DialogInfoEvent) {
            DialogInfo.DialogInfoEvent event = (DialogInfo.DialogInfoEvent) baseDialogEvent;
            switch (event.f) {
                case R.string.dlg_delete_sidebar_title:
                case R.string.dlg_delete_action_title:
                    // Only the positive button deletes; cancelling leaves the database and the
                    // list unchanged.
                    if (event.a == DialogAction.POSITIVE) {
                        long sidebarId = event.g.getLong("sidebarId");
                        // The sidebar is removed from the database and SidebarUtil is notified.
                        // The full list is then rebuilt, because a row disappears.
                        DBManager.deleteSidebar(sidebarId);
                        SidebarUtil.onSidebarsChanged(getActivity());
                        // update UI
                        reloadSidebars(false);
                    }
                    break;
            }
        } else if (baseDialogEvent instanceof DialogEditAction.EditActionEvent) {
            DialogEditAction.EditActionEvent evt = (DialogEditAction.EditActionEvent) baseDialogEvent;
            // The row takes the edited sidebar from the event and is redrawn, and then other
            // listeners are told with a general update.
            int position = adapter.a(evt.sidebar.getId());
            ((SidebarItem) adapter.c(position)).setSidebar(evt.sidebar);
            adapter.b(position);

            postUpdateEvent();
        } else if (baseDialogEvent instanceof DialogList.DialogListEvent) {
            DialogList.DialogListEvent evt = (DialogList.DialogListEvent) baseDialogEvent;
            switch (evt.f) {
                case R.id.menu_move_sidebar:
                case R.id.menu_move_action: {
                    // The stored sidebar id and the list result go to SetupUtil.moveSidebarItem
                    // together with the binding and the adapter. For example, with 3 handles, the
                    // fourth entry is the "no handle" choice.
                    long sidebarId = evt.g.getLong("sidebarId");
                    SetupUtil.moveSidebarItem(binding, adapter, sidebarId, evt.a);
                    break;
                }
            }
        } else if (baseDialogEvent instanceof DialogInput.DialogInputEvent) {
            DialogInput.DialogInputEvent event = (DialogInput.DialogInputEvent) baseDialogEvent;
            switch (event.f) {
                case R.id.menu_sidebar_label:
                case R.id.menu_sidepage_label:
                    // The new label is set on the row's sidebar, saved through the DB manager, and
                    // only that row is redrawn. An empty label can arrive here because the input
                    // dialog allows empty text.
                    long sidebarId = event.g.getLong("sidebarId");
                    int position = adapter.a(sidebarId);
                    SidebarItem item = (SidebarItem) adapter.c(position);
                    item.sidebar.setLabel(event.a);
                    MainApp.getDbManager().updateSidebarItem(item.sidebar);
                    adapter.b(position);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 80 is handled. The opened row is reloaded from the database, since the
        // pager may have changed that sidebar. The row is redrawn and clickedIndex is reset to -1.
        if (requestCode == 80) {
            // reload the item that was opened
            SidebarItem item = (SidebarItem) adapter.c(clickedIndex);
            if (item != null && item.sidebar != null) {
                item.setSidebar(DBManager.getSidebar(item.sidebar.getId()));
            }
            adapter.b(clickedIndex);
            clickedIndex = -1;
        }
    }

    @Override
    @OnClick({
            R.id.fabAddSidebar,
            R.id.btEnableFunction
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabAddSidebar: {
                // Adding a sidebar needs VersionUtil.checkSidebarCountLimit to return true. When
                // it returns false, this method does nothing more; when phone data is still null,
                // a snackbar asks the user to wait.
                if (VersionUtil.checkSidebarCountLimit(getActivity())) {
                    // wait for phone data to load
                    if (RxDataManager.instance.getPhoneData() != null)
                        DialogAddSidebar.newInstance().a((BaseActivity) getActivity());
                    else
                        SnackbarUtil.showSnackbar(binding, R.string.info_wait_for_data_to_load);
                }
                break;
            }
            case R.id.btEnableFunction: {
                // Passes this fragment to PermissionManager.requestPermissions.
                PermissionManager.requestPermissions(this);
                break;
            }
        }
    }
}
