/*
 * Converts a FilmsRoomModel read from the films table into the FilmStorageModel the repository
 * works with. The row's roomCode becomes the model's id, and each JSON-suffixed row field feeds
 * the model field of the plain name unchanged.
 */
package unnamed;

import javax.inject.Inject;

/**
 * Keeps films in the films table. Rows carry the cinema selection key they were fetched for.
 */
public final class FilmStorageImpl implements FilmStorage {

    public final FilmDao filmDao;

    @Inject
    public FilmStorageImpl(FilmDao filmDao) {
        this.filmDao = filmDao;
    }

    @Override
    public FilmStorageModel toStorageModel(FilmsRoomModel roomModel) {
        // The mask 67108860 equals 2^26 − 4, so every bit from 4 up to 33554432 is set. That nulls
        // all 24 optional values, leaving only id and title, which must not be null here or the
        // constructor throws.
        FilmStorageModel model = new FilmStorageModel(roomModel.roomCode, roomModel.title, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, 67108860, null);
        // Plain assignment works because these fields are not final; id and title are final, which
        // is why they must go through the constructor.
        model.hoCode = roomModel.hoCode;
        model.hopk = roomModel.hopk;
        model.rating = roomModel.rating;
        model.ratingDescription = roomModel.ratingDescription;
        model.websiteUrl = roomModel.websiteUrl;
        model.runTime = roomModel.runTime;
        model.displaySequence = roomModel.displaySequence;
        model.openingDate = roomModel.openingDate;
        model.advanceBookingDate = roomModel.advanceBookingDate;
        model.genreName = roomModel.genreName;
        model.customerRating = roomModel.customerRatingJson;
        model.directors = roomModel.directorsJson;
        model.actors = roomModel.actorsJson;
        model.cinemaIds = roomModel.cinemaIdsJson;
        model.twitterTag = roomModel.twitterTag;
        model.synopsis = roomModel.synopsis;
        model.trailerUrl = roomModel.trailerUrl;
        model.customerTrailerRating = roomModel.customerTrailerRatingJson;
        model.cinemaAttributeLinks = roomModel.cinemaAttributeLinksJson;
        model.averageRating = roomModel.averageRating;
        model.landscapePosterUrl = roomModel.landscapePosterUrl;
        model.landscapeFallbackUrl = roomModel.landscapeFallbackUrl;
        model.censorRatingCdnUrl = roomModel.censorRatingCdnUrlJson;
        model.regionCode = roomModel.regionCode;
        return model;
    }
}
