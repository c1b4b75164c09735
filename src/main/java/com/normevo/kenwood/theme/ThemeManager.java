/*
 * Wraps one Theme and turns its codes and text styles into calls on views. Every public method
 * looks its value up in the theme, parses the code with Color.parseColor at that moment and sets
 * it on the view. A code the parser rejects therefore throws IllegalArgumentException from
 * whichever call uses it. The named helpers all end in the custom-colour methods or in
 * applyTextStyle.
 */
package com.normevo.kenwood.theme;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Puts the theme's colours and text styles on views.
 */
public class ThemeManager {
    private final Theme theme;

    public ThemeManager(Theme theme) {
        this.theme = theme;
    }

    /**
     * Tints the drawable with the colour and returns it; null stays null.
     */
    public Drawable getColoredDrawable(Drawable drawable, String colorCode) {
        if (drawable != null) {
            // SRC_IN keeps the drawable's own alpha as the shape and paints it wholly in the
            // colour; the same drawable object is changed and returned.
            drawable.setColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    public void applyH1TextStyle(TextView textView) {
        applyTextStyle(textView, theme.getTypography().getH1());
    }

    public void applyH2TextStyle(TextView textView) {
        applyTextStyle(textView, theme.getTypography().getH2());
    }

    public void applyB1TextStyle(TextView textView) {
        applyTextStyle(textView, theme.getTypography().getB1());
    }

    /**
     * Items that are not TextViews are skipped; buttons and edit texts are TextViews and do get
     * the B1 style.
     */
    public void applyGroupB1TextStyle(List<?> views) {
        for (Object view : views) {
            if (view instanceof TextView) {
                applyB1TextStyle((TextView) view);
            }
        }
    }

    /**
     * The header band: the secondary colour behind H2 text.
     */
    public void applyH2ViewStyle(View view) {
        applySecondaryColor(view);
    }

    public void applyBackgroundFontColor(TextView textView) {
        applyCustomFontColor(textView, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    public void applyPrimaryFontColor(TextView textView) {
        applyCustomFontColor(textView, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
    }

    public void applyCustomFontColor(TextView textView, String colorCode) {
        textView.setTextColor(Color.parseColor(colorCode));
    }

    public void applyPrimaryFontColorForImageTint(ImageView imageView) {
        applyIconsColorFilter(imageView, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
    }

    public void applyIconsColorFilter(ImageView imageView, String colorCode) {
        // SRC_IN replaces the colour of every opaque pixel, so a multicoloured icon becomes one
        // flat colour.
        imageView.setColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.SRC_IN);
    }

    public void applyDividerColor(View view) {
        applyBackgroundCustomColor(view, theme.getPalette().getDividerColor().getColorCode());
    }

    public void applySecondaryColor(View view) {
        applyBackgroundCustomColor(view, theme.getPalette().getSecondaryColor().getColorCode());
    }

    /**
     * A text view takes the primary colour as its text colour, any other view as its background.
     */
    public void applyPrimaryColor(View view) {
        if (view instanceof TextView) {
            applyPrimaryFontColor((TextView) view);
        } else {
            applyBackgroundCustomColor(view, theme.getPalette().getPrimaryColor().getColorCode());
        }
    }

    public void applyBackgroundColor(View view) {
        applyBackgroundCustomColor(view, theme.getPalette().getBackgroundColor().getColorCode());
    }

    public void applyBackgroundCustomColor(View view, String colorCode) {
        // setBackgroundColor replaces any background drawable the view had with a plain colour.
        view.setBackgroundColor(Color.parseColor(colorCode));
    }

    private void applyTextStyle(TextView textView, Typography.TextStyle style) {
        // Sizes are in sp, so the user's font-scale setting still enlarges them; a style size of
        // 18 shows as 18 sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getSize());
        // The typeface is always the default family, so any font set earlier on the view is
        // replaced; only bold or normal weight is chosen.
        textView.setTypeface(Typeface.DEFAULT, style.isBold() ? Typeface.BOLD : Typeface.NORMAL);
    }
}
