/*
 * Opens DialogAddSidebar the way a user would, through openDialog: it switches MainActivity's
 * pager to page 1, taps the handle's row, then taps the add button that appears. The first test
 * turns the dialog into an action sidebar, picks Back through DialogEditActionTest.pickAction,
 * saves, and waits for a stored action sidebar whose single item holds Back. The second test
 * renders with native graphics and looks for the theme icon colour in the handle spinner's arrow
 * bitmap. layout() gives each view a fixed 600 by 4000 pixel size, so lists create their row views
 * before they are searched or clicked.
 */
package com.michaelflisar.everywherelauncher.ui.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.michaelflisar.everywherelauncher.actions.Action;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.enums.SidebarTypeMain;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle.HandlesListFragment;
import com.valdano.everywherelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;

/** Adding a sidebar on the handles tab (its add button opens DialogAddSidebar). */
@RunWith(RobolectricTestRunner.class)
public class DialogAddSidebarTest {

    @Test
    public void addedActionSidebarKeepsThePickedAction() throws Exception {
        // One handle is added first so the handles list has a row to open.
        addHandles(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = openDialog(main);
        ((Spinner) dialog.findViewById(R.id.spMainType)).setSelection(SidebarTypeMain.SidebarAction.ordinal(), false);
        // The dialog is laid out again after the type change so the action field, which belongs to
        // the action type, has a measured view to receive the touch.
        layout(dialog.getWindow().getDecorView());
        idle();
        DialogEditActionTest.pickAction(main, dialog.findViewById(R.id.spAction), Action.Back);
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
        idle();
        // A closed dialog means the positive button's save was accepted.
        assertFalse(dialog.isShowing());
        // The sidebar stream is filtered down to action sidebars and the first non-empty list is
        // taken; if none is stored within 60 seconds the timeout throws and the test fails.
        IDBSidebar added = RxDBDataManagerProvider.INSTANCE.get().observeSidebars(false)
                .map(l -> l.stream().filter(s -> s.getType() == SidebarType.SidebarAction).collect(Collectors.toList()))
                .filter(l -> !l.isEmpty()).timeout(60, TimeUnit.SECONDS).blockingFirst().get(0);
        // The new sidebar must hold exactly one item, a custom item whose action is the Back
        // picked above.
        assertEquals(Action.Back, ((IDBCustomItem) sidebarItems(added, l -> l.size() == 1).get(0)).getActionEnum());
    }

    /** A tap on the handle's row opens its sidebars, headed by the add button that opens the dialog. */
    private static Dialog openDialog(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        idle();
        RecyclerView rv = null;
        // rv stays null if no HandlesListFragment is attached, and the layout call below would
        // then throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HandlesListFragment)
                rv = f.getView().findViewById(R.id.rvItems);
        layout(rv);
        // The list is laid out first so getChildAt can reach the rows; the child at index 1 is the
        // handle's row that opens its sidebars.
        rv.getChildAt(1).performClick();
        idle();
        // A second layout is needed because the tap adds the sidebar rows and the add button,
        // which have no views until the list lays out again.
        layout(rv);
        View add = rv.findViewById(R.id.btAddElement);
        // The message lists every visible text in the list, to show what was there if the add
        // button is absent.
        assertNotNull(texts(rv).toString(), add);
        add.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Native graphics mode is used so the icon bitmap holds real drawn pixels that can be compared
     * with a colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void handleSpinnerShowsItsArrowInTheThemeIconColour() throws Exception {
        addHandles(1);
        Dialog dialog = openDialog(Robolectric.buildActivity(MainActivity.class).setup().get());
        Spinner spinner = dialog.findViewById(R.id.spHandle);
        layout(spinner);
        idle();
        // The spinner's first child is its selected-item view; find digs out its ImageView, whose
        // drawable must be a BitmapDrawable for the cast to work.
        Bitmap icon = ((BitmapDrawable) find(spinner.getChildAt(0), ImageView.class).getDrawable()).getBitmap();
        // The buffer holds one int per pixel, so width times height entries, filled row by row
        // with a stride of the bitmap width.
        int[] pixels = new int[icon.getWidth() * icon.getHeight()];
        icon.getPixels(pixels, 0, icon.getWidth(), 0, 0, icon.getWidth(), icon.getHeight());
        int color = ThemeProvider.INSTANCE.getInstance().getIconColor();
        // A single pixel that exactly equals the theme's ARGB icon colour is enough; blended edge
        // pixels that differ do not matter.
        assertTrue("the arrow is drawn in the theme icon colour", Arrays.stream(pixels).anyMatch(p -> p == color));
    }

    /**
     * Both steps are needed: measure fixes the 600 by 4000 size with EXACTLY specs, and layout
     * places the view and its children so their views can be clicked or read.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 600, 4000);
    }
}
