/*
 * Two outcomes a rating submission can report: success or failure.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

public enum RatingSubmitResult {
    SUCCESS,
    FAILED,
}
