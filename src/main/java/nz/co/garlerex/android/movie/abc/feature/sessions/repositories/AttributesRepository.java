/*
 * Contract for loading session attributes as RxJava Singles, either all of them, with an optional
 * forced refresh, or only those matching given short names.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.repositories;

import java.util.List;

import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel;

import io.reactivex.Single;

public interface AttributesRepository {
    Single<List<AttributeStorageModel>> getAttributes(boolean refresh);
    Single<List<AttributeStorageModel>> getAttributesForShortNames(List<String> shortNames);
}
