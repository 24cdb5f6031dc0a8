/*
 * Supplies contact images for Glide in two modes chosen by PhoneContact.selected. For a selected
 * contact, the photo is streamed from the Android contacts provider; otherwise a letter tile is
 * drawn from the contact's initials. WrappedPhoneContactItem resolves everything in its
 * constructor, including the sidebar-specific colours and icon mode, so getKey and createStream
 * only read its final fields. The first selected-contact model also queries the provider once for
 * the maximum photo and thumbnail sizes, which are shared through static fields.
 */
package com.valdano.everywherelauncher.images.glide.loader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.core.enums.ContactIconMode;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.images.GlideIdCalculator;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemDataFetcher;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModel;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoader;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoaderFactory;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.valdano.everywherelauncher.utils.Util;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.Tools;

import java.io.InputStream;

public class PhoneContactItemLoader extends BaseSidebarItemModelLoader {

    // ---------------------
    // CLASSES
    // ---------------------

    public static class WrappedPhoneContactItem extends BaseSidebarItemModel<PhoneContact> {

        /**
         * Set to true for every selected contact and false otherwise, so on the photo path it
         * always equals isContact.
         */
        private final boolean photoFromContacts;
        private final int contactId;
        private final Uri photoUri;
        /**
         * Copied from item.selected and chooses between the photo path and the letter-tile path in
         * both getKey and createStream.
         */
        private final boolean isContact;
        // for synthetic Icons!
        private final int customColor;
        private final ContactIconMode iconMode;
        private final int fallbackColor;
        /**
         * The initials of the contact's icon name; they are only set on the letter-tile path.
         */
        private final String letterText;

        /**
         * Volatile so that a completed initialisation is seen by all threads. Both sizes default
         * to 96 until the provider has been queried.
         */
        private static volatile boolean sizeInitialized = false;
        private static int photoSize = 96;
        private static int thumbnailSize = 96;

        /**
         * Synchronized together with the flag check, so at most one thread queries the provider
         * and later calls return at once. The flag is set only after both sizes have been read. If
         * the query or a read throws, the flag stays false and the next selected contact tries
         * again.
         */
        private synchronized static void initPhotoSizes() {
            if (!sizeInitialized) {
                // The provider reports the largest display photo and thumbnail dimensions through
                // this URI, and the two columns are read by position: photo first, thumbnail
                // second.
                Uri uri = ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI;
                String[] projection = new String[]{
                        ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM,
                        ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM
                };
                final ContentResolver contentResolver = MainApp.getContext().getContentResolver();
                final Cursor c = contentResolver.query(uri, projection, null, null, null);
                try {
                    c.moveToFirst();
                    photoSize = c.getInt(0);
                    thumbnailSize = c.getInt(1);
                    sizeInitialized = true;
                    L.a("Contacts photo size initialized. Photo = %d Thumbnails = %d", photoSize, thumbnailSize);
                } finally {
                    c.close();
                }
            }
        }

        public WrappedPhoneContactItem(PhoneContact item) {
            super(item);
            this.isContact = item.selected;
            if (isContact) {
                // Sizes are fetched only when a photo may be needed, so letter-tile contacts never
                // touch the provider here.
                initPhotoSizes();

                this.photoFromContacts = true;
                // contactId is a string on PhoneContact; a non-numeric value makes Integer.valueOf
                // throw and the model cannot be built.
                this.contactId = Integer.valueOf(item.contactId);
                this.photoUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "" + contactId);

                this.customColor = -1;
                this.fallbackColor = -1;
                this.letterText = null;
                this.iconMode = null;
            } else {
                this.photoFromContacts = false;
                this.contactId = -1;
                this.photoUri = null;

                // The defaults are a text colour of -1, a green fallback colour and the global
                // icon mode. All three are overridden only when the contact has a row id and a
                // sidebar is found for it.
                int contactImageTextColor = -1;
                int contactImageFallbackColor = ContextCompat.getColor(MainApp.getContext(), R.color.md_green_500);
                int contactImageSquare = MainApp.getSettings().contactIconModeId();
                if (item.rowId != null) {
                    Sidebar sidebar = DBManager.getSidebarForContact(item);
                    if (sidebar != null) {
                        contactImageTextColor = SidebarEntrySpec.contactImageTextColor(sidebar);
                        contactImageFallbackColor = SidebarEntrySpec.contactImageColor(sidebar);
                        contactImageSquare = SidebarEntrySpec.contactIconMode(sidebar).id;
                    }
                }

                // The tile text is derived from the icon name rather than stored on the contact.
                this.letterText = Util.getInitials(item.getIconName());
                this.fallbackColor = contactImageFallbackColor;
                this.customColor = contactImageTextColor;
                this.iconMode = ContactIconMode.fromId(contactImageSquare);
            }
        }

        @Override
        public String getKey() {
            return isContact
                    ? photoUri.toString() + "_thumbnail" + photoFromContacts
                    : GlideIdCalculator.calculate(letterText, customColor, iconMode, fallbackColor);
        }
    }

    public static class PhoneContactItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedPhoneContactItem> {

        public PhoneContactItemDataFetcher(final WrappedPhoneContactItem model, int width, int height) {
            super(model, width, height);
        }

        @Override
        public InputStream createStream() {
            InputStream is = null;
            if (model.isContact) {
                if (model.photoUri != null) {
                    final ContentResolver contentResolver = MainApp.getContext().getContentResolver();
                    // This flag is passed as the preferHighres argument of
                    // openContactPhotoInputStream. Because photoFromContacts is always true on
                    // this path, it evaluates to false, and the provider's thumbnail photo is
                    // requested. The provider returns null when the contact has no photo.
                    boolean thumbnail = !model.photoFromContacts && width <= WrappedPhoneContactItem.thumbnailSize;
                    is = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, model.photoUri, thumbnail);
                }
            } else {
                // The tile builder is configured with the text colour and a text size derived from
                // 48.
                int textSize = Tools.a(48.0F, MainApp.getContext());
                final TextDrawable.IShapeBuilder builder = TextDrawable.builder()
                        .beginConfig()
                        .c(model.customColor)
                        .a(textSize)
                        .b(textSize)
                        .a()
                        .b()
                        .endConfig();

                TextDrawable drawable = null;
                // Square and Circle each use their own builder call with the initials and the
                // fallback colour. Any other mode leaves drawable null.
                switch (model.iconMode) {
                    case Square:
                        drawable = builder.a(model.letterText, model.fallbackColor);
                        break;
                    case Circle:
                        drawable = builder.b(model.letterText, model.fallbackColor);
                        break;
                    default:
                        break;
                }
                is = bitmapToStream(ImageUtil.drawableToBitmap(drawable));
            }
            // On the photo path this is null when no photo URI is set or the provider has no
            // photo.
            return is;
        }
    }

    public static class ModelLoaderFactory extends BaseSidebarItemModelLoaderFactory<WrappedPhoneContactItem> {
        @Override
        public ModelLoader<WrappedPhoneContactItem, InputStream> createLoader(MultiModelLoaderFactory multiFactory) {
            return new PhoneContactItemLoader();
        }
    }

    @Override
    protected BaseSidebarItemDataFetcher buildDataFetcher(BaseSidebarItemModel model, int width, int height) {
        // The model must be a WrappedPhoneContactItem; any other model makes the cast throw.
        return new PhoneContactItemDataFetcher((WrappedPhoneContactItem) model, width, height);
    }
}
