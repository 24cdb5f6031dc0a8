/*
 * ButterKnife view injector for AdapterFolderItem.FolderItemViewHolder. inject binds the inner
 * layout, the icon or folder view and the name as required views, so a layout missing any of them
 * fails at injection. reset sets all three fields back to null.
 */
package com.valdano.everywherelauncher.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdano.everywherelauncher.R;

public class AdapterFolderItem$FolderItemViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final AdapterFolderItem.FolderItemViewHolder target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.llInner, "field 'llInner'");
		target.llInner = (LinearLayout)view;
		view = finder.findRequiredView(source, R.id.vAppOrFolder, "field 'vAppOrFolder'");
		target.vAppOrFolder = view;
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		target.tvName = (TextView)view;
	}

	public static void reset(AdapterFolderItem.FolderItemViewHolder target)
	{
		target.llInner = null;
		target.vAppOrFolder = null;
		target.tvName = null;
	}
}
