/*
 * Data-bindable holder for a view background that can come from five sources: a drawable resource,
 * a color resource, a raw color int, a Drawable or a Bitmap. Every setter first clears all five
 * fields through reset, so only the most recent source is kept. Each setter and clear then call
 * notifyChange, so bound views re-read the value. After clear all fields are null, which the
 * binding adapter treats as no background.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.databinding.BaseObservable;

import kotlin.jvm.internal.Intrinsics;

public final class ObservableBackground extends BaseObservable {
    private Integer colorResource;
    private Integer colorValue;
    private Bitmap customBitmap;
    private Drawable customDrawable;
    private Integer drawableResource;

    /**
     * Does not notify by itself; callers assign the new source first and then notify, so listeners
     * never see the state between clearing and setting.
     */
    private final void reset() {
        this.drawableResource = null;
        this.colorResource = null;
        this.colorValue = null;
        this.customDrawable = null;
        this.customBitmap = null;
    }

    public final void clear() {
        reset();
        // BaseObservable.notifyChange signals that all properties changed, so every binding on
        // this object re-evaluates.
        notifyChange();
    }

    public final Integer getColorResource() {
        return this.colorResource;
    }

    public final Integer getColorValue() {
        return this.colorValue;
    }

    public final Bitmap getCustomBitmap() {
        return this.customBitmap;
    }

    public final Drawable getCustomDrawable() {
        return this.customDrawable;
    }

    public final Integer getDrawableResource() {
        return this.drawableResource;
    }

    public final void setBitmap(Bitmap bitmap) {
        // A null bitmap fails here, before reset, so the current source is left untouched.
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        reset();
        this.customBitmap = bitmap;
        notifyChange();
    }

    public final void setColorResource(@ColorRes int colorRes) {
        reset();
        this.colorResource = colorRes;
        notifyChange();
    }

    public final void setColorValue(int color) {
        reset();
        // Boxed so that null can mean "unset"; a color of 0 is still non-null and therefore still
        // applied as a color.
        this.colorValue = Integer.valueOf(color);
        notifyChange();
    }

    public final void setDrawable(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        reset();
        this.customDrawable = drawable;
        notifyChange();
    }

    public final void setDrawableResource(@DrawableRes int drawableRes) {
        reset();
        this.drawableResource = drawableRes;
        notifyChange();
    }
}
