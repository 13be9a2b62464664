package nz.co.garlerex.android.movie.abc.utils.barcodescanner;

import android.app.Activity;

/**
 * Opens the external barcode scanner; its result comes back to the activity's onActivityResult.
 */
public interface BarcodeScanner {

    void openBarcodeScanner(Activity activity);
}
