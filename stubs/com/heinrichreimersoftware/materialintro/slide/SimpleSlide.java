// Stand-in for material-intro's SimpleSlide (com.heinrichreimersoftware.materialintro, not served here): a slide with image, title, text, colours and an optional call-to-action button.
package com.heinrichreimersoftware.materialintro.slide;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;

/**
 * Holds a slide's texts, image, colours and call-to-action button in a builder-made object and
 * builds its page in code. Unlike material-intro's SimpleSlide, it inflates no layout resource and
 * offers no permission, scrolling or navigation-blocking options.
 */
public class SimpleSlide {

    final long id;
    final int titleRes;
    final CharSequence description;
    final int descriptionRes;
    final int imageRes;
    final int background;
    final int backgroundDark;
    final int buttonCtaLabelRes;
    final View.OnClickListener buttonCtaClickListener;

    private SimpleSlide(Builder builder) {
        this.id = builder.id;
        this.titleRes = builder.titleRes;
        this.description = builder.description;
        this.descriptionRes = builder.descriptionRes;
        this.imageRes = builder.imageRes;
        this.background = builder.background;
        this.backgroundDark = builder.backgroundDark;
        this.buttonCtaLabelRes = builder.buttonCtaLabelRes;
        this.buttonCtaClickListener = builder.buttonCtaClickListener;
    }

    public long getId() {
        return id;
    }

    public int getBackground() {
        return background;
    }

    public int getBackgroundDark() {
        return backgroundDark;
    }

    public SimpleSlideFragment createFragment() {
        return SimpleSlideFragment.newInstance(this);
    }

    public static class Builder {

        private long id = 0;
        private int titleRes = 0;
        private CharSequence description = null;
        private int descriptionRes = 0;
        private int imageRes = 0;
        private int background = Color.DKGRAY;
        private int backgroundDark = Color.BLACK;
        private int buttonCtaLabelRes = 0;
        private View.OnClickListener buttonCtaClickListener = null;

        /** title text resource */
        public Builder x(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        /** the slide's id */
        public Builder z(long id) {
            this.id = id;
            return this;
        }

        /** description text */
        public Builder w(CharSequence description) {
            this.description = description;
            this.descriptionRes = 0;
            return this;
        }

        /** description text resource */
        public Builder v(int descriptionRes) {
            this.descriptionRes = descriptionRes;
            this.description = null;
            return this;
        }

        /** image resource */
        public Builder y(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        /** background colour */
        public Builder q(int color) {
            this.background = color;
            return this;
        }

        /** darker background colour (status bar) */
        public Builder r(int color) {
            this.backgroundDark = color;
            return this;
        }

        /** label of the call-to-action button */
        public Builder u(int labelRes) {
            this.buttonCtaLabelRes = labelRes;
            return this;
        }

        /** what the call-to-action button does */
        public Builder t(View.OnClickListener listener) {
            this.buttonCtaClickListener = listener;
            return this;
        }

        public SimpleSlide s() {
            return new SimpleSlide(this);
        }
    }

    /** The page of a SimpleSlide. */
    public static class SimpleSlideFragment extends Fragment {

        private static final String ARG_ID = "mi_id";
        private static final String ARG_TITLE_RES = "mi_title_res";
        private static final String ARG_DESCRIPTION = "mi_description";
        private static final String ARG_DESCRIPTION_RES = "mi_description_res";
        private static final String ARG_IMAGE_RES = "mi_image_res";
        private static final String ARG_BUTTON_CTA_LABEL_RES = "mi_button_cta_label_res";

        private ImageView imageView = null;
        private TextView titleView = null;
        private TextView descriptionView = null;

        public SimpleSlideFragment() {
        }

        static SimpleSlideFragment newInstance(SimpleSlide slide) {
            Bundle args = new Bundle();
            args.putLong(ARG_ID, slide.id);
            args.putInt(ARG_TITLE_RES, slide.titleRes);
            args.putCharSequence(ARG_DESCRIPTION, slide.description);
            args.putInt(ARG_DESCRIPTION_RES, slide.descriptionRes);
            args.putInt(ARG_IMAGE_RES, slide.imageRes);
            args.putInt(ARG_BUTTON_CTA_LABEL_RES, slide.buttonCtaLabelRes);
            SimpleSlideFragment fragment = new SimpleSlideFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /** the slide's id */
        public long b2() {
            return requireArguments().getLong(ARG_ID);
        }

        /** the image view (null without view) */
        public ImageView a2() {
            return imageView;
        }

        /** the title view (null without view) */
        public TextView c2() {
            return titleView;
        }

        /** the description view (null without view) */
        public TextView Z1() {
            return descriptionView;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = requireArguments();
            float density = getResources().getDisplayMetrics().density;
            int padding = (int) (32 * density);

            LinearLayout content = new LinearLayout(requireContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(padding, padding, padding, padding);

            imageView = new ImageView(requireContext());
            imageView.setAdjustViewBounds(true);
            int imageRes = args.getInt(ARG_IMAGE_RES);
            if (imageRes != 0)
                imageView.setImageResource(imageRes);
            int imageSize = (int) (144 * density);
            content.addView(imageView, new LinearLayout.LayoutParams(imageSize, imageSize));

            titleView = new TextView(requireContext());
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            titleView.setGravity(Gravity.CENTER);
            int titleRes = args.getInt(ARG_TITLE_RES);
            if (titleRes != 0)
                titleView.setText(titleRes);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = (int) (24 * density);
            content.addView(titleView, titleParams);

            descriptionView = new TextView(requireContext());
            descriptionView.setTextColor(0xDDFFFFFF);
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            descriptionView.setGravity(Gravity.CENTER);
            CharSequence description = args.getCharSequence(ARG_DESCRIPTION);
            int descriptionRes = args.getInt(ARG_DESCRIPTION_RES);
            if (description != null)
                descriptionView.setText(description);
            else if (descriptionRes != 0)
                descriptionView.setText(descriptionRes);
            LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            descriptionParams.topMargin = (int) (16 * density);
            content.addView(descriptionView, descriptionParams);

            int ctaLabelRes = args.getInt(ARG_BUTTON_CTA_LABEL_RES);
            if (ctaLabelRes != 0) {
                // The call-to-action button is placed inside the slide's own page here, whereas
                // material-intro shows it in the intro activity's bottom bar.
                Button cta = new Button(requireContext());
                cta.setText(ctaLabelRes);
                cta.setOnClickListener(v -> {
                    Activity activity = getActivity();
                    if (activity instanceof IntroActivity) {
                        SimpleSlide slide = ((IntroActivity) activity).findSlide(b2());
                        if (slide != null && slide.buttonCtaClickListener != null)
                            slide.buttonCtaClickListener.onClick(v);
                    }
                });
                LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ctaParams.topMargin = (int) (24 * density);
                content.addView(cta, ctaParams);
            }

            ScrollView scroll = new ScrollView(requireContext());
            scroll.setFillViewport(true);
            scroll.setFitsSystemWindows(true);
            scroll.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return scroll;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (getActivity() instanceof SimpleSlideActivity)
                ((SimpleSlideActivity) getActivity()).b(this, view, b2());
        }

        @Override
        public void onDestroyView() {
            if (getActivity() instanceof SimpleSlideActivity && getView() != null)
                ((SimpleSlideActivity) getActivity()).w(this, getView(), b2());
            imageView = null;
            titleView = null;
            descriptionView = null;
            super.onDestroyView();
        }
    }
}
