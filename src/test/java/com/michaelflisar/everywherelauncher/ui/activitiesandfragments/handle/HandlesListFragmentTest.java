package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;
import com.valdano.everywherelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's second tab: the handles with their sidebars. */
@RunWith(RobolectricTestRunner.class)
public class HandlesListFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private View openHandlesTab(MainActivity activity) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof HandlesListFragment)
                return f.getView();
        throw new AssertionError("no handles page");
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id)
            out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    @Test
    public void listsTheHandlesAndOpensTheirSetup() {
        addHandles(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openHandlesTab(activity);
        List<String> texts = texts(page);
        boolean listed = false;
        for (String t : texts)
            listed |= t.startsWith(app.getString(R.string.handle) + " 1");
        assertTrue(texts.toString(), listed);

        shadowOf(app).clearNextStartedActivities();
        List<View> buttons = new ArrayList<>();
        collect(page, R.id.btSetupHandles, buttons);
        buttons.get(0).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HandleSetupDragDropActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(HandleSetupDragDropActivity.class, started).setup().pause().stop().destroy();
        idle();
    }

    @Test
    public void freeVersionRefusesToEnableASecondHandle() {
        // only this test's handles, all of them on the screen (the start seeds two)
        for (IDBHandle h : handles())
            RxDBUpdateManagerProvider.INSTANCE.get().deleteItem(h);
        List<IDBHandle> handles = addHandles(2);
        int enabled = HandleSetupDragDropActivityTest.enabledCount(handles);
        assertTrue(enabled >= 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openHandlesTab(activity);
        List<View> switches = new ArrayList<>();
        collect(page, R.id.swEnabled, switches);
        assertEquals(handles.size(), switches.size());
        CompoundButton off = null;
        for (View v : switches)
            if (!((CompoundButton) v).isChecked())
                off = (CompoundButton) v;
        assertNotNull("a disabled handle is listed", off);
        off.performClick();
        idle();
        assertFalse(off.isChecked());
        assertEquals(enabled, HandleSetupDragDropActivityTest.enabledCount(handles()));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.error_not_allowed_in_free_version_multiple_handles)));
    }
}
