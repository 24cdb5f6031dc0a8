// Stand-in for the maker's swissarmy library: a FragmentStatePagerAdapter that knows its live fragments and can renew pages.
package com.michaelflisar.swissarmy.viewpager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Pages are made by {@link #createFragment(int)} (or, under its compiled name, {@code v(int)}; subclasses may also
 * override getItem). {@code y(position)} gives the fragment shown at a position (null if none), {@code x()} all
 * live fragments, {@code z(position)} marks a page to be made anew on the next notifyDataSetChanged().
 */
public abstract class AdvancedFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final SparseArray<Fragment> fragments = new SparseArray<>();
    private final Set<Fragment> renew = new HashSet<>();

    @SuppressWarnings("deprecation")
    public AdvancedFragmentStatePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Nullable
    public Fragment createFragment(int position) {
        return v(position);
    }

    public Fragment v(int position) {
        throw new IllegalStateException(getClass().getName() + " must override createFragment(int) or v(int)");
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment)
            fragments.put(position, (Fragment) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragments.get(position) == object)
            fragments.remove(position);
        renew.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        if (renew.contains(object))
            return POSITION_NONE;
        return super.getItemPosition(object);
    }

    public Fragment y(int position) {
        return fragments.get(position);
    }

    public List<Fragment> x() {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++)
            list.add(fragments.valueAt(i));
        return list;
    }

    public void z(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment != null)
            renew.add(fragment);
    }
}
