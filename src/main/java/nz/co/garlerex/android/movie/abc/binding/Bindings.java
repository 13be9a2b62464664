package nz.co.garlerex.android.movie.abc.binding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.CompletableEmitter;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.ui.views.SimpleExpandableTextView;

/**
 * Binding adapters shared by the app's layouts.
 */
public final class Bindings {

    private Bindings() {
    }

    /**
     * Shows the view when visible is true and removes it from the layout (GONE) otherwise.
     */
    @BindingAdapter("visible")
    public static void bindVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("expandable")
    public static void setExpandable(SimpleExpandableTextView view, boolean expandable) {
        view.setExpandable(expandable);
    }

    /**
     * Makes the links in the text view's text open when tapped.
     */
    @BindingAdapter("htmlLinkClickable")
    public static void setHtmlLinkClickable(TextView view, boolean clickable) {
        view.setMovementMethod(clickable ? LinkMovementMethod.getInstance() : null);
    }

    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, @Nullable String url) {
        loadImage(view, url, null, null, 0, null, 0, null, 0);
    }

    /**
     * Loads the image at url into the view. While it loads the placeholder shows (the drawable,
     * else the theme attribute's drawable); when loading fails the error image shows likewise.
     * Without a url the fallback shows, else the error image. A positive size loads the image
     * scaled down to fit a square of that many pixels.
     */
    @BindingAdapter(value = {"imageUrl", "placeholder", "error", "placeholderAttr", "fallback", "errorAttr",
            "fallbackAttr", "size"}, requireAll = false)
    public static void loadImage(ImageView view, @Nullable String url, @Nullable Drawable placeholder,
                                 @Nullable Drawable error, @AttrRes int placeholderAttr, @Nullable Drawable fallback,
                                 @AttrRes int errorAttr, @Nullable Integer fallbackAttr, int size) {
        Context context = view.getContext();
        Drawable placeholderImage = placeholder != null ? placeholder : themeDrawable(context, placeholderAttr);
        Drawable errorImage = error != null ? error : themeDrawable(context, errorAttr);
        Picasso picasso = Injection.getInjector().getInstance(Picasso.class);
        if (url == null || url.trim().isEmpty()) {
            picasso.cancelRequest(view);
            Drawable fallbackImage = fallback != null ? fallback
                    : themeDrawable(context, fallbackAttr == null ? 0 : fallbackAttr);
            view.setImageDrawable(fallbackImage != null ? fallbackImage : errorImage);
            return;
        }
        RequestCreator request = picasso.load(url);
        if (placeholderImage != null) {
            request.placeholder(placeholderImage);
        }
        if (errorImage != null) {
            request.error(errorImage);
        }
        if (size > 0) {
            request.resize(size, size).centerInside().onlyScaleDown();
        }
        request.into(view);
    }

    /**
     * Loads the image at url, else at fallbackUrl, into the view; loaded completes once one of
     * them shows and fails when neither loads.
     */
    @BindingAdapter(value = {"imageUrl", "fallbackUrl", "loaded"}, requireAll = false)
    public static void loadImage(ImageView view, @Nullable String url, @Nullable String fallbackUrl,
                                 @Nullable CompletableEmitter loaded) {
        if (url == null && fallbackUrl != null) {
            loadImage(view, fallbackUrl, null, loaded);
            return;
        }
        Injection.getInjector().getInstance(Picasso.class).load(url).into(view, new Callback() {
            @Override
            public void onSuccess() {
                if (loaded != null) {
                    loaded.onComplete();
                }
            }

            @Override
            public void onError(Exception e) {
                if (fallbackUrl != null) {
                    loadImage(view, fallbackUrl, null, loaded);
                } else if (loaded != null) {
                    loaded.onError(e);
                }
            }
        });
    }

    @Nullable
    private static Drawable themeDrawable(Context context, @AttrRes int attr) {
        if (attr == 0) {
            return null;
        }
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getDrawable(0);
        } finally {
            values.recycle();
        }
    }
}
