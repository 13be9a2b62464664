/*
 * Groups a package's child concessions and child tickets; either list may be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class PackageContentMobileApiEntity(
        val concessions: List<ChildConcessionItemMobileApiEntity>?,
        val tickets: List<ChildTicketMobileApiEntity>?
)
