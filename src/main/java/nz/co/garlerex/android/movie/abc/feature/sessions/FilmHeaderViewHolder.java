/*
 * View holder for a film's header block in the sessions list. After each layout pass it checks
 * whether the actor/director or summary text is cut off, and it shows one expand button that
 * toggles both views together. Rating and watchlist clicks go straight to the adapter listener.
 * The expand button's label is updated by FilmHeaderViewHolder$1, which reads this holder's
 * injected strings.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions;

import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import nz.co.garlerex.android.movie.abc.databinding.FilmSessionsDetailsBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.ui.views.ExpandableTextViewSessions;

public final class FilmHeaderViewHolder extends BindingViewHolder {

    /**
     * Filled by injection in the constructor and read by the expand listener, so it must not be
     * used before injection runs.
     */
    @Inject
    StringResources stringResources;
    /**
     * Recomputed on every global layout pass rather than once, because text width and line count
     * change with layout.
     */
    private boolean filmDescriptionsNeedExpand;
    private boolean actorDirectorNeedExpand;

    public FilmHeaderViewHolder(
            @NotNull FilmSessionsDetailsBinding binding,
            @NotNull SessionAdapterListener listener
    ) {
        super(binding.getRoot());

        // Runs before any listener is attached, so callbacks never see a null stringResources.
        Injection.getInjector().injectMembers(this);

        binding.getRoot()
                .setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ExpandableTextViewSessions.OnExpandListenerStub onExpandListener = new FilmHeaderViewHolder$1(binding, this);

        binding.actorDirector.addOnExpandListener(onExpandListener);

        // Runs after layout, when line counts and ellipsis data exist. If either view needs
        // expanding, the button is shown; otherwise it is removed from layout with GONE.
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
            actorDirectorNeedExpand = needExpand(binding.actorDirector);
            filmDescriptionsNeedExpand = needExpand(binding.filmSummary);

            if(filmDescriptionsNeedExpand || actorDirectorNeedExpand)
                binding.expandButton.setVisibility(View.VISIBLE);
            else
                binding.expandButton.setVisibility(View.GONE);
        };

        ViewTreeObserver vto = binding.actorDirector.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(globalLayoutListener);

        // Registered only while attached, so discarded holders do not keep listening.
        binding.actorDirector.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ViewTreeObserver observer = v.getViewTreeObserver();
                // Removing before adding keeps one registration when the view is attached again,
                // since the listener was already added once above.
                observer.removeOnGlobalLayoutListener(globalLayoutListener);
                observer.addOnGlobalLayoutListener(globalLayoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        });

        // Both views flip together on each click, so they stay in the same expanded or collapsed
        // state.
        binding.expandButton.setOnClickListener(
                (View view) -> {
                    binding.actorDirector.toggle();
                    binding.filmSummary.toggle();
                }
        );

        binding.ratingContainer.trailerRating.setOnClickListener((View view) -> listener.onTrailerRatingClicked());
        binding.ratingContainer.movieRating.setOnClickListener((View view) -> listener.onMovieRatingClicked());

        // Sends the checked state read at click time, not a stored value.
        binding.headerContainer.watchlistButton.setOnClickListener(
                (View view) -> listener.onMovieBookmarkChecked(binding.headerContainer.watchlistButton.isChecked())
        );
    }

    /**
     * Returns false before the first layout, when getLayout is null or there are no lines.
     * Otherwise it returns true if the last line is ellipsized or the view is animating or
     * expanded. This keeps the button visible while the text is open, so the user can collapse it
     * again.
     */
    private boolean needExpand(ExpandableTextViewSessions expandableTextViewSessions){
        @Nullable
        Layout layout = expandableTextViewSessions.getLayout();
        return layout != null && expandableTextViewSessions.getLineCount() > 0 &&
                (layout.getEllipsisCount(expandableTextViewSessions.getLineCount() - 1) > 0 ||
                        expandableTextViewSessions.isAnimating() ||
                        expandableTextViewSessions.isExpanded()
                );
    }
}
