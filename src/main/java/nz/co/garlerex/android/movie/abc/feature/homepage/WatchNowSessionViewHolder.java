/*
 * Binds one watch-now session to a list row and sends row taps to the shared
 * HomePageClickListener. The binding's root becomes the item view. bind puts the session on the
 * binding and routes root clicks through onSessionItemClick to handleSessionClick. It then fills
 * the session-time view with a schedule icon and the session's start time.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ListItemWatchNowSessionBinding;

import kotlin.jvm.internal.Intrinsics;

public final class WatchNowSessionViewHolder extends RecyclerView.ViewHolder {
    private final ListItemWatchNowSessionBinding binding;

    private final HomePageClickListener listener;

    public WatchNowSessionViewHolder(ListItemWatchNowSessionBinding binding, HomePageClickListener listener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * Called by the click lambda set in bind; it passes the holder explicitly so the private
     * static handler can reach its listener.
     */
    public static void onSessionItemClick(WatchNowSessionViewHolder holder, WatchNowSession session, View view) {
        handleSessionClick(holder, session, view);
    }

    private static final void handleSessionClick(WatchNowSessionViewHolder holder, WatchNowSession session, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(session, "$session");
        holder.listener.onWatchNowSessionClicked(session);
    }

    public final void bind(WatchNowSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.binding.setSession(session);
        // The lambda captures the session passed to this bind, so after a recycled holder is
        // rebound a tap reports the newest session, not the old one.
        this.binding.getRoot().setOnClickListener(view -> onSessionItemClick(this, session, view));

        binding.watchnowSessionTime.setIcon(binding.getRoot().getResources().getDrawable(R.drawable.ic_schedule));
        binding.watchnowSessionTime.setVisible(true);
        binding.watchnowSessionTime.setText(session.getStartTime());
    }

    public final ListItemWatchNowSessionBinding getBinding() {
        return this.binding;
    }

    public final HomePageClickListener getListener() {
        return this.listener;
    }
}
