/*
 * Fills the film header from a FilmRowImageViewModel and a SessionAdapterListener. Setting either
 * variable sets a bit in mDirtyFlags and requests a rebind. executeBindings then writes the title
 * and image and spreads up to four sessions across tiles zero to three. No observables are
 * registered, so only the two setters and invalidateAll start a pass. Invalidating, checking
 * pending work, setting the lifecycle owner and executing bindings each also reach all four nested
 * tile bindings.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds session_film_image_header from sessionListener, viewModel.
 */
public class SessionFilmImageHeaderBindingImpl extends SessionFilmImageHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: the root at 0, film_image and film_title at 1 and 2, and the four
        // included session_tile layouts at 3 to 6 under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"session_tile", "session_tile", "session_tile", "session_tile"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.session_tile, R.layout.session_tile, R.layout.session_tile, R.layout.session_tile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.film_image, 1);
        sViewsWithIds.put(R.id.film_title, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SessionFilmImageHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SessionFilmImageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4, 5 and 6 become tiles zero, one, two and three; the arguments only look
        // shuffled because the parent constructor takes them alphabetically. The local-field count
        // is 0 because nothing observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (SessionTileBinding) bindings[4]
            , (SessionTileBinding) bindings[6]
            , (SessionTileBinding) bindings[5]
            , (SessionTileBinding) bindings[3]
            );
        // Each tile binding is tied to this one before invalidateAll, which also invalidates them.
        setContainedBinding(this.sessionTileZero);
        setContainedBinding(this.sessionTileOne);
        setContainedBinding(this.sessionTileTwo);
        setContainedBinding(this.sessionTileThree);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Drops any earlier bits and leaves only the invalidate-all bit; any nonzero value
                // makes the next pass rebind everything.
                mDirtyFlags = 0x4L;
        }
        sessionTileZero.invalidateAll();
        sessionTileOne.invalidateAll();
        sessionTileTwo.invalidateAll();
        sessionTileThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sessionTileZero.hasPendingBindings()) {
            return true;
        }
        if (sessionTileOne.hasPendingBindings()) {
            return true;
        }
        if (sessionTileTwo.hasPendingBindings()) {
            return true;
        }
        if (sessionTileThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 52 goes to setSessionListener and id 72 to setViewModel, the same ids those setters
        // report. Other ids return false.
        if (52 == variableId) {
            setSessionListener((nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener) variable);
        }
        else if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSessionListener(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener sessionListener) {
        this.mSessionListener = sessionListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sessionTileZero.setLifecycleOwner(lifecycleOwner);
        sessionTileOne.setLifecycleOwner(lifecycleOwner);
        sessionTileTwo.setLifecycleOwner(lifecycleOwner);
        sessionTileThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared in one locked step, so a setter called during the
            // pass sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener sessionListener = mSessionListener;
        nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            // With a null view model, the title and image are not written and keep what they
            // showed before. The tiles are still hidden below, through the empty session list.
            if (viewModel != null) {
                this.filmTitle.setText(viewModel.getFilmTitle());
                nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.filmImage, viewModel.getFilmImageUrl().toString());
            }
            SessionTileBinding[] tiles = {this.sessionTileZero, this.sessionTileOne, this.sessionTileTwo, this.sessionTileThree};
            java.util.List<nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel> sessions =
                    viewModel != null ? viewModel.getSessions() : java.util.Collections.emptyList();
            // Tile i shows session i if one exists. With two sessions, tiles zero and one get
            // times and click listeners, while tiles two and three become INVISIBLE, keeping their
            // space, with text and listener cleared. Sessions past the fourth are not shown.
            for (int i = 0; i < tiles.length; i++) {
                final nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel session = i < sessions.size() ? sessions.get(i) : null;
                tiles[i].getRoot().setVisibility(session != null ? View.VISIBLE : View.INVISIBLE);
                tiles[i].sessionTime.setText(session != null ? session.getSessionFullTimeString() : null);
                // The session and the listener are captured when the tile is bound, so a new
                // listener takes effect only after the next pass, which setSessionListener
                // requests.
                tiles[i].getRoot().setOnClickListener(session == null || sessionListener == null ? null : v -> sessionListener.onSessionClicked(session));
            }
        }
        // Runs on every pass, so pending changes inside the tiles are applied even when the header
        // has no dirty bits.
        executeBindingsOn(sessionTileZero);
        executeBindingsOn(sessionTileOne);
        executeBindingsOn(sessionTileTwo);
        executeBindingsOn(sessionTileThree);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with the
     * invalidate-all bit.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): sessionListener
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
