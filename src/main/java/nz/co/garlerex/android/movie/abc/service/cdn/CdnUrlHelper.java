/*
 * Turns the identifiers of the app's images into CdnUrl values, one method for each kind of image,
 * from advertisement and attribute icons to films, cinemas, ratings, deals and rewards. Callers
 * pass a code, id, link or model object and get a CdnUrl back.
 */
package nz.co.garlerex.android.movie.abc.service.cdn;

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;

public interface CdnUrlHelper {
    CdnUrl createUrlForAdvertisementImage(String code);

    CdnUrl createUrlForAttributeImage(String icon);

    CdnUrl createUrlForBookingConcessionImage(BookingConcession concession);

    CdnUrl createUrlForBookingConcessionImage(String concessionId);

    CdnUrl createUrlForCinemaImage(String cinemaCode);

    CdnUrl createUrlForConcessionImage(PurchasableConcession concession);

    CdnUrl createUrlForDealImage(String dealImageId);

    CdnUrl createUrlForFilmImage(String filmCode);

    CdnUrl createUrlForLandscapeCinemaImage(String cinemaCode);

    CdnUrl createUrlForLandscapeFilmImage(String filmCode, boolean isNowShowing);

    CdnUrl createUrlForRatingImage(String rating);

    CdnUrl createUrlRewardDetail(String link);

    CdnUrl createUrlRewardThumbnail(String link);
}
