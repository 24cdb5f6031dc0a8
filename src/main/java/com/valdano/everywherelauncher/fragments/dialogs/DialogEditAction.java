/*
 * Lets the user choose the one action a SidebarAction sidebar runs: an app, a shortcut or a
 * special action, with an optional text value. newInstance stores the sidebar id, and createDialog
 * loads that sidebar, builds the dialog and sets up three spinners from the sidebar's first item
 * or from saved state. Taps on the data spinners open pick dialogs whose results return as Otto
 * bus events through the EventQueue registered in onCreate, and each result refreshes the label
 * and sub-data visibility. Saving replaces the sidebar's items inside one database update block,
 * refreshes all data, posts an EditActionEvent and dismisses.
 */
package com.valdano.everywherelauncher.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.OLD.ListenerUtil;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.SidebarItemCreatedEvent;
import com.valdano.everywherelauncher.classes.AbstractPhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.core.classes.ParcelableTextImageItem;
import com.valdano.everywherelauncher.core.enums.CustomItemType;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.enums.SidebarType;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.valdano.everywherelauncher.databinding.DialogEditActionBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.AppEntrySpec;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.CustomItemEntrySpec;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.fragments.base.BaseDialogFragment;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.valdano.everywherelauncher.utils.ActionUtils;
import com.valdano.everywherelauncher.utils.ShortcutUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.ViewUtil;
import com.valdano.everywherelauncher.validators.ActionEditValidator;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;
import com.michaelflisar.dialogs.enums.IconSize;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInput;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.classes.EventQueue;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click and item-selected listener. The listener is attached to spActionType, and
 * onClick is reached from the touch handlers on the two data spinners.
 */
