/*
 * Static helpers used across the app: logging under one tag, date and currency formatting,
 * drawable lookup, hiding the keyboard and loading a picture into an ImageView. The formatting
 * methods log problems and fall back instead of throwing, returning null or the input text.
 */
package com.normevo.kenwood.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.normevo.kenwood.dao.Configuration;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utilities {
    private static final String TAG = "Kenwood";

    public static void log(Throwable throwable) {
        // String.valueOf turns a null message into the text "null"; the throwable itself carries
        // the stack trace.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Rewrites a date from one pattern to another; null when the date is null or does not match.
     */
    public static String getFormattedDate(String date, String inPattern, String outPattern) {
        if (date == null) {
            return null;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat(inPattern, Locale.US);
            // Strict parsing rejects out-of-range fields, such as a thirteenth month, instead of
            // rolling them over; Locale.US keeps month names and digits independent of the device
            // language.
            in.setLenient(false);
            // parse(String) may stop before the end of the text, so characters after a match are
            // ignored.
            return new SimpleDateFormat(outPattern, Locale.US).format(in.parse(date));
        } catch (ParseException | IllegalArgumentException e) {
            log(e);
            return null;
        }
    }

    /**
     * The client's unit, then the amount grouped with two decimals: "1234.5" gives "$1,234.50".
     * Text that is not a number is returned as it is.
     */
    public static String getCurrencyWithAmount(String amount) {
        try {
            // "1234567" gives the unit followed by "1,234,567.00". A null amount, or a null
            // anywhere on the Configuration chain, raises NullPointerException, which lands in the
            // catch.
            return Configuration.getInstance().getClient().getUnit() + String.format(Locale.US, "%,.2f", Double.parseDouble(amount));
        } catch (NumberFormatException | NullPointerException e) {
            log(e);
            return amount;
        }
    }

    public static Drawable getDrawableForViews(Context context, int drawableRes) {
        // The context's theme resolves any theme attributes the drawable refers to.
        return context.getResources().getDrawable(drawableRes, context.getTheme());
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing happens.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Shows the placeholder at once, then the picture at imageUrl, fetched off the main thread.
     */
    public static void displayImage(Context context, final String imageUrl, final ImageView imageView, int placeholderRes) {
        // The placeholder is set before the URL check, so an empty URL still replaces the view's
        // earlier picture.
        imageView.setImageResource(placeholderRes);
        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        // The tag records the latest URL asked for this view; the posted check compares against
        // it.
        imageView.setTag(imageUrl);
        // Each call starts its own thread, which keeps network and decoding work off the main
        // thread; the view is touched only through post.
        new Thread(() -> {
            try (InputStream stream = new URL(imageUrl).openStream()) {
                // decodeStream gives null for data it cannot decode, and the placeholder then
                // stays.
                final Bitmap bitmap = BitmapFactory.decodeStream(stream);
                imageView.post(() -> {
                    // A recycled row may show another member by now.
                    if (bitmap != null && imageUrl.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                // Any failure, such as a malformed URL or a network error, is logged and leaves
                // the placeholder in place.
                log(e);
            }
        }).start();
    }
}
