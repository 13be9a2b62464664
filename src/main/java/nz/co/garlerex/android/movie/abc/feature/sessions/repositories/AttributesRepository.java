package nz.co.garlerex.android.movie.abc.feature.sessions.repositories;

import java.util.List;

import unnamed.SingleResult;

public interface AttributesRepository {
    /**
     * true always fetches from the server; false reads stored attributes first.
     */
    SingleResult getAttributes(boolean refresh);
    SingleResult getAttributesForShortNames(List<String> shortNames);
}
