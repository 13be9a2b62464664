/*
 * Builds CdnUrl values for each kind of image. Each one joins the CDN base address, a fixed media
 * path for that kind and an identifier. Attribute and rating icons also pass a fourth argument,
 * "referenceScheme=Global". Cinema and film codes that start with "surrogate:" are sent on as
 * null. Concession images prefer the non-empty hopk over the item id. The base address is read
 * from ConnectivitySettings on every call, so a changed setting takes effect on the next URL
 * built.
 */
package nz.co.garlerex.android.movie.abc.service.cdn;

import android.text.TextUtils;
import androidx.annotation.NonNull;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;

public class CdnUrlHelperImpl implements CdnUrlHelper {
    private final ConnectivitySettings settings;

    @Inject
    public CdnUrlHelperImpl(ConnectivitySettings settings) {
        this.settings = settings;
    }

    /**
     * Not cached, so each CdnUrl reflects the setting's value at the moment it is built.
     */
    private String getCdnPath() {
        return settings.getCdnUrl();
    }

    /**
     * Returns the CDN url for Advertisement images
     *
     * @param code advertisement image code
     */
    @Override
    public CdnUrl createUrlForAdvertisementImage(String code) {
        return new CdnUrl(getCdnPath(), "/media/entity/get/AdvertisingProfileItem/", code);
    }

    @Override
    public CdnUrl createUrlForAttributeImage(String icon) {
        // Only this and the rating icon use the four-argument constructor with the global
        // reference scheme. The other builders pass just the base, path and identifier.
        return new CdnUrl(getCdnPath(), "/media/entity/get/AttributeIconGraphic/", icon, "referenceScheme=Global");
    }

    @Override
    public CdnUrl createUrlForBookingConcessionImage(BookingConcession concession) {
        String itemId = concession.itemId;
        String hopk = concession.hopk;

        // A non-empty hopk wins over the item id. The item id is used only when TextUtils
        // reports hopk empty.
        String itemIdentifier = TextUtils.isEmpty(hopk) ? itemId : hopk;
        return new CdnUrl(getCdnPath(), "/media/entity/get/Concessions/", itemIdentifier);
    }


    @Override
    public CdnUrl createUrlForCinemaImage(String cinemaCode) {
        // A code prefixed with "surrogate:" becomes null, so "surrogate:12" gives null while
        // "0001" passes through unchanged. A null code also stays null.
        String code = cinemaCode != null && cinemaCode.startsWith("surrogate:") ? null : cinemaCode;
        return new CdnUrl(getCdnPath(), "/media/entity/get/Cinemas/", code);
    }

    @Override
    public CdnUrl createUrlForConcessionImage(PurchasableConcession concession) {
        String itemId = concession.getId();
        String hopk = concession.getHopk();

        // Same hopk-over-id rule as the BookingConcession overload, read here through the getters.
        String itemIdentifier = TextUtils.isEmpty(hopk) ? itemId : hopk;
        return new CdnUrl(getCdnPath(), "/media/entity/get/Concessions/", itemIdentifier);
    }

    /**
     * Returns the CDN url for Deal images
     *
     * @param dealImageId identifier of deal image
     */
    @Override
    public CdnUrl createUrlForDealImage(String dealImageId) {
        return new CdnUrl(getCdnPath(), "/media/entity/get/PromotionGraphic/", dealImageId);
    }

    @Override
    @NonNull
    public CdnUrl createUrlForFilmImage(String cinemaCode) {
        // Same surrogate filter as the cinema builders, but under the Movies path.
        String code = cinemaCode != null && cinemaCode.startsWith("surrogate:") ? null : cinemaCode;
        return new CdnUrl(getCdnPath(), "/media/entity/get/Movies/", code);
    }

    @Override
    public CdnUrl createUrlForLandscapeCinemaImage(String cinemaCode) {
        String code = cinemaCode != null && cinemaCode.startsWith("surrogate:") ? null : cinemaCode;
        return new CdnUrl(getCdnPath(), "/media/entity/get/CinemaGallery/", code);
    }

    @Override
    public CdnUrl createUrlForLandscapeFilmImage(String filmCode, boolean isNowShowing) {
        // After the surrogate filter, isNowShowing picks FilmTitleGraphic. Otherwise the
        // FilmBackdrop path is used.
        String code = filmCode != null && filmCode.startsWith("surrogate:") ? null : filmCode;
        if (isNowShowing) {
            return new CdnUrl(getCdnPath(), "/media/entity/get/FilmTitleGraphic/", code);
        } else {
            return new CdnUrl(getCdnPath(), "/media/entity/get/FilmBackdrop/", code);
        }
    }

    @Override
    public CdnUrl createUrlForRatingImage(String rating) {
        return new CdnUrl(getCdnPath(), "/media/entity/get/RatingIconGraphic/", rating, "referenceScheme=Global");
    }

    @Override
    public CdnUrl createUrlRewardDetail(String link) {
        // The reward detail and thumbnail builders differ only in their media path.
        return new CdnUrl(getCdnPath(), "/media/entity/get/LoyaltyReward/", link);
    }

    @Override
    public CdnUrl createUrlRewardThumbnail(String link) {
        return new CdnUrl(getCdnPath(), "/media/entity/get/LoyaltyRewardThumbnail/", link);
    }

    @Override
    public CdnUrl createUrlForBookingConcessionImage(String concessionId) {
        // Takes the identifier as given, with neither the hopk preference nor the surrogate check.
        return new CdnUrl(getCdnPath(), "/media/entity/get/Concessions/", concessionId);
    }

}
