/*
 * Kinds of concession item; the popup picks its detail view model by this type.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

enum class ConcessionItemType {
    NORMAL,
    PARENT,
    MODIFIER,
    PACKAGE,
    PACKAGE_SIMPLE
}
