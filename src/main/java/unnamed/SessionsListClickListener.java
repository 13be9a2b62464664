/*
 * Handles clicks for a sessions list adapter. Priority 0 calls the adapter's onCallClick with the
 * clicked view, and any other value calls onLocationClick instead.
 */
package unnamed;

import android.view.View;

import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsListAdapter;

public final class SessionsListClickListener implements View.OnClickListener {
    public final int priority;
    public final SessionsListAdapter adapter;

    @Override
    public final void onClick(View view) {
        switch (this.priority) {
            default: {
                SessionsListAdapter.onLocationClick(this.adapter, view);
                return;
            }
            // Case 0 leaves the switch and reaches the onCallClick call below.
            case 0: 
        }
        SessionsListAdapter.onCallClick(this.adapter, view);
    }

    public SessionsListClickListener(SessionsListAdapter adapter, int n) {
        this.priority = n;
        this.adapter = adapter;
    }
}
