package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember

/**
 * Told when the member confirms deleting the account.
 */
interface OnDeleteButtonClickListener {
    fun onDeleteAccountSelected()
}
