/*
 * Supplies the comment length limit and the top score for rating forms.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

public interface RatingConstants {
    int getMaxRatingCommentLength();

    int getMaxRatingScore();
}
