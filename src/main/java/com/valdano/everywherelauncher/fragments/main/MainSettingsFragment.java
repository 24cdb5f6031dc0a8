/*
 * Builds the main settings screen from the group tree in SettingsDefinitions, in one of two
 * layouts chosen by a preference. In tab mode, inflateViewPager shows one StyleSettingsPage per
 * top-level group. In list mode, inflateGroups adds header cards and places button rows inside the
 * most recent header. Every binding it inflates is recorded so that clearViews can unbind it, and
 * rebuildSettings runs that clearing and re-inflates when the layout changes. A button click opens
 * the settings page activity for the group whose ID the button carries, and dialog events go to
 * the page currently showing.
 */
package com.valdano.everywherelauncher.fragments.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.FragmentActivity;
import com.valdano.everywherelauncher.activities.FragmentActivityBundleBuilder;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.SettingsLayoutChanged;
import com.valdano.everywherelauncher.classes.AdvancedFragmentStatePagerAdapter;
import com.valdano.everywherelauncher.databinding.ContentMainSettingsViewpagerBinding;
import com.valdano.everywherelauncher.databinding.FragmentMainSettingsBinding;
import com.valdano.everywherelauncher.databinding.RowMainSettingsButtonBinding;
import com.valdano.everywherelauncher.databinding.RowMainSettingsGroupWithHeaderBinding;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.fragments.setttings.single.StyleSettingsPage;
import com.valdano.everywherelauncher.fragments.setttings.single.StyleSettingsPageBundleBuilder;
import com.valdano.everywherelauncher.settings.SettingsDefinitions;
import com.valdano.everywherelauncher.settings.SettingsDefinitions.SettingsGroup;
import com.valdano.everywherelauncher.utils.ActivityUtil;
import com.valdano.everywherelauncher.utils.ViewUtils;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainSettingsFragment extends BaseDataBindingFragment<FragmentMainSettingsBinding> implements View.OnClickListener, DialogFragmentCallback
{
    /**
     * Non-null only in tab mode, between inflateViewPager and clearViews.
     */
    ContentMainSettingsViewpagerBinding viewPagerBinding = null;
    /**
     * Stays null in list mode, which makes the dialog forwarding a no-op.
     */
    ViewPagerAdapter pagerAdapter = null;
    /**
     * The header that button rows are currently being added to. Each group with children replaces
     * it.
     */
    private RowMainSettingsGroupWithHeaderBinding headerBinding = null;

    /**
     * Collects the header and button row bindings so clearViews can unbind them. The view pager
     * binding is tracked separately.
     */
    private Set<ViewDataBinding> inflatedBindings = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        hasOptionsMenu();
        // The lambda at the end of this chain takes a SettingsLayoutChanged event and rebuilds the
        // whole screen through rebuildSettings.
        RxBusBuilder.a(SettingsLayoutChanged.class).a(this).a((Object) this).a(RxBusMode.Main).a((SettingsLayoutChanged event) -> {
            rebuildSettings();
        });
    }

    @Override
    public void a(BaseDialogEvent event)
    {
        if (pagerAdapter != null)
        {
            // Every page is created as a StyleSettingsPage by createFragment, so the cast holds.
            // getFragment can still return null, which is checked next.
            StyleSettingsPage frag = (StyleSettingsPage) pagerAdapter.getFragment(viewPagerBinding.viewPager.getCurrentItem());
            if (frag != null)
            {
                frag.a(event);
            }
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_main_settings;
    }

    @Override
    public void setupViews(View mainView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        updateViewVisibility();
        inflateGroups(SettingsDefinitions.getGroups(), inflater);
    }

    /**
     * pagerAdapter is nulled before the views are torn down, so dialog events arriving during the
     * rebuild are ignored. The inflater is taken from the activity because the one passed to
     * setupViews is not kept.
     */
    final void rebuildSettings()
    {
        updateViewVisibility();
        pagerAdapter = null;
        clearViews();
        updateViewVisibility();
        inflateGroups(SettingsDefinitions.getGroups(), LayoutInflater.from(getActivity()));
    }

    private void clearViews()
    {
        // Both containers are emptied, so the views from either mode are gone, whichever mode was
        // active before.
        binding.viewPagerContainer.removeAllViews();
        binding.groupsContainer.removeAllViews();
        if (viewPagerBinding != null)
        {
            viewPagerBinding.unbind();
            viewPagerBinding = null;
        }
        for (ViewDataBinding binding : inflatedBindings)
        {
            binding.unbind();
        }
        // Emptying the set keeps the next rebuild from unbinding the same rows twice.
        inflatedBindings.clear();
        // Dropped so that new rows cannot attach to a header that is no longer on screen.
        headerBinding = null;
    }

    private void inflateGroups(List<SettingsGroup> groups, LayoutInflater inflater)
    {
        if (MainApp.getPrefs().useViewPagerForSettings())
        {
            inflateViewPager(inflater);
        } else
        {
            // i counts the rows added since the last header, and isFirst is true when it is 0. For
            // a header with children X and Y, the recursive call starts with its own i at 0, so X
            // hides its divider and Y keeps its divider.
            int i = 0;
            for (SettingsGroup group : groups)
            {
                ViewDataBinding row = inflateGroupRow(group, inflater, headerBinding, i == 0);
                if (group.hasChildren())
                {
                    i = 0;
                    // The cast holds because inflateGroupRow returns a header binding whenever the
                    // group has children.
                    headerBinding = (RowMainSettingsGroupWithHeaderBinding) row;
                    // Recurses so that the children's button rows land in the itemsContainer of
                    // the header just inflated.
                    inflateGroups(group.getChildren(), inflater);
                } else
                {
                    i++;
                }
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        clearViews();
        super.onDestroyView();
    }

    private void updateViewVisibility()
    {
        // Only one of the two containers is visible at a time, matching the mode that
        // inflateGroups uses.
        if (MainApp.getPrefs().useViewPagerForSettings())
        {
            binding.groupsLayout.setVisibility(View.GONE);
            binding.viewPagerContainer.setVisibility(View.VISIBLE);
        } else
        {
            binding.groupsLayout.setVisibility(View.VISIBLE);
            binding.viewPagerContainer.setVisibility(View.GONE);
        }
    }

    private void inflateViewPager(LayoutInflater inflater)
    {
        // Passing true attaches the inflated layout to viewPagerContainer, which clearViews later
        // empties.
        viewPagerBinding = DataBindingUtil.inflate(inflater, R.layout.content_main_settings_viewpager, binding.viewPagerContainer, true);
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // The offscreen limit equals the page count, so the ViewPager keeps every page instead of
        // destroying pages as the user swipes.
        viewPagerBinding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPagerBinding.viewPager.setAdapter(pagerAdapter);
        viewPagerBinding.viewPager.a(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void b(int position)
            {
                StyleSettingsPage frag = ((StyleSettingsPage) pagerAdapter.getFragment(viewPagerBinding.viewPager.getCurrentItem()));
                if (frag != null)
                {
                    frag.getSettingsManager().detach();
                    frag.getSettingsManager().attach(frag);
                }
            }

            @Override
            public void a(int state)
            {

            }
        });
        // The post runs later, after clearViews may already have nulled the fields, so they are
        // checked again before the first page's manager is attached.
        viewPagerBinding.viewPager.post(() -> {
            if (pagerAdapter != null && viewPagerBinding != null && viewPagerBinding.viewPager != null)
            {
                StyleSettingsPage frag = (StyleSettingsPage) pagerAdapter.getFragment(viewPagerBinding.viewPager.getCurrentItem());
                frag.getSettingsManager().attach(frag);
            }
        });
        // The tab labels come from ViewPagerAdapter.getPageTitle.
        viewPagerBinding.tabLayout.setupWithViewPager(viewPagerBinding.viewPager);
        ViewUtils.adjustTabLayout(viewPagerBinding.tabLayout);
    }

    /**
     * A header row goes into groupsContainer. A button row goes into the itemsContainer of
     * parentBinding, so it needs a header to have been inflated before it. isFirst hides the
     * divider above the first button under a header.
     */
    private ViewDataBinding inflateGroupRow(SettingsGroup group, LayoutInflater inflater, RowMainSettingsGroupWithHeaderBinding parentBinding, boolean isFirst)
    {
        ViewDataBinding rowBinding;
        if (group.hasChildren())
        {
            // we have a header group with children -> add header
            RowMainSettingsGroupWithHeaderBinding groupBinding = DataBindingUtil.inflate(inflater, R.layout.row_main_settings_group_with_header, binding.groupsContainer, true);
            rowBinding = groupBinding;
            groupBinding.title.setText(getString(group.getTitleRes()));
            inflatedBindings.add(rowBinding);
        } else
        {
            // we have a normal button row -> add normal button
            RowMainSettingsButtonBinding buttonBinding = DataBindingUtil.inflate(inflater, R.layout.row_main_settings_button, parentBinding.itemsContainer, true);
            rowBinding = buttonBinding;
            buttonBinding.button.setText(getString(group.getTitleRes()));
            buttonBinding.button.setCompoundDrawables(group.getIcon(), null, null, null);
            // The group ID is stored as the view ID, which is what onClick uses to find the group
            // again.
            buttonBinding.button.setId(group.getId());
            buttonBinding.button.setOnClickListener(this);
            if (isFirst)
                buttonBinding.divider.setVisibility(View.GONE);
            inflatedBindings.add(rowBinding);
        }
        return rowBinding;
    }

    @Override
    public void onClick(View view)
    {
        // Looks up the clicked group by the ID assigned in inflateGroupRow, then opens it as a
        // global settings page.
        SettingsGroup group = SettingsDefinitions.findGroup(view.getId());
        Intent intent = new FragmentActivityBundleBuilder()
                .setType(FragmentActivity.Type.SettingsPage)
                .setId(group.getId())
                .setGlobal(true)
                .buildIntent(getActivity());
        ActivityUtil.startActivity(getActivity(), view, intent);
    }

    /**
     * Gives one page per top-level group. Position n maps to
     * SettingsDefinitions.getGroups().get(n) in all three methods.
     */
    class ViewPagerAdapter extends AdvancedFragmentStatePagerAdapter
    {
        public ViewPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment createFragment(int position)
        {
            SettingsGroup group = SettingsDefinitions.getGroups().get(position);
            // Each page receives a one-element list holding the ID of its group and is marked
            // global.
            return new StyleSettingsPageBundleBuilder()
                    .setSettingsGroupIds(new ArrayList<>(Arrays.asList(group.getId())))
                    .setGlobal(true)
                    .build();
        }

        @Override
        public int getCount()
        {
            return SettingsDefinitions.getGroups().size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // The title is read through the application context from the group's string resource.
            return MainApp.getContext().getString(SettingsDefinitions.getGroups().get(position).getTitleRes());
        }
    }
}
