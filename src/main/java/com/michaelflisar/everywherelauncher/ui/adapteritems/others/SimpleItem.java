/*
 * Shows one name entry in a FastAdapter list. The item holds an INameProvider, and bindView writes
 * its name resource into the text view, an optional displayed count into the info view, and a
 * picture into the image view. Which picture path runs depends on the other interfaces the
 * provider implements. The margin flag is read only when a view holder is created, so
 * setWithMargins has to be called before that happens. unbindView resets the image so that a
 * recycled row does not keep showing the previous entry's picture.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.others;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.IImageProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.INameProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItem;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IIconProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsSetup;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider;
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider;
import com.michaelflisar.everywherelauncher.ui.R;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemAdapterSimpleBinding;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class SimpleItem extends AbstractItem<SimpleItem.ViewHolder> implements IFastAdapterItem {

    /**
     * Binds the row layout through data binding once per view. When withMargins is true, it puts
     * the first dimension's value on the image's left margin and the second dimension's value on
     * the info view's right margin.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemAdapterSimpleBinding binding;

        public ViewHolder(View view, boolean withMargins) {
            super(view);
            this.binding = DataBindingUtil.bind(view);

            if (withMargins) {
                int margin = Tools.k(view.getContext(), R.dimen.material_list_text_first_position_margin_start);
                int rightMargin = Tools.k(view.getContext(), R.dimen.material_list_text_last_position_margin_end);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.image.getLayoutParams();
                ViewGroup.MarginLayoutParams lpInfo = (ViewGroup.MarginLayoutParams) binding.info.getLayoutParams();
                lp.leftMargin = margin;
                lpInfo.rightMargin = rightMargin;
                // setMarginStart and setMarginEnd only exist from API 17, so older versions get
                // only the absolute left and right margins set above. Newer versions also get the
                // relative margins, which keeps the same spacing in RTL layouts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    lp.setMarginStart(margin);
                    lpInfo.setMarginEnd(rightMargin);
                }
            }
        }
    }

    private INameProvider nameProvider;
    private int displayedCount;
    private boolean withMargins;

    public SimpleItem(INameProvider nameProvider) {
        this.nameProvider = nameProvider;
        this.displayedCount = 0;
        this.withMargins = false;
    }

    /**
     * Every SimpleItem reports the same type id, so FastAdapter treats all of them as one view
     * type and can reuse their holders for one another.
     */
    @Override
    public int getType() {
        return R.id.fast_adapter_enum;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_adapter_simple;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        holder.binding.text.setText(nameProvider.getNameResId());
        // A count of 0 leaves the info text empty. Any other value is formatted into the
        // displayed_count_number string, for example 3 becomes that string filled with 3.
        holder.binding.info.setText(displayedCount == 0 ? "" : AppProvider.INSTANCE.getApp().getContext().getString(R.string.displayed_count_number, displayedCount));

        // The icon check comes first. A provider implementing both IIconProvider and
        // IImageProvider therefore uses the Iconics path, tinted with the theme icon color,
        // whenever its icon is non-null, and falls back to loadImage only when the icon is null.
        if (nameProvider instanceof IIconProvider && ((IIconProvider) nameProvider).getIcon() != null) {
            ImageManagerProvider.INSTANCE.getInstance().loadIconics(holder.binding.image, ((IIconProvider) nameProvider).getIcon(), new IconicsSetup(0, ThemeProvider.INSTANCE.getInstance().getIconColor()));
        } else if (nameProvider instanceof IImageProvider){
            ((IImageProvider) nameProvider).loadImage(holder.binding.image);
        } else {
            // Clearing the drawable stops a reused holder from showing the image of the item it
            // was bound to before.
            holder.binding.image.setImageDrawable(null);
        }
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v, withMargins);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // The image manager resets the view before the drawable is cleared. executePendingBindings
        // then applies the binding changes immediately instead of on the next frame.
        ImageManagerProvider.INSTANCE.getInstance().resetImage(holder.binding.image);
        holder.binding.image.setImageDrawable(null);
        holder.binding.executePendingBindings();
    }

    /**
     * Returns this for chaining. It only affects holders created after the call, because the
     * margins are applied in the ViewHolder constructor.
     */
    public SimpleItem setWithMargins(boolean withMargins) {
        this.withMargins = withMargins;
        return this;
    }
}
