/*
 * Enumerates which entries a list shows (everything, apps only or contacts only), each with a
 * numeric id, a label resource and a material icon. from maps a sidebar sub-type onto a mode, and
 * hasContacts tells whether contacts are included. As a TextImageAdapter.ITextImageProvider, each
 * constant supplies its title and icon to a dialog list. EnumHelper maps positions and ids for a
 * settings spinner, and the id lookups throw RuntimeException when nothing matches.
 */
package com.valdano.everywherelauncher.enums;

import android.widget.ImageView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.utils.ThemeUtil;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.ArrayList;
import java.util.List;

public enum AllAppsContactsDataMode implements TextImageAdapter.ITextImageProvider {
    All(0, R.string.all_apps_contacts_mode_all, GoogleMaterial.Icon.gmd_all_inclusive),
    AppsOnly(1, R.string.all_apps_contacts_mode_apps_only, GoogleMaterial.Icon.gmd_apps),
    ContactsOnly(2, R.string.all_apps_contacts_mode_contacts_only, GoogleMaterial.Icon.gmd_people);


    private int mId;
    private int mNameRes;
    private IIcon mIcon;

    AllAppsContactsDataMode(int id, int nameRes, IIcon icon) {
        mId = id;
        mNameRes = nameRes;
        mIcon = icon;
    }

    /**
     * RecentApps and CustomItems fall back to All. A sub-type not listed in the switch reaches
     * TypeNotHandledException, and a null argument throws NullPointerException at the switch.
     */
    public static AllAppsContactsDataMode from(SidebarTypeSub sub) {
        switch (sub) {
            case AllAppsAndContacts:
                return AllAppsContactsDataMode.All;
            case AllApps:
                return AllAppsContactsDataMode.AppsOnly;
            case AllContacts:
                return AllAppsContactsDataMode.ContactsOnly;
            case RecentApps:
                return AllAppsContactsDataMode.All;
            case CustomItems:
                return AllAppsContactsDataMode.All;
        }
        throw new TypeNotHandledException();
    }

    public boolean hasContacts() {
        // True for All and ContactsOnly; false only for AppsOnly.
        return this != AllAppsContactsDataMode.AppsOnly;
    }

    /**
     * Resolves each label through MainApp in declaration order, so name i belongs to
     * getByIndex(i).
     */
    public static List<String> getAllNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < values().length; i++)
            names.add(MainApp.get().getString(values()[i].getNameRes()));
        return names;
    }

    /**
     * Linear search over all three constants. For example, id 2 returns ContactsOnly, while id 5
     * matches nothing and throws.
     */
    public static AllAppsContactsDataMode getById(int id) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    /**
     * Unchecked: an index outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    public static AllAppsContactsDataMode getByIndex(int index) {
        return values()[index];
    }

    /**
     * Compares ids rather than assuming that position equals id. Today both are 0, 1 and 2, so the
     * result currently equals the id.
     */
    public static int getIndex(int id) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return i;
        }
        throw new RuntimeException("ID not found!");
    }

    public int getId() {
        return mId;
    }

    public int getNameRes() {
        return mNameRes;
    }


    @Override
    public boolean hasImage() {
        // True for all three constants, since each is declared with an icon.
        return mIcon != null;
    }

    @Override
    public void loadImage(ImageView iv) {
        // Tints the icon with the theme's text color so it matches the label next to it.
        ImageManager.loadImage(mIcon, ThemeUtil.getTextColor(), 0, null, iv, null, null);
    }

    @Override
    public String getTitle() {
        return MainApp.get().getString(getNameRes());
    }

    @Override
    public String getSubTitle() {
        // Null, so each entry shows only its title.
        return null;
    }

    @Override
    public String toString() {
        // Returns the id as text, for example "0" for All, rather than the constant name.
        return String.valueOf(mId);
    }

    // -------------------------
    // helper class for settings spinner
    // -------------------------

    public static class EnumHelper implements ISettingsSpinnerEnumHelper {

        public EnumHelper() {

        }

        @Override
        public int getListId(int index) {
            return AllAppsContactsDataMode.values()[index].getId();
        }

        @Override
        public int getListIndex(int id) {
            // Same lookup as getIndex, but through Util.indexOf instead of the throwing loop.
            int index = Util.indexOf(AllAppsContactsDataMode.values(), value -> value.getId() == id);
            return index;
        }

        @Override
        public List<String> getTitles() {
            // Titles in declaration order, matching the positions used by getListId and
            // getListIndex.
            return Util.convertList(AllAppsContactsDataMode.values(), value -> MainApp.get().getString(value.getNameRes()));
        }
    }
}
