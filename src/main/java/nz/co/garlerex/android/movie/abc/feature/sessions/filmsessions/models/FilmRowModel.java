/*
 * Immutable row model for one film in a session list: its id, CDN image, title, rating, runtime,
 * advance-sales message and group of sessions. Rows sort alphabetically by film title through
 * compareTo.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models;

import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionGroup;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;

import kotlin.jvm.internal.Intrinsics;

public final class FilmRowModel implements Comparable<FilmRowModel> {
    private final String advancedSalesMessage;
    private final String filmId;
    private final String filmTitle;
    private final CdnUrl imageUrl;
    /**
     * The constructor does not null-check rating or runtime, so either may be null, unlike the
     * other fields.
     */
    private final String rating;
    /**
     * A boxed Integer, so an unknown runtime is null rather than 0.
     */
    private final Integer runtime;
    private final SessionGroup sessionGroup;

    public FilmRowModel(String filmId, CdnUrl imageUrl, String filmTitle, String rating, Integer runtime, String advancedSalesMessage, SessionGroup sessionGroup) {
        Intrinsics.checkNotNullParameter(filmId, "filmId");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(filmTitle, "filmTitle");
        // The advance-sales message must be non-null, but it may be an empty string.
        Intrinsics.checkNotNullParameter(advancedSalesMessage, "advancedSalesMessage");
        Intrinsics.checkNotNullParameter(sessionGroup, "sessionGroup");
        this.filmId = filmId;
        this.imageUrl = imageUrl;
        this.filmTitle = filmTitle;
        this.rating = rating;
        this.runtime = runtime;
        this.advancedSalesMessage = advancedSalesMessage;
        this.sessionGroup = sessionGroup;
    }

    public final String getAdvancedSalesMessage() {
        return this.advancedSalesMessage;
    }

    public final String getFilmId() {
        return this.filmId;
    }

    public final String getFilmTitle() {
        return this.filmTitle;
    }

    public final CdnUrl getImageUrl() {
        return this.imageUrl;
    }

    public final String getRating() {
        return this.rating;
    }

    public final Integer getRuntime() {
        return this.runtime;
    }

    public final SessionGroup getSessionGroup() {
        return this.sessionGroup;
    }

    @Override
    public int compareTo(FilmRowModel filmRowModel) {
        Intrinsics.checkNotNullParameter(filmRowModel, "other");
        // Ordering uses case-sensitive String.compareTo: "Up" sorts before "alien". Films with
        // equal titles compare as equal regardless of id.
        return this.filmTitle.compareTo(filmRowModel.filmTitle);
    }
}
