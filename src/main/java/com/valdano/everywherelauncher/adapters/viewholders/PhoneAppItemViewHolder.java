/*
 * Shows one phone app row for an EasyAdapter list, with the icon loaded through ImageUtil and the
 * app's name as text. Clicks on the whole row go to an IAppItemClickedListener, which is looked up
 * from the adapter when the click happens. The listener gets the row view and the bound
 * PhoneAppItem.
 */
package com.valdano.everywherelauncher.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.utils.ImageUtil;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(R.layout.row_phone_app_item)
public class PhoneAppItemViewHolder extends ItemViewHolder<PhoneAppItem>
{

    @ViewId(R.id.ivIcon)
    ImageView ivIcon;

    @ViewId(R.id.tvName)
    TextView tvName;

    @ViewId(R.id.rlIcon)
    RelativeLayout rlIcon;

    public PhoneAppItemViewHolder(View view)
    {
        super(view);
    }

    @Override
    public void onSetValues(PhoneAppItem item, PositionInfo positionInfo)
    {
        ImageUtil.loadImage(item, null, ivIcon);
        tvName.setText(item.getName());
    }

    @Override
    public void onSetListeners()
    {
        getView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The listener is fetched per click rather than at bind time, and a null result
                // means no listener is registered, so the click is ignored.
                IAppItemClickedListener listener = getListener(IAppItemClickedListener.class);
                if (listener != null)
                    listener.onAppItemClicked(getView(), getItem());
            }
        });
    }

    /**
     * Implemented by whoever registers with the adapter, and called with the tapped row view and
     * its app item.
     */
    public static interface IAppItemClickedListener
    {
        public void onAppItemClicked(View view, PhoneAppItem appItem);
    }
}
