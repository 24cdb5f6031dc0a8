/*
 * Shows an editor for one folder entry or sidebar entry, letting the user rename it and change its
 * icon. The static factories store a string resource id under "id" plus the item and its index in
 * the arguments, and the dialog-building method reads them back into the fields. Icon choices come
 * back as bus events; onEventDeliveration dispatches on their type, stores a custom icon string on
 * the item and refreshes the preview through updateIconPreview. The builder's button callback
 * saves the name, persists the item through DBManager, posts DialogSidebarItemChangedEvent and
 * restarts the overlay service, while onDestroyView releases the binding.
 */
package com.valdano.everywherelauncher.fragments.dialogs;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.IconItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.ImageSelectedEvent;
import com.valdano.everywherelauncher.classes.IconItemData;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.valdano.everywherelauncher.databinding.DialogFolderOrSidebarItemBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.fragments.base.BaseDialogFragment;
import com.valdano.everywherelauncher.managers.IconPackManager;
import com.valdano.everywherelauncher.managers.ImageSelectorManager;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fastadapter.DialogFastAdapter;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.dialogs.fragments.DialogNumberIntegerPicker;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;
import com.squareup.otto.Subscribe;

public class DialogSidebarItem<T extends IFolderItem, S extends ISidebarItem> extends BaseDialogFragment {

    //region c'tor & factory

    DialogFolderOrSidebarItemBinding binding2 = null;

    /**
     * Index read from the arguments and handed on unchanged in DialogSidebarItemChangedEvent, so
     * the receiver can locate the edited entry in its list.
     */
    Integer sidebarPosition = null;
    Integer folderPosition = null;

    /**
     * Every branch in this class tests folderItem first, so whenever it is non-null the sidebar
     * item is ignored, and sidebarItem is only used when folderItem is null.
     */
    IFolderItem folderItem = null;
    ISidebarItem sidebarItem = null;


