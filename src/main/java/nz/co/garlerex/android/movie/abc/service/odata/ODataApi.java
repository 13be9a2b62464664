/*
 * Lists the OData reference data the app fetches: advertising media and profiles, attributes,
 * customer rating types, loyalty cinemas, clubs, settings and member field settings, and site
 * groups. Each comes back as an untyped RxJava Single. Only the advertising calls take an optional
 * vistaId.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import androidx.annotation.Nullable;

import java.util.List;

import io.reactivex.Single;

public interface ODataApi {

    Single getAdvertisingMedia(List<String> profileIds, @Nullable String vistaId);
    Single getAdvertisingProfiles(@Nullable String vistaId);
    Single getAttributes();

    /**
     * return a list of ratings
     */
    Single getCustomerRatingTypes();

    Single getLoyaltyCinemas();
    Single getLoyaltyClubs();

    Single getLoyaltyMemberFieldSettings();

    /**
     * Retrieves Loyalty Settings
     */
    Single getLoyaltySettings();
    Single getSiteGroups();
}
