/*
 * Builds the rating form in code and connects it both ways to the injected rate-movie presenter.
 * User edits flow up through a ScoreListener per section, and the presenter drives visibility,
 * values and progress through the view methods. Each of the three rating sections is a
 * RatingSection holding a heading, a score bar, a score text and a comment field. The booking and
 * film ids travel as fragment arguments from newInstance to setView at the end of onCreateView.
 * Lifecycle calls pass through to the presenter.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.IBackNavigationFragment;

/**
 * The rating form: a score bar and a comment for the film, the visit and the food. A score bar at
 * zero means no score was given.
 */
public class UserRatingFormContentFragment extends Fragment implements IUserRatingView, IBackNavigationFragment {

    public static final String TAG = "UserRatingFormContentFragment";
    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    private static final String ARG_BOOKING_ID = "booking_id";
    private static final String ARG_FILM_ID = "film_id";

    /**
     * Fetched from the injector when the fragment object is constructed, before any view exists;
     * setView later binds this fragment to it.
     */
    private final IRateMoviePresenter presenter = Injection.getInjector().getInstance(IRateMoviePresenter.class);
    /**
     * Read by each RatingSection for its score bar's maximum.
     */
    private final RatingConstants ratingConstants = Injection.getInjector().getInstance(RatingConstants.class);

    /**
     * Null until onCreateView builds them; the view methods below dereference them without checks,
     * so they only work after onCreateView has run.
     */
    private ProgressBar progressBar;
    private Button doneButton;
    private RatingSection movieSection;
    private RatingSection experienceSection;
    private RatingSection foodSection;

    /**
     * Either id may be null; onCreateView reads both back and hands them to the presenter as they
     * are.
     */
    public static UserRatingFormContentFragment newInstance(String bookingId, String filmId) {
        UserRatingFormContentFragment fragment = new UserRatingFormContentFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_BOOKING_ID, bookingId);
        arguments.putString(ARG_FILM_ID, filmId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static void onButtonClicked(UserRatingFormContentFragment fragment, View view) {
        fragment.presenter.onDonePressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One default spacing value pads all four sides of the form.
        int padding = getResources().getDimensionPixelSize(R.dimen.default_space);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        // Hidden at first; showLoading and showProgress share this one bar.
        progressBar = new ProgressBar(requireContext());
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar);
        // Sections add their views to content as they are built, so this order of film,
        // experience, then food is the order on screen, with Done after them.
        movieSection = new RatingSection(content, R.string.rate_movie_title, new ScoreListener() {
            @Override
            public void onScoreChanged(Integer score) {
                presenter.onMovieScoreChanged(score);
            }

            @Override
            public void onCommentChanged(String comment) {
                presenter.onMovieCommentChanged(comment);
            }
        });
        experienceSection = new RatingSection(content, R.string.rate_experience_title, new ScoreListener() {
            @Override
            public void onScoreChanged(Integer score) {
                presenter.onExperienceScoreChanged(score);
            }

            @Override
            public void onCommentChanged(String comment) {
                presenter.onExperienceCommentChanged(comment);
            }
        });
        foodSection = new RatingSection(content, R.string.rate_food_title, new ScoreListener() {
            @Override
            public void onScoreChanged(Integer score) {
                presenter.onFoodScoreChanged(score);
            }

            @Override
            public void onCommentChanged(String comment) {
                presenter.onFoodCommentChanged(comment);
            }
        });
        doneButton = new Button(requireContext());
        doneButton.setText(R.string.rate_done_button);
        doneButton.setOnClickListener(view -> onButtonClicked(this, view));
        content.addView(doneButton);

        // A ScrollView takes a single direct child, so every row lives inside the LinearLayout.
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(content);

        Bundle arguments = getArguments();
        // A fragment made without newInstance has no arguments, and both ids are then null.
        String bookingId = arguments == null ? null : arguments.getString(ARG_BOOKING_ID);
        String filmId = arguments == null ? null : arguments.getString(ARG_FILM_ID);
        // Called last so every widget exists before the presenter starts calling view methods; a
        // non-null saved state tells it the view is being rebuilt, as after rotation.
        presenter.setView(this, bookingId, filmId, savedInstanceState != null);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter pauses before the fragment does, the reverse of onResume.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dispose runs only when the activity itself is finishing; a destroy for a configuration
        // change leaves the presenter undisposed.
        if (requireActivity().isFinishing()) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    /** Back with scores changed and not sent asks to save or discard them first. */
    @Override
    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    @Override
    public void finish() {
        // Closes the whole host activity, not just this fragment.
        requireActivity().finish();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // Unlike showLoading, this also disables Done so it cannot be tapped while the bar shows;
        // hideProgress re-enables it even if setDoneButtonEnabled(false) was called before.
        progressBar.setVisibility(View.VISIBLE);
        doneButton.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        doneButton.setEnabled(true);
    }

    @Override
    public void showConfirmDiscardDialog() {
        // Each button maps to one presenter call; dismissing the dialog with back or a tap outside
        // calls none, since no cancel listener is set.
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.rate_discard_changes_message)
                .setPositiveButton(R.string.rate_save_button, (dialog, which) -> presenter.onDialogSaveClicked())
                .setNegativeButton(R.string.rate_discard_button, (dialog, which) -> presenter.onDialogDiscardClicked())
                .setNeutralButton(R.string.general_cancel, (dialog, which) -> presenter.onDialogCancelClicked())
                .show();
    }

    @Override
    public void setDoneButtonEnabled(boolean enabled) {
        doneButton.setEnabled(enabled);
    }

