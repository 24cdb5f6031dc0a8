package com.michaelflisar.everywherelauncher.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle.HandleSetupDragDropActivity;
import com.valdano.everywherelauncher.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers the ui tests share: run the main looper, read what a screen shows. */
public final class UiTestSupport {

    private UiTestSupport() {
    }

    /** runs what is posted to the main thread, after a short wait for the program's background threads */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** adds handles the way the user does: the handle setup screen's add button, then back */
    public static List<IDBHandle> addHandles(int count) {
        ActivityController<HandleSetupDragDropActivity> c = Robolectric.buildActivity(HandleSetupDragDropActivity.class).setup();
        idle();
        for (int i = 0; i < count; i++) {
            c.get().findViewById(R.id.btAdd).performClick();
            idle();
        }
        c.get().onBackPressed();
        c.pause().stop().destroy();
        idle();
        return handles();
    }

    /** picks entry position of the level-th spinner of the external entry points' list (ExternalActivityHelper) */
    public static void choose(Activity activity, int level, int position) {
        idle();
        List<android.widget.Spinner> spinners = new ArrayList<>();
        collectSpinners(activity.findViewById(R.id.rvItems), spinners);
        spinners.get(level).setSelection(position);
        idle();
    }

    private static void collectSpinners(View v, List<android.widget.Spinner> out) {
        if (v instanceof android.widget.Spinner)
            out.add((android.widget.Spinner) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collectSpinners(((ViewGroup) v).getChildAt(i), out);
    }

    /** the handles as the program's store holds them */
    public static List<IDBHandle> handles() {
        return RxDBDataManagerImpl.INSTANCE.getHandlesManager().getList();
    }

    /** the texts of all visible text views below root */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                collect(g.getChildAt(i), out);
        }
    }
}
