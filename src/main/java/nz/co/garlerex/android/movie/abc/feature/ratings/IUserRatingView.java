package nz.co.garlerex.android.movie.abc.feature.ratings;

/**
 * The rating form as the rate-movie presenter drives it: a score bar and a comment field for the
 * film, the experience and the food, each shown only when that rating is enabled.
 */
public interface IUserRatingView {
    void finish();

    void showLoading();

    void hideLoading();

    void showProgress();

    void hideProgress();

    void showConfirmDiscardDialog();

    void setDoneButtonEnabled(boolean enabled);

    void setMaxCommentLength(int maxCommentLength);

    void showMovieScoreBar();

    void hideMovieScoreBar();

    void showMovieCommentsField();

    void hideMovieCommentsField();

    void setMovieScore(Integer score);

    void setMovieComment(String comment);

    void setCurrentMovieScoreText(String text);

    void showExperienceScoreBar();

    void hideExperienceScoreBar();

    void showExperienceCommentsField();

    void hideExperienceCommentsField();

    void setExperienceScore(Integer score);

    void setExperienceComment(String comment);

    void setCurrentExperienceScoreText(String text);

    void showFoodScoreBar();

    void hideFoodScoreBar();

    void showFoodCommentsField();

    void hideFoodCommentsField();

    void setFoodScore(Integer score);

    void setFoodComment(String comment);

    void setCurrentFoodScoreText(String text);
}
