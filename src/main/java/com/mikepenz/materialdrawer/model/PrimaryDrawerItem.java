/*
 * Builds or refills the list row for a primary drawer item. It inflates the layout from E() once
 * per row view and caches the child views in a ViewHolder tag. On every call it then sets the
 * background, name, description, badge, text colors, typeface and icon. Each color comes from
 * UIUtils.a with an attribute and a color resource, and the text and icon colors switch between
 * the primary and hint resources depending on b(). Because views are recycled, each optional child
 * is shown or hidden on every pass, not only once.
 */
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.R;
import com.mikepenz.materialdrawer.util.PressedEffectStateListDrawable;
import com.mikepenz.materialdrawer.util.UIUtils;

public class PrimaryDrawerItem extends BaseDrawerItem<PrimaryDrawerItem> {

    private String a;
    /**
     * Resource id for the description text; -1 means unset, in which case the string in a is used.
     */
    private int b = -1;
    private String c;

    /**
     * Badge text color; 0 means none was set, so the badge uses the same colors as the name.
     */
    private int d = 0;

    public String B() {
        return a;
    }

    public int C() {
        return b;
    }

    public String D() {
        return c;
    }

    public void d(int color) {
        this.d = color;
    }

    /**
     * Despite the parameter name, this sets c, which the row shows in the badge view, not the
     * description view.
     */
    public void a(String description) {
        this.c = description;
    }

    @Override
    public String c() {
        return "PRIMARY_ITEM";
    }

    public int E() {
        return R.layout.material_drawer_item_primary;
    }

    @Override
    public View a(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View v;
        ViewHolder viewHolder;

        Context ctx = parent.getContext();
        // A new row is inflated without attaching it to parent, since the list attaches it; a
        // recycled row already carries its ViewHolder in its tag.
        if (convertView == null) {
            v = inflater.inflate(E(), parent, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) v.getTag();
        }

        int color = UIUtils.a(ctx, d(), e(), R.attr.material_drawer_selected, R.color.material_drawer_selected);
        int selectedColor;
        if (b()) {
            selectedColor = UIUtils.a(ctx, f(), g(), R.attr.material_drawer_primary_text, R.color.material_drawer_primary_text);
        } else {
            selectedColor = UIUtils.a(ctx, j(), k(), R.attr.material_drawer_hint_text, R.color.material_drawer_hint_text);
        }
        int selectedTextColor = UIUtils.a(ctx, h(), i(), R.attr.material_drawer_selected_text, R.color.material_drawer_selected_text);
        int iconColor;
        if (b()) {
            iconColor = UIUtils.a(ctx, z(), y(), R.attr.material_drawer_primary_icon, R.color.material_drawer_primary_icon);
        } else {
            iconColor = UIUtils.a(ctx, v(), u(), R.attr.material_drawer_hint_text, R.color.material_drawer_hint_text);
        }
        int selectedIconColor = UIUtils.a(ctx, x(), w(), R.attr.material_drawer_selected_text, R.color.material_drawer_selected_text);

        //set the background for the item
        UIUtils.a(viewHolder.a, UIUtils.a(color));
        //set the text for the name
        if (s() != -1) {
            viewHolder.c.setText(s());
        } else {
            viewHolder.c.setText(r());
        }

        //set the text for the description or hide it
        viewHolder.d.setVisibility(View.VISIBLE);
        // The resource id in b takes priority over the string in a; the view is hidden only when
        // both are unset.
        if (C() != -1) {
            viewHolder.d.setText(C());
        } else if (B() != null) {
            viewHolder.d.setText(B());
        } else {
            viewHolder.d.setVisibility(View.GONE);
        }

        //set the text for the badge or hide it
        if (D() != null) {
            viewHolder.e.setText(D());
            viewHolder.e.setVisibility(View.VISIBLE);
        } else {
            viewHolder.e.setVisibility(View.GONE);
        }

        //set the text colors and the typeface for our textViews
        viewHolder.c.setTextColor(UIUtils.a(selectedColor, selectedTextColor));
        // The description gets the same normal and selected color pair as the name.
        viewHolder.d.setTextColor(UIUtils.a(selectedColor, selectedTextColor));
        // A badge color of 0 falls back to the name's color pair, so a badge without its own color
        // matches the name text.
        if (d != 0)
            viewHolder.e.setTextColor(d);
        else
            viewHolder.e.setTextColor(UIUtils.a(selectedColor, selectedTextColor));
        // Without a typeface the three text views keep whatever typeface they already had.
        if (A() != null) {
            viewHolder.c.setTypeface(A());
            viewHolder.d.setTypeface(A());
            viewHolder.e.setTypeface(A());
        }

        //get the drawables for our icon and set it
        Drawable icon = UIUtils.a(ctx, m(), p(), n(), iconColor, l());
        // Both icons are fetched with the same p() and l() arguments and differ only in the icon
        // source, the n() or o() value, and the tint.
        Drawable selectedIcon = UIUtils.a(ctx, q(), p(), o(), selectedIconColor, l());
        // With both icons, UIUtils.a combines them; with only the normal icon and l() true, a
        // PressedEffectStateListDrawable gets it along with iconColor and selectedIconColor;
        // otherwise the plain icon is used, and with no icon the view is hidden.
        if (icon != null) {
            if (selectedIcon != null) {
                viewHolder.b.setImageDrawable(UIUtils.a(icon, selectedIcon));
            } else {
                if (l()) {
                    viewHolder.b.setImageDrawable(new PressedEffectStateListDrawable(icon, iconColor, selectedIconColor));
                } else {
                    viewHolder.b.setImageDrawable(icon);
                }
            }
            viewHolder.b.setVisibility(View.VISIBLE);
        } else {
            viewHolder.b.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Caches the child lookups so findViewById runs once per inflated row instead of on every
     * bind.
     */
    private static class ViewHolder {
        private View a;
        private ImageView b;
        private TextView c;
        private TextView d;
        private TextView e;

        private ViewHolder(View v) {
            this.a = v;
            this.b = (ImageView) v.findViewById(R.id.icon);
            this.c = (TextView) v.findViewById(R.id.name);
            this.d = (TextView) v.findViewById(R.id.description);
            this.e = (TextView) v.findViewById(R.id.badge);
        }
    }
}
