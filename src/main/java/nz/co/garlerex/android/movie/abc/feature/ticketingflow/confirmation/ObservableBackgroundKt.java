/*
 * Data-binding adapter that applies an ObservableBackground to any view's android:background
 * attribute. It checks the sources in a fixed order and applies the first non-null one: drawable
 * resource, color resource, raw color, custom Drawable, then Bitmap. When all five are null, the
 * view's background is removed.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ObservableBackgroundKt {
    @BindingAdapter({"android:background"})
    public static final void setBackground(View view, ObservableBackground observable) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(observable, "observable");
        if (observable.getDrawableResource() != null) {
            Number drawableResource = observable.getDrawableResource();
            if (drawableResource != null) {
                view.setBackgroundResource(drawableResource.intValue());
            }
        } else if (observable.getColorResource() != null) {
            Number colorResource = observable.getColorResource();
            if (colorResource != null) {
                // ContextCompat.getColor resolves the color resource id to an ARGB int through the
                // view's own context.
                view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorResource.intValue()));
            }
        } else if (observable.getColorValue() != null) {
            Number colorValue = observable.getColorValue();
            if (colorValue != null) {
                view.setBackgroundColor(colorValue.intValue());
            }
        } else if (observable.getCustomDrawable() != null) {
            Drawable customDrawable = observable.getCustomDrawable();
            if (customDrawable != null) {
                view.setBackground(customDrawable);
            }
        } else if (observable.getCustomBitmap() != null) {
            Bitmap customBitmap = observable.getCustomBitmap();
            if (customBitmap != null) {
                // Wrapping the Bitmap with the view's Resources lets BitmapDrawable use the
                // display density.
                view.setBackground(new BitmapDrawable(view.getContext().getResources(), customBitmap));
            }
        } else {
            // Resource id 0 clears the background, for example after ObservableBackground.clear().
            view.setBackgroundResource(0);
        }
    }
}
