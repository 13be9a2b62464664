package nz.co.garlerex.android.movie.abc.feature.application;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.os.Bundle;
import android.os.SystemClock;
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

import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.garlerex.android.movie.abc.R;

import unnamed.AnalyticsCache;
import unnamed.AnalyticsCacheFactory;
import unnamed.CardScanAnalyzer;
import unnamed.Checks;
import unnamed.ConfigBuilder;
import unnamed.DefaultTextRecognizer;
import unnamed.DetectRunnable;
import unnamed.EventType;
import unnamed.ExecutorHolder;
import unnamed.ExecutorSelector;
import unnamed.FeatureDispatcher;
import unnamed.FrameImage;
import unnamed.ImageCloseListener;
import unnamed.ImageData;
import unnamed.ImageDataBuilder;
import unnamed.ImageFormat;
import unnamed.ImageMetadata;
import unnamed.ImageSourceType;
import unnamed.ImageUtils;
import unnamed.ListenableFuture;
import unnamed.LoggerConfig;
import unnamed.MetricsLogger;
import unnamed.MlKitComponents;
import unnamed.ModelNameProviders;
import unnamed.ModelRunnable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import unnamed.RecognitionRequest;
import unnamed.RecognizerEngine;
import unnamed.RecognizerFactory;
import unnamed.RecognizerOptions;
import unnamed.RequestBuilder;
import unnamed.ResultExecutor;
import unnamed.ResultExecutors;
import unnamed.ScanLogger;
import unnamed.ScanLoggers;
import unnamed.TaskResult;
import unnamed.TextRecognizer;
import unnamed.TextResult;
import unnamed.VisionDetectorBase;

/**
 * Camera screen that reads a card number from the back camera with on-device text recognition and
 * returns it as the activity result. Frames are analyzed one at a time on the main thread.
 */
public class CreditCardScanActivity extends AppCompatActivity {
    private static final String TAG = "CardScanner";
    private static final int CAMERA_PERMISSION_REQUEST = 100;

