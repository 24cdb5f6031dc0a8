/*
 * Binds an IconItem to a single image row for the EasyAdapter library. It loads the icon on each
 * bind and forwards taps to an IIconClickedListener registered with the adapter.
 */
package com.valdano.everywherelauncher.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.classes.IconItem;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;

/**
 * The library inflates this layout for each row; its root must be an ImageView, because
 * onSetValues casts getView() to one.
 */
@LayoutId(R.layout.row_icon)
public class IconViewHolder extends ItemViewHolder<IconItem> {

    public interface IIconClickedListener {
        void onIconClicked(View v, IconItem iconItem);
    }

    public IconViewHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(IconItem iconItem, PositionInfo positionInfo) {
        // This method will be called whenever the position or data changes.
        iconItem.loadInto((ImageView)getView());
    }

    @Override
    public void onSetListeners() {
        // This method will be called when the ViewHolder is constructed.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so one registered after binding still
                // receives taps; with none registered, the tap does nothing.
                IIconClickedListener listener = getListener(IIconClickedListener.class);
                if (listener != null) {
                    IconItem iconItem = IconViewHolder.this.getItem();
                    listener.onIconClicked(IconViewHolder.this.getView(), iconItem);
                }
            }
        });
    }
}
