/*
 * Shows a read-only info page for one all-apps sidebar or sidepage, looked up by the id stored in
 * its arguments. newInstance stores the id, and onViewCreated loads the Sidebar row and picks the
 * title and body text from its type.
 */
package com.valdano.everywherelauncher.fragments.setttings.single.sub.sidebar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.SidebarType;
import com.valdano.everywherelauncher.fragments.BaseFragment;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.interfaces.IBackPressHandlingFragment;

public class SingleAllAppsSidebarItemFragment extends BaseFragment implements IBackPressHandlingFragment
{

    @InjectView(R.id.tvTitle)TextView tvTitle;
    @InjectView(R.id.tvText)TextView tvText;

    /**
     * Use this factory: onViewCreated reads sidebarId from the arguments and finds none on an
     * instance built otherwise.
     */
    public static SingleAllAppsSidebarItemFragment newInstance(long sidebarId)
    {
        SingleAllAppsSidebarItemFragment frag = new SingleAllAppsSidebarItemFragment();

        Bundle args = new Bundle();
        args.putLong("sidebarId", sidebarId);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_single_sidebar_all_apps, container, false);
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle bundle = getArguments();
        // Bundle.getLong returns 0 when the key is absent.
        long sidebarId = bundle.getLong("sidebarId");
        Sidebar sidebar = DBManager.getSidebar(Long.valueOf(sidebarId));

        // Only SidebarAll gets the sidebar title; every other type falls through to the sidepage
        // title.
        if (sidebar.getSidebarType() == SidebarType.SidebarAll)
            tvTitle.setText(R.string.sidebar_type_all_apps_contacts);
        else
            tvTitle.setText(R.string.sidepage_type_all_apps_contacts);
        // The body string is formatted with the word for sidepage or sidebar, chosen by
        // BaseDef.isSidepage, so both kinds share one message.
        String text = MainApp.getAppContext().getString(R.string.info_all_apps_edit_apps, MainApp.getAppContext().getString(BaseDef.isSidepage(sidebar.getSidebarType()) ? R.string.sidepage : R.string.sidebar));
        tvText.setText(text);
    }

    @Override
    public boolean handleBackPress()
    {
        // Reports false for every back press; nothing is handled here.
        return false;
    }
}
