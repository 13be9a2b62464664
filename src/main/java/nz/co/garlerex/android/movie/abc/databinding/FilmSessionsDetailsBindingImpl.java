/*
 * Fills the film details layout from a FilmDetailsModel.Data and keeps the included header and
 * rating bindings in step with it. setModel stores the model, raises bit 0x1 and schedules a
 * rebind. executeBindings then writes the title, bookmark state, details, people, summary,
 * classification, opening date and rating texts into the views. Text views with empty values are
 * hidden. Invalidation, pending checks, lifecycle owner and rebinds are all passed on to the two
 * nested bindings. Nothing is read while the model is null.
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
 * Binds film_sessions_details from model.
 */
public class FilmSessionsDetailsBindingImpl extends FilmSessionsDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has ten slots. The header and rating layouts are included under the root (slot
        // 0) and take slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_film_header", "layout_film_rating"},
            new int[] {5, 6},
            new int[] {R.layout.layout_film_header, R.layout.layout_film_rating});
        // Views with ids take the remaining slots: 1 to 4 and 7 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.film_details, 1);
        sViewsWithIds.put(R.id.actor_director, 2);
        sViewsWithIds.put(R.id.film_summary, 3);
        sViewsWithIds.put(R.id.expand_button, 4);
        sViewsWithIds.put(R.id.censor_rating, 7);
        sViewsWithIds.put(R.id.rating_description, 8);
        sViewsWithIds.put(R.id.opening_date, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FilmSessionsDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FilmSessionsDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (nz.co.garlerex.android.movie.abc.ui.views.ExpandableTextViewSessions) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (nz.co.garlerex.android.movie.abc.ui.views.ExpandableTextViewSessions) bindings[3]
            , (LayoutFilmHeaderBinding) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (LayoutFilmRatingBinding) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Makes this binding the container of each nested binding, so their rebind requests go
        // through this one.
        setContainedBinding(this.headerContainer);
        setContainedBinding(this.ratingContainer);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is "invalidate all" and replaces any pending bits. The nested bindings are
                // invalidated as well, so the next pass redraws them too.
                mDirtyFlags = 0x2L;
        }
        headerContainer.invalidateAll();
        ratingContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts, because executeBindings also runs the
        // nested bindings.
        if (headerContainer.hasPendingBindings()) {
            return true;
        }
        if (ratingContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40 is the property id of model. Any other id is rejected by returning false.
        if (40 == variableId) {
            setModel((nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmDetailsModel.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmDetailsModel.Data model) {
        this.mModel = model;
        synchronized(this) {
            // OR-ing keeps a pending "invalidate all" bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners learn of the new model before the rebind is scheduled.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both nested bindings get the same lifecycle owner as this one.
        headerContainer.setLifecycleOwner(lifecycleOwner);
        ratingContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmDetailsModel.Data model = mModel;
        // Either bit, model (0x1) or invalidate all (0x2), leads to the same full pass. While the
        // model is null, no view is written.
        if (dirtyFlags != 0) {
            if (model != null) {
                this.headerContainer.filmTitle.setText(model.getTitle());
                // Boolean.TRUE.equals turns a null bookmark state into an unchecked button.
                this.headerContainer.watchlistButton.setChecked(java.lang.Boolean.TRUE.equals(model.isBookmarked()));
                this.filmDetails.setText(model.getFilmDetails());
                this.actorDirector.setText(model.getPeople());
                this.filmSummary.setText(model.getSummary());
                // The classification, its description and a film's opening date show where the film has them.
                bindText(this.censorRating, model.getCensorRating());
                bindText(this.ratingDescription, model.getSubtitle());
                bindText(this.openingDate, model.getOpeningDate());
                // The film rating shows when films may be rated: the member's score out of the maximum, else an offer to rate.
                nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel rating = model.getRating();
                // The customers' average out of the maximum, with the count of ratings, where the film has them.
                bindText(this.ratingContainer.averageRating, rating.getShowAverageRating() ? getRoot().getContext().getString(R.string.film_average_rating,
                        rating.getAverageRating() + rating.getAverageRatingOutOf(), rating.getAverageRatingCount()) : "");
                this.ratingContainer.movieRating.setVisibility(rating.getFilmRatingEnabled() ? android.view.View.VISIBLE : android.view.View.GONE);
                // An empty user rating shows the rate-movie prompt. Otherwise the rating and its
                // out-of part are joined as text; for example, "4" and "/5" give "4/5".
                this.ratingContainer.movieRating.setText(rating.getUserRating().isEmpty() ? getRoot().getContext().getString(R.string.rate_movie_title)
                        : rating.getUserRating() + rating.getUserRatingOutOf());
                // The trailer rating shows when trailers may be rated: the member's like or dislike, else an offer to rate.
                this.ratingContainer.trailerRating.setVisibility(rating.getTrailerRatingEnabled() ? android.view.View.VISIBLE : android.view.View.GONE);
                // LIKE and DISLIKE each pick their own string resource. Any other value, null
                // included, falls back to the rate prompt.
                this.ratingContainer.trailerRating.setText(rating.getTrailerRating() == unnamed.TrailerRating.LIKE ? R.string.trailer_rating_like
                        : rating.getTrailerRating() == unnamed.TrailerRating.DISLIKE ? R.string.trailer_rating_dislike : R.string.trailer_rating_rate);
            }
        }
        // Runs any pending work of the nested bindings after this pass has written into their
        // views.
        executeBindingsOn(headerContainer);
        executeBindingsOn(ratingContainer);
    }

    /**
     * Sets the text, then shows the view only when the text is non-empty, through
     * Bindings.bindVisibility. text must not be null, since isEmpty is called on it.
     */
    private static void bindText(android.widget.TextView view, String text) {
        view.setText(text);
        nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(view, !text.isEmpty());
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2L.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
