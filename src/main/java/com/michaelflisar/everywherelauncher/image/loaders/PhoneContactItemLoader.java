/*
 * Supplies Glide with image streams for phone contacts. ModelLoaderFactory builds the loader,
 * createFetcher pairs a WrappedPhoneContactItem with the requested size, and loadInputStream on
 * the fetcher produces the bytes. The wrapper picks one of two paths at construction and fixes
 * every value that path needs in final fields, so the fetcher only reads them. Contacts with a
 * photo are streamed from the contacts provider, sized against device photo limits that are
 * queried once and shared statically by all wrappers. All other contacts get a generated initials
 * tile whose color, icon mode and sidebarItemId may come from the parent sidebar.
 */
package com.michaelflisar.everywherelauncher.image.loaders;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideModel;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.coreutils.utils.BaseImageUtil;
import com.michaelflisar.everywherelauncher.coreutils.utils.Util;
import com.michaelflisar.everywherelauncher.db.enums.ContactIconMode;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.image.R;
import com.michaelflisar.everywherelauncher.image.base.BaseSidebarItemDataFetcher;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoader;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoaderFactory;
import com.michaelflisar.everywherelauncher.image.utils.GlideIdCalculator;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.lumberjack.L2;

import java.io.InputStream;

public class PhoneContactItemLoader extends IGlideModelLoader<PhoneContactItemLoader.WrappedPhoneContactItem> {

