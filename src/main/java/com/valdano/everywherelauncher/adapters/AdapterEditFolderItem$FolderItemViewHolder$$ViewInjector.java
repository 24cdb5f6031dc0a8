/*
 * ButterKnife view injector for AdapterEditFolderItem.FolderItemViewHolder. inject looks up the
 * icon, title and name views as required views, so a missing id fails at injection. reset sets
 * those three fields back to null.
 */
package com.valdano.everywherelauncher.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdano.everywherelauncher.R;

public class AdapterEditFolderItem$FolderItemViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final AdapterEditFolderItem.FolderItemViewHolder target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
		target.ivIcon = (ImageView)view;
		view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
		target.tvTitle = (TextView)view;
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		target.tvName = (TextView)view;
	}

	public static void reset(AdapterEditFolderItem.FolderItemViewHolder target)
	{
		target.ivIcon = null;
		target.tvTitle = null;
		target.tvName = null;
	}
}
