/*
 * Builds and runs a dialog that collects the settings for a new sidebar and writes that sidebar to
 * the database on save. The settings are main type, sub type, trigger and handle, plus an action
 * item when the sidebar is an action sidebar. createDialog binds the views, restores spinner
 * positions and chosen action items from the saved bundle under the same keys onSaveInstanceState
 * writes, and fills every spinner. Picking a spinner entry runs onItemSelected, while tapping
 * either action spinner opens a picker whose result comes back as a bus event, queued and then
 * handled in onEventDeliveration. The positive button runs saveSidebar, which checks the trigger,
 * may request the contacts permission and retry, then creates the sidebar and its action item
 * inside one database transaction and posts AddSidebarEvent.
 */
package com.valdano.everywherelauncher.fragments.dialogs;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.afollestad.assent.Assent;
import com.afollestad.assent.PermissionResultSet;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.OLD.ListenerUtil;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.SidebarItemCreatedEvent;
import com.valdano.everywherelauncher.classes.AbstractPhoneAppItem;
import com.valdano.everywherelauncher.classes.TriggerItem;
import com.valdano.everywherelauncher.core.classes.ParcelableTextImageItem;
import com.valdano.everywherelauncher.core.enums.AllAppsContactsDataMode;
import com.valdano.everywherelauncher.core.enums.CustomItemType;
import com.valdano.everywherelauncher.core.enums.HandleTrigger;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.enums.SidebarType;
import com.valdano.everywherelauncher.core.enums.SidebarTypeMain;
import com.valdano.everywherelauncher.core.enums.SidebarTypeSub;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.valdano.everywherelauncher.databinding.DialogAddSidebarBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.fragments.base.BaseDialogFragment;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.valdano.everywherelauncher.utils.ActionUtils;
import com.valdano.everywherelauncher.utils.HandleUtil;
import com.valdano.everywherelauncher.utils.RecentAppsUtil;
import com.valdano.everywherelauncher.utils.ShortcutUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.ViewUtil;
import com.valdano.everywherelauncher.validators.ActionEditValidator;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;
import com.michaelflisar.dialogs.enums.IconSize;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.fragments.DialogInput;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.ColorUtil;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Both listener roles are driven by this class: onItemSelected is attached through setupSpinner,
 * and onClick is invoked from the two action spinners' touch handlers rather than from a
 * registered click listener.
 */
