/*
 * Feeds a list of drawer items to an Android list view and asks each item to build its own row. It
 * can also play a short grow-and-fade-in animation the first time each position is shown. The list
 * c holds one "already animated" flag per item and is rebuilt whenever a(ArrayList) replaces the
 * items, while e() resets every flag so rows animate again. The selected-identifier set e is only
 * stored and handed back here.
 */
package com.mikepenz.materialdrawer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class DrawerAdapter extends BaseDrawerAdapter {
    private LayoutInflater d;
    private ArrayList<IDrawerItem> a;
    /**
     * Runs parallel to a: index i becomes true once row i has been animated, and a(ArrayList)
     * keeps it the same length as a.
     */
    private ArrayList<Boolean> c;
    private LinkedHashSet<String> e;

    private boolean b = false;

    public DrawerAdapter(Activity act, ArrayList<IDrawerItem> drawerItems, boolean animateItems) {
        d = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.a = new ArrayList<>();
        // Created before a(drawerItems) runs below, because that call clears and refills it.
        this.c = new ArrayList<>();
        this.b = animateItems;
        a(drawerItems);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the upper bound is checked; a position past the end counts as disabled instead of
        // throwing.
        return position < getCount() && a.get(position).b();
    }

    @Override
    public int getCount() {
        return (a == null) ? 0 : a.size();
    }

    @Override
    public Object getItem(int position) {
        return (position < getCount() ? a.get(position) : null);
    }

    /**
     * Returns null for a position past the end, which getView treats the same as false.
     */
    public Boolean a(int position) {
        return (position < getCount() ? c.get(position) : null);
    }

    public void a(int position, Boolean value) {
        if (position < getCount())
            c.set(position, value);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so it does not follow an item when the list is replaced.
        return position;
    }

    @Override
    public ArrayList<IDrawerItem> c() {
        return a;
    }

    @Override
    public void a(ArrayList<IDrawerItem> drawerItems) {
        this.a = drawerItems;
        // With null, getCount becomes 0 but the old flags in c are left as they were.
        if (drawerItems != null) {
            c.clear();
            for (int i = 0; i < drawerItems.size(); i++) {
                c.add(false);
            }
        }
        b();
    }

    @Override
    public LinkedHashSet<String> d() {
        return e;
    }

    @Override
    public void a(LinkedHashSet<String> selectedIdentifiers) {
        this.e = selectedIdentifiers;
    }

    @Override
    public void e() {
        for (int i = 0; i < c.size(); i++) {
            c.set(i, false);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View v = ((IDrawerItem) getItem(position)).a(d, convertView, viewGroup);

        // Animates only when b is set and this position's flag is not yet true, so scrolling back
        // to a row does not replay it.
        if (b && (a(position) == null || !a(position))) {
            AnimationSet set = new AnimationSet(false);
            set.setDuration(100);
            // Height scales from 0 to full while width stays at 1; alpha goes from 0 to 1, and
            // both run over the 100 ms set on the set.
            ScaleAnimation s = new ScaleAnimation(1, 1, 0, 1);
            // This local a hides the field a for the rest of the block; the a(position, true) call
            // below still resolves to the method.
            AlphaAnimation a = new AlphaAnimation(0, 1);
            set.addAnimation(s);
            set.addAnimation(a);

            v.startAnimation(set);

            a(position, true);
        }
        return v;
    }
}