    @Override
    public void setMaxCommentLength(int maxCommentLength) {
        // One limit applies to all three comment fields.
        movieSection.setMaxCommentLength(maxCommentLength);
        experienceSection.setMaxCommentLength(maxCommentLength);
        foodSection.setMaxCommentLength(maxCommentLength);
    }

    @Override
    public void showMovieScoreBar() {
        // Each show or hide call here and below also re-evaluates the section's heading.
        movieSection.setScoreVisible(true);
    }

    @Override
    public void hideMovieScoreBar() {
        movieSection.setScoreVisible(false);
    }

    @Override
    public void showMovieCommentsField() {
        movieSection.setCommentVisible(true);
    }

    @Override
    public void hideMovieCommentsField() {
        movieSection.setCommentVisible(false);
    }

    @Override
    public void setMovieScore(Integer score) {
        // Null clears the bar to zero, the same state the user reaches by dragging to zero.
        movieSection.setScore(score);
    }

    @Override
    public void setMovieComment(String comment) {
        movieSection.setComment(comment);
    }

    @Override
    public void setCurrentMovieScoreText(String text) {
        // The label beside the bar is set separately; moving the bar does not change it here.
        movieSection.setScoreText(text);
    }

    @Override
    public void showExperienceScoreBar() {
        experienceSection.setScoreVisible(true);
    }

    @Override
    public void hideExperienceScoreBar() {
        experienceSection.setScoreVisible(false);
    }

    @Override
    public void showExperienceCommentsField() {
        experienceSection.setCommentVisible(true);
    }

    @Override
    public void hideExperienceCommentsField() {
        experienceSection.setCommentVisible(false);
    }

    @Override
    public void setExperienceScore(Integer score) {
        experienceSection.setScore(score);
    }

    @Override
    public void setExperienceComment(String comment) {
        experienceSection.setComment(comment);
    }

    @Override
    public void setCurrentExperienceScoreText(String text) {
        experienceSection.setScoreText(text);
    }

    @Override
    public void showFoodScoreBar() {
        foodSection.setScoreVisible(true);
    }

    @Override
    public void hideFoodScoreBar() {
        foodSection.setScoreVisible(false);
    }

    @Override
    public void showFoodCommentsField() {
        foodSection.setCommentVisible(true);
    }

    @Override
    public void hideFoodCommentsField() {
        foodSection.setCommentVisible(false);
    }

    @Override
    public void setFoodScore(Integer score) {
        foodSection.setScore(score);
    }

    @Override
    public void setFoodComment(String comment) {
        foodSection.setComment(comment);
    }

    @Override
    public void setCurrentFoodScoreText(String text) {
        foodSection.setScoreText(text);
    }

    /**
     * Lets each section report to its own pair of presenter methods.
     */
    private interface ScoreListener {
        void onScoreChanged(Integer score);

        void onCommentChanged(String comment);
    }

    /**
     * A heading, a score bar with its score text and a comment field. Values set by the presenter
     * are not reported back to it.
     */
    private final class RatingSection {
        private final TextView title;
        private final SeekBar scoreBar;
        private final TextView scoreText;
        private final EditText comment;
        /**
         * True while setScore or setComment writes a value, so the listeners ignore the change
         * events that the write raises synchronously.
         */
        private boolean updating;

        RatingSection(LinearLayout parent, int titleId, ScoreListener listener) {
            title = new TextView(parent.getContext());
            title.setText(titleId);
            scoreBar = new SeekBar(parent.getContext());
            // For example, a maximum of 5 gives positions 0 to 5, where 0 stands for no score.
            scoreBar.setMax(ratingConstants.getMaxRatingScore());
            scoreText = new TextView(parent.getContext());
            comment = new EditText(parent.getContext());
            comment.setHint(R.string.rate_comment_hint);
            parent.addView(title);
            parent.addView(scoreBar);
            parent.addView(scoreText);
            parent.addView(comment);

            scoreBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags are reported, and zero is sent as null: dragging to 3
                    // reports 3, dragging back to 0 reports null.
                    if (fromUser && !updating) {
                        listener.onScoreChanged(progress == 0 ? null : progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            comment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each text change reports the whole text; clearing the field reports an empty
                    // string, not null.
                    if (!updating) {
                        listener.onCommentChanged(editable.toString());
                    }
                }
            });
        }

        void setScoreVisible(boolean visible) {
            // The bar and its score text always share one visibility.
            int visibility = visible ? View.VISIBLE : View.GONE;
            scoreBar.setVisibility(visibility);
            scoreText.setVisibility(visibility);
            updateTitle();
        }

        void setCommentVisible(boolean visible) {
            comment.setVisibility(visible ? View.VISIBLE : View.GONE);
            updateTitle();
        }

        void setScore(Integer score) {
            updating = true;
            // SeekBar clamps the value to its range, so a score above the maximum shows as the
            // maximum.
            scoreBar.setProgress(score == null ? 0 : score);
            updating = false;
        }

        void setScoreText(String text) {
            scoreText.setText(text);
        }

        void setComment(String text) {
            updating = true;
            comment.setText(text);
            updating = false;
        }

        void setMaxCommentLength(int length) {
            // Replaces any earlier filters; typing past the limit is cut off.
            comment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }

        private void updateTitle() {
            // The heading hides only when both bar and comment are gone; the score text follows
            // the bar, so it needs no check.
            boolean anyVisible = scoreBar.getVisibility() == View.VISIBLE || comment.getVisibility() == View.VISIBLE;
            title.setVisibility(anyVisible ? View.VISIBLE : View.GONE);
        }
    }
}
