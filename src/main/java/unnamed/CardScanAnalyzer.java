package unnamed;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import nz.co.garlerex.android.movie.abc.feature.application.CreditCardScanActivity;

public final class CardScanAnalyzer implements SuccessCallback, ImageAnalysis.Analyzer {
    public final CreditCardScanActivity activity;

    public CardScanAnalyzer(CreditCardScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        CreditCardScanActivity.onTextResult(activity, (ScanResult) result);
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        CreditCardScanActivity.analyzeImageFor(activity, imageProxy);
    }

}
