/*
 * Shows sidebars and handles as rows in a RecyclerView and sends edits of them through dialogs, an
 * editor activity and the event bus. updateView rebuilds the whole list from SetupUtil, while
 * reloadItem and the result handlers refresh single rows, found by sidebar row id through
 * getPosition. Dialogs carry the sidebar id in their extras and report back through
 * onDialogResultAvailable. The editor activity reports back through onActivityResult, using the
 * row position kept in clickedIndex, which Icepick keeps across recreation. Bus subscriptions made
 * in onCreate keep rows and the not-enabled banner in step with changes made elsewhere.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.content.Intent;
import android.os.Bundle;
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
import com.valdano.everywherelauncher.adapters.fastadapter.HandleItem;
import com.valdano.everywherelauncher.adapters.fastadapter.SidebarItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.HighlightHandleEvent;
import com.valdano.everywherelauncher.bus.events.ServiceEnabledInSetup;
import com.valdano.everywherelauncher.bus.events.SidebarEnabledEvent;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.bus.events.edit.DirectEditSidebarEvent;
import com.valdano.everywherelauncher.databinding.FragmentSidebarsBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.SidebarType;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogAddSidebar;
import com.valdano.everywherelauncher.fragments.dialogs.DialogEditAction;
import com.valdano.everywherelauncher.fragments.dialogs.DialogHandleTrigger;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.rx.RxUtil;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.valdano.everywherelauncher.setup.SetupUtil;
import com.valdano.everywherelauncher.utils.HandleUtil;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.fragments.DialogInput;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.swissarmy.utils.Tools;
import com.michaelflisar.swissarmy.utils.ViewUtil;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

public class SidebarsFragment extends BaseDataBindingFragment<FragmentSidebarsBinding> implements ITitleProvider, DialogFragmentCallback, android.view.View.OnClickListener {

    //fields
    private FastItemAdapter<IItem> mFastItemAdapter = null;
    //states
    @State int clickedIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sidebars;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableTutorialCheck();
        // A direct edit event carries the changed sidebar, so that object is put into its row as
        // is, with no database read.
        RxUtil.subscribeToBusInFragment(DirectEditSidebarEvent.class, this)
                .subscribe(e -> reloadItem(e.sidebar.getRowId(), e.sidebar));
        // An update event carries only an id, so the row is reloaded from the database; an event
        // with a null id is ignored.
        RxUtil.subscribeToBusInFragment(UpdateSidebarEvent.class, this)
                .subscribe(e -> {
                    if (e.id != null) reloadItem(e.id, null);
                });
        // Enabling a sidebar changes the banner with animation, while the setup path changes it
        // without.
        RxUtil.subscribeToBusInFragment(SidebarEnabledEvent.class, this)
                .subscribe(e -> updateViewVisibilities(true));
        RxUtil.subscribeToBusInFragment(ServiceEnabledInSetup.class, this)
                .subscribe(e -> updateViewVisibilities(false));
    }

    @Override
    public void onViewInjected(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mFastItemAdapter = new FastItemAdapter<>();
        // Item identifiers are left as the items set them, which the getPosition(rowId) lookups in
        // this class depend on.
        mFastItemAdapter.withUseIdDistributor(false);
        // long clicks are never consumed here
        mFastItemAdapter.withOnPreLongClickListener((v, adapter, item, position) -> {
            return false;
        });
        // clicking a handle highlights it
        mFastItemAdapter.withOnClickListener((v, adapter, item, position) -> {
            boolean result = false;
            // Only handle rows count as consumed clicks; other rows return false.
            if (item instanceof HandleItem) {
                result = true;
                onHighlightHandle(v, ((HandleItem) item).getHandle());
            }
            return result;
        });
        binding.rvHandles.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvHandles.setAdapter(mFastItemAdapter);

        // First fill: rebuild the list without posting bus events or touching running sidebars,
        // then set the banner without animation because the view is new.
        updateView(false, false, false);
        updateViewVisibilities(false);
    }

    @Override
    public Title getActivityTitle() {
        return new Title(MainApp.get(), R.string.app_name, R.string.page_sidebars);
    }

    @OnClick({R.id.fabAddSidebar, R.id.btEnableFunction})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabAddSidebar:
                // Adding needs the version check to allow another sidebar; until the loaded phone
                // data is cached, the user only gets a wait message.
                if (VersionUtil.checkNewSidebarAllowed(getActivity())) {
                    if (((LoadedPhoneData) MainApp.getCached("LOADED_PHONE_DATA_KEY")) == null)
                        SnackbarUtil.showInfo(binding, R.string.info_wait_for_data_to_load);
                    else
                        DialogAddSidebar.create().show(getParent());
                }
                break;
            case R.id.btEnableFunction:
                PermissionManager.enableService(this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 80 is the one passed in showSidebarEditPage, so this is the return from the
        // single-sidebar editor. The row at clickedIndex gets its sidebar re-read from the
        // database because the editor may have changed it, then the index goes back to -1.
        if (requestCode == 80) {
            // its our reentry from the editor activity
            SidebarItem item = (SidebarItem) mFastItemAdapter.getItem(clickedIndex);
            if (item != null && item.getSidebar() != null) {
                item.setSidebar(DBManager.getSidebar((long) item.getSidebar().getRowId()));
            }
            mFastItemAdapter.notifyAdapterItemChanged(clickedIndex);
            clickedIndex = -1;
        }
    }

    @Override
    public void onDialogResultAvailable(BaseDialogEvent result) {
        if (result instanceof DialogHandleTrigger.HandleChangedEvent) {
            // Arguments false, true, false: rebuild the list and post UpdateSidebarEvent(null)
            // without restarting sidebars.
            updateView(false, true, false);
        } else if (result instanceof DialogAddSidebar.AddSidebarEvent) {
            DialogAddSidebar.AddSidebarEvent event = (DialogAddSidebar.AddSidebarEvent) result.cast();
            SidebarUtil.updateViews(getActivity());
            // The list is rebuilt before the position lookup, so the new sidebar's row already
            // exists when it is scrolled to.
            updateView(false, false, false);
            int index = mFastItemAdapter.getPosition(event.sidebar.getRowId());
            binding.rvHandles.smoothScrollToPosition(index);
        } else if (result instanceof DialogInfo.DialogInfoEvent) {
            DialogInfo.DialogInfoEvent event = (DialogInfo.DialogInfoEvent) result;
            // Sidebars and actions use different dialog ids (see showDeleteSidebarQuestion); only
            // the positive button deletes, using the id stored in the extras.
            if ((event.id == R.string.dlg_delete_sidebar_title || event.id == R.string.dlg_delete_action_title) && event.button == DialogAction.POSITIVE) {
                long sidebarId = event.extras.getLong("sidebarId");
                DBManager.deleteSidebar(sidebarId);
                SidebarUtil.updateViews(getActivity());
                updateView(false, false, false);
            }
        } else if (result instanceof DialogEditAction.EditActionEvent) {
            DialogEditAction.EditActionEvent event = (DialogEditAction.EditActionEvent) result;
            // The edited sidebar replaces the one in its row, then an update event is posted with
            // no restart.
            int index = mFastItemAdapter.getPosition(event.sidebar.getRowId());
            SidebarItem sidebarItem = ((SidebarItem) mFastItemAdapter.getItem(index));
            sidebarItem.setSidebar(event.sidebar);
            mFastItemAdapter.notifyAdapterItemChanged(index);
            updateSidebar(false);
        } else if (result instanceof DialogList.DialogListEvent) {
            DialogList.DialogListEvent event = (DialogList.DialogListEvent) result.cast();
            // event.index is a position in the list built in showSidebarPopup: 0 to n-1 for the n
            // handles, then n for the trailing no-handle entry; with 2 handles, index 2 means no
            // handle.
            if (event.id == R.id.menu_move_sidebar || event.id == R.id.menu_move_action) {
                long sidebarId = event.extras.getLong("sidebarId");
                SetupUtil.moveSidebar(binding, null, mFastItemAdapter, sidebarId, event.index);
            }
        } else if (result instanceof DialogInput.DialogInputEvent) {
            DialogInput.DialogInputEvent event = (DialogInput.DialogInputEvent) result.cast();
            // The label may be empty, since the dialog allows empty text. It is set on the row's
            // sidebar and saved before the row is redrawn.
            if (event.id == R.id.menu_sidebar_label || event.id == R.id.menu_sidepage_label) {
                long sidebarId = event.extras.getLong("sidebarId");
                int index = mFastItemAdapter.getPosition(sidebarId);
                SidebarItem sidebarItem = ((SidebarItem) mFastItemAdapter.getItem(index));
                sidebarItem.getSidebar().setLabel(event.input);
                MainApp.getDB().saveExisting(sidebarItem.getSidebar());
                mFastItemAdapter.notifyAdapterItemChanged(index);
            }
        }
    }

    // ---------------------
    // Sidebar adapter
    // ---------------------

    private SidebarItem.ISidebarClickListener mSidebarClickListener = new SidebarItem.ISidebarClickListener() {
        @Override
        public void onSidebarTypeClicked(View v, Sidebar sidebar) {
            showSidebarTypeDialog(v, sidebar);
        }

        @Override
        public void onSidebarTriggerClicked(View v, Sidebar sidebar) {
            showSidebarTriggerDialog(v, sidebar);
        }

        @Override
        public void onSidebarActionClicked(View v, Sidebar sidebar) {
            showSidebarActionDialog(v, sidebar);
        }

        @Override
        public void onSidebarItemsClicked(View v, Sidebar sidebar) {
            showSidebarEditPage(v, sidebar);
        }

        @Override
        public void onSidebarMoreClicked(View v, Sidebar sidebar) {
            showSidebarPopup(v, sidebar);
        }
    };

    /**
     * The banner is hidden while the sidebar service pref is on and shown otherwise; animated only
     * controls the transition.
     */
    private void updateViewVisibilities(boolean animated) {
        if (MainApp.getPrefs().sidebarServiceEnabled())
            ViewUtil.updateViewVisibility(View.GONE, animated, binding.vNotEnabled.getRoot());
        else
            ViewUtil.updateViewVisibility(View.VISIBLE, animated, binding.vNotEnabled.getRoot());
    }

    /**
     * Always replaces the whole adapter list with freshly built sidebar and handle items;
     * updateSidebars then notifies or restarts the sidebars, and sendAdapterUpdate also posts
     * UpdateHandleEvent(null).
     */
    private void updateView(boolean sendAdapterUpdate, boolean updateSidebars, boolean shouldRestartSidebars) {
        List<IItem> items = SetupUtil.getSidebarAndHandles(true, mSidebarClickListener);
        mFastItemAdapter.setNewList(items);
        if (updateSidebars)
            updateSidebar(shouldRestartSidebars);
        if (sendAdapterUpdate)
            BusManager.post(new UpdateHandleEvent(null));
    }

    /**
     * Either restarts the sidebars outright or only posts UpdateSidebarEvent(null) for other
     * listeners.
     */
    private void updateSidebar(boolean shouldRestartSidebars) {
        if (shouldRestartSidebars)
            SidebarUtil.restartSidebars(getActivity());
        else
            BusManager.post(new UpdateSidebarEvent(null));
    }

    public void onHighlightHandle(View v, Handle handle) {
        // A handle row without a Handle object posts nothing.
        if (handle != null)
            BusManager.post(new HighlightHandleEvent(handle));
    }

    public void showSidebarTypeDialog(View v, Sidebar sidebar) {
        // The type is never changed here; the user only gets an explanatory snackbar.
        SnackbarUtil.showInfo(binding, R.string.error_type_cant_be_changed);
    }

    private void showSidebarTriggerDialog(View v, Sidebar sidebar) {
        DialogHandleTrigger dialog = DialogHandleTrigger.create(sidebar.getRowId());
        dialog.show(getActivity());
    }

    private void showSidebarActionDialog(View v, Sidebar sidebar) {
        // Like adding, editing an action waits for the cached phone data; the dialog gets only the
        // row id.
        if (((LoadedPhoneData) MainApp.getCached("LOADED_PHONE_DATA_KEY")) == null)
            SnackbarUtil.showInfo(binding, R.string.info_wait_for_data_to_load);
        else {
            DialogEditAction dialog = DialogEditAction.create(sidebar.getRowId());
            dialog.show(getActivity());
        }
    }

    private void showSidebarPopup(View v, final Sidebar sidebar) {
        PopupMenu menu = new PopupMenu(getActivity(), v);
        Tools.forceShowImagesOnPopup(menu);
        // Page types get the sidepage menu, SidebarAction gets the action menu, and any other type
        // gets the sidebar menu; the cases below come in matching pairs for these menus.
        int menuId = sidebar.getType().isPage() ? R.menu.popup_sidepage : sidebar.getType() == SidebarType.SidebarAction ? R.menu.popup_action : R.menu.popup_sidebar;
        IconicsMenuInflaterUtil.inflate(menu.getMenuInflater(), getActivity(), menuId, menu.getMenu());
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_sidepage_label:
                case R.id.menu_sidebar_label:
                    // The dialog id is the menu item id and the extras hold the sidebar id;
                    // onDialogResultAvailable uses both to find and update the row.
                    DialogInput dialog = DialogInput.create(item.getItemId(), item.getTitle(), null, 1, sidebar.getLabel());
                    dialog.setAllowEmptyText();
                    dialog.createExtra();
                    dialog.getExtra().putLong("sidebarId", sidebar.getRowId());
                    dialog.show(getActivity());
                    break;
                case R.id.menu_edit_sidebar:
                    showSidebarEditPage(v, sidebar);
                    break;
                case R.id.menu_edit_action:
                    showSidebarActionDialog(v, sidebar);
                    break;
                case R.id.menu_move_sidebar:
                case R.id.menu_move_action:
                    List<String> items = new ArrayList<>();
                    List<Handle> handles = DBManager.getHandles();
                    // Entry i names handle i with its side info, so list positions match positions
                    // in DBManager.getHandles(); the no-handle entry is appended last.
                    for (int i = 0; i < handles.size(); i++) {
                        items.add(HandleUtil.getHandleName(i) + " | " + HandleUtil.getSideInfo(handles.get(i)) + " (" + HandleUtil.getSideExtraInfo(handles.get(i)) + ")");
                    }
                    items.add(getString(R.string.set_no_handle));
                    DialogList dialog1 = DialogList.createString(item.getItemId(), item.getTitle(), null, R.string.back, false, items);
                    dialog1.createExtra();
                    dialog1.getExtra().putLong("sidebarId", sidebar.getRowId());
                    dialog1.show(getActivity());
                    break;
                case R.id.menu_delete_sidebar:
                case R.id.menu_delete_action:
                    // The flag picks the action wording for the confirmation; the deletion itself
                    // happens in onDialogResultAvailable.
                    showDeleteSidebarQuestion(sidebar.getRowId(), sidebar.getType() == SidebarType.SidebarAction);
                    break;
            }
            // Every item click is reported as handled, even ids no case above matches.
            return true;
        });
        menu.show();
    }

    public void showSidebarEditPage(View v, Sidebar sidebar) {
        // The row position is kept so onActivityResult can refresh that row when the editor
        // returns with request code 80.
        clickedIndex = mFastItemAdapter.getPosition(sidebar.getRowId());
        new FragmentActivityBundleBuilder()
                .withSidebarId(sidebar.getRowId())
                .withType(FragmentActivity.Type.SingleSidebarPager)
                .startActivityForResult(this, 80);
    }

    private void showDeleteSidebarQuestion(long id, boolean action){
        // The dialog id is the title resource, which is how onDialogResultAvailable recognises the
        // confirmation and tells sidebar from action.
        DialogInfo dlg = DialogInfo.create(action ? R.string.dlg_delete_action_title : R.string.dlg_delete_sidebar_title, MainApp.getPrefs().darkTheme(), action ? R.string.dlg_delete_action_title : R.string.dlg_delete_sidebar_title, action ? R.string.dlg_delete_action_text : R.string.dlg_delete_sidebar_text, R.string.yes, R.string.cancel, null, null, null);
        dlg.createExtra();
        dlg.getExtra().putLong("sidebarId", id);
        dlg.show(getActivity());
    }

    private void reloadItem(Long sidebarId, Sidebar sidebar){
        // A null id changes nothing. Otherwise the passed sidebar is used if given, or else it is
        // read from the database by id; a missing item or one without a sidebar is left unchanged.
        if (sidebarId != null) {
            int index = mFastItemAdapter.getPosition((long) sidebarId);
            SidebarItem sidebarItem = (SidebarItem) mFastItemAdapter.getItem(index);
            if (sidebarItem != null && sidebarItem.getSidebar() != null) {
                sidebarItem.setSidebar(sidebar != null ? sidebar : DBManager.getSidebar((long) sidebarId));
                mFastItemAdapter.notifyAdapterItemChanged(index);
            }
        }
    }
}
