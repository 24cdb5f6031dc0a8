package com.michaelflisar.everywherelauncher.ui.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.michaelflisar.everywherelauncher.actions.Action;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;

/** Adding a sidebar on the handles tab (its add button opens DialogAddSidebar). */
@RunWith(RobolectricTestRunner.class)
public class DialogAddSidebarTest {

    @Test
    public void addedActionSidebarKeepsThePickedAction() throws Exception {
        addHandles(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        idle();
        RecyclerView rv = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HandlesListFragment)
                rv = f.getView().findViewById(R.id.rvItems);
        // a tap on the handle's row opens its sidebars, headed by the add button
        layout(rv);
        rv.getChildAt(1).performClick();
        idle();
        layout(rv);
        View add = rv.findViewById(R.id.btAddElement);
        assertNotNull(texts(rv).toString(), add);
        add.performClick();
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spMainType)).setSelection(SidebarTypeMain.SidebarAction.ordinal(), false);
        layout(dialog.getWindow().getDecorView());
        idle();
        DialogEditActionTest.pickAction(main, dialog.findViewById(R.id.spAction), Action.Back);
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        IDBSidebar added = RxDBDataManagerProvider.INSTANCE.get().observeSidebars(false)
                .map(l -> l.stream().filter(s -> s.getType() == SidebarType.SidebarAction).collect(Collectors.toList()))
                .filter(l -> !l.isEmpty()).timeout(60, TimeUnit.SECONDS).blockingFirst().get(0);
        assertEquals(Action.Back, ((IDBCustomItem) sidebarItems(added, l -> l.size() == 1).get(0)).getActionEnum());
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 600, 4000);
    }
}
