/*
 * Launches a ZXing barcode scan from the given activity, after first telling the injected
 * Foreground tracker that the app is handing control to an external app.
 */
package nz.co.garlerex.android.movie.abc.utils.barcodescanner;

import android.app.Activity;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.utils.Foreground;

import com.google.zxing.integration.android.IntentIntegrator;

public class BarcodeScannerImpl implements BarcodeScanner {

    private Foreground foreground;

    @Inject
    public BarcodeScannerImpl (Foreground foreground) {

        this.foreground = foreground;
    }

    @Override
    public void openBarcodeScanner (Activity activity) {

        IntentIntegrator activityIntentIntegrator = new IntentIntegrator (activity);
        foreground.goingToExternalApp(true); //flag that the app is about to hand over to an external app.
        // The scan starts only after the flag is set, so the flag is already in place when the
        // scanner opens.
        activityIntentIntegrator.initiateScan();
    }
}
