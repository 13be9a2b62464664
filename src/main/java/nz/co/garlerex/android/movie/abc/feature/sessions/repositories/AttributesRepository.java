package nz.co.garlerex.android.movie.abc.feature.sessions.repositories;

import java.util.List;

import io.reactivex.Single;

public interface AttributesRepository {
    /**
     * true always fetches from the server; false reads stored attributes first.
     */
    Single getAttributes(boolean refresh);
    Single getAttributesForShortNames(List<String> shortNames);
}
