/*
 * Maps a CinemaRecommendationApiResponse to a list of CinemaRecommendation values. It makes one
 * value per entity that is non-null and has a non-null id, keeping the response order. A null
 * cinemas collection yields an empty list. The single stateless INSTANCE is shared by the
 * repository for every call.
 */
package nz.co.garlerex.android.movie.abc.feature.recommendation.cinema;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.CinemaRecommendation;
import nz.co.garlerex.android.movie.mobileApi.models.CinemaRecommendationApiResponse;
import nz.co.garlerex.android.movie.mobileApi.models.CinemaRecommendationEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RecommendedCinemaRepositoryImpl$getRecommendedCinemas$2 extends Lambda implements Function1 {

    public static final RecommendedCinemaRepositoryImpl$getRecommendedCinemas$2 INSTANCE = new RecommendedCinemaRepositoryImpl$getRecommendedCinemas$2();

    @Override
    public Object invoke(Object o) {
        // Bridge for the generic Function1 interface; an argument that is not a
        // CinemaRecommendationApiResponse fails with ClassCastException.
        return invoke((CinemaRecommendationApiResponse) o);
    }

    public final List<CinemaRecommendation> invoke(CinemaRecommendationApiResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        List<CinemaRecommendation> list = new ArrayList<>();
        Iterable cinemas = response.getCinemas();
        if (cinemas != null) {
            Iterator iterator = cinemas.iterator();

            while (true) {
                CinemaRecommendationEntity entity;
                // The inner do-while skips null entities, then the outer loop drops entities
                // without an id. Example: entities A, null, one with a null id, and B give a list
                // of A and B.
                do {
                    if (!iterator.hasNext()) {
                        return CollectionsKt.toList(list);
                    }

                    entity = (CinemaRecommendationEntity) iterator.next();
                } while (entity == null);

                String id = entity.getId();
                if (id != null) {
                    list.add(new CinemaRecommendation(id));
                }
            }
        } else {
            return CollectionsKt.toList(list);
        }
    }

    public RecommendedCinemaRepositoryImpl$getRecommendedCinemas$2() {
        // Declares an arity of one to the Lambda base class.
        super(1);
    }
}
