/*
 * Opens a system chooser for any image content and turns the picked result into an
 * ImageSelectedEvent posted on the app's event manager. The two methods work as a pair: the
 * activity must forward its activity results to handleActivityResult, which reacts only to request
 * code 50 with an OK result that carries a Uri. When caching is enabled, the image first goes
 * through ImageCacher and the event carries the Uri it returns.
 */
package com.michaelflisar.everywherelauncher.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.image.utils.ImageCacher;
import com.michaelflisar.everywherelauncher.ui.R;
import com.michaelflisar.everywherelauncher.ui.events.ImageSelectedEvent;

public class ImageSelectorManager {

    public static void handleActivityResult(Activity activity,
                                            int requestCode,
                                            int resultCode,
                                            Intent data) {
        // 50 is the request code used by launchImagePicker
        if (requestCode == 50
                && resultCode == Activity.RESULT_OK
                && data != null
                && data.getData() != null) {
            Uri uri = data.getData();
            // With caching on, a null Uri from cacheImage means no event is posted, so listeners
            // hear nothing for that pick.
            if (SetupProvider.INSTANCE.getInstance().cacheEnabled()) {
                uri = ImageCacher.cacheImage(activity, uri, true);
                if (uri != null) {
                    EventManagerProvider.INSTANCE.getEventManager().post(new ImageSelectedEvent(uri));
                }
            } else {
                EventManagerProvider.INSTANCE.getEventManager().post(new ImageSelectedEvent(uri));
            }
        }
    }

    public static void launchImagePicker(Activity activity) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser title comes from the menu_select_image string resource.
        Intent chooser = Intent.createChooser(intent, activity.getString(R.string.menu_select_image));
        // Request code 50 must stay equal to the check in handleActivityResult, or picked images
        // are silently ignored.
        activity.startActivityForResult(chooser, 50);
    }
}
