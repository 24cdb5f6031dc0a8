/*
 * ButterKnife view injector for AdapterEditSidebarItem.SidebarItemViewHolder. The item view and
 * the name are required and fail when missing. The title and the inner layout use optional
 * lookups, so they are left null when the inflated layout lacks them. reset nulls all four fields.
 */
package com.valdano.everywherelauncher.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdano.everywherelauncher.R;

public class AdapterEditSidebarItem$SidebarItemViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final AdapterEditSidebarItem.SidebarItemViewHolder target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.vAppOrFolder, "field 'vAppOrFolder'");
		target.vAppOrFolder = view;
		view = finder.findOptionalView(source, R.id.tvTitle);
		target.tvTitle = (TextView)view;
		view = finder.findOptionalView(source, R.id.llInner);
		target.llInner = (LinearLayout)view;
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		target.tvName = (TextView)view;
	}

	public static void reset(AdapterEditSidebarItem.SidebarItemViewHolder target)
	{
		target.vAppOrFolder = null;
		target.tvTitle = null;
		target.llInner = null;
		target.tvName = null;
	}
}
