/*
 * Declares two RxJava Single queries for attribute lists; the session query takes a flag
 * defaulting to false.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services

import io.reactivex.Single
import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel

interface AttributesService {

    fun getAttributes(): Single<List<AttributeStorageModel>>

    fun getSessionAttributes(isSession: Boolean = false): Single<List<AttributeStorageModel>>
}
