/*
 * Base FastAdapter event hook that turns a click on a holder's view into a typed item callback.
 * attachEvent finds the adapter for the holder and passes it to attachListener, where subclasses
 * register a listener that calls dispatchClick. dispatchClick then looks up the item and calls
 * onClickItem.
 */
package com.valdano.everywherelauncher.settings.fastadapter.hooks;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.CustomEventHook;

import java.util.List;

public abstract class BaseCustomEventHook<T extends IItem> extends CustomEventHook<T>
{
    public final void dispatchClick(View v, RecyclerView.ViewHolder holder, FastAdapter<T> adapter)
    {
        int pos = adapter.getHolderAdapterPosition(holder);
        // -1 means the holder has no current adapter position, so the event is dropped.
        if (pos != -1)
        {
            T settingsItem = adapter.getItem(pos);
            onClickItem(v, pos, adapter, settingsItem, holder);
        }
    }

    public abstract void onClickItem(View v, int position, FastAdapter<T> fastAdapter, T item, RecyclerView.ViewHolder viewHolder);

    @Override
    public List<View> onBindMany(RecyclerView.ViewHolder viewHolder)
    {
        // Returns null; subclasses name their single view through onBind.
        return null;
    }

    @Override
    public final void attachEvent(View v, RecyclerView.ViewHolder holder)
    {
        attachListener(v, holder, getFastAdapter(holder));
    }

    public abstract void attachListener(View view, RecyclerView.ViewHolder holder, FastAdapter<T> adapter);
}
