/*
 * Abstract base for cinema-picker rows in a RecyclerView; the public constructor ignores its
 * DefaultConstructorMarker argument and hands the item view to the private one.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WatchNowCinemaPickerViewHolder extends RecyclerView.ViewHolder {

    private WatchNowCinemaPickerViewHolder(View itemView) {
        super(itemView);
    }

    public WatchNowCinemaPickerViewHolder(View itemView, DefaultConstructorMarker stub) {
        this(itemView);
    }
}
