package nz.co.garlerex.android.movie.mobileApi.models

/**
 * How a smart modifier changes an item: an ingredient taken off, or something served on the side.
 */
enum class ModificationType {
    REMOVE,
    SIDE
}
