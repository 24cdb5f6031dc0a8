/*
 * Robolectric tests of the phone data layer. Packages and activities are installed into the shadow
 * PackageManager, MainApp.loadApps starts loading, and each test blocks on observePhoneData until
 * an emission contains the expected entries; the 60 s timeout makes a test fail instead of hang.
 * The tests then check the label order, removal by package name in the app and shortcut lists, and
 * an app item surviving a Bundle parcel round trip. A last test registers a contacts provider
 * under ContactsContract.AUTHORITY to check that a stored contact item ends up with the id found
 * through the lookup key. The helpers below build the test packages and map item lists to package
 * names.
 */
package com.michaelflisar.everywherelauncher.data;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider;
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem;
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact;
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider;
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.valdano.everywherelauncher.app.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone data the screens and the overlay read: the installed launcher apps, loaded through the
 * program's data manager when the app (or the service) loads the phone data.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneDataTest {

    @Test
    public void loadingThePhoneDataListsTheInstalledAppsByLabel() {
        // The cast holds only when the test application is MainApp.
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        // beta is installed before alpha, so the order check can't pass just by keeping the
        // install order.
        install(app.getPackageManager(), "com.example.beta", "beta");
        install(app.getPackageManager(), "com.example.alpha", "Alpha");

        app.loadApps();

        // Earlier emissions may not hold the new apps yet; the filter skips them until both
        // packages appear.
        ILoadedPhoneData data = RxDataManagerProvider.INSTANCE.getInstance().observePhoneData(false)
                .filter(d -> packages(d.getAppItems()).contains("com.example.alpha") && packages(d.getAppItems()).contains("com.example.beta"))
                .timeout(60, TimeUnit.SECONDS).blockingFirst();
        // Indexes in this list match the indexes of getAppItems(), which is why indexOf can pick
        // alpha's item below.
        List<String> packages = packages(data.getAppItems());
        // sorted by label, case-insensitively
        assertTrue(packages.indexOf("com.example.alpha") < packages.indexOf("com.example.beta"));
        IPhoneAppItem alpha = data.getAppItems().get(packages.indexOf("com.example.alpha"));
        assertEquals("Alpha", alpha.getLabel());
    }

    @Test
    public void uninstallingAnAppRemovesAllItsEntriesAndOnlyThem() {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        // com.example.app ends up with two launcher entries, Main and Second, and
        // com.example.app.pro shares its package-name prefix.
        install(app.getPackageManager(), "com.example.app", "Zeta");
        // a second launcher activity of the same app
        addSecondLauncherActivity(app);
        // another app whose package name starts with the uninstalled one's
        install(app.getPackageManager(), "com.example.app.pro", "Alpha Pro");

        app.loadApps();
        // lastIndexOf greater than indexOf means com.example.app occurs at least twice, so both of
        // its entries have loaded.
        RxDataManagerProvider.INSTANCE.getInstance().observePhoneData(false)
                .filter(d -> packages(d.getAppItems()).contains("com.example.app.pro") && packages(d.getAppItems()).lastIndexOf("com.example.app") > packages(d.getAppItems()).indexOf("com.example.app"))
                .timeout(60, TimeUnit.SECONDS).blockingFirst();

        // remove returns the updated data; the checks need all entries of the exact package gone
        // and the prefixed package kept.
        List<String> packages = packages(RxDataManagerProvider.INSTANCE.getInstance().remove("com.example.app").getAppItems());
        assertTrue("the other app stays", packages.contains("com.example.app.pro"));
        assertFalse("no entry of the uninstalled app stays", packages.contains("com.example.app"));
    }

    @Test
    public void uninstallingAnAppRemovesAllItsShortcutEntries() {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        install(app.getPackageManager(), "com.example.app", "Zeta");
        // two shortcut activities of the same app
        for (String name : new String[]{"ShortcutA", "ShortcutB"}) {
            // Each activity gets a label and an ACTION_CREATE_SHORTCUT filter, giving two shortcut
            // entries for one package.
            ComponentName shortcut = new ComponentName("com.example.app", "com.example.app." + name);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(shortcut).nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(shortcut, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
        }

        app.loadApps();
        // Waits until both shortcut entries of the package are listed.
        RxDataManagerProvider.INSTANCE.getInstance().observePhoneData(false)
                .filter(d -> packages(d.getShortcutItems()).lastIndexOf("com.example.app") > packages(d.getShortcutItems()).indexOf("com.example.app"))
                .timeout(60, TimeUnit.SECONDS).blockingFirst();

        List<String> packages = packages(RxDataManagerProvider.INSTANCE.getInstance().remove("com.example.app").getShortcutItems());
        assertFalse("no shortcut entry of the uninstalled app stays", packages.contains("com.example.app"));
    }

    @Test
    public void aLoadedAppItemKeepsItsActivityAndNameThroughABundle() {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        install(app.getPackageManager(), "com.example.app", "Zeta");
        addSecondLauncherActivity(app);

        app.loadApps();
        ILoadedPhoneData data = RxDataManagerProvider.INSTANCE.getInstance().observePhoneData(false)
                .filter(d -> packages(d.getAppItems()).lastIndexOf("com.example.app") > packages(d.getAppItems()).indexOf("com.example.app"))
                .timeout(60, TimeUnit.SECONDS).blockingFirst();
        // The item whose app name is the Second activity's class name, labelled "Zeta 2".
        IPhoneAppItem item = null;
        for (IPhoneAppItem i : data.getAppItems())
            if ("com.example.app.Second".equals(i.getAppName()))
                item = i;

        // the item goes into a dialog's arguments, which the system parcels
        Bundle args = new Bundle();
        // The cast requires the loaded item to be Parcelable.
        args.putParcelable("app", (Parcelable) item);
        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        // The read must start from the beginning, not from where the writing stopped.
        parcel.setDataPosition(0);
        // The test's class loader is passed so the bundle can find the item's class when it
        // unparcels it.
        IPhoneAppItem restored = parcel.readBundle(getClass().getClassLoader()).getParcelable("app");
        parcel.recycle();

        assertEquals("com.example.app.Second", restored.getAppName());
        assertEquals("Zeta 2", restored.getLabel());
        // Besides the name and label, the global id must survive the round trip.
        assertEquals(item.getGlobalId(), restored.getGlobalId());
    }

    /** A contact item whose contact got a new id (e.g. after a sync) follows it through the contact's lookup key. */
    @Test
    public void aContactItemFollowsItsContactToANewIdByTheLookupKey() {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        // READ_CONTACTS is granted and the provider below answers queries on the contacts
        // authority.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // as the app stores a contact added to a sidebar
        IDBCustomItem item = DBManagerProvider.INSTANCE.getInstance().createCustomItem(1L, 0, 0, 0, 0, 0, 0, ParentType.Sidebar,
                ActionManagerProvider.INSTANCE.getActionManager().getContactAction(),
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 42).toString(), null, 42, "Anna");

        // The first call runs while contact 42 is still listed; in the second only contact 43 is
        // listed.
        RxDataManagerImpl.INSTANCE.fixPhoneContacts(Collections.singletonList(item), Collections.singletonList(contact(42)));
        RxDataManagerImpl.INSTANCE.fixPhoneContacts(Collections.singletonList(item), Collections.singletonList(contact(43)));

        // 43 is the id the provider returns for the lookup key "anna-key".
        assertEquals(Integer.valueOf(43), item.getContactId());
    }

    /**
     * The lookup key "anna-key" goes in the third argument; the comment below names that slot.
     */
    private static IPhoneContact contact(int id) {
        // the loader hands the contact's lookup key over in the photoUri slot
        return CoreModelCreatorProvider.INSTANCE.getInstance().createPhoneContact(id, new ArrayList<>(), "anna-key", false, 0L, null, null);
    }

    /** The host's contacts provider: the lookup key "anna-key" now belongs to contact 43. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only the path segments are checked: a URI with the segment "anna-key" gets one row with
         * _ID 43, and any other URI gets an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
            if (uri.getPathSegments().contains("anna-key"))
                cursor.addRow(new Object[]{43L});
            return cursor;
        }
        /**
         * The remaining operations write nothing and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Adds a labelled MAIN/LAUNCHER activity to com.example.app, so the package has two launcher
     * entries.
     */
    private static void addSecondLauncherActivity(MainApp app) {
        ComponentName second = new ComponentName("com.example.app", "com.example.app.Second");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(second).nonLocalizedLabel = "Zeta 2";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(second, filter);
    }

    /**
     * One package name per item in list order, with duplicates kept, so repeated entries of a
     * package can be counted.
     */
    private static List<String> packages(List<IPhoneAppItem> items) {
        List<String> packages = new ArrayList<>();
        for (IPhoneAppItem item : items)
            packages.add(item.getPackageName());
        return packages;
    }

    /** The host's part: an installed app with a launcher activity. */
    private static void install(PackageManager pm, String packageName, String label) {
        // The label is set both on the application info and on the Main activity.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main).nonLocalizedLabel = label;
        // The MAIN action with the LAUNCHER category is what puts the activity among the launcher
        // apps.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }
}
