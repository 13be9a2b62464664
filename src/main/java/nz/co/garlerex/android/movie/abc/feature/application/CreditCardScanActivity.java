/*
 * Captures a payment card number from the back camera. The activity checks camera permission and
 * binds a preview plus an image analysis use case. analyzeImage sends a frame to ML Kit text
 * recognition, and processTextResult pulls digit runs out of the recognized text and checks them
 * with the Luhn sum. The first valid number, with any MM/YY expiry found, goes back to the caller
 * in a result Intent and the activity finishes. The shared flags isProcessing and hasScannedCard
 * limit work to one frame at a time and stop all work after the first success.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Image;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.garlerex.android.movie.abc.R;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import unnamed.CardScanAnalyzer;

public class CreditCardScanActivity extends AppCompatActivity {
    private static final String TAG = "CardScanner";
    /**
     * Request code that onRequestPermissionsResult matches to pick out the camera request from any
     * others.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 100;

    private PreviewView previewView;
    private TextView tvInstructions;
    private TextRecognizer recognizer;
    private ProcessCameraProvider cameraProvider;
    /**
     * True from the moment a frame is submitted to the recognizer until its task completes; frames
     * that arrive meanwhile are closed unread.
     */
    private boolean isProcessing = false;
    /**
     * Set once a Luhn-valid number has been returned; after that, every frame and text result is
     * dropped so the result is delivered only once.
     */
    private boolean hasScannedCard = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_scan);

        previewView = findViewById(R.id.previewView);
        tvInstructions = findViewById(R.id.tvInstructions);

        // Latin-script recognizer with default options; it is closed in onDestroy.
        recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);

        // With permission already held the camera starts at once; otherwise startCamera runs from
        // the permission callback.
        if (checkCameraPermission()) {
            startCamera();
        } else {
            requestCameraPermission();
        }
    }

    private boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA},
                CAMERA_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            // An empty grantResults array counts as a denial, and the activity then finishes
            // without setting a result.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                Toast.makeText(this, "Camera permission required", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);

        // The provider arrives asynchronously; running the listener on the main executor keeps
        // bindPreview and the toast on the UI thread.
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                bindPreview(cameraProvider);
            } catch (ExecutionException | InterruptedException e) {
                Toast.makeText(this, "Failed to start camera", Toast.LENGTH_SHORT).show();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void bindPreview(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so only the newest
        // frame waits.
        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();

        imageAnalysis.setAnalyzer(
                ContextCompat.getMainExecutor(this),
                new CardScanAnalyzer(this)
        );

        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

        try {
            // Releases use cases bound earlier to the provider before binding again; the binding
            // ties the camera to this activity's lifecycle.
            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);
        } catch (Exception e) {
            Toast.makeText(this, "Failed to start camera", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private void analyzeImage(ImageProxy imageProxy) {
        // Each early return closes the proxy, because ImageAnalysis delivers no further frames
        // until the current one is closed.
        if (isProcessing || hasScannedCard) {
            imageProxy.close();
            return;
        }

        final Image mediaImage = imageProxy.getImage();
        if (mediaImage == null) {
            imageProxy.close();
            return;
        }

        isProcessing = true;

        // Passing the sensor rotation lets the recognizer read text upright whatever the device
        // orientation.
        final int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
        // Only JPEG and YUV_420_888 frames are accepted; any other format fails here before
        // processing starts.
        final InputImage image = InputImage.fromMediaImage(mediaImage, rotationDegrees);
        Task<Text> task = recognizer.process(image);

        // Success goes to a new CardScanAnalyzer built around this activity and failure goes to
        // onRecognitionError. All listeners run on the main thread, so isProcessing is only
        // touched there.
        CardScanAnalyzer cardScanAnalyzer = new CardScanAnalyzer(this);
        Executor mainExecutor = ContextCompat.getMainExecutor(this);
        task.addOnSuccessListener(mainExecutor, cardScanAnalyzer);
        task.addOnFailureListener(mainExecutor, CreditCardScanActivity::onRecognitionError);
        // The complete listener fires after both success and failure, so the flag is cleared and
        // the proxy closed on every outcome.
        task.addOnCompleteListener(mainExecutor, completed -> onImageAnalysisDone(this, imageProxy, completed));
    }

    // Recognition failures are ignored; the next frame is analyzed instead
    public static void onRecognitionError(Exception e) {

    }

    /**
     * Reopens the gate for the next frame and releases the camera buffer; the task argument is not
     * read.
     */
    public static void onImageAnalysisDone(CreditCardScanActivity parentActivity, ImageProxy imageProxy, Task<Text> task) {
        parentActivity.isProcessing = false;
        imageProxy.close();
    }

    /**
     * Static form of the startCamera listener body; future.get() blocks if the future is not yet
     * done.
     */
    public static void onCameraProviderReady(CreditCardScanActivity parentActivity, ListenableFuture<ProcessCameraProvider> future) {
        try {
            parentActivity.cameraProvider = future.get();
            parentActivity.bindPreview(parentActivity.cameraProvider);
        } catch (ExecutionException | InterruptedException e) {
            Toast.makeText(parentActivity, "Failed to start camera", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Static entry point that forwards a frame to the private analyzeImage of the given activity.
     */
    public static void analyzeImageFor(CreditCardScanActivity parentActivity, ImageProxy imageProxy) {
        parentActivity.analyzeImage(imageProxy);
    }

    /**
     * Static entry point that forwards recognized text to the private processTextResult.
     */
    public static void onTextResult(CreditCardScanActivity parentActivity, Text output) {
        parentActivity.processTextResult(output);
    }

    private void processTextResult(Text result) {
        if (hasScannedCard) return;

        // Four groups of four digits, each optionally split by one space or hyphen; "4111
        // 1111-1111 1111" matches and cleans to "4111111111111111".
        Pattern cardPattern = Pattern.compile("(\\d{4}[\\s\\-]?\\d{4}[\\s\\-]?\\d{4}[\\s\\-]?\\d{4})");
        Matcher matcher = cardPattern.matcher(result.getText());

        ArrayList<String> possibleCardNumbers = new ArrayList<>();

        while (matcher.find()) {
            String matched = matcher.group(1);
            String clean = matched.replaceAll("[\\s\\-]", "");
            if (clean.length() >= 13 && clean.length() <= 19) {
                possibleCardNumbers.add(clean);
            }
        }

        // Fallback that removes spaces, line breaks, hyphens and dots from the whole text, so
        // digits split across lines join up, then takes runs of 13 to 19 digits; a 25-digit run
        // yields only its first 19.
        if (possibleCardNumbers.isEmpty()) {
            String cleanText = result.getText().replaceAll("[\\s\\-\\.]", "");
            Pattern flexPattern = Pattern.compile("(\\d{13,19})");
            Matcher flexMatcher = flexPattern.matcher(cleanText);
            while (flexMatcher.find()) {
                possibleCardNumbers.add(flexMatcher.group(1));
            }
        }

        // Candidates are tried in text order, and only the first that passes the Luhn check is
        // returned.
        for (String cardNumber : possibleCardNumbers) {
            if (isValidCardNumber(cardNumber)) {
                // Month and year stay 0 when no expiry match is found, and the cvv extra is sent
                // as an empty string.
                int expiryMonth = 0;
                int expiryYear = 0;
                String cvv = "";

                // Takes the first MM/YY or "MM YY" not joined to other digits, so card number
                // groups are not read as an expiry. The month is limited to 01–12.
                Pattern expiryPattern = Pattern.compile("(?<!\\d)(0[1-9]|1[0-2])[/\\s](\\d{2})(?!\\d)");
                // Searches the full recognized text, not just the text near the matched number.
                Matcher expiryMatcher = expiryPattern.matcher(result.getText());
                if (expiryMatcher.find()) {
                    try {
                        expiryMonth = Integer.parseInt(expiryMatcher.group(1));
                        // The two-digit year is taken as 20YY, so "08/27" gives month 8 and year
                        // 2027.
                        expiryYear = Integer.parseInt(expiryMatcher.group(2)) + 2000;
                    } catch (NumberFormatException e) {
                    }
                }

                // Set before returning so that any text result arriving later is ignored.
                hasScannedCard = true;
                returnResult(cardNumber, expiryMonth, expiryYear, cvv);
                break;
            }
        }
    }

    /**
     * Luhn check: from the rightmost digit, every second digit is doubled, with 9 subtracted when
     * the result exceeds 9, and the total must be a multiple of 10. For "4111111111111111", eight
     * undoubled 1s give 8, seven doubled 1s give 14 and the doubled 4 gives 8, so the total is 30
     * and the number is valid.
     */
    private boolean isValidCardNumber(String cardNumber) {
        if (cardNumber == null || cardNumber.length() < 13 || cardNumber.length() > 19) {
            return false;
        }

        int sum = 0;
        boolean alternate = false;
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            // Each character must be a digit or parseInt throws; both candidate paths yield digits
            // only.
            int n = Integer.parseInt(cardNumber.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    // For doubled values 10 to 18, (n % 10) + 1 equals the sum of the two digits,
                    // e.g. 14 gives 5.
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return (sum % 10 == 0);
    }

    /**
     * The caller reads card_number, expiry_month, expiry_year and cvv from the Intent that comes
     * back with RESULT_OK.
     */
    private void returnResult(String cardNumber, int expiryMonth, int expiryYear, String cvv) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("card_number", cardNumber);
        resultIntent.putExtra("expiry_month", expiryMonth);
        resultIntent.putExtra("expiry_year", expiryYear);
        resultIntent.putExtra("cvv", cvv);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Releases the recognizer and unbinds the camera use cases; both fields are null-checked
        // because the camera may never have started.
        super.onDestroy();
        if (recognizer != null) {
            recognizer.close();
        }
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }

    /**
     * Inserts a space before every fourth character after the first, so "4111111111111111" becomes
     * "4111 1111 1111 1111".
     */
    private String formatCardNumber(String cardNumber) {
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < cardNumber.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(" ");
            }
            formatted.append(cardNumber.charAt(i));
        }
        return formatted.toString();
    }
}
