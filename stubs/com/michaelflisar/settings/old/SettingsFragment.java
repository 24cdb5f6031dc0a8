// Stand-in for the maker's settings library: the fragment showing the settings of some groups as a list (or one page per top group, or a grid of groups) with FastAdapter, for the global values or the custom values of the item its parent hands.
package com.michaelflisar.settings.old;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.michaelflisar.settings.R;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.base.SettingsGroup;
import com.michaelflisar.settings.old.defaults.Setup;
import com.michaelflisar.settings.old.fastadapter.settings.BaseSettingsItem;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsGroupItem;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsHeaderItem;
import com.michaelflisar.settings.old.interfaces.ISettingsFragment;
import com.michaelflisar.settings.old.interfaces.ISettingsFragmentParent;
import com.michaelflisar.settings.old.interfaces.ISetup;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SettingsFragment extends Fragment implements ISettingsFragment {

    private static final String ARG_SETUP = "setup";
    private static final String ARG_GLOBAL = "global";
    private static final String ARG_IDS = "ids";
    private static final String ARG_ROOT = "root";
    private static final String STATE_COLLAPSED = "collapsed";
    private static final String STATE_OPENED_GROUP = "openedGroup";

    /**
     * @param setup  how the list is shown
     * @param global true: the global values, false: the custom values of the item the parent
     *               fragment (ISettingsFragmentParent) hands
     * @param ids    the groups (with all their settings) and settings to show
     */
    public static SettingsFragment create(ISetup setup, boolean global, List<Integer> ids) {
        return create(setup, global, ids, -1);
    }

    public static SettingsFragment newInstance(ISetup setup, boolean global, List<Integer> ids) {
        return create(setup, global, ids, -1);
    }

    private static SettingsFragment create(ISetup setup, boolean global, List<Integer> ids, int rootGroupId) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SETUP, setup);
        args.putBoolean(ARG_GLOBAL, global);
        args.putIntegerArrayList(ARG_IDS, new ArrayList<>(ids));
        args.putInt(ARG_ROOT, rootGroupId);
        fragment.setArguments(args);
        return fragment;
    }

    private ISetup setup;
    private boolean global;
    private Set<Integer> ids;
    private int rootGroupId;
    private Set<Integer> collapsed;
    private int openedGroupId = -1;

    private boolean dataLoaded = false;
    private Object data = null;

    private RecyclerView recyclerView = null;
    private ItemAdapter<IItem<? extends RecyclerView.ViewHolder>> itemAdapter = null;
    private FastAdapter<IItem<? extends RecyclerView.ViewHolder>> fastAdapter = null;
    private RecyclerView.ItemDecoration divider = null;
    private final Set<Integer> shownSettings = new HashSet<>();
    private OnBackPressedCallback backCallback = null;

    // ---------------------
    // lifecycle
    // ---------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        setup = args.getParcelable(ARG_SETUP);
        global = args.getBoolean(ARG_GLOBAL);
        ids = new HashSet<>(args.getIntegerArrayList(ARG_IDS));
        rootGroupId = args.getInt(ARG_ROOT, -1);
        collapsed = new HashSet<>(SettingsManager.k().getCollapsedGroups());
        if (savedInstanceState != null) {
            collapsed = new HashSet<>(savedInstanceState.getIntegerArrayList(STATE_COLLAPSED));
            openedGroupId = savedInstanceState.getInt(STATE_OPENED_GROUP, -1);
        }
        SettingsManager.k().attach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settingslib_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.settingslib_rv);
        View pager = view.findViewById(R.id.settingslib_llPager);
        if (setup.j5() == Setup.SettingsStyle.ViewPager && rootGroupId == -1) {
            recyclerView.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
            recyclerView = null;
            setupPager(view);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            pager.setVisibility(View.GONE);
            if (!setup.z3()) {
                recyclerView.setItemAnimator(null);
            }
            backCallback = new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    openGroup(-1);
                }
            };
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
            rebuild();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList(STATE_COLLAPSED, new ArrayList<>(collapsed));
        outState.putInt(STATE_OPENED_GROUP, openedGroupId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
        fastAdapter = null;
        itemAdapter = null;
        divider = null;
        backCallback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SettingsManager.k().detach(this);
    }

    // ---------------------
    // public API
    // ---------------------

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ISetup getSetup() {
        return setup;
    }

    /**
     * true: the list shows and edits the global values
     */
    public boolean isGlobal() {
        return global;
    }

    /**
     * The item whose custom values the list shows (from the parent fragment or activity), null in
     * a global list.
     */
    public Object getData() {
        if (!dataLoaded) {
            dataLoaded = true;
            data = null;
            if (!global) {
                Fragment parent = getParentFragment();
                while (parent != null && !(parent instanceof ISettingsFragmentParent)) {
                    parent = parent.getParentFragment();
                }
                if (parent != null) {
                    data = ((ISettingsFragmentParent) parent).createData();
                } else if (getActivity() instanceof ISettingsFragmentParent) {
                    data = ((ISettingsFragmentParent) getActivity()).createData();
                }
            }
        }
        return data;
    }

    public void setCompactMode(boolean compact) {
        setup = setup.q2(compact ? Setup.LayoutStyle.Compact : Setup.LayoutStyle.Normal);
        requireArguments().putParcelable(ARG_SETUP, setup);
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SettingsFragment) {
                    ((SettingsFragment) child).setCompactMode(compact);
                }
            }
        }
        if (recyclerView != null) {
            rebuild();
        }
    }

    @Override
    public void y(boolean compact) {
        setCompactMode(compact);
    }

    /**
     * true if this list shows the setting.
     */
    public boolean contains(BaseSetting<?, ?, ?> setting) {
        if (shownSettings.contains(setting.getId().getId())) {
            return true;
        }
        for (SettingsGroup group : SettingsManager.k().t()) {
            if ((rootGroupId == -1 || group.e() == rootGroupId) && isInShownPart(group, setting, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the current values again (after a value changed).
     */
    public void refresh() {
        if (fastAdapter != null) {
            fastAdapter.notifyAdapterDataSetChanged();
        }
    }

    // ---------------------
    // pages
    // ---------------------

    private void setupPager(View view) {
        final List<SettingsGroup> pages = new ArrayList<>();
        for (SettingsGroup group : SettingsManager.k().t()) {
            if (isShownOrContainsShown(group, false)) {
                pages.add(group);
            }
        }
        ViewPager viewPager = view.findViewById(R.id.settingslib_vp);
        TabLayout tabs = view.findViewById(R.id.settingslib_tabs);
        final ISetup pageSetup = setup.g().G1(Setup.SettingsStyle.List);
        final List<Integer> pageIds = new ArrayList<>(ids);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return create(pageSetup, global, pageIds, pages.get(position).e());
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(pages.get(position).getTitleRes());
            }
        });
        tabs.setupWithViewPager(viewPager);
    }

    // ---------------------
    // items
    // ---------------------

    private boolean isCompact() {
        return setup.X2() == Setup.LayoutStyle.Compact;
    }

    private void openGroup(int groupId) {
        openedGroupId = groupId;
        rebuild();
    }

    private void toggleGroup(SettingsGroup group) {
        if (!collapsed.remove(group.e())) {
            collapsed.add(group.e());
        }
        rebuild();
    }

    private void rebuild() {
        if (recyclerView == null) {
            return;
        }
        Context context = recyclerView.getContext();
        boolean compact = isCompact();
        boolean grid = setup.j5() == Setup.SettingsStyle.MultiLevelGrid && rootGroupId == -1 && openedGroupId == -1;

        List<IItem<? extends RecyclerView.ViewHolder>> items = new ArrayList<>();
        shownSettings.clear();
        for (SettingsGroup group : SettingsManager.k().t()) {
            if (grid) {
                if (isShownOrContainsShown(group, false)) {
                    items.add(new SettingsGroupItem(group, g -> openGroup(g.e())));
                }
            } else {
                int root = rootGroupId != -1 ? rootGroupId : openedGroupId;
                if (root == -1 || group.e() == root) {
                    addGroup(items, group, false, 0, root != -1, compact);
                }
            }
        }

        if (backCallback != null) {
            backCallback.setEnabled(openedGroupId != -1);
        }
        if (divider != null) {
            recyclerView.removeItemDecoration(divider);
            divider = null;
        }
        if (grid) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, Math.max(1, setup.U3())));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            if (setup.k2() != Setup.DividerStyle.None && !compact) {
                divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                recyclerView.addItemDecoration(divider);
            }
        }
        // a new adapter: the rows of the other layout style must not be recycled
        itemAdapter = new ItemAdapter<>();
        fastAdapter = FastAdapter.Companion.with(itemAdapter);
        itemAdapter.set(items);
        recyclerView.setAdapter(fastAdapter);
    }

    private void addGroup(List<IItem<? extends RecyclerView.ViewHolder>> items, SettingsGroup group, boolean ancestorShown, int level, boolean hideTopHeader, boolean compact) {
        boolean shown = ancestorShown || ids.contains(group.e());
        if (!shown && !isShownOrContainsShown(group, false)) {
            return;
        }
        List<IItem<? extends RecyclerView.ViewHolder>> content = new ArrayList<>();
        for (BaseSetting<?, ?, ?> setting : group.getSettings()) {
            if (shown || ids.contains(setting.getId().getId())) {
                BaseSettingsItem<?, ?, ?, ?> item = new BaseSettingsItem<>(setting, this, compact);
                if (isVisible(item)) {
                    content.add(item);
                    shownSettings.add(setting.getId().getId());
                }
            }
        }
        for (SettingsGroup sub : group.f()) {
            addGroup(content, sub, shown, level + 1, false, compact);
        }
        if (content.isEmpty() && setup.O0()) {
            return;
        }
        boolean showHeader = !group.isHeaderHidden() && !(hideTopHeader && level == 0);
        boolean expanded = !setup.g0() || !collapsed.contains(group.e());
        if (showHeader) {
            items.add(new SettingsHeaderItem(group, level, setup.g0(), expanded, this::toggleGroup));
        }
        if (expanded || !showHeader) {
            items.addAll(content);
        }
    }

    private boolean isVisible(BaseSettingsItem<?, ?, ?, ?> item) {
        SupportType supportType = item.getSetting().getSupportType();
        if (global && !supportType.supportsGlobal()) {
            return false;
        }
        if (!global && !supportType.supportsCustom()) {
            return false;
        }
        ISetup.IFilter filter = setup.getFilter();
        return filter == null || filter.g1(item);
    }

    /**
     * true if the group is one of the ids or holds one of them.
     */
    private boolean isShownOrContainsShown(SettingsGroup group, boolean ancestorShown) {
        if (ancestorShown || ids.contains(group.e())) {
            return true;
        }
        for (BaseSetting<?, ?, ?> setting : group.getSettings()) {
            if (ids.contains(setting.getId().getId())) {
                return true;
            }
        }
        for (SettingsGroup sub : group.f()) {
            if (isShownOrContainsShown(sub, false)) {
                return true;
            }
        }
        return false;
    }

    private boolean isInShownPart(SettingsGroup group, BaseSetting<?, ?, ?> setting, boolean ancestorShown) {
        boolean shown = ancestorShown || ids.contains(group.e());
        if (group.getSettings().contains(setting) && (shown || ids.contains(setting.getId().getId()))) {
            return true;
        }
        for (SettingsGroup sub : group.f()) {
            if (isInShownPart(sub, setting, shown)) {
                return true;
            }
        }
        return false;
    }
}
