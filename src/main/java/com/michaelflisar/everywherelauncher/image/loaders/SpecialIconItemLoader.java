/*
 * Renders composite icons for Glide from a SpecialIcon, which has a main glyph, an optional
 * secondary glyph and a mode that decides how the two are combined. The fetcher calls the static
 * renderIcon with Glide's requested width and height and streams the resulting bitmap, so
 * renderIcon can also produce a bitmap directly outside Glide. WrappedIconItemItem carries the
 * icon together with the color and padding applied to both glyphs, and builds its cache key from
 * the icon names, the mode, the color and the padding.
 */
package com.michaelflisar.everywherelauncher.image.loaders;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideModel;
import com.michaelflisar.everywherelauncher.core.interfaces.images.ISpecialIcon;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.image.base.BaseSidebarItemDataFetcher;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoader;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoaderFactory;
import com.michaelflisar.everywherelauncher.image.classes.SpecialIcon;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsSize;

import java.io.InputStream;

public class SpecialIconItemLoader extends IGlideModelLoader<SpecialIconItemLoader.WrappedIconItemItem> {

  /**
   * multiFactory is ignored; each build call yields a new SpecialIconItemLoader.
   */
  public static class ModelLoaderFactory extends IGlideModelLoaderFactory<WrappedIconItemItem> {
    @NonNull
    @Override
    public ModelLoader<WrappedIconItemItem, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new SpecialIconItemLoader();
    }
  }

  @Override
  protected BaseSidebarItemDataFetcher<WrappedIconItemItem> createFetcher(@NonNull WrappedIconItemItem model, int width, int height, @NonNull Options options) {
    return new IconItemItemDataFetcher(model, width, height);
  }

  public static class IconItemItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedIconItemItem> {

    public IconItemItemDataFetcher(@NonNull WrappedIconItemItem model, int width, int height) {
      super(model, width, height);
    }

    @Override
    public InputStream loadInputStream() {
      Bitmap bmp = SpecialIconItemLoader.renderIcon(getWidth(), getHeight(), getModel());
      return bitmapToStream(bmp);
    }
  }

  /**
   * Draws onto a new transparent ARGB_8888 bitmap of exactly width by height pixels, so both must
   * be positive. Both glyphs are sized to the longer side in pixels, inset by iconSize in dp and
   * tinted with iconColor.
   */
  public static Bitmap renderIcon(int width, int height, WrappedIconItemItem item) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);

    IconicsDrawable mainDrawable = new IconicsDrawable(AppProvider.INSTANCE.getApp().getContext(), item.getModel().getIconMain());
    mainDrawable.size(IconicsSize.px(Math.max(width, height)));
    mainDrawable.padding(IconicsSize.dp(item.iconSize));
    mainDrawable.color(IconicsColor.colorInt(item.iconColor));

    IconicsDrawable secondaryDrawable = item.getModel().getIconSecondary() == null ? null : new IconicsDrawable(AppProvider.INSTANCE.getApp().getContext(), item.getModel().getIconSecondary());
    if (secondaryDrawable != null) {
      secondaryDrawable.size(IconicsSize.px(Math.max(width, height)));
      secondaryDrawable.padding(IconicsSize.dp(item.iconSize));
      secondaryDrawable.color(IconicsColor.colorInt(item.iconColor));
    }

    switch (item.getModel().getMode()) {
      case Cutout:
      case Default:
        // The clip bounds of a fresh canvas equal the whole bitmap, so the main glyph fills it.
        mainDrawable.setBounds(canvas.getClipBounds());
        mainDrawable.draw(canvas);

        if (item.getModel().getMode() == ISpecialIcon.Mode.Cutout) {
          int restoreCount = canvas.getSaveCount();
          Paint paint = new Paint();
          paint.setStyle(Paint.Style.FILL_AND_STROKE);
          paint.setColor(Color.TRANSPARENT);
          paint.setAntiAlias(true);
          paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
          // With CLEAR, the pie slice erases pixels instead of painting them, which punches a
          // transparent notch before the secondary glyph is drawn on top. For 100x100 the oval
          // spans 40 to 100 on both axes, and the slice sweeps from 180 to 270 degrees, clearing
          // the quarter above and left of its center at (70, 70).
          canvas.drawArc(new RectF((float) width / 2 * 0.8f, (float) height / 2 * 0.8f, width, height), 180, 90, true, paint);
        }

        // The secondary glyph occupies the bottom-right quarter, for example 50 to 100 on both
        // axes for a 100x100 bitmap.
        secondaryDrawable.setBounds(width / 2, height / 2, width, height);
        secondaryDrawable.draw(canvas);
        break;
      case StrikeThrough:
        int restoreCount = canvas.getSaveCount();
        canvas.save();

        mainDrawable.setBounds(canvas.getClipBounds());
        mainDrawable.draw(canvas);

        canvas.restoreToCount(restoreCount);

        Paint paint = new Paint();
        paint.setColor(item.iconColor);

        float strokeWidth = AppProvider.INSTANCE.getApp().convertDpToPixel(1f, AppProvider.INSTANCE.getApp().getContext());
        paint.setStrokeWidth(strokeWidth);

        // Drawn after the restore, so the line lies on top of the main glyph; for 100x100 it runs
        // from (10, 10) to (90, 90), with a stroke of 1dp converted to pixels.
        canvas.drawLine(
            width * 0.1f,
            height * 0.1f,
            width * 0.9f,
            height * 0.9f,
            paint
        );
        break;
      case Toggle:
      case ToggleHorizontal:
        // Toggle splits the icon along the anti-diagonal into two triangles and ToggleHorizontal
        // into a top band and a bottom band; each glyph shows only inside its own shape.
        Path topLeftPath = new Path();
        if (item.getModel().getMode() == ISpecialIcon.Mode.Toggle) {
          topLeftPath.moveTo(0, 0);
          topLeftPath.lineTo(0.9f * width, 0);
          topLeftPath.lineTo(0, 0.9f * height);
          topLeftPath.close();
        } else {
          topLeftPath.moveTo(0, 0);
          topLeftPath.lineTo(width, 0);
          topLeftPath.lineTo(width, 0.4f * height);
          topLeftPath.lineTo(0, 0.4f * height);
          topLeftPath.close();
        }
        // For Toggle on 100x100, the top-left triangle ends at the line x + y = 90 and the
        // bottom-right one starts at x + y = 110, which leaves a diagonal gap between them;
        // ToggleHorizontal leaves rows 40 to 60 empty.
        Path bottomRightPath = new Path();
        if (item.getModel().getMode() == ISpecialIcon.Mode.Toggle) {
          bottomRightPath.moveTo(width, 0.1f * height);
          bottomRightPath.lineTo(width, height);
          bottomRightPath.lineTo(0.1f * width, height);
          bottomRightPath.close();
        } else {
          bottomRightPath.moveTo(0, 0.6f * height);
          bottomRightPath.lineTo(width, 0.6f * height);
          bottomRightPath.lineTo(width, height);
          bottomRightPath.lineTo(0, height);
          bottomRightPath.close();
        }
        mainDrawable.setBounds(canvas.getClipBounds());
        secondaryDrawable.setBounds(canvas.getClipBounds());

        int restoreCount1 = canvas.getSaveCount();

        // Each clip sits between save and restoreToCount because clipPath intersects with the
        // current clip. If the first clip stayed in place, the second path would be intersected
        // with it, and since the two shapes don't overlap, the secondary glyph would not appear.
        canvas.save();
        canvas.clipPath(topLeftPath);
        mainDrawable.draw(canvas);
        canvas.restoreToCount(restoreCount1);

        int restoreCount2 = canvas.getSaveCount();
        canvas.save();
        canvas.clipPath(bottomRightPath);
        secondaryDrawable.draw(canvas);
        canvas.restoreToCount(restoreCount2);

        Paint p = new Paint();
        p.setColor(item.iconColor);
        // The divider is 5% of the shorter side wide and runs through the middle of the gap. For a
        // 100x100 Toggle it goes from (10, 90) to (90, 10) along x + y = 100, and ToggleHorizontal
        // draws it across row 50.
        p.setStrokeWidth(Math.min(width, height) * 0.05f);

        if (item.getModel().getMode() == ISpecialIcon.Mode.Toggle) {
          canvas.drawLine(
              width * 0.1f,
              height * 0.9f,
              width * 0.9f,
              height * 0.1f,
              p
          );
        } else {
          canvas.drawLine(
              0,
              height * 0.5f,
              width,
              height * 0.5f,
              p
          );
        }


        break;
    }

    return bitmap;
  }

  public static class WrappedIconItemItem extends IGlideModel<SpecialIcon> {

    /**
     * Both are applied identically to the main and secondary glyphs; iconSize is used as padding
     * in dp, not as the glyph size.
     */
    private final int iconColor;
    private final int iconSize;

    public WrappedIconItemItem(@NonNull SpecialIcon model, int iconColor, int iconSize) {
      super(model);
      this.iconColor = iconColor;
      this.iconSize = iconSize;
    }

    @Override
    public String getCacheKey() {
      // The mode enters the key as its ordinal, so reordering ISpecialIcon.Mode changes every key;
      // width and height are not part of this string.
      return "IIconItemData|" + getModel().getIconMain().getName() + "|" + getModel().getIconSecondary().getName() + "|" + getModel().getMode().ordinal() + "|" + iconColor + "|" + iconSize;
    }
  }

}
