package nz.co.garlerex.android.movie.abc.utils

/**
 * Ends the Single of a barcode scan request once the scanner has been opened; the scan result
 * itself arrives later through the activity result.
 */
class OpenBarcodeScanException : Exception("The barcode scanner was opened")