    private PreviewView previewView;
    private TextView tvInstructions;
    private TextRecognizer recognizer;
    private ProcessCameraProvider cameraProvider;
    /**
     * Both flags are only touched from main-thread callbacks. isProcessing blocks new frames while
     * one is being recognized; hasScannedCard stays true once a result is returned.
     */
    private boolean isProcessing = false;
    private boolean hasScannedCard = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_scan);

        previewView = findViewById(R.id.previewView);
        tvInstructions = findViewById(R.id.tvInstructions);

        // Builds the recognizer from the default options. The engine is looked up per options
        // object, so other options would need their own engine.
        RecognizerOptions options = RecognizerOptions.DEFAULT;
        RecognizerFactory recognizerFactory =
                (RecognizerFactory) MlKitComponents.getInstance().getComponent(RecognizerFactory.class);
        RecognizerEngine engine = (RecognizerEngine) recognizerFactory.engines.get(options);
        Executor executor = options.executor;
        ExecutorSelector executorSelector = recognizerFactory.executorSelector;
        // Fall back to the shared executor when the options define none
        if (executor == null) {
            executor = (Executor) executorSelector.defaultExecutor.get();
        }
        ScanLogger logger = ScanLoggers.forLibrary(options.loggingLibraryName());
        recognizer = new DefaultTextRecognizer(engine, executor, logger, options);

        // The camera only starts once permission is held; otherwise it starts from
        // onRequestPermissionsResult.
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
            // An empty result array, which an interrupted request gives, counts as a denial and
            // closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                Toast.makeText(this, "Camera permission required", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void startCamera() {
        ListenableFuture cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);

        // The listener runs on the main executor, so binding and the error toast happen on the UI
        // thread.
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
                bindPreview(cameraProvider);
            } catch (ExecutionException | InterruptedException e) {
                Toast.makeText(this, "Failed to start camera", Toast.LENGTH_SHORT).show();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void bindPreview(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped and
        // only the newest is delivered. No new frame comes until the current ImageProxy is closed.
        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();

        imageAnalysis.setAnalyzer(
                ContextCompat.getMainExecutor(this),
                new CardScanAnalyzer(this)
        );

        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

        try {
            // Unbinding first keeps a second bind, for example after a late permission grant, from
            // stacking use cases on the same lifecycle.
            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);
        } catch (Exception e) {
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private void analyzeImage(ImageProxy imageProxy) {
        // Every early return must close the proxy, or CameraX stops delivering frames.
        if (isProcessing || hasScannedCard) {
            imageProxy.close();
            return;
        }

        final Image mediaImage = imageProxy.getImage();
        if (mediaImage == null) {
            imageProxy.close();
            return;
        }

        // Set before any work so a second frame cannot start while recognition is pending. It is
        // cleared in onImageAnalysisDone.
        isProcessing = true;

        final int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
        final long startTimeMs = SystemClock.elapsedRealtime();
        FrameImage.checkRotation(rotationDegrees);
        final FrameImage image;

        final int format = mediaImage.getFormat();
        final int height = mediaImage.getHeight();
        final int width = mediaImage.getWidth();
        final int byteCount;

        // 256 is JPEG and 35 is YUV_420_888. Any other format fails here before processing starts.
        Checks.require("Only JPEG and YUV_420_888 are supported now",
                mediaImage.getFormat() == 256 || mediaImage.getFormat() == 35);

        Image.Plane[] planes = mediaImage.getPlanes();

        if (mediaImage.getFormat() == 256) {
            byteCount = mediaImage.getPlanes()[0].getBuffer().limit();
            Checks.require("Only JPEG is supported now", mediaImage.getFormat() == 256);

            Image.Plane[] planes2 = mediaImage.getPlanes();
            if (planes2 == null || planes2.length != 1) {
                throw new IllegalArgumentException("Unexpected image format, JPEG should have "
                        + "exactly 1 image plane");
            }
            ByteBuffer buffer = planes2[0].getBuffer();
            // Rewind so the whole JPEG is copied regardless of the buffer's current position.
            buffer.rewind();
            int length = buffer.remaining();
            byte[] bytes = new byte[length];
            buffer.get(bytes);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, length);
            // The JPEG is rotated upright here, so the resulting image carries no separate
            // rotation.
            bitmap = ImageUtils.rotateBitmap(bitmap, rotationDegrees, bitmap.getWidth(),
                    bitmap.getHeight());

            image = new FrameImage(bitmap);
        } else {
            // YUV planes are rewound so the recognizer reads them from the start. Their rotation
            // is passed along instead of applied.
            for (Image.Plane plane : planes) {
                if (plane.getBuffer() != null) {
                    plane.getBuffer().rewind();
                }
            }
            image = new FrameImage(
                    mediaImage,
                    mediaImage.getWidth(),
                    mediaImage.getHeight(),
                    rotationDegrees);
            // Plane 0 is the full-size Y plane and 4:2:0 chroma adds half as much again, e.g.
            // 307200 × 3 / 2 = 460800 bytes for 640×480.
            byteCount = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
        }

        Class<AnalyticsCacheFactory> cacheFactoryClass = AnalyticsCacheFactory.class;
        MetricsLogger metricsLogger;
        // The cache is created lazily under the factory class lock, so concurrent callers share
        // one cache and get the logger cached for this config.
        synchronized (cacheFactoryClass) {
            ConfigBuilder configBuilder = new ConfigBuilder();
            configBuilder.libraryName = "vision-common";
            configBuilder.enabled = true;
            // Each bit marks one more builder field as set
            byte setFlags = (byte) (configBuilder.setFlags | 1);
            configBuilder.level = 1;
            configBuilder.setFlags = (byte) (setFlags | 2);
            LoggerConfig loggerConfig = configBuilder.build();
            synchronized (cacheFactoryClass) {
                if (AnalyticsCacheFactory.cache == null) {
                    AnalyticsCacheFactory.cache = new AnalyticsCache(0);
                }
                metricsLogger = (MetricsLogger) AnalyticsCacheFactory.cache.get(loggerConfig);
            }
        }

        final long elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs;
        // Source 5 falls through to ANDROID_MEDIA_IMAGE in the mapping below.
        final ImageMetadata metadata = new ImageMetadata(
                format, 5, byteCount, height, width,
                elapsedTimeMs, rotationDegrees);

        final EventType eventType = EventType.INPUT_IMAGE_CONSTRUCTION;

        RecognitionRequest recognitionRequest;
        long currentTimeMs = SystemClock.elapsedRealtime();
        HashMap hashMap = metricsLogger.lastLogTimes;
        // Log the image construction at most once every 30 seconds
        if (hashMap.get(eventType) == null ||
                currentTimeMs - ((Long) hashMap.get(eventType)).longValue() >
                        TimeUnit.SECONDS.toMillis(30L)) {
            hashMap.put(eventType, Long.valueOf(currentTimeMs));
            ImageDataBuilder imageDataBuilder = new ImageDataBuilder();

            // Maps the platform format code onto the logged enum. -1 means bitmap, and any
            // unlisted code logs as UNKNOWN_FORMAT.
            int integer2 = metadata.format;
            imageDataBuilder.imageFormat = (integer2 != -1) ?
                    (integer2 != 35) ?
                            (integer2 != 842094169) ?
                                    (integer2 != 16) ?
                                            (integer2 != 17) ?
                                                    ImageFormat.UNKNOWN_FORMAT
                                                    : ImageFormat.NV21
                                            : ImageFormat.NV16
                                    : ImageFormat.YV12
                            : ImageFormat.YUV_420_888
                    : ImageFormat.BITMAP;

            int integer3 = metadata.source;
            imageDataBuilder.imageSource = (integer3 != 1) ?
                    (integer3 != 2) ?
                            (integer3 != 3) ?
                                    (integer3 != 4) ?
                                            ImageSourceType.ANDROID_MEDIA_IMAGE :
                                            ImageSourceType.FILEPATH
                                    : ImageSourceType.BYTEBUFFER
                            : ImageSourceType.BYTEARRAY
                    : ImageSourceType.BITMAP;

            // Masking clears the sign bit so logged sizes are never negative, e.g. -1 &
            // Integer.MAX_VALUE = 2147483647.
            int integer4 = metadata.sizeBytes & (-1 >>> 1);
            imageDataBuilder.sizeBytes = integer4;
            int integer5 = metadata.height & Integer.MAX_VALUE;
            imageDataBuilder.height = integer5;
            int integer6 = metadata.width & Integer.MAX_VALUE;
            imageDataBuilder.width = integer6;
            long j = metadata.durationMs & Long.MAX_VALUE;
            imageDataBuilder.durationMs = j;
            int integer7 = metadata.rotation & Integer.MAX_VALUE;
            imageDataBuilder.rotation = integer7;
            ImageData imageData = new ImageData(imageDataBuilder);

            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.imageInfo = imageData;

            recognitionRequest = new RecognitionRequest(requestBuilder);

            // Uses the resolved version when that task has succeeded. Otherwise it falls back to a
            // name derived from the library name.
            Task versionTask = metricsLogger.versionTask;
            String string;
            if (versionTask.isSuccessful()) {
                string = (String) versionTask.getResult();
            } else {
                string = ModelNameProviders.instance.nameFor(metricsLogger.libraryName);
            }
            ExecutorHolder.INSTANCE.execute(new ModelRunnable(metricsLogger, recognitionRequest, eventType, string));
        }

        VisionDetectorBase textRecognizer = (DefaultTextRecognizer) recognizer;

        Task task;
        // The closed check and the submit happen under the detector's monitor, so a closed
        // detector yields a failed task instead of new work.
        synchronized (textRecognizer) {
            if (textRecognizer.closed.get()) {
                task = Tasks.forException(new MlKitException("This detector is already closed!", 14));
            } else {
                // Frames under 32 pixels on either side fail the task rather than throwing.
                if (image.width >= 32 && image.height >= 32) {
                    task = textRecognizer.taskRunner.submit(textRecognizer.executor,
                            new DetectRunnable(textRecognizer, image),
                            textRecognizer.cancellationSource.token);
                } else {
                    task = Tasks.forException(new MlKitException(
                            "InputImage width and height should be at least 32!", 3));
                }
            }
        }

        // Success and failure callbacks run on the main thread. The complete listener gets the
        // proxy so it can be closed once recognition ends either way.
        CardScanAnalyzer cardScanAnalyzer = new CardScanAnalyzer(this);
        ResultExecutor mainExecutor = ResultExecutors.MAIN_THREAD;
        task.addSuccessListener(mainExecutor, cardScanAnalyzer);
        task.addFailureListener(mainExecutor, new FeatureDispatcher(13));
        task.addCompleteListener(new ImageCloseListener(12, this, imageProxy));
    }

    // Recognition failures are ignored; the next frame is analyzed instead
    public static void onRecognitionError(Exception e) {

    }

    /**
     * Clears the in-flight flag and closes the proxy, which lets the next frame be analyzed.
     */
    public static void onImageAnalysisDone(CreditCardScanActivity parentActivity, ImageProxy imageProxy, TaskResult task) {
        parentActivity.isProcessing = false;
        imageProxy.close();
    }

    /**
     * Same steps as the listener in startCamera, taking the activity explicitly.
     */
    public static void onCameraProviderReady(CreditCardScanActivity parentActivity, ListenableFuture future) {
        try {
            parentActivity.cameraProvider = (ProcessCameraProvider) future.get();
            parentActivity.bindPreview(parentActivity.cameraProvider);
        } catch (ExecutionException | InterruptedException e) {
            Toast.makeText(parentActivity, "Failed to start camera", Toast.LENGTH_SHORT).show();
        }
    }


    public static void analyzeImageFor(CreditCardScanActivity parentActivity, ImageProxy imageProxy) {
        parentActivity.analyzeImage(imageProxy);
    }

    public static void onTextResult(CreditCardScanActivity parentActivity, TextResult output) {
        parentActivity.processTextResult(output);
    }

    private void processTextResult(TextResult result) {
        // Results that arrive after a card was accepted are ignored.
        if (hasScannedCard) return;

        // Matches exactly 16 digits in groups of four, optionally separated by one space or
        // hyphen, e.g. "4111-1111 1111 1111".
        Pattern cardPattern = Pattern.compile("(\\d{4}[\\s\\-]?\\d{4}[\\s\\-]?\\d{4}[\\s\\-]?\\d{4})");
        Matcher matcher = cardPattern.matcher(result.text);

        ArrayList<String> possibleCardNumbers = new ArrayList<>();

        while (matcher.find()) {
            String matched = matcher.group(1);
            String clean = matched.replaceAll("[\\s\\-]", "");
            if (clean.length() >= 13 && clean.length() <= 19) {
                possibleCardNumbers.add(clean);
            }
        }

        // Fallback only: strip spaces, hyphens and dots, then take runs of 13 to 19 digits. A
        // longer run is cut at 19 by the greedy match.
        if (possibleCardNumbers.isEmpty()) {
            String cleanText = result.text.replaceAll("[\\s\\-\\.]", "");
            Pattern flexPattern = Pattern.compile("(\\d{13,19})");
            Matcher flexMatcher = flexPattern.matcher(cleanText);
            while (flexMatcher.find()) {
                possibleCardNumbers.add(flexMatcher.group(1));
            }
        }

        // The first candidate that passes the Luhn check wins. Later candidates are never
        // examined.
        for (String cardNumber : possibleCardNumbers) {
            if (isValidCardNumber(cardNumber)) {
                int expiryMonth = 0;
                int expiryYear = 0;
                String cvv = "";

                // Takes the first MM/YY, "MM YY" or MMYY anywhere in the text. The month is
                // limited to 01–12.
                Pattern expiryPattern = Pattern.compile("(0[1-9]|1[0-2])[/\\s]?(\\d{2})");
                Matcher expiryMatcher = expiryPattern.matcher(result.text);
                if (expiryMatcher.find()) {
                    try {
                        expiryMonth = Integer.parseInt(expiryMatcher.group(1));
                        // Two-digit years are placed in the 2000s, e.g. "08/27" gives month 8,
                        // year 2027. Both stay 0 when nothing matches.
                        expiryYear = Integer.parseInt(expiryMatcher.group(2)) + 2000;
                    } catch (NumberFormatException e) {
                    }
                }

                // Set before returning, because finish() is asynchronous and further results may
                // still arrive.
                hasScannedCard = true;
                returnResult(cardNumber, expiryMonth, expiryYear, cvv);
                break;
            }
        }
    }

    /**
     * Luhn check: from the rightmost digit, every second digit is doubled and the total must be a
     * multiple of 10. "4111111111111111" sums to 30 and passes.
     */
    private boolean isValidCardNumber(String cardNumber) {
        if (cardNumber == null || cardNumber.length() < 13 || cardNumber.length() > 19) {
            return false;
        }

        int sum = 0;
        boolean alternate = false;
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int n = Integer.parseInt(cardNumber.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    // Same as subtracting 9, e.g. 7 × 2 = 14 becomes 5.
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return (sum % 10 == 0);
    }

    /**
     * The cvv extra is always the empty string from this screen, and the expiry extras are 0 when
     * no expiry was found.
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

    /**
     * Releases the recognizer and the camera bindings. Either may be null if setup never finished.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recognizer != null) {
            recognizer.close();
        }
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }

    /**
     * Inserts a space every four characters, e.g. "4111111111111111" becomes "4111 1111 1111
     * 1111".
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