    /**
     * The "id" value R.string.folder becomes the fragmentId of the change event, which lets
     * listeners tell a folder edit apart from a sidebar edit.
     */
    public static DialogSidebarItem newInstance(IFolderItem item, int index) {
        DialogSidebarItem dialog = new DialogSidebarItem();
        Bundle args = new Bundle();
        args.putInt("id", R.string.folder);
        SidebarUtil.putFolderItemExtras(args, item, index);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Same as the folder factory, but tags the arguments with R.string.sidebar and stores a
     * sidebar item through SidebarUtil.
     */
    public static DialogSidebarItem newInstance(ISidebarItem item, int index) {
        DialogSidebarItem dialog = new DialogSidebarItem();
        Bundle args = new Bundle();
        args.putInt("id", R.string.sidebar);
        SidebarUtil.putSidebarItemExtras(args, item, index);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each subscriber method only passes its event to postEvent; the actual handling happens
        // in onEventDeliveration below.
        registerEventQueue(new EventQueue() {

            @Subscribe
            public void onDialogListEvent(DialogList.DialogListEvent event) {
                postEvent(event);
            }

            @Subscribe
            public void onDialogIconsEvent(DialogFastAdapter.DialogFastAdapterEvent event) {
                postEvent(event);
            }

            @Subscribe
            public void onImageSelectedEvent(DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent event) {
                postEvent(event);
            }

            @Subscribe
            public void onImageSelectedEvent(ImageSelectedEvent event) {
                postEvent(event);
            }

            // Dispatches on the runtime type of the event; any other type matches none of the
            // branches and is left unhandled.
            @Override
            public void onEventDeliveration(Object o) {
                if (o instanceof DialogList.DialogListEvent) {
                    DialogList.DialogListEvent event = (DialogList.DialogListEvent) o;
                    // Acts only when the event's f value equals R.id.ivIcon and the pro-feature
                    // check passes; event.b is cast to PhoneAppItem and its packageName is passed
                    // to DialogIcons.
                    if (event.f == R.id.ivIcon) {
                        if (VersionUtil.requireProFeature(getActivity())) {
                            DialogIcons.newInstance(((PhoneAppItem) event.b).packageName).a(getActivity());
                        }
                    }
                } else if (o instanceof DialogFastAdapter.DialogFastAdapterEvent) {
                    DialogFastAdapter.DialogFastAdapterEvent event = (DialogFastAdapter.DialogFastAdapterEvent) o;
                    // The chosen IconItem's data is serialized with toStorageString and stored as
                    // the custom icon of whichever item is active, then the preview is redrawn.
                    if (event.f == R.id.ivIcon) {
                        if (folderItem != null) {
                            folderItem.setCustomIcon(((IconItem) event.a).data.toStorageString());
                        } else {
                            sidebarItem.setCustomIcon(((IconItem) event.a).data.toStorageString());
                        }
                        updateIconPreview();
                    }
                } else if (o instanceof ImageSelectedEvent) {
                    ImageSelectedEvent event = (ImageSelectedEvent) o;
                    // A null imageUri leaves the current icon untouched; otherwise the URI is
                    // wrapped in IconItemData and stored in the same storage-string form as
                    // icon-pack icons.
                    if (event.imageUri != null) {
                        if (folderItem != null) {
                            folderItem.setCustomIcon(new IconItemData(event.imageUri).toStorageString());
                        } else {
                            sidebarItem.setCustomIcon(new IconItemData(event.imageUri).toStorageString());
                        }
                        updateIconPreview();
                    }
                }
            }
        });
    }

    //endregion

    //region Dialog Logic

    @Override
    public final Dialog a(Bundle savedInstanceState) {
        // The arguments are read again every time the dialog is built, so the fields always
        // reflect what the factory stored; "id" holds R.string.folder or R.string.sidebar.
        final int id = getArguments().getInt("id");
        folderItem = SidebarUtil.getFolderItem(getArguments());
        folderPosition = SidebarUtil.getFolderItemIndex(getArguments());
        sidebarItem = SidebarUtil.getSidebarItem(getArguments());
        sidebarPosition = SidebarUtil.getSidebarItemIndex(getArguments());
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .a(R.layout.dialog_folder_or_sidebar_item, false)
                .a(R.string.edit_item)
                .b()
                .f(Tools.a(32.0F, getActivity()))
                .c(R.string.save)
                .e(R.string.cancel)
                .a(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Takes the edited text as the new name, saves it and posts the change
                        // event with the other item slot left null, so receivers can branch on
                        // which slot is non-null.
                        if (folderItem != null) {
                            folderItem.setName(binding2.etDataInfo.getText().toString());
                            DBManager.saveFolderItem(folderItem);
                            postEvent(new DialogSidebarItemChangedEvent(id, null, folderItem, folderPosition));
                        } else {
                            sidebarItem.setName(binding2.etDataInfo.getText().toString());
                            DBManager.saveSidebarItem(sidebarItem);
                            postEvent(new DialogSidebarItemChangedEvent(id, sidebarItem, null, sidebarPosition));
                        }

                        // Runs after either branch, so every save, whether of a folder entry or a
                        // sidebar entry, restarts the overlay service.
                        SidebarUtil.restartOverlayService(getActivity());
                    }
                })
                .b(true)
                .c(true)
                .e();

        final View view = dialog.h();
        if (view != null) {
            binding2 = DataBindingUtil.a(view);
        }

        // Same folder-first rule as elsewhere: the shared interface is used to fill the name and
        // icon-name fields for either kind.
        IFolderOrSidebarItem item = folderItem != null ? folderItem : sidebarItem;
        // Only sidebar items provide getImageKeyName, so folder items keep whatever label the
        // layout defines.
        if (item instanceof ISidebarItem) {
            binding2.tvTypeInfoLabel.setText(((ISidebarItem) item).getImageKeyName());
        }
        binding2.tvTypeInfo.setText(item.getIconName());
        binding2.etDataInfo.setText(item.getName());

        // This call passes no icon pack, whereas updateIconPreview right after it passes the app's
        // current icon pack and draws into ivIcon.
        if (folderItem != null) {
            folderItem.loadIcon(dialog.f(), null, true);
        } else {
            sidebarItem.loadIcon(dialog.f(), null, true, ThemeUtil.getTextColor());
        }
        updateIconPreview();

