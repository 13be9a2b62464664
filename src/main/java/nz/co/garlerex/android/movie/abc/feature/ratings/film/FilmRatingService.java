package nz.co.garlerex.android.movie.abc.feature.ratings.film;

public interface FilmRatingService {
    /**
     * Opens the rating page for the film, asking a guest to log in first.
     */
    void onMovieRatingClicked(String filmId);
}
