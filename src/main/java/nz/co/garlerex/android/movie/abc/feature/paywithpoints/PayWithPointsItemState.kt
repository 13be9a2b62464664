package nz.co.garlerex.android.movie.abc.feature.paywithpoints

/**
 * Whether an item is paid with points, can be, or is held by another discount
 */
enum class PayWithPointsItemState {
    SELECTED,
    NOT_SELECTED,
    LOCKED
}
