// Stand-in for the maker's settings library: the registry of all settings and groups; routes the results of setting dialogs to the settings (and the program's dialog handlers) and refreshes the shown lists.
package com.michaelflisar.settings.old;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.michaelflisar.settings.R;
import com.michaelflisar.settings.old.base.SettingsGroup;
import com.michaelflisar.settings.old.implementations.DialogHandler;
import com.michaelflisar.settings.old.interfaces.IDialogHandler;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.old.interfaces.ISetup;
import com.michaelflisar.settings.settings.BaseSetting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SettingsManager {

    /**
     * Shows the hint of a setting (the info icon of its row).
     */
    public interface IInfoHandler {
        boolean onInfo(BaseSetting<?, ?, ?> setting, ISettingsViewHolder<?, ?, ?> viewHolder);
    }

    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager k() {
        return INSTANCE;
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    private Context context = null;
    private ISetup setup = null;
    private int lastId = 0;
    private final Map<Integer, BaseSetting<?, ?, ?>> settings = new LinkedHashMap<>();
    private final List<SettingsGroup> groups = new ArrayList<>();
    private final Set<Integer> collapsedGroups = new HashSet<>();
    private final List<IDialogHandler<?>> dialogHandlers = new ArrayList<>();
    private DialogHandler dialogHandler = null;
    private IInfoHandler infoHandler = null;
    private final List<WeakReference<SettingsFragment>> fragments = new ArrayList<>();
    private WeakReference<SettingsFragment> currentFragment = null;

    private SettingsManager() {
    }

    // ---------------------
    // setup
    // ---------------------

    /**
     * Initialises the library with the app context and the default setup of the lists.
     */
    public SettingsManager v(Context context, ISetup setup) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.setup = setup;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public ISetup getSetup() {
        return setup;
    }

    /**
     * The handler that shows the dialogs of number settings.
     */
    public SettingsManager B(DialogHandler dialogHandler) {
        this.dialogHandler = dialogHandler;
        return this;
    }

    public DialogHandler getDialogHandler() {
        return dialogHandler;
    }

    /**
     * The handler that shows the hint of a setting.
     */
    public SettingsManager C(IInfoHandler infoHandler) {
        this.infoHandler = infoHandler;
        return this;
    }

    /**
     * Registers a handler for the results of dialogs opened by settings.
     */
    public SettingsManager A(IDialogHandler<?> handler) {
        dialogHandlers.add(handler);
        return this;
    }

    // ---------------------
    // ids, settings, groups
    // ---------------------

    public int nextId() {
        return ++lastId;
    }

    /**
     * Gives a new setting its id.
     */
    public int register(BaseSetting<?, ?, ?> setting) {
        int id = nextId();
        settings.put(id, setting);
        return id;
    }

    /**
     * Adds a top group.
     */
    public SettingsManager a(SettingsGroup group) {
        groups.add(group);
        return this;
    }

    /**
     * Adds a top group and tells callback its id.
     */
    public SettingsManager b(SettingsGroup group, IIDSetCallback callback) {
        a(group);
        callback.onIdSet(group.e());
        return this;
    }

    /**
     * The group starts collapsed in the lists.
     */
    public SettingsManager D(int groupId) {
        collapsedGroups.add(groupId);
        return this;
    }

    public Set<Integer> getCollapsedGroups() {
        return collapsedGroups;
    }

    /**
     * The setting with this id.
     */
    public BaseSetting<?, ?, ?> j(int id) {
        return settings.get(id);
    }

    /**
     * All settings of the top groups.
     */
    public List<BaseSetting<?, ?, ?>> l() {
        List<BaseSetting<?, ?, ?>> result = new ArrayList<>();
        for (SettingsGroup group : groups) {
            group.collectSettings(result);
        }
        return result;
    }

    /**
     * The top groups.
     */
    public List<SettingsGroup> t() {
        return groups;
    }

    /**
     * The ids of the top groups.
     */
    public ArrayList<Integer> u() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (SettingsGroup group : groups) {
            ids.add(group.e());
        }
        return ids;
    }

    // ---------------------
    // results of setting dialogs
    // ---------------------

    /**
     * A dialog of the setting id returns value (a new value or a dialog event); global tells
     * whether the global or the custom value was edited.
     */
    public boolean g(int id, Activity activity, Object value, boolean global) {
        return dispatch(id, activity, value, global);
    }

    public boolean h(int id, Activity activity, Object value, boolean global) {
        return dispatch(id, activity, value, global);
    }

    public boolean setValue(int id, Activity activity, Object value, boolean global) {
        return dispatch(id, activity, value, global);
    }

    public boolean onSettingChanged(int id, Activity activity, Object value, boolean global) {
        return dispatch(id, activity, value, global);
    }

    public boolean handleResult(int id, Activity activity, Object value, boolean global) {
        return dispatch(id, activity, value, global);
    }

    public boolean handleDialogEvent(int id, Activity activity, Object value, boolean global) {
        return dispatch(id, activity, value, global);
    }

    /**
     * Hands value to every dialog handler of its class; without one it becomes the setting's new
     * value.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean dispatch(int id, Activity activity, Object value, boolean global) {
        BaseSetting<?, ?, ?> setting = settings.get(id);
        if (setting == null) {
            return false;
        }
        SettingsFragment fragment = findFragment(setting, global);
        Object data = fragment != null ? fragment.getData() : null;
        if (!global && data == null) {
            // a custom value needs the item of the list it belongs to
            return false;
        }
        boolean handlerFound = false;
        boolean handled = false;
        for (IDialogHandler handler : new ArrayList<>(dialogHandlers)) {
            Class<?> eventClass = handler.getEventClass();
            if (eventClass != null && eventClass.isInstance(value)) {
                handlerFound = true;
                handled |= handler.showDialog(fragment, setting, id, activity, value, global, data);
            }
        }
        if (!handlerFound) {
            handled = setting.applyValue(activity, data, global, value);
        }
        return handled;
    }

    // ---------------------
    // the shown lists
    // ---------------------

    void attach(SettingsFragment fragment) {
        fragments.add(new WeakReference<>(fragment));
    }

    void detach(SettingsFragment fragment) {
        Iterator<WeakReference<SettingsFragment>> it = fragments.iterator();
        while (it.hasNext()) {
            SettingsFragment f = it.next().get();
            if (f == null || f == fragment) {
                it.remove();
            }
        }
        if (currentFragment != null && currentFragment.get() == fragment) {
            currentFragment = null;
        }
    }

    /**
     * The list the user works with (dialogs it opens return their results to it).
     */
    public void setCurrentFragment(SettingsFragment fragment) {
        currentFragment = new WeakReference<>(fragment);
    }

    private SettingsFragment findFragment(BaseSetting<?, ?, ?> setting, boolean global) {
        SettingsFragment current = currentFragment != null ? currentFragment.get() : null;
        if (current != null && current.isGlobal() == global && current.contains(setting)) {
            return current;
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            SettingsFragment f = fragments.get(i).get();
            if (f != null && f.isGlobal() == global && f.contains(setting)) {
                return f;
            }
        }
        return null;
    }

    /**
     * A value changed: all shown lists show it (and the dependencies on it).
     */
    public void notifySettingChanged(BaseSetting<?, ?, ?> setting) {
        for (WeakReference<SettingsFragment> ref : new ArrayList<>(fragments)) {
            SettingsFragment f = ref.get();
            if (f != null) {
                f.refresh();
            }
        }
    }

    /**
     * Shows the hint of a setting, through the program's handler if it set one.
     */
    public void showInfo(BaseSetting<?, ?, ?> setting, ISettingsViewHolder<?, ?, ?> viewHolder) {
        if (setting.getHint() == null) {
            return;
        }
        if (infoHandler != null && infoHandler.onInfo(setting, viewHolder)) {
            return;
        }
        Context ctx = viewHolder.c().getRoot().getContext();
        new AlertDialog.Builder(ctx)
                .setTitle(setting.getTitle().get(ctx))
                .setMessage(setting.getHint().get(ctx))
                .setPositiveButton(R.string.settingslib_ok, null)
                .show();
    }
}
