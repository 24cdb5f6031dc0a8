/*
 * A FastAdapter popup row for one phone number, showing its name and number with call, SMS and
 * WhatsApp buttons. Each button hands the bound PhoneNumber to the IClickListener given at
 * construction, so whoever owns the list decides what each action does. Every bind sets the three
 * click listeners again, replacing the listeners a reused holder kept from its previous item.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.classes.PhoneNumber;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class NumberMenuItem extends AbstractItem<NumberMenuItem, NumberMenuItem.ViewHolder> {

    private PhoneNumber mNumber;
    private IClickListener mClickListener;
    /**
     * True when the contact as a whole has WhatsApp, even if this particular number does not; only
     * the WhatsApp icon's visibility depends on it.
     */
    private boolean mContactHasWhatsApp;

    /**
     * Callbacks that each receive the number of the row whose button was tapped.
     */
    public interface IClickListener {
        void call(PhoneNumber number);
        void sms(PhoneNumber number);
        void whatsApp(PhoneNumber number);
    }

    public NumberMenuItem(PhoneNumber number, IClickListener clickListener, boolean contactHasWhatsApp) {
        mNumber = number;
        mClickListener = clickListener;
        mContactHasWhatsApp = contactHasWhatsApp;
    }

//-----------------
// typical overrides
//-----------------

    @Override
    public int getType() {
        return R.id.id_adapter_popup_number_menu_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_popup_number_menu;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        //bind our data
        holder.name.setText(mNumber.getName());
        holder.description.setText(mNumber.getNumber());
        // Three cases: if this number has a WhatsApp contact, the icon is VISIBLE; if it has none
        // but the contact does, it is INVISIBLE, which keeps the icon's space in the row; if
        // neither has one, it is GONE and the space is freed.
        holder.ivWhatsapp.setVisibility(mNumber.getWhatsAppContact() != null ? View.VISIBLE : mContactHasWhatsApp ? View.INVISIBLE : View.GONE);
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.call(mNumber);
            }
        });
        holder.ivSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.sms(mNumber);
            }
        });
        holder.ivWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.whatsApp(mNumber);
            }
        });
    }

    //reset the view here (this is an optional method, but recommended)
    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Only the texts are cleared here; the click listeners stay until the next bindView
        // replaces them.
        holder.name.setText(null);
        holder.description.setText(null);
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    //The viewHolder used for this item. This viewHolder is always reused by the RecyclerView so scrolling is blazing fast
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView name;
        protected TextView description;
        protected ImageView ivCall;
        protected ImageView ivSMS;
        protected ImageView ivWhatsapp;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tvName);
            description = (TextView) itemView.findViewById(R.id.tvDescription);
            ivCall = (ImageView) itemView.findViewById(R.id.ivCall);
            ivSMS = (ImageView) itemView.findViewById(R.id.ivSMS);
            ivWhatsapp = (ImageView) itemView.findViewById(R.id.ivWhatsapp);
        }
    }
}