public class DialogEditAction extends BaseDialogFragment<DialogEditActionBinding> implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
    /**
     * Built in createDialog over the type, data and sub-data spinners and read by the save lambda,
     * onClick and updateValidation, so it is null until createDialog has run.
     */
    ActionEditValidator validator;

    /**
     * The id is kept in the fragment arguments under "sidebarId", which createDialog reads back,
     * so it survives the fragment being recreated.
     */
    public static DialogEditAction newInstance(long sidebarId)
    {
        DialogEditAction dialog = new DialogEditAction();
        Bundle args = new Bundle();
        args.putLong("sidebarId", sidebarId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final Dialog createDialog(Bundle savedInstanceState)
    {
        // With no sidebar item and no saved state, type 0 (App) is selected and there is no data
        // or sub data.
        Object initialActionData = null, initialSubData = null;
        int initialActionType = 0;

        final Bundle args = getArguments();
        // Rejects any other sidebar type before any UI is built.
        final Sidebar sidebar = DBManager.getSidebar(args.getLong("sidebarId"));
        if (SidebarEntrySpec.type(sidebar) != SidebarType.SidebarAction)
            throw new RuntimeException("Wrong sidebar type!");

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .a(R.string.menu_edit_action)
                .a(R.layout.dialog_edit_action, false)
                .c(R.string.save)
                .e(R.string.cancel)
                .a((dialog1, which) ->
                {
                    // Nothing happens unless the validator reports both a selection and a valid
                    // entry.
                    if (validator.hasSelection() && validator.validateEntry())
                    {
                        // The first adapter item counts as the chosen action, and it is null when
                        // that adapter is empty.
                        final Object oCustomItemOrShortcut = validator.actionSpinner.getAdapter().getCount() > 0 ? validator.actionSpinner.getAdapter().getItem(0) : null;
                        final CustomItemType selectedItemType = validator.getSelectedItemType();
                        final Object oCustomItemOrApp = validator.entrySpinner.getAdapter().getCount() > 0 ? validator.entrySpinner.getAdapter().getItem(0) : null;
                        String url = null;
                        // The instanceof test already rules out null. Only a
                        // ParcelableTextImageItem entry supplies a url (its text), and any other
                        // entry leaves url null.
                        if (oCustomItemOrApp != null && oCustomItemOrApp instanceof ParcelableTextImageItem)
                        {
                            url  = ((ParcelableTextImageItem) oCustomItemOrApp).text;
                        }

                        // we need to remove the previous sidebarItem when creating a new one

                        MainApp.getDatabase().beginUpdate();

                        // The items are read again inside the update block so the deletes act on
                        // the current rows.
                        List<ISidebarItem> sidebarItems = DBManager.getSidebarItems(sidebar);
                        // An action sidebar is expected to hold at most one item. The loop below
                        // still deletes every extra one.
                        if (sidebarItems.size() > 1)
                            L.b("Single App Sidebar does have an unexpected sidebar item count: %d", sidebarItems.size());

                        // delete everything but preferably the first sidebarItem if it's a custom item (for the settings)
                        for (int i = 0; i < sidebarItems.size(); i++)
                        {
                            // The first item is kept when the chosen CustomItem has the same sort
                            // order, because that item is updated in place below. For example, an
                            // existing item and a chosen CustomItem that both have sort order 0
                            // leave the existing row alone.
                            if (i == 0 && oCustomItemOrShortcut instanceof CustomItem)
                            {
                                if (sidebarItems.get(i).getSortOrder() == ((CustomItem) oCustomItemOrShortcut).getSortOrder())
                                    continue;
                            }
                            // The chosen shortcut row is kept; it is moved to this sidebar below.
                            if (oCustomItemOrShortcut instanceof Shortcut && sidebarItems.get(i) instanceof Shortcut
                                    && ((Shortcut) sidebarItems.get(i)).getRowId() == ((Shortcut) oCustomItemOrShortcut).getRowId())
                                continue;
                            // Every other item is removed, so after saving the sidebar holds only
                            // the new or reused item.
                            DBManager.deleteSidebarItem(sidebarItems.get(i));
                        }

                        // create the new one and reuse the prior one if it's possible
                        if (oCustomItemOrShortcut instanceof AbstractPhoneAppItem)
                        {
                            // A chosen app always becomes a new App row whose parent is this
                            // sidebar, with parent type SidebarItem, built from the package,
                            // activity and icon name.
                            AbstractPhoneAppItem app = (AbstractPhoneAppItem) oCustomItemOrShortcut;
                            DBManager.createApp(sidebar.getId(), 0, 0, ParentType.SidebarItem,
                                    app.packageName, app.activityName, app.getIconName());
                        }
                        else if (oCustomItemOrShortcut instanceof Shortcut)
                        {

                            // The existing Shortcut row is moved to this sidebar and updated
                            // instead of being copied.
                            Shortcut shortcut = (Shortcut) oCustomItemOrShortcut;
                            shortcut.setParentId(sidebar.getId());
                            MainApp.getDatabase().updateShortcut(shortcut);

                        }
                        else if (oCustomItemOrShortcut instanceof ParcelableTextImageItem)
                        {
                            ParcelableTextImageItem item = (ParcelableTextImageItem) oCustomItemOrShortcut;
                            // The item's sortOrder holds the CustomItemType ordinal. The new
                            // custom item stores url as its data and a title resolved by the
                            // selected type from the item's text.
                            CustomItemType type =  CustomItemType.fromOrdinal(item.sortOrder);
                            DBManager.createCustomItem(sidebar.getId(), 0, 0, ParentType.SidebarItem,
                                    type, url, null, selectedItemType.resolveTitle(item.text));
                        }
                        else if (oCustomItemOrShortcut instanceof CustomItem)
                        {
                            // An existing CustomItem is reused. Its data is always overwritten
                            // with url, even null, but the display and internal names change only
                            // when url is non-null.
                            CustomItem item = (CustomItem) oCustomItemOrShortcut;
                            item.setData(url);
                            if (url != null)
                            {
                                item.setDisplayName(selectedItemType.resolveTitle(url));
                                item.setInternalName(selectedItemType.resolveTitle(url));
                            }
                            item.setParentId(sidebar.getId());
                            MainApp.getDatabase().updateCustomItem(item);
                        }
                        else
                        {
                            // Any other kind of selection stops the save with an exception.
                            throw new RuntimeException("Type not handled: " + oCustomItemOrShortcut.getClass());
                        }
                        // This closes the block opened by beginUpdate. refreshAll and the
                        // EditActionEvent run only after the rows are written.
                        MainApp.getDatabase().endUpdate();
                        MainApp.getDatabase().refreshAll();
                        postEvent(new EditActionEvent(sidebar));
                        dismiss();
                    }
                })
                .b((dialog1, which) -> dismiss())
                .b(true)
                .c(false)
                .e();
        // bindViews has to fill the binding before the validator is built, because the validator
        // takes the binding's spinners.
        final View content = dialog.h();
        bindViews(content);

        validator = new ActionEditValidator(content, binding.spActionType, binding.spActionData, binding.spActionSubData);
        final List<ISidebarItem> sidebarItems = DBManager.getSidebarItems(sidebar);
        // Only the first item is used to seed the fields.
        ISidebarItem sidebarItem = sidebarItems.size() > 0 ? sidebarItems.get(0) : null;

        // 1. Fill Fields if we have items to fill
        if (sidebarItem != null)
        {
            // first fill the initial value
            if (sidebarItem instanceof App)
            {
                // The type indices 0, 1 and 2 match the order of the entries added to adapterMain
                // below.
                final AbstractPhoneAppItem item = AppEntrySpec.toPhoneAppItem((App) sidebarItem);
                initialActionData = item;
                initialActionType = 0;
            }
            else if (sidebarItem instanceof Shortcut)
            {
                initialActionData = sidebarItem;
                initialActionType = 1;
            }
            else if (sidebarItem instanceof CustomItem)
            {
                // Link custom items also seed the sub-data spinner with their stored data as text,
                // using sort order -1.
                if (ActionUtils.isLink(CustomItemEntrySpec.getItemType((CustomItem) sidebarItem)))
                {
                    initialActionData = sidebarItem;
                    initialSubData = new ParcelableTextImageItem(null, -1, ((CustomItem) sidebarItem).getData(), null);
                    initialActionType = 2;
                }
                else
                {
                    // Other custom items set only the type and the data.
                    initialActionData = sidebarItem;
                    initialActionType = 2;
                }
            }
        }
        // update configuration restored state - creation state was already applied above
        if (savedInstanceState != null)
        {
            // Each saved key separately overrides the value taken from the database.
            if (savedInstanceState.containsKey("selectedActionType"))
            {
                initialActionType = savedInstanceState.getInt("selectedActionType");
            }

            if (savedInstanceState.containsKey("spActionData"))
            {
                initialActionData = savedInstanceState.getParcelable("spActionData");
            }
            if (savedInstanceState.containsKey("spActionSubData"))
            {
                initialSubData = savedInstanceState.getParcelable("spActionSubData");
            }
        }

        // 2. Setup all spinners with default values
        final int iconColor = ThemeUtil.getTextColor();

        // The insertion order fixes the positions used everywhere: 0 App, 1 Shortcut, 2 special
        // action.
        TextImageAdapter adapterMain = new TextImageAdapter(getActivity(), new ArrayList<>());
        adapterMain.add(new TextImageAdapter.TextImageItem(imageView -> loadAppsIcon(iconColor, imageView), MainApp.getInstance().getString(R.string.app)));
        adapterMain.add(new TextImageAdapter.TextImageItem(imageView -> loadOpenInNewIcon(iconColor,imageView), MainApp.getInstance().getString(R.string.shortcut)));
        adapterMain.add(new TextImageAdapter.TextImageItem(imageView -> loadArrowRightIcon(iconColor,imageView), MainApp.getInstance().getString(R.string.special_action)));
        binding.spActionType.setAdapter(adapterMain);
        // The initial position is set without animation before the listener is attached.
        binding.spActionType.setSelection(initialActionType, false);
        ListenerUtil.setOnItemSelectedListenerSafely(binding.spActionType, this);

        // The data adapter starts empty.
        TextImageAdapter adapterActionData = new TextImageAdapter(getActivity(), new ArrayList<>());
        binding.spActionData.setAdapter(adapterActionData);
        // The touch handlers consume every event, so the spinners open the pick dialogs instead of
        // their own drop-downs.
        binding.spActionData.setOnTouchListener((v, event) -> onActionDataTouch(event));

        TextImageAdapter adapterSubData = new TextImageAdapter(getActivity(), new ArrayList<>());
        binding.spActionSubData.setAdapter(adapterSubData);
        binding.spActionSubData.setOnTouchListener((v, event) -> onSubDataTouch(event));

        // 3. Finally apply configuration settings
        updateValidation(initialActionData);
        // updateValidation runs first so the sub-data spinner's visibility is set before its item
        // is placed.
        setSubDataItem(initialSubData);

        return dialog;
    }

    /**
     * Returns true for every event so the spinner never handles the touch itself. Only ACTION_UP
     * calls onClick, which opens one dialog per tap.
     */
    final boolean onActionDataTouch(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP)
            onClick(binding.spActionData);
        return true;
    }

    /**
     * Same pattern as onActionDataTouch, for the sub-data spinner.
     */
    final boolean onSubDataTouch(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP)
            onClick(binding.spActionSubData);
        return true;
    }

    /**
     * The three icon loaders are passed as lambdas to the type adapter's entries, tinted with the
     * theme's text color.
     */
    static final void loadOpenInNewIcon(int customColor, ImageView image)
    {
        ImageManager.getInstance().loadIconPack(GoogleMaterial.Icon.gmd_open_in_new, customColor, image);
    }

    static final void loadArrowRightIcon(int customColor, ImageView image)
    {
        ImageManager.getInstance().loadIconPack(FontAwesome.Icon.faw_arrow_right, customColor, image);
    }

    static final void loadAppsIcon(int customColor, ImageView image)
    {
        ImageManager.getInstance().loadIconPack(GoogleMaterial.Icon.gmd_apps, customColor, image);
    }

    // _____________ Listener _____________

    @Override
    public void onClick(View v)
    {
        // Dispatches on the view id. For the data spinner, the pick dialog depends on the current
        // action type.
        switch (v.getId()) {
            case R.id.spActionData -> {
                int selectedPosition = binding.spActionType.getSelectedItemPosition();

                RxDataManager rxDataManager = RxDataManager.instance;
                LoadedPhoneData phoneData = RxDataManager.getPhoneData();
                // Phone data loads asynchronously. Until it is present, a snackbar asks the user
                // to wait and no list opens.
                if (phoneData == null) {
                    SnackbarUtil.showInfoSnackbar(((MaterialDialog) getDialog()).h(), R.string.info_wait_for_data_to_load, -1);
                    return;
                }
                switch (selectedPosition) {
                    case 0 -> {
                        // The list is tagged with R.id.spActionData so the event queue can match
                        // its result.
                        DialogList list = DialogList.c(R.id.spActionData, R.string.select, R.string.back, phoneData.installedApps);
                        list.a(IconSize.Medium);
                        list.c();
                        // remember the action type the list was opened for
                        list.g.b.putInt("index", selectedPosition);
                        list.a(getActivity());
                    }
                    case 1 -> {
                        DialogList list = DialogList.c(R.id.spActionData, R.string.select, R.string.back, phoneData.installedShortcuts);
                        list.a(IconSize.Medium);
                        list.c();
                        // remember the action type the list was opened for
                        list.g.b.putInt("index", selectedPosition);
                        list.a(getActivity());
                    }
                    // The special-actions dialog is tagged with the same id, so its result goes
                    // through the same DialogListEvent branch.
                    case 2 -> ActionUtils.showSpecialActionsDialog(R.id.spActionData, R.string.select, getActivity(), -1L, -1L, -1, -1, true, selectedPosition, null);
                }
            }
            case R.id.spActionSubData -> {
                // Opens the editor for the selected custom item type with the current text, and
                // does nothing when no type is selected.
                CustomItemType type = validator.getSelectedItemType();
                String url = validator.getSelectedItemText();
                if (type != null) {
                    ActionUtils.handleCustomItemType(R.id.spActionSubData, getActivity(), type, url, null);
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Only changes to the type spinner matter. Passing null refreshes the label and visibility
        // without any data.
        if (parent == binding.spActionType){
            updateValidation(null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    // _____________ Update Stuff _____________

    private void setSubDataItem(Object subData)
    {
        // Clears the adapter and then adds at most one item. A non-null argument must implement
        // ITextImageProvider or the cast fails.
        TextImageAdapter adapterSubData = (TextImageAdapter) binding.spActionSubData.getAdapter();
        adapterSubData.clear();
        if (subData != null)
            adapterSubData.add((TextImageAdapter.ITextImageProvider) subData);

    }

    private void updateValidation(Object sidebarItem)
    {
        // Normalizes the input to what the validator reads: App becomes a phone app item,
        // CustomItem becomes its type's text-image item, PhoneAppItem, Shortcut and
        // ParcelableTextImageItem pass through, and anything else, including null, becomes null.
        final Object data =
                sidebarItem instanceof App ? AppEntrySpec.toPhoneAppItem((App) sidebarItem) :
                        sidebarItem instanceof PhoneAppItem ? (PhoneAppItem) sidebarItem :
                                sidebarItem instanceof Shortcut ? (Shortcut) sidebarItem :
                                        sidebarItem instanceof CustomItem ? CustomItemEntrySpec.getItemType((CustomItem) sidebarItem).toTextImageItem() :
                                                sidebarItem instanceof ParcelableTextImageItem ? (ParcelableTextImageItem) sidebarItem : null;

        // The validator picks the label resource for the data spinner from the normalized value.
        int labelResId = validator.getTypeLabelRes(data);
        binding.tvActionData.setText(labelResId);

        // The sub-data spinner is shown only while the validator reports a valid action and is
        // removed from layout otherwise.
        boolean validationSuccess = validator.isActionValid();
        ViewUtil.setVisibility(validationSuccess ? View.VISIBLE : View.GONE, false, binding.spActionSubData);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saves the type position and the first item of each data adapter under the keys
        // createDialog restores. Each item is cast to Parcelable.
        super.onSaveInstanceState(outState);
        if (binding.spActionType != null) {
            outState.putInt("selectedActionType", binding.spActionType.getSelectedItemPosition());
        }
        if (binding.spActionData != null && binding.spActionData.getAdapter() != null && binding.spActionData.getAdapter().getCount() > 0) {
            outState.putParcelable("spActionData", (Parcelable) binding.spActionData.getAdapter().getItem(0));
        }
        if (binding.spActionSubData != null && binding.spActionSubData.getAdapter() != null && binding.spActionSubData.getAdapter().getCount() > 0) {
            outState.putParcelable("spActionSubData", (Parcelable) binding.spActionSubData.getAdapter().getItem(0));
        }
    }

    // _____________ Bus / Events _____________

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The anonymous queue receives bus events and handles them in onEventDeliveration.
        registerEventQueue(new EventQueue()
        {
            @Override
            public void onEventDeliveration(Object event)
            {
                // List results count only when tagged with spActionData. The branch follows the
                // current type spinner position, not the index stored in the list's arguments.
                if (event instanceof DialogList.DialogListEvent)
                {
                    DialogList.DialogListEvent e = ((DialogList.DialogListEvent) event);
                    if (e.f == R.id.spActionData)
                    {
                        switch (binding.spActionType.getSelectedItemPosition())
                        {
                            case 0 -> {
                                updateValidation(e.b);
                            }
                            case 1 -> {
                                // The event's long value is cast to int and used as the position
                                // in installedShortcuts. That entry's package and activity name
                                // are passed to ShortcutUtil.setupShortcut.
                                long id = e.a;

                                RxDataManager rxDataManager = RxDataManager.instance;
                                LoadedPhoneData phoneData = RxDataManager.getPhoneData();
                                ShortcutUtil.setupShortcut(getActivity(), false,
                                        -1L,
                                        null, null, null,
                                        phoneData.installedShortcuts.get((int) id).packageName,
                                        phoneData.installedShortcuts.get((int) id).activityName
                                );
                            }
                            case 2 -> {
                                updateValidation(e.b);
                            }
                        }
                    }
                }
                else if (event instanceof SidebarItemCreatedEvent)
                {
                    // A created sidebar item feeds straight into updateValidation.
                    SidebarItemCreatedEvent e = (SidebarItemCreatedEvent) event;
                    updateValidation(e.sidebarItem);
                }
                else if (event instanceof DialogInput.DialogInputEvent)
                {
                    // Text input tagged with spActionSubData replaces the sub-data spinner's
                    // single item with a new item carrying that text.
                    DialogInput.DialogInputEvent e = (DialogInput.DialogInputEvent) event;
                    if (e.f == R.id.spActionSubData)
                    {
                        setSubDataItem(new ParcelableTextImageItem(null, -1, e.a, null));
                    }
                }
            }

            // Registers or unregisters this queue object on the Otto bus, so its @Subscribe
            // methods receive events only while it is registered.
            @Override
            public void a(boolean register)
            {
                if (register)
                    BusProvider.getBus().register(this);
                else
                    BusProvider.getBus().unregister(this);
            }

            // Each of the three subscribers passes its event unchanged to a, and the three event
            // types match the branches in onEventDeliveration.
            @Subscribe
            public void onSidebarItemCreatedEvent(SidebarItemCreatedEvent event)
            {
                a(event);
            }

            @Subscribe
            public void onDialogListEvent(DialogList.DialogListEvent event)
            {
                a(event);
            }

            @Subscribe
            public void onDialogInputEvent(DialogInput.DialogInputEvent event)
            {
                a(event);
            }
        });
    }

    // _____________ Dialog Event _____________
    public class EditActionEvent extends BaseDialogEvent
    {
        /**
         * The sidebar whose action was just saved.
         */
        public Sidebar sidebar;

        /**
         * Created only by the save lambda, after the database update has ended and refreshAll has
         * run.
         */
        public EditActionEvent(Sidebar sidebar)
        {
            super(null, 1);
            this.sidebar = sidebar;
        }
    }
}
