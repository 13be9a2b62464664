/*
 * Serves the feature list from an in-memory copy while it is fresh. Otherwise it fetches from the
 * API, falling back to the response saved in storage when the request fails. A successful fetch
 * replaces the memory copy, moves the expiry forward and rewrites the stored copy. getFeature
 * builds on getFeatures and picks one feature by name with FeatureLookup.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager;

import com.google.inject.Inject;

import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity;
import nz.co.garlerex.android.movie.mobileApi.service.NewMobileApi;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;
import org.joda.time.DateTime;
import io.reactivex.internal.operators.single.SingleMap;
import com.google.common.base.Optional;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleResumeNext;

public final class FeatureManagerRepositoryImpl implements FeatureManagerRepository {

    private final NewMobileApi mobileApi;

    private final FeatureManagerStorage featureManagerStorage;

    /**
     * Starts empty and is replaced only by a successful API response, never by the storage
     * fallback.
     */
    private List cachedFeatures;

    /**
     * Compared with the current time on every getFeatures call.
     */
    private DateTime expiryDate;

    @Override
    public Single getFeature(String featureName) {
        Single features = this.getFeatures();
        Function1 function = new FeatureLookup(featureName);
        Function mapping = value -> (Optional) function.invoke(value);
        // Emits an absent Optional if no feature has that name, including when the list is empty.
        return new SingleMap(features, mapping);
    }

    // Fetched features are cached for five minutes; if the request fails, the stored response is used.
    @Override
    public Single getFeatures() {
        // The check runs when getFeatures is called, not when the returned Single is subscribed,
        // so the cached branch captures the list as it is at call time.
        if (this.expiryDate.isBeforeNow()) {
            Single mobileApiRequest = this.mobileApi.getFeatures();
            Function mapping = response -> {
                FeatureResponseEntity featureEntity = (FeatureResponseEntity) response;
                this.cachedFeatures = Feature.Companion.map(featureEntity);
                // Example: a response received at 10:00 keeps later calls on the memory copy until
                // 10:05.
                this.expiryDate = DateTime.now().plusMinutes(5);
                // This is a fire-and-forget write: onErrorComplete drops any storage error, so a
                // failed write never fails the feature request.
                this.featureManagerStorage.save(featureEntity).onErrorComplete().subscribe();
                return this.cachedFeatures;
            };
            SingleMap mapped = new SingleMap(mobileApiRequest, mapping);
            Function fallback = error -> {
                Single saved = this.featureManagerStorage.retrieveFeatureResponse();
                Function1 function = SavedFeaturesMapper.INSTANCE;
                Function savedMapping = value -> (List) function.invoke(value);
                return new SingleMap(saved, savedMapping);
            };
            // Any error from the API Single switches to the stored response, which gives an empty
            // list if nothing was stored. The expiry is left unchanged, so the next call tries the
            // API again.
            return new SingleResumeNext(mapped, fallback);
        } else {
            return Single.just(this.cachedFeatures);
        }
    }

    @Inject
    public FeatureManagerRepositoryImpl(NewMobileApi mobileApi, FeatureManagerStorage featureManagerStorage) {
        this.mobileApi = mobileApi;
        this.featureManagerStorage = featureManagerStorage;
        this.cachedFeatures = EmptyList.INSTANCE;
        // Starts in the past so that the first call fetches from the API.
        this.expiryDate = new DateTime(0, 1, 1,0, 0);
    }

   }
