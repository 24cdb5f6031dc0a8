/*
 * Shows one color swatch for an EasyAdapter list and forwards clicks on the whole row to a
 * listener that the adapter supplies.
 */
package com.valdano.everywherelauncher.adapters.viewholders;

import android.view.View;

import com.valdano.everywherelauncher.R;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(R.layout.row_color)
public class ColorViewHolder extends ItemViewHolder<Integer>
{

    @ViewId(R.id.vColor)
    View vColor;

    public ColorViewHolder(View view)
    {
        super(view);
    }

    @Override
    public void onSetValues(Integer item, PositionInfo positionInfo)
    {
        // The item is already a color value, not a resource id, so it is used as the background as
        // is.
        vColor.setBackgroundColor(item);
    }

    @Override
    public void onSetListeners()
    {
        getView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The listener is looked up on each click, so none being registered just drops the
                // click.
                IColorClickedListener listener = getListener(IColorClickedListener.class);
                if (listener != null)
                    listener.onColorClicked(getView(), getItem());
            }
        });
    }

    public static interface IColorClickedListener
    {
        public void onColorClicked(View view, Integer color);
    }
}
