/*
 * Loads recommended concessions for a cinema from the mobile API and turns the response into
 * ForYouConcessionModel lists. getForYouConcessions passes a function to sendWithRetry. When that
 * function is called with a UserSessionToken, it sends a ConcessionRecommendationRequest carrying
 * the token's loyalty session token, and the resulting Single is mapped through mapToDomainModel.
 * That mapping skips any concession without an id and any modifier or smart modifier that lacks
 * the data it needs, and it turns null lists into empty ones.
 */
package nz.co.garlerex.android.movie.abc.feature.foryouconcessions;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SelectedSmartModifier;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerKt;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionRecommendationApiResponse;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionRecommendationEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionRecommendationModifierEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionRecommendationRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionRecommendationSmartModifierEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionRecommendationSmartModifierExtraEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ModificationType;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.Single;

public final class ForYouConcessionsRepositoryImpl implements ForYouConcessionsRepository {
    private final MobileApi mobileApi;
    private final UserSessionManager userSessionManager;

    @Inject
    public ForYouConcessionsRepositoryImpl(UserSessionManager userSessionManager, MobileApi mobileApi) {
        this.userSessionManager = userSessionManager;
        this.mobileApi = mobileApi;
    }

    /**
     * Builds the request with its fields in the order pickUpOnly, deliveryOnly, cinemaId, loyalty
     * token, operator code, which differs from the public method's argument order, and returns the
     * API Single mapped to domain models.
     */
    private final Single getRecommendationConcessions(boolean pickUpOnly, boolean deliveryOnly, String cinemaId, String loyaltySessionToken, String cinemaOperatorCode) {
        Single recommendationConcessions = this.mobileApi.getRecommendationConcessions(new ConcessionRecommendationRequest(pickUpOnly, deliveryOnly, cinemaId, loyaltySessionToken, cinemaOperatorCode));
        // Kotlin Function1 wrapper around mapToDomainModel; super(1) gives the lambda an arity of
        // one, and the untyped invoke casts each emitted value to
        // ConcessionRecommendationApiResponse, so a value of any other type would throw
        // ClassCastException.
        final class ResponseMapper extends Lambda implements Function1 {
            ResponseMapper() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object o) {
                return invoke((ConcessionRecommendationApiResponse) o);
            }

            public List<ForYouConcessionModel> invoke(ConcessionRecommendationApiResponse response) {
                return ForYouConcessionsRepositoryImpl.this.mapToDomainModel(response);
            }
        }
        Function1 mapper = new ResponseMapper();
        // The mapper runs only on a successful emission; an error from the API Single bypasses it
        // and reaches the subscriber, as does an exception thrown while mapping.
        return new SingleMap(recommendationConcessions, obj -> mapResponse(mapper, obj));
    }

    /**
     * Calls the mapper and casts its result to List; the cast holds because ResponseMapper returns
     * the list built by mapToDomainModel.
     */
    private static final List mapResponse(Function1 function1, Object obj) {
        return (List) function1.invoke(obj);
    }

    /**
     * Produces one ForYouConcessionModel for each concession that has an id, keeping response
     * order. For example, concessions [{id A, modifiers [{id m1}, {id null}]}, {id null}] give a
     * single model with product A and modifier ids [m1]. A null concessions list yields the
     * read-only Kotlin EmptyList; otherwise a new ArrayList is returned.
     */
    private final List<ForYouConcessionModel> mapToDomainModel(ConcessionRecommendationApiResponse concessionRecommendationApiResponse) {
        List list;
        List<ConcessionRecommendationEntity> concessions = concessionRecommendationApiResponse.getConcessions();
        if (concessions == null) {
            list = EmptyList.INSTANCE;
        } else {
            list = new ArrayList();
            for (ConcessionRecommendationEntity concessionRecommendationEntity : concessions) {
                // Stays null when the concession has no id, so the check below leaves that entry
                // out.
                ForYouConcessionModel forYouConcessionModel = null;

                String productId = concessionRecommendationEntity.getId();
                if (productId != null) {
                    List<SelectedSmartModifier> mapToDomainModel = mapToDomainModel(concessionRecommendationEntity);
                    List<String> arrayList;
                    List<ConcessionRecommendationModifierEntity> modifiers = concessionRecommendationEntity.getModifiers();
                    // A null modifiers list gives an empty id list, and modifiers with a null id
                    // are dropped.
                    if (modifiers == null) {
                        arrayList = EmptyList.INSTANCE;
                    } else {
                        ArrayList arrayList2 = new ArrayList();
                        for (ConcessionRecommendationModifierEntity concessionRecommendationModifierEntity : modifiers) {
                            String modifierId = concessionRecommendationModifierEntity.getId();
                            if (modifierId != null) {
                                arrayList2.add(modifierId);
                            }
                        }
                        arrayList = arrayList2;
                    }
                    forYouConcessionModel = new ForYouConcessionModel(productId, arrayList, mapToDomainModel);
                }

                if (forYouConcessionModel != null) {
                    list.add(forYouConcessionModel);
                }
            }
        }
        return list;
    }

    /**
     * Builds the SelectedSmartModifier list for one concession from two sources: smart modifiers,
     * typed by their ModificationType, and smart modifier extras, which carry their own side flag.
     * Entries missing an id, a modification type or a side flag are skipped, and a null source
     * list counts as empty.
     */
    private final List<SelectedSmartModifier> mapToDomainModel(ConcessionRecommendationEntity concessionRecommendationEntity) {
        Collection arrayList;
        Iterable arrayList2;
        List<ConcessionRecommendationSmartModifierEntity> smartModifiers = concessionRecommendationEntity.getSmartModifiers();
        if (smartModifiers != null) {
            ArrayList arrayList3 = new ArrayList();
            for (ConcessionRecommendationSmartModifierEntity concessionRecommendationSmartModifierEntity : smartModifiers) {
                SelectedSmartModifier selectedSmartModifier = null;
                String modifierId = concessionRecommendationSmartModifierEntity.getId();
                if (modifierId != null) {
                    ModificationType modificationType = concessionRecommendationSmartModifierEntity.getModification();
                    if (modificationType != null) {
                        // After the id, REMOVE maps to flags (false, false, true, true) and SIDE
                        // maps to (false, true, false, true); any other value throws
                        // NoWhenBranchMatchedException, which fails the whole mapping instead of
                        // skipping the entry.
                        switch (modificationType) {
                            case REMOVE:
                                selectedSmartModifier = new SelectedSmartModifier(modifierId, false, false, true, true);
                                break;
                            case SIDE:
                                selectedSmartModifier = new SelectedSmartModifier(modifierId, false, true, false, true);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                }

                if (selectedSmartModifier != null) {
                    arrayList3.add(selectedSmartModifier);
                }
            }
            arrayList = arrayList3;
        } else {
            arrayList = EmptyList.INSTANCE;
        }
        List<ConcessionRecommendationSmartModifierExtraEntity> smartModifierExtras = concessionRecommendationEntity.getSmartModifierExtras();
        if (smartModifierExtras != null) {
            ArrayList arrayList4 = new ArrayList();
            for (ConcessionRecommendationSmartModifierExtraEntity concessionRecommendationSmartModifierExtraEntity : smartModifierExtras) {
                SelectedSmartModifier selectedSmartModifier2 = null;
                String modifierId2 = concessionRecommendationSmartModifierExtraEntity.getId();
                Boolean side;
                if (modifierId2 != null && (side = concessionRecommendationSmartModifierExtraEntity.isSide()) != null) {
                    // Extras get true as the first flag and their isSide value as the second; for
                    // example, id E with side true gives (E, true, true, false, true).
                    selectedSmartModifier2 = new SelectedSmartModifier(modifierId2, true, side.booleanValue(), false, true);
                }

                if (selectedSmartModifier2 != null) {
                    arrayList4.add(selectedSmartModifier2);
                }
            }
            arrayList2 = arrayList4;
        } else {
            arrayList2 = EmptyList.INSTANCE;
        }
        // Extras come first, then smart modifiers: extras [E] and smart modifiers [R, S] give [E,
        // R, S].
        return CollectionsKt.plus(arrayList2, arrayList);
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsRepository
    public Single getForYouConcessions(String cinemaId, boolean pickUpOnly, boolean deliveryOnly, String cinemaOperatorCode) {
        // Holds the request arguments so the request can be built later, once a session token is
        // supplied; its invoke reads only the loyalty session token from that token and returns
        // the mapped recommendation Single.
        final class RecommendationRequestFunction extends Lambda implements Function1 {
            final String $cinemaId;
            final String $cinemaOperatorCode;
            final boolean $deliveryOnly;
            final boolean $pickUpOnly;

            RecommendationRequestFunction(boolean pickUpOnly, boolean deliveryOnly, String cinemaId, String cinemaOperatorCode) {
                super(1);
                this.$pickUpOnly = pickUpOnly;
                this.$deliveryOnly = deliveryOnly;
                this.$cinemaId = cinemaId;
                this.$cinemaOperatorCode = cinemaOperatorCode;
            }

            public Single invoke(UserSessionToken userSessionToken) {
                return ForYouConcessionsRepositoryImpl.this.getRecommendationConcessions(this.$pickUpOnly, this.$deliveryOnly, this.$cinemaId, userSessionToken.getLoyaltySessionToken(), this.$cinemaOperatorCode);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object o) {
                return invoke((UserSessionToken) o);
            }
        }
        // The API call is made inside RecommendationRequestFunction, so it starts only when
        // sendWithRetry invokes that function with a UserSessionToken; the Single returned here is
        // whatever sendWithRetry builds from it.
        return UserSessionManagerKt.sendWithRetry(this.userSessionManager, new RecommendationRequestFunction(pickUpOnly, deliveryOnly, cinemaId, cinemaOperatorCode));
    }

    /**
     * Exposes the injected MobileApi through which getRecommendationConcessions sends its
     * requests.
     */
    public final MobileApi getMobileApi() {
        return this.mobileApi;
    }
}