  /**
   * Glide calls build to obtain the loader; multiFactory is not used and each call yields a new
   * PhoneContactItemLoader.
   */
  public static class ModelLoaderFactory extends IGlideModelLoaderFactory<WrappedPhoneContactItem> {
    @NonNull
    @Override
    public ModelLoader<WrappedPhoneContactItem, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new PhoneContactItemLoader();
    }
  }

  /**
   * Options are not passed on, so only the model, width and height reach the fetcher and can
   * affect the image.
   */
  @Override
  protected BaseSidebarItemDataFetcher<WrappedPhoneContactItem> createFetcher(@NonNull WrappedPhoneContactItem model, int width, int height, @NonNull Options options) {
    return new PhoneContactItemDataFetcher(model, width, height);
  }

  public static class PhoneContactItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedPhoneContactItem> {

    public PhoneContactItemDataFetcher(@NonNull WrappedPhoneContactItem model, int width, int height) {
      super(model, width, height);
    }

    /**
     * Returns either the provider's photo stream unchanged or a bitmap rendered from the tile and
     * passed through bitmapToStream; fromContacts, fixed in the wrapper, decides which.
     */
    @Override
    public InputStream loadInputStream() {
      // photoUri can be null here only when the Uri constructor was given null, and then the
      // fetcher returns null instead of a stream.
      if (getModel().fromContacts) {
        // The third argument of openContactPhotoInputStream asks for the high-resolution display
        // photo. It is true only when photos aren't disabled and the requested width exceeds
        // thumbnailMaxDimension.
        if (getModel().photoUri != null)
          return ContactsContract.Contacts.openContactPhotoInputStream(AppProvider.INSTANCE.getApp().getContext().getContentResolver(), getModel().photoUri, getModel().fitsPhotoSize(getWidth()));
        else
          return null;
      } else {
        // The tile size is fixed at 48dp converted through convertDpToPixel, independent of the
        // width and height Glide requested for this load.
        int size = AppProvider.INSTANCE.getApp().convertDpToPixel(48f, AppProvider.INSTANCE.getApp().getContext());
        TextDrawable.IConfigBuilder configBuilder = TextDrawable.a(AppProvider.INSTANCE.getApp().getContext()).g();
        // sidebarItemId is -1 unless a parent sidebar was found when the wrapper was built.
        configBuilder.k(getModel().sidebarItemId);
        configBuilder.e(size);
        configBuilder.j(size);
        configBuilder.h();
        configBuilder.f();
        TextDrawable.IShapeBuilder builder = configBuilder.b();
        TextDrawable drawable = null;
        // Only Square and Circle are handled here; both shapes take the initials and color that
        // were fixed when the wrapper was built.
        switch (getModel().iconMode) {
          case Square:
            drawable = builder.a(getModel().initials, getModel().color);
            break;
          case Circle:
            drawable = builder.c(getModel().initials, getModel().color);
            break;
        }
        Bitmap bmp = BaseImageUtil.INSTANCE.drawableToBitmap(drawable);
        return bitmapToStream(bmp);
      }
    }
  }

  public static class WrappedPhoneContactItem extends IGlideModel<IPhoneContact> {

    /**
     * Device limits for contact photo sizes, shared by all wrappers; 96 applies until
     * initPhotoSizes reads the real values and remains if that query fails.
     */
    private static int photoMaxDimension = 96;
    private static int thumbnailMaxDimension = 96;
    /**
     * Set only after both dimensions were read, so a failed query is tried again by the next
     * wrapper built for a contact with a photo.
     */
    private static volatile boolean photoSizesInitialized = false;

    private final boolean photoDisabled;
    private final int contactId;
    private final Uri photoUri;
    private final long timestamp;
    private final int sidebarItemId;
    private final String initials;
    private final int color;
    private final ContactIconMode iconMode;
    /**
     * Selects the path for loadInputStream and getCacheKey; the fields of the other path hold -1
     * or null and are not read on the chosen path.
     */
    private final boolean fromContacts;

    /**
     * Reads everything it needs from the contact once so the wrapper stays immutable;
     * photoDisabled only matters for contacts with a photo and is forced to false for tiles.
     */
    public WrappedPhoneContactItem(@NonNull IPhoneContact model, boolean photoDisabled) {
      super(model);
      // contacts with a photo are drawn from it, all others get the initials tile
      fromContacts = model.getPhotoUri() != null;
      if (fromContacts) {
        // Runs before the first fetch so fitsPhotoSize compares against the device limits; after
        // one successful query this returns at once.
        initPhotoSizes();
        this.photoDisabled = photoDisabled;
        contactId = model.getContactId();
        // The photo is addressed by contact id, not by model.getPhotoUri(), because
        // openContactPhotoInputStream takes a contact URI; for example, id 42 becomes the contacts
        // content URI with 42 as its last path segment.
        photoUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "" + contactId);
        // getLastIndexOfElement goes into the cache key, so a change to it yields a new key and a
        // fresh load instead of a cached photo.
        timestamp = model.getLastIndexOfElement();
        sidebarItemId = -1;
        initials = null;
        color = -1;
        iconMode = null;
      } else {
        this.photoDisabled = false;
        contactId = -1;
        photoUri = null;
        timestamp = -1;
        int sidebarHeight = -1;
        // Defaults used when the contact has no parent or its sidebar is not found: a fixed green,
        // the icon mode id from preferences and -1 for sidebarItemId.
        int color = ContextCompat.getColor(AppProvider.INSTANCE.getApp().getContext(), R.color.material_color_green_500);
        int iconModeId = PrefManager.INSTANCE.getPreferenceManager().contactIconModeId();
        if (model.getParentId() != null) {
          // the parent sidebar overrides the default values
          IDBSidebar sidebar = RxDBDataManagerProvider.INSTANCE.get().findSidebar(model);
          if (sidebar != null) {
            sidebarHeight = sidebar.calcContactDefaultImageTextColor();
            color = sidebar.calcContactDefaultImageColor();
            iconModeId = sidebar.getContactIconMode().getId();
          }
        }
        initials = Util.INSTANCE.initials(model.getName());
        this.color = color;
        this.sidebarItemId = sidebarHeight;
        // findById maps the stored id back to a ContactIconMode, which decides between Square and
        // Circle in loadInputStream.
        iconMode = EnumUtil.INSTANCE.findById(ContactIconMode.values(), iconModeId);
      }
    }

    /**
     * Wraps a bare photo Uri with no contact model, so getModel() is null. Only photoUri,
     * timestamp and photoDisabled feed the cache key and the fetch, so nothing else is needed.
     */
    public WrappedPhoneContactItem(Uri uri, long timestamp, boolean photoDisabled) {
      super(null);
      fromContacts = true;
      initPhotoSizes();
      this.photoDisabled = photoDisabled;
      contactId = -1;
      photoUri = uri;
      this.timestamp = timestamp;
      sidebarItemId = -1;
      initials = null;
      color = -1;
      iconMode = null;
    }

    /**
     * Wrappers with equal keys share Glide's cached result, so each path keys on every field that
     * changes its image, and the model object itself is not part of the key.
     */
    @Override
    public String getCacheKey() {
      if (fromContacts)
        return GlideIdCalculator.createThumbnailKey(photoUri, timestamp, photoDisabled);
      else
        return GlideIdCalculator.createPhoneContactString(initials, sidebarItemId, iconMode, color);
    }

    /**
     * Synchronized on the class so parallel constructors don't query the provider at the same
     * time; once the flag is set, later calls return immediately.
     */
    private static synchronized void initPhotoSizes() {
      if (photoSizesInitialized)
        return;
      // init sizes
      Uri contactPhotoUri = ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI;
      String[] projection = new String[]{
          ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM,
          ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM
      };
      Cursor cursor = AppProvider.INSTANCE.getApp().getContext().getContentResolver().query(
          contactPhotoUri, projection,
          null, null, null
      );
      // A null cursor leaves both values at 96 and the flag false, so the next photo wrapper tries
      // again. Reading an empty cursor throws, which is caught here with the same outcome.
      if (cursor != null) {
        try {
          cursor.moveToFirst();
          photoMaxDimension = cursor.getInt(0);
          thumbnailMaxDimension = cursor.getInt(1);
          photoSizesInitialized = true;
          L2.b("Contacts photo size initialized. Photo = %d Thumbnails = %d", photoMaxDimension, thumbnailMaxDimension);
        } catch (Exception e) {
          L2.e(e);
        } finally {
          // Closed in finally so the cursor is released whether reading succeeded or threw.
          cursor.close();
        }
      }
    }

    /**
     * With a max of 96, a request of 96 gives false and a request of 128 gives true.
     */
    private boolean fitsPhotoSize(int loadedThumbnailSize) {
      return !photoDisabled && loadedThumbnailSize > thumbnailMaxDimension;
    }

  }
}
