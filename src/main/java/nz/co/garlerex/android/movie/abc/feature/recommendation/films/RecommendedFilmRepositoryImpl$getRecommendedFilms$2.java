/*
 * Converts a FilmRecommendationApiResponse into a list of FilmRecommendation values. It keeps only
 * non-null entities with a non-null id, in response order. A null films collection gives an empty
 * list. The single stateless INSTANCE is reused by the repository for every response.
 */
package nz.co.garlerex.android.movie.abc.feature.recommendation.films;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.FilmRecommendation;
import nz.co.garlerex.android.movie.mobileApi.models.FilmRecommendationApiResponse;
import nz.co.garlerex.android.movie.mobileApi.models.FilmRecommendationEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RecommendedFilmRepositoryImpl$getRecommendedFilms$2 extends Lambda implements Function1 {

    public static final RecommendedFilmRepositoryImpl$getRecommendedFilms$2 INSTANCE = new RecommendedFilmRepositoryImpl$getRecommendedFilms$2();

    @Override
    public Object invoke(Object o) {
        // Bridge for the generic Function1 interface; passing anything other than a
        // FilmRecommendationApiResponse throws ClassCastException.
        return invoke((FilmRecommendationApiResponse) o);
    }

    public final List<FilmRecommendation> invoke(FilmRecommendationApiResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        List<FilmRecommendation> list = new ArrayList<>();
        Iterable films = response.getFilms();
        if (films != null) {
            Iterator iterator = films.iterator();

            while (true) {
                FilmRecommendationEntity entity;
                // Null entities are skipped by the inner do-while; entities whose id is null are
                // dropped after it. Example: B, null, an entity with no id, C yields B then C.
                do {
                    if (!iterator.hasNext()) {
                        return CollectionsKt.toList(list);
                    }

                    entity = (FilmRecommendationEntity) iterator.next();
                } while (entity == null);

                String id = entity.getId();
                if (id != null) {
                    list.add(new FilmRecommendation(id));
                }
            }
        } else {
            return CollectionsKt.toList(list);
        }
    }

    public RecommendedFilmRepositoryImpl$getRecommendedFilms$2() {
        // Declares an arity of one to the Lambda base class.
        super(1);
    }
}