public class DialogAddSidebar extends BaseDialogFragment<DialogAddSidebarBinding> implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Carries the sidebar created in saveSidebar; it is sent through sendEvent right before the
     * dialog dismisses itself.
     */
    public class AddSidebarEvent extends BaseDialogEvent {

        public Sidebar sidebar;

        public AddSidebarEvent(Sidebar sidebar) {
            super(null, -1);
            this.sidebar = sidebar;
        }
    }

    /**
     * Loaded once in onCreate. List positions match spHandle positions, so createDialog,
     * onItemSelected and saveSidebar all index this list with the handle spinner's position.
     */
    private List<Handle> handles;
    /**
     * Created in createDialog around the action type, data and sub-data spinners. onClick,
     * updateActionDisplay, updateSpinnerItem and saveSidebar all read it, so they depend on
     * createDialog having run.
     */
    private ActionEditValidator actionValidator;

    // -----------------
    // Lifecycle
    // -----------------

    public static DialogAddSidebar newInstance() {
        return new DialogAddSidebar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be filled before createDialog, which builds the handle labels from it and the first
        // trigger list from handles.get(0).
        handles = DBManager.getHandles();

        // The three subscribe methods only pass each event to queueEvent; all UI work happens in
        // onEventDeliveration when the queue delivers the event.
        registerEventQueue(new EventQueue() {
            @Override
            public void onEventDeliveration(Object event) {
                if (event instanceof DialogList.DialogListEvent) {
                    DialogList.DialogListEvent e = (DialogList.DialogListEvent) event;
                    // Results tagged with the action-data spinner id are handled according to the
                    // action type position: 0 is app, 1 is shortcut and 2 is special action, the
                    // same order createDialog uses to add them.
                    if (e.f == R.id.spActionData) {
                        int selection = binding.spActionType.getSelectedItemPosition();
                        switch (selection) {
                            case 0:
                                // App
                                updateActionDisplay(e.b);
                                break;
                            case 1: {
                                // Shortcut
                                int index = e.a;
                                LoadedPhoneData data = RxDataManager.INSTANCE.getPhoneData();
                                ShortcutUtil.setupShortcut(getActivity(), false, -1L, null, null, null, data.installedShortcuts.get(index).packageName, data.installedShortcuts.get(index).activityName);
                                break;
                            }
                            case 2:
                                // Special Action
                                updateActionDisplay(e.b);
                                break;
                        }
                    }
                } else if (event instanceof SidebarItemCreatedEvent) {
                    // A newly created sidebar item becomes the shown action, the same path that
                    // app and special-action picks take.
                    SidebarItemCreatedEvent e = (SidebarItemCreatedEvent) event;
                    updateActionDisplay(e.sidebarItem);
                } else if (event instanceof DialogInput.DialogInputEvent) {
                    DialogInput.DialogInputEvent e = (DialogInput.DialogInputEvent) event;
                    // Text entered for the sub-data spinner replaces its single entry with a
                    // text-only item built from e.a.
                    if (e.f == R.id.spActionSubData) {
                        updateSpinnerItem(new ParcelableTextImageItem(null, -1, e.a, null));
                    }
                }
            }

            @Subscribe
            public void onDialogInputEvent(DialogInput.DialogInputEvent event) {
                queueEvent(event);
            }

            @Subscribe
            public void onDialogListEvent(DialogList.DialogListEvent event) {
                queueEvent(event);
            }

            @Subscribe
            public void onSidebarItemCreatedEvent(SidebarItemCreatedEvent event){
                queueEvent(event);
            }
        });
    }

    @Override
    public final Dialog createDialog(Bundle savedInstanceState) {
        // The save button goes through onPositiveClick to saveSidebar, and the cancel button
        // simply dismisses.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .a(R.string.add_sidebar_or_sidepage)
                .a(R.layout.dialog_add_sidebar, true)
                .c(R.string.save)
                .e(R.string.cancel)
                .a((d, v) -> DialogAddSidebar.this.onPositiveClick())
                .b((d, v) -> DialogAddSidebar.this.dismiss())
                .b(true)
                .c(false)
                .e();

        View root = dialog.h();
        // Must come before anything touches binding; every spinner access below relies on it.
        bindViews(root);

        // Built before the spinners are filled because updateActionDisplay and updateSpinnerItem
        // at the end of this method call into it.
        actionValidator = new ActionEditValidator(root, binding.spActionType, binding.spActionData, binding.spActionSubData);

        // These defaults apply on first creation and for any key missing from the saved bundle:
        // position 0 for each spinner and no action items.
        int selectedMainType = 0;
        int selectedSubType = 0;
        int selectedTrigger = 0;
        int selectedHandle = 0;
        int selectedActionType = 0;
        Parcelable spActionData = null;
        Parcelable spActionSubData = null;

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("selectedMainType"))
                selectedMainType = savedInstanceState.getInt("selectedMainType");
            if (savedInstanceState.containsKey("selectedSubType"))
                selectedSubType = savedInstanceState.getInt("selectedSubType");
            if (savedInstanceState.containsKey("selectedTrigger"))
                selectedTrigger = savedInstanceState.getInt("selectedTrigger");
            if (savedInstanceState.containsKey("selectedHandle"))
                selectedHandle = savedInstanceState.getInt("selectedHandle");
            if (savedInstanceState.containsKey("selectedActionType"))
                selectedActionType = savedInstanceState.getInt("selectedActionType");
            if (savedInstanceState.containsKey("spActionData"))
                spActionData = savedInstanceState.getParcelable("spActionData");
            if (savedInstanceState.containsKey("spActionSubData"))
                spActionSubData = savedInstanceState.getParcelable("spActionSubData");
        }

        // Labels count from one: with three handles the entries read "Handle 1", "Handle 2" and
        // "Handle 3", at positions 0 to 2, matching the handles list.
        List<TextImageAdapter.TextImageItem> spHandles = new ArrayList<>();
        TextImageAdapter.IImageLoaded drawable = DialogAddSidebar::loadThemedArrowIcon;
        for (int i = 0; i < handles.size(); i++) {
            TextImageAdapter.TextImageItem item = new TextImageAdapter.TextImageItem(drawable, getString(R.string.handle) + " " + (i + 1));
            spHandles.add(item);
        }
        // Items follow SidebarTypeMain.values() order, so updateVisibility and saveSidebar can
        // turn a spinner position straight back into the enum.
        setupSpinner(binding.spMainType, ListUtils.a(Arrays.asList(SidebarTypeMain.values()), (v) -> toTextImageItem((SidebarTypeMain) v)), selectedMainType, true, true);
        // Listed in SidebarTypeSub.values() order for the same position-to-enum lookup; its
        // listener makes sub-type changes rerun updateVisibility.
        TextImageAdapter<SidebarTypeSub> sub = setupSpinner(binding.spSubType, Arrays.asList(SidebarTypeSub.values()), selectedSubType, true, false);
        sub.a = View.GONE;
        // The initial trigger list belongs to the first handle; onItemSelected rebuilds it
        // whenever another handle is picked. saveSidebar reads the position as an index into
        // HandleTrigger.values().
        setupSpinner(binding.spTrigger, HandleUtil.getTriggerItems(handles.get(0).getRowId(), null), selectedTrigger, true, true);
        setupSpinner(binding.spHandle, spHandles, selectedHandle, true, false);

        // Read once here and captured by the three icon lambdas below.
        int color = ThemeUtil.getTextColor();

        // Position order here is App, Shortcut, Special action; the event handler in onCreate and
        // the switch in onClick both depend on these exact positions 0, 1 and 2.
        List<TextImageAdapter.TextImageItem> actionTypes = new ArrayList<>();
        actionTypes.add(new TextImageAdapter.TextImageItem(v -> loadAppsIcon(color, v), MainApp.getInstance().getString(R.string.app)));
        actionTypes.add(new TextImageAdapter.TextImageItem(v -> loadOpenInNewIcon(color, v), MainApp.getInstance().getString(R.string.shortcut)));
        actionTypes.add(new TextImageAdapter.TextImageItem(v -> loadArrowRightIcon(color, v), MainApp.getInstance().getString(R.string.special_action)));
        setupSpinner(binding.spActionType, actionTypes, selectedActionType, true, false);
        // Both data spinners start empty, with no preselection and no item listener. Only item 0
        // is ever read from them, by onSaveInstanceState and saveSidebar.
        setupSpinner(binding.spActionData, new ArrayList<TextImageAdapter.ITextImageProvider>(), -1, false, false);
        // The handler returns true for every event, so the dropdown never opens; on finger release
        // it opens the matching picker through onClick instead.
        binding.spActionData.setOnTouchListener((v, event) -> onActionDataTouch(event));
        setupSpinner(binding.spActionSubData, new ArrayList<TextImageAdapter.ITextImageProvider>(), -1, false, false);
        binding.spActionSubData.setOnTouchListener((v, event) -> onSubDataTouch(event));

        // Restores the saved action item's label first, then the row visibility, and finally puts
        // back the saved sub-data entry; a null value leaves each of them empty.
        updateActionDisplay(spActionData);
        updateVisibility();
        updateSpinnerItem(spActionSubData);

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the keys createDialog reads back. Each binding field is null-checked, and the
        // data spinners store only their first item, and only when they hold one.
        super.onSaveInstanceState(outState);
        if (binding.spMainType != null)
            outState.putInt("selectedMainType", binding.spMainType.getSelectedItemPosition());
        if (binding.spSubType != null)
            outState.putInt("selectedSubType", binding.spSubType.getSelectedItemPosition());
        if (binding.spTrigger != null)
            outState.putInt("selectedTrigger", binding.spTrigger.getSelectedItemPosition());
        if (binding.spHandle != null)
            outState.putInt("selectedHandle", binding.spHandle.getSelectedItemPosition());
        if (binding.spActionType != null)
            outState.putInt("selectedActionType", binding.spActionType.getSelectedItemPosition());
        if (binding.spActionData != null && binding.spActionData.getAdapter() != null && binding.spActionData.getAdapter().getCount() > 0)
            outState.putParcelable("spActionData", (Parcelable) binding.spActionData.getAdapter().getItem(0));
        if (binding.spActionSubData != null && binding.spActionSubData.getAdapter() != null && binding.spActionSubData.getAdapter().getCount() > 0)
            outState.putParcelable("spActionSubData", (Parcelable) binding.spActionSubData.getAdapter().getItem(0));
    }

    // -----------------
    // Helper
    // -----------------

    static final TextImageAdapter.TextImageItem toTextImageItem(SidebarTypeMain item) {
        // Builds a spinner entry from the enum's icon resource and its label string resource.
        return new TextImageAdapter.TextImageItem(item.iconResId, MainApp.getInstance().getString(item.labelResId));
    }

    /**
     * The adapter starts with an empty list and then receives items through addAll. A
     * selectedIndex of -1 keeps the spinner's default selection, setListener attaches this
     * fragment as item listener, and changeTitleColor only has an effect under the dark theme.
     */
    private <T extends TextImageAdapter.ITextImageProvider> TextImageAdapter<T> setupSpinner(Spinner spinner, List<T> items, final int selectedIndex, boolean setListener, boolean changeTitleColor) {
        TextImageAdapter<T> adapter = new TextImageAdapter<T>(getActivity(), new ArrayList<>());
        if (changeTitleColor){
            adapter.b = MainApp.getSettings().darkTheme() ? ColorUtil.a() : null;
        }
        adapter.addAll(items);
        spinner.setAdapter(adapter);
        if (selectedIndex != -1)
            spinner.setSelection(selectedIndex, false);
        if (setListener)
            ListenerUtil.setOnItemSelectedListenerSafely(spinner, this);
        return adapter;
    }

    /**
     * Used as lambdas inside spinner entries, so the icon is loaded into the view when the entry
     * is drawn, tinted with the colour passed in.
     */
    static final void loadAppsIcon(int color, ImageView view) {
        ImageManager.getInstance().loadIconPack(GoogleMaterial.Icon.gmd_apps, color, view);
    }

    static final void loadOpenInNewIcon(int color, ImageView view) {
        ImageManager.getInstance().loadIconPack(GoogleMaterial.Icon.gmd_open_in_new, color, view);
    }

    static final void loadArrowRightIcon(int color, ImageView view) {
        ImageManager.getInstance().loadIconPack(FontAwesome.Icon.faw_arrow_right, color, view);
    }

    static final void loadThemedArrowIcon(ImageView view) {
        ImageManager.getInstance().loadIconPack(GoogleMaterial.Icon.gmd_keyboard_arrow_right, ThemeUtil.getTextColor(), view);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Type changes redo visibility, and an action type change clears the shown action by
        // passing null. A handle change rebuilds the trigger list for that handle but keeps the
        // old position: a trigger at position 2 stays at position 2 after switching from handle 1
        // to handle 2.
        if (parent == binding.spMainType || parent == binding.spSubType) {
            updateVisibility();
        } else if (parent == binding.spActionType) {
            updateActionDisplay(null);
        } else if (parent == binding.spHandle) {
            int selectedTrigger = binding.spTrigger.getSelectedItemPosition();
            int selectedHandle = binding.spHandle.getSelectedItemPosition();
            List<TriggerItem> triggerItems = HandleUtil.getTriggerItems(handles.get(selectedHandle).getRowId(), null);
            TextImageAdapter<TextImageAdapter.ITextImageProvider> trigger = (TextImageAdapter<TextImageAdapter.ITextImageProvider>) binding.spTrigger.getAdapter();
            trigger.clear();
            trigger.addAll(triggerItems);
            binding.spTrigger.setSelection(selectedTrigger, false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    private void updateVisibility() {
        // Positions map back to enums by index. An action sidebar hides the sub-type spinner and
        // shows the four action rows, and any other type does the reverse; the sub-data spinner's
        // visibility is left to updateActionDisplay.
        SidebarTypeMain main = SidebarTypeMain.values()[binding.spMainType.getSelectedItemPosition()];
        SidebarTypeSub sub = SidebarTypeSub.values()[binding.spSubType.getSelectedItemPosition()];
        boolean actionSidebarVisible = main == SidebarTypeMain.SidebarAction;
        ViewUtil.setVisibility(actionSidebarVisible ? View.GONE : View.VISIBLE, false, binding.spSubType);
        ViewUtil.setVisibility(actionSidebarVisible ? View.VISIBLE : View.GONE, false, binding.tvActionType);
        ViewUtil.setVisibility(actionSidebarVisible ? View.VISIBLE : View.GONE, false, binding.spActionType);
        ViewUtil.setVisibility(actionSidebarVisible ? View.VISIBLE : View.GONE, false, binding.tvActionData);
        ViewUtil.setVisibility(actionSidebarVisible ? View.VISIBLE : View.GONE, false, binding.spActionData);
    }

    private void updateSpinnerItem(Object spActionSubData) {
        // Clearing the adapter first keeps at most one entry in the sub-data spinner; null leaves
        // it empty. Non-null values are cast to ITextImageProvider.
        TextImageAdapter<TextImageAdapter.ITextImageProvider> subTypeAdapter = (TextImageAdapter<TextImageAdapter.ITextImageProvider>) actionValidator.entrySpinner.getAdapter();
        subTypeAdapter.clear();
        if (spActionSubData != null) {
            subTypeAdapter.add((TextImageAdapter.ITextImageProvider) spActionSubData);
        }
    }

    private void updateActionDisplay(Object item) {
        // The label for the data row comes from the validator, also when item is null, as it is
        // after an action type change. The sub-data spinner is shown only when the validator
        // reports a valid action.
        int typeLabel = actionValidator.getTypeLabelRes(item);
        binding.tvActionData.setText(typeLabel);
        ViewUtil.setVisibility(actionValidator.isActionValid() ? View.VISIBLE : View.GONE, false, binding.spActionSubData);
    }

    private void saveSidebar(List<Handle> newHandles) {
        // Every spinner position is turned into its enum by index, which holds only while the
        // spinner lists keep enum order.
        SidebarTypeMain sidebarTypeMain = SidebarTypeMain.values()[binding.spMainType.getSelectedItemPosition()];
        SidebarTypeSub sidebarTypeSub = SidebarTypeSub.values()[binding.spSubType.getSelectedItemPosition()];
        SidebarType sidebarType = SidebarType.fromTypes(sidebarTypeMain, sidebarTypeSub);
        AllAppsContactsDataMode allAppsContactsDataMode = AllAppsContactsDataMode.fromSidebarType(sidebarTypeSub);
        HandleTrigger trigger = HandleTrigger.values()[binding.spTrigger.getSelectedItemPosition()];
        // With no handles, hId stays null: the trigger check is skipped and createSidebar receives
        // a null handle id.
        Handle handle = newHandles.size() == 0 ? null : newHandles.get(binding.spHandle.getSelectedItemPosition());
        Long hId = handle != null ? handle.getRowId() : null;
        if (hId != null) {
            List<Sidebar> allSidebars = DBManager.getSidebarsForHandle(hId);
            for (int i=0;i<allSidebars.size();i++) {
                // A trigger already used by any sidebar on this handle shows an info dialog and
                // returns before anything is written; this dialog is not dismissed, so the user
                // can pick another trigger.
                if (SidebarEntrySpec.handleTrigger(allSidebars.get(i)) == trigger) {
                    DialogInfo.a(R.layout.dialog_add_sidebar, MainApp.getSettings().darkTheme(), R.string.dlg_trigger_already_in_use_title, R.string.dlg_trigger_already_in_use_text_select_another_one, R.string.ok, null, null, null).a(getActivity());
                    return;
                }
            }
        }

        // Missing usage-stats access only produces a notice; execution continues and the recent
        // sidebar is still created.
        if (sidebarType == SidebarType.SidebarRecent && !RecentAppsUtil.hasUsageStatsPermission()) {
            // we still create the sidebar - but the user should be informed about the missing permission!
            DialogInfo.a(-1, MainApp.getSettings().darkTheme(), R.string.dlg_permission_missing, R.string.dlg_permission_usage_statistics_error_message, R.string.ok, null, null, null).a(getActivity());
        }


        // Non-action sidebars skip the validator. An action sidebar without a selection or with an
        // invalid entry falls through without saving, dismissing or showing a message.
        if (sidebarType != SidebarType.SidebarAction || (actionValidator.hasSelection() && actionValidator.validateEntry())) {

            // Read for every sidebar type, but only the custom-item branch below uses itemType and
            // text.
            CustomItemType itemType = actionValidator.getSelectedItemType();
            String text = actionValidator.getSelectedItemText();

            // Permission check for all apps contacts
            if (sidebarType.isAll() && allAppsContactsDataMode.hasContacts() && !PermissionManager.hasPermission(Manifest.permission.READ_CONTACTS)) {
                // Requests contacts access with request code 90. The callback reruns saveSidebar
                // with the same handle list, so the trigger and validator checks run again before
                // anything is created.
                Assent.a(r -> onPermissionResult(newHandles, r), 90, Manifest.permission.READ_CONTACTS);
            } else {
                // The sidebar row and its action item are written between beginTransaction and
                // endTransaction, and change listeners are notified only after endTransaction.
                MainApp.getDatabase().beginTransaction();
                Sidebar s = DBManager.createSidebar(hId, sidebarType, trigger, allAppsContactsDataMode);
                if (sidebarType == SidebarType.SidebarAction) {
                    // Item 0 of the data spinner is the chosen action. An app gets an app row
                    // parented to the new sidebar, a shortcut is re-parented and saved, a text
                    // item becomes a custom item from the validator's type and text, and any other
                    // class throws.
                    Object element = binding.spActionData.getAdapter().getItem(0);
                    if (element instanceof AbstractPhoneAppItem) {
                        AbstractPhoneAppItem app = (AbstractPhoneAppItem) element;
                        DBManager.createApp(s.getRowId(), 0, 0, ParentType.SidebarItem, app.packageName, app.activityName, app.getIconName());
                    } else if (element instanceof Shortcut) {
                        Shortcut shortcut = (Shortcut) element;
                        shortcut.setParentId(s.getRowId());
                        MainApp.getDatabase().saveShortcut(shortcut);
                    } else if (element instanceof ParcelableTextImageItem) {
                        ParcelableTextImageItem item = (ParcelableTextImageItem) element;
                        DBManager.createCustomItem(s.getRowId(), 0, 0, ParentType.SidebarItem, itemType, text, null, itemType.toTextImageItem(item.text));
                    } else {
                        throw new RuntimeException("Type not handled: " + element.getClass());
                    }
                }
                MainApp.getDatabase().endTransaction();
                MainApp.getDatabase().notifyChanged();
                // The event is sent before dismiss, while the fragment can still send it.
                sendEvent(new AddSidebarEvent(s));
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reached from the touch handlers. Every picker is tagged with R.id.spActionData or
        // R.id.spActionSubData, so its result comes back to the event handler in onCreate.
        switch (v.getId()) {
            case R.id.spActionData:{
                int type = binding.spActionType.getSelectedItemPosition();
                LoadedPhoneData data = RxDataManager.INSTANCE.getPhoneData();
                // Phone data may not be loaded yet; in that case a snackbar asks the user to wait
                // and no picker opens.
                if (data == null) {
                    SnackbarUtil.showInfoSnackbar(((MaterialDialog) getDialog()).h(), R.string.info_wait_for_data_to_load, -1);
                } else {
                    switch (type) {
                        case 0:
                            DialogList dlgInstalledApps = DialogList.c(R.id.spActionData, R.string.select, R.string.back, data.installedApps);
                            dlgInstalledApps.a(IconSize.Medium);
                            dlgInstalledApps.c();
                            // The action type position is stored in the list dialog's arguments
                            // under "index": 0 for apps, 1 for shortcuts.
                            dlgInstalledApps.g.b.putInt("index", type);
                            dlgInstalledApps.a(getActivity());
                            break;
                        case 1:
                            DialogList dlgInstalledShortcuts = DialogList.c(R.id.spActionData, R.string.select, R.string.back, data.installedShortcuts);
                            dlgInstalledShortcuts.a(IconSize.Medium);
                            dlgInstalledShortcuts.c();
                            dlgInstalledShortcuts.g.b.putInt("index", type);
                            dlgInstalledShortcuts.a(getActivity());
                            break;
                        case 2:
                            // Special actions use their own dialog, which receives the same result
                            // id and the action type position.
                            ActionUtils.showSpecialActionsDialog(R.id.spActionData, R.string.select, getActivity(), -1L, -1L, -1, -1, true, type, null);
                            break;
                    }
                }
                break;
            }
            case R.id.spActionSubData:
                // Nothing opens until the validator knows a selected item type, because
                // handleCustomItemType needs that type to choose its input.
                CustomItemType itemType = actionValidator.getSelectedItemType();
                if (itemType != null)
                    ActionUtils.handleCustomItemType(R.id.spActionSubData, getActivity(), itemType, null, null);
                break;
        }
    }

    private boolean onActionDataTouch(MotionEvent event) {
        // Only the finger-release event opens the picker, so one tap opens it once; returning true
        // consumes every touch event.
        if(event.getAction() == MotionEvent.ACTION_UP){
            onClick(binding.spActionData);
        }
        return true;
    }

    private boolean onSubDataTouch(MotionEvent event) {
        // Same pattern as onActionDataTouch, but for the sub-data spinner.
        if(event.getAction() == MotionEvent.ACTION_UP){
            onClick(binding.spActionSubData);
        }
        return true;
    }

    void onPositiveClick() {
        // Always saves against the handle list loaded in onCreate.
        saveSidebar(handles);
    }

    void onPermissionResult(List<Handle> handles, PermissionResultSet r) {
        L.a("PERMISSION GRANTED!");
        // saveSidebar reruns only when r.a() returns true; otherwise the dialog stays open with
        // nothing written.
        if (r.a())
            saveSidebar(handles);
    }
}
