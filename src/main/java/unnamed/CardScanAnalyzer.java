/*
 * Connects the camera and text recognition to a CreditCardScanActivity. As an ImageAnalysis
 * analyzer it hands each frame to the activity's static analyzeImageFor, and as a success listener
 * it passes the recognized result to onTextResult.
 */
package unnamed;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;

import nz.co.garlerex.android.movie.abc.feature.application.CreditCardScanActivity;

public final class CardScanAnalyzer implements OnSuccessListener, ImageAnalysis.Analyzer {
    public final CreditCardScanActivity activity;

    public CardScanAnalyzer(CreditCardScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if this listener is attached to a task whose result
        // is not an ML Kit Text.
        CreditCardScanActivity.onTextResult(activity, (Text) result);
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        CreditCardScanActivity.analyzeImageFor(activity, imageProxy);
    }

}