        // Tapping the icon opens a popup menu listing the ways to replace the icon.
        binding2.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getActivity(), v);
                Tools.a(popup);
                MenuInflater inflater = popup.getMenuInflater();
                IconicsMenuInflaterUtil.inflate(inflater, getActivity(), R.menu.popup_icons, popup.getMenu());

                // Only items that are App rows carry the package and activity names needed for an
                // icon-pack lookup, so the "use default as custom" option is hidden for every
                // other item.
                App app = null;
                if (folderItem != null && folderItem instanceof App) {
                    app = (App) folderItem;
                } else if (sidebarItem != null && sidebarItem instanceof App) {
                    app = (App) sidebarItem;
                }

                if (app == null) {
                    popup.getMenu().findItem(R.id.menu_use_default_as_custom).setVisible(false);
                }

                final App fapp = app;
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            // Storing a null custom icon removes the override, so the next preview
                            // falls back to the default icon.
                            case R.id.menu_use_default:
                                if (folderItem != null) {
                                    folderItem.setCustomIcon(null);
                                } else {
                                    sidebarItem.setCustomIcon(null);
                                }
                                updateIconPreview();
                                break;
                            case R.id.menu_use_default_as_custom:
                                if (VersionUtil.requireProFeature(getActivity())) {
                                    String iconPack = MainApp.getInstance().iconPack();
                                    // A null or empty icon pack setting shows an error toast; when
                                    // the pack has no match for this app, findIcon is null and the
                                    // icon is left as it was.
                                    if (iconPack == null || iconPack.length() == 0) {
                                        Toast.makeText(getActivity(), R.string.error_app_no_icon_pack_selected, Toast.LENGTH_LONG).show();
                                    } else {
                                        IconItemData findIcon = IconPackManager.findIconItem(getActivity(), iconPack, fapp.getPackageName(), fapp.getActivityName());
                                        if (findIcon != null) {
                                            if (folderItem != null) {
                                                folderItem.setCustomIcon(findIcon.toStorageString());
                                            } else {
                                                sidebarItem.setCustomIcon(findIcon.toStorageString());
                                            }
                                            updateIconPreview();
                                        }
                                    }
                                }
                                break;
                            case R.id.menu_select_from_icon_pack:
                                getActivity();
                                // Passes R.id.ivIcon, the same id that onEventDeliveration checks
                                // on DialogFastAdapterEvent; a null result means no dialog is
                                // shown.
                                com.michaelflisar.dialogs.base.BaseDialogFragment dialogIcons = IconPackManager.showIconPackDialog(false, binding2, R.id.ivIcon, false);
                                if (dialogIcons != null) {
                                    dialogIcons.a(getActivity());
                                }
                                break;
                            case R.id.menu_select_image:
                                // Picking a custom image is gated behind the pro-feature check,
                                // the same as the list-based icon chooser.
                                if (VersionUtil.requireProFeature(getActivity())) {
                                    ImageSelectorManager.launchImageSelector(getActivity());
                                }
                                break;
                        }
                        // Returns true for every menu id, including ones without a case, so each
                        // click counts as handled.
                        return true;
                    }
                });

                popup.show();
            }
        });

        return dialog;
    }

    /**
     * Called after every icon change so the preview shows the stored custom icon or the default
     * one, resolved against the icon pack currently selected in MainApp.
     */
    final void updateIconPreview() {
        if (folderItem != null) {
            folderItem.loadIcon(binding2.ivIcon, MainApp.getInstance().iconPack(), false);
        } else {
            sidebarItem.loadIcon(binding2.ivIcon, MainApp.getInstance().iconPack(), false, ThemeUtil.getTextColor());
        }
    }

    //endregion

    //region Unbinding

    @Override
    public void onDestroyView() {
        // Unbinds before calling super and clears the field, so any later null checks on binding2
        // see that the view is gone.
        if (binding2 != null) {
            binding2.unbind();
            binding2 = null;
        }
        super.onDestroyView();
    }

    //endregion

    //region Event

    public static class DialogSidebarItemChangedEvent extends BaseDialogEvent {

        /**
         * Exactly one of sidebarItem and folderItem is set by the save callback in this class; the
         * other is null.
         */
        public ISidebarItem sidebarItem;
        public IFolderItem folderItem;
        /**
         * A boxed Integer taken from the arguments; its value is copied straight from
         * folderPosition or sidebarPosition.
         */
        public Integer position;

        public DialogSidebarItemChangedEvent(int fragmentId, ISidebarItem sidebarItem, IFolderItem folderItem, Integer position) {
            // fragmentId carries the "id" argument, R.string.folder or R.string.sidebar, from the
            // dialog that posted the event.
            super(null, fragmentId);
            this.sidebarItem = sidebarItem;
            this.folderItem = folderItem;
            this.position = position;
        }
    }

    //endregion

}
