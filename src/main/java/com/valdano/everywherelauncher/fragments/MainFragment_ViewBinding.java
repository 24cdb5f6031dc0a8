/*
 * Connects the two buttons in MainFragment's view to its onClick. Each listener is a
 * DebouncingOnClickListener, which drops a tap that comes too soon after another. The binding
 * keeps both views so that unbind can remove those listeners again. unbind may run once only.
 */
package com.valdano.everywherelauncher.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class MainFragment_ViewBinding  implements Unbinder
{
    private MainFragment target;
    private View btHideInfoSidebar;
    private View btFullSetup;

    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id.
        view = Utils.findRequiredView(source, R.id.btHideInfoSidebar, "method 'onClick'");
        btHideInfoSidebar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btFullSetup, "method 'onClick'");
        btFullSetup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        btHideInfoSidebar.setOnClickListener(null);
        btHideInfoSidebar = null;
        btFullSetup.setOnClickListener(null);
        btFullSetup = null;
    }
}
