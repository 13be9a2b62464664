/*
 * A named tab and the concession items under it.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class ConcessionTabEntity(
    val id: String?,
    val name: String?,
    val concessionItems: List<ConcessionItemEntity>?)
