/*
 * Declares the calls the rating form makes into its presenter: binding, lifecycle, the done and
 * back buttons, the discard dialog's three choices, and each score and comment edit.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import com.google.inject.ImplementedBy;

/**
 * Loads, edits and submits the member's ratings of one film or of one booking's visit.
 */
@ImplementedBy(RateMoviePresenterImpl.class)
public interface IRateMoviePresenter {
    /**
     * The form passes true when it is rebuilt from saved state.
     */
    void setView(IUserRatingView view, String bookingId, String filmInternalIdentifier, boolean setViewAfterScreenRotate);

    void onResume();

    void onPause();

    boolean onBackPressed();

    void onDonePressed();

    void onDialogSaveClicked();

    void onDialogDiscardClicked();

    void onDialogCancelClicked();

    /**
     * Null means the bar was set to zero.
     */
    void onMovieScoreChanged(Integer movieScore);

    void onMovieCommentChanged(String movieComment);

    void onExperienceScoreChanged(Integer experienceScore);

    void onExperienceCommentChanged(String experienceComment);

    void onFoodScoreChanged(Integer foodScore);

    void onFoodCommentChanged(String foodComment);

    void reset();

    void dispose();
}
