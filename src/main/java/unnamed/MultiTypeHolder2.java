/*
 * Bundles many unrelated jobs behind one class whose three untyped fields, context, fontTypefaces
 * and typefaceCache, mean different things depending on which constructor ran and which kind code
 * it stored. With the right setup it resolves named typefaces, reads bits and eight-module
 * codewords out of a barcode's data regions, and validates parameters before building MAC and AEAD
 * key objects. It also decodes bitmaps and header orientation or type through a list of parsers,
 * encodes reports, and relays payment-readiness and browser-switch results to callbacks. A method
 * works only on an instance built for it; otherwise its casts fail with ClassCastException. The
 * static helpers for request headers and query parameters use no instance state.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.PayPalRequest;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.Wallet;
import com.google.firebase.encoders.EncodingException;
import com.google.zxing.FormatException;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UALog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTypeHolder2 implements ResultCallback, ImageDataReader, ErrorCallback, Scheduler2 {
    /**
     * Holds a Context, callback, rewinder, Integer ID, fallback encoder, barcode version or lazily
     * built config holder, depending on kind.
     */
    public Object context;
    /**
     * Holds the font-family name set for kind 0, the extracted data modules for the barcode
     * constructor, key parameters for the key builders, or a byte buffer or buffer pool for image
     * decoding.
     */
    public Object fontTypefaces;
    /**
     * Set once by each constructor. decodeBitmap, decodeInt, decodeImageType and onError2 read it
     * to choose which field layout to assume: 10 selects the byte-buffer path, 14 the
     * browser-switch path, and every other value the default branch.
     */
    public final int kind;
    /**
     * Together with the two arrays below, seeded into the set that getTypeface consults before
     * falling back to Typeface.create. A name found in none of them that is also not a font
     * resource resolves to null.
     */
    public static final String[] FONT_FAMILIES = {"serif", "sans-serif", "sans-serif-light", "sans-serif-condensed", "sans-serif-thin", "sans-serif-medium"};
    public static final String[] ALT_FONT_FAMILIES = {"sans-serif-medium", "sans-serif-black", "cursive", "casual"};
    public static final String[] SPECIAL_FONT_FAMILIES = {"sans-serif-smallcaps", "serif-monospace", "monospace"};
    /**
     * Created lazily by getInstance through the Context constructor.
     */
    public static MultiTypeHolder2 sInstance;
    /**
     * Holds the name-to-Typeface cache, the marks of barcode modules already read, the key
     * material holder, the parser list or the encoder map, depending on kind.
     */
    public Object typefaceCache;

    /**
     * The generic constructors differ only in which argument lands in which field. Callers must
     * pass values in the positions the later methods cast them from.
     */
    public MultiTypeHolder2(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.fontTypefaces = obj;
        this.typefaceCache = obj2;
        this.context = obj3;
    }

    /**
     * Same idea as above, but the first argument goes to typefaceCache and the second to
     * fontTypefaces.
     */
    public MultiTypeHolder2(Object obj, Object obj2, Object obj3, int i, boolean z) {
        this.kind = i;
        this.typefaceCache = obj;
        this.fontTypefaces = obj2;
        this.context = obj3;
    }

    public MultiTypeHolder2(ResultCallback callback, Object obj, Object obj2, int i) {
        this.kind = i;
        this.context = callback;
        this.fontTypefaces = obj;
        this.typefaceCache = obj2;
    }

    /**
     * Kind 18 starts with a 16-element int array in each object field.
     */
    public MultiTypeHolder2() {
        this.kind = 18;
        this.fontTypefaces = new int[16];
        this.typefaceCache = new int[16];
        this.context = new int[16];
    }

    /**
     * Sets only kind, so all three object fields stay null.
     */
    public MultiTypeHolder2(int i) {
        this.kind = i;
    }

    /**
     * Adds the fixed client headers plus the device-specific ones. putHeader drops any header
     * whose value is null, so a missing setting leaves that header out. The installation ID is
     * fetched from its provider on every call.
     */
    public static void applyHeaders(HttpRequest request, SettingsRequest settings) {
        putHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", settings.googleAppId);
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.3.3");
        putHeader(request, "Accept", "application/json");
        putHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", settings.deviceModel);
        putHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settings.osBuildVersion);
        putHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settings.osDisplayVersion);
        putHeader(request, "X-CRASHLYTICS-INSTALLATION-ID", settings.installationIdProvider.getInstallationId());
    }

    public static void putHeader(HttpRequest request, String str, String str2) {
        if (str2 != null) {
            request.headers.put(str, str2);
        }
    }

    /**
     * build_version and display_version are always put, even when null, and source goes in as a
     * decimal string (3 becomes "3"). instance is added only for a non-empty ID, so both null and
     * an empty ID omit it.
     */
    public static HashMap buildQueryParams(SettingsRequest settings) {
        HashMap map = new HashMap();
        map.put("build_version", settings.buildVersion);
        map.put("display_version", settings.displayVersion);
        map.put("source", Integer.toString(settings.source));
        String str = settings.instanceId;
        if (!TextUtils.isEmpty(str)) {
            map.put("instance", str);
        }
        return map;
    }

    /**
     * The first caller's Context decides the shared instance. Later calls ignore their argument
     * and return the same object.
     */
    public static MultiTypeHolder2 getInstance(Context context) {
        synchronized (MultiTypeHolder2.class) {
            if (sInstance == null) {
                sInstance = new MultiTypeHolder2(context);
            }
        }
        return sInstance;
    }

    private final void doNothing() {
    }

    private final void noOp() {
    }

    /**
     * Marks the module at (row, column) as read in the marker matrix, then returns its bit from
     * the data matrix. Note that set and get take the column first.
     */
    public boolean readModule(int row, int column, int numRows, int numColumns) {
        // Positions outside the symbol wrap around to the opposite edge
        if (row < 0) {
            // Example: in a 10-row symbol, row -1 becomes row 9, and column shifts by 4 - ((10 +
            // 4) & 7) = 4 - 6 = -2. That shift can push column negative, which the next block then
            // handles.
            row += numRows;
            column += 4 - ((numRows + 4) & 7);
        }
        if (column < 0) {
            // The column wrap adjusts row by 4 - ((numColumns + 4) & 7) in the same way. Because
            // it runs after the row fix, a corner position can have both coordinates corrected.
            column += numColumns;
            row += 4 - ((numColumns + 4) & 7);
        }
        ((ModuleMatrix) this.typefaceCache).set(column, row);
        return ((ModuleMatrix) this.fontTypefaces).get(column, row);
    }

    /**
     * Packs eight modules into one byte, most significant bit first, from an L-shaped pattern
     * ending at (row, column): two modules from row-2, three from row-1 and three from row. If
     * only (row-2, column-2) and (row, column) are dark, the result is binary 10000001, or 129.
     * Each call also marks those eight modules as read through readModule.
     */
    public int readCodeword(int row, int column, int numRows, int numColumns) {
        int codeword = 0;
        if (readModule(row - 2, column - 2, numRows, numColumns)) {
            codeword |= 1;
        }
        codeword <<= 1;
        if (readModule(row - 2, column - 1, numRows, numColumns)) {
            codeword |= 1;
        }
        codeword <<= 1;
        if (readModule(row - 1, column - 2, numRows, numColumns)) {
            codeword |= 1;
        }
        codeword <<= 1;
        if (readModule(row - 1, column - 1, numRows, numColumns)) {
            codeword |= 1;
        }
        codeword <<= 1;
        if (readModule(row - 1, column, numRows, numColumns)) {
            codeword |= 1;
        }
        codeword <<= 1;
        if (readModule(row, column - 2, numRows, numColumns)) {
            codeword |= 1;
        }
        codeword <<= 1;
        if (readModule(row, column - 1, numRows, numColumns)) {
            codeword |= 1;
        }
        codeword <<= 1;
        if (readModule(row, column, numRows, numColumns)) {
            codeword |= 1;
        }
        return codeword;
    }

    /**
     * Kind 10 decodes from the buffer that FileBuffers.rewind returns for fontTypefaces. Every
     * other kind first rewinds the descriptor held in context, so each decode starts at offset
     * zero.
     */
    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        Bitmap bitmapDecodeFileDescriptor;
        switch (this.kind) {
            case 10:
                ByteBuffer byteBufferRewind = FileBuffers.rewind((ByteBuffer) this.fontTypefaces);
                bitmapDecodeFileDescriptor = BitmapFactory.decodeStream(new ByteBufferStream(byteBufferRewind), null, options);
                break;
            default:
                bitmapDecodeFileDescriptor = BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder) this.context).rewindAndGet().getFileDescriptor(), null, options);
                break;
        }
        return bitmapDecodeFileDescriptor;
    }

    @Override
    public void releaseBuffers() {
        int kind = this.kind;
    }

    /**
     * Checks run in this order: parameters and key material are present, the key byte length
     * equals keySizeBytes, and an ID is given exactly when the variant is not CMAC_NO_PREFIX.
     */
    public CmacKey buildAesCmacKey() throws GeneralSecurityException {
        if (((CmacKeyParams) this.fontTypefaces) == null || ((ObjectHolder) this.typefaceCache) == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (((KeyTypeUrl) ((ObjectHolder) this.typefaceCache).delegate).bytes.length != ((CmacKeyParams) this.fontTypefaces).keySizeBytes) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        KeyTypeUrlVariant keyTypeUrlVariant = KeyTypeUrlVariant.CMAC_NO_PREFIX;
        KeyTypeUrlVariant keyTypeUrlVariant2 = ((CmacKeyParams) this.fontTypefaces).variant;
        if (keyTypeUrlVariant2 != keyTypeUrlVariant && ((Integer) this.context) == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (keyTypeUrlVariant2 == keyTypeUrlVariant && ((Integer) this.context) != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        KeyTypeUrl outputPrefix;
        // The output prefix is empty when there is no ID. Otherwise it is five bytes: a marker
        // byte (0 for CMAC_LEGACY and CMAC_CRUNCHY, 1 for CMAC_TINK) followed by the ID as a
        // big-endian int. For ID 0x01020304 under CMAC_TINK this gives 01 01 02 03 04.
        if (keyTypeUrlVariant2 == keyTypeUrlVariant) {
            outputPrefix = KeyTypeUrl.copyFrom(new byte[0]);
        } else {
            if (keyTypeUrlVariant2 == KeyTypeUrlVariant.CMAC_LEGACY || keyTypeUrlVariant2 == KeyTypeUrlVariant.CMAC_CRUNCHY) {
                outputPrefix = KeyTypeUrl.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.context).intValue()).array());
            } else {
                // A variant outside the four handled ones raises IllegalStateException rather than
                // GeneralSecurityException.
                if (keyTypeUrlVariant2 != KeyTypeUrlVariant.CMAC_TINK) {
                    throw new IllegalStateException("Unknown AesCmacParametersParameters.Variant: ".concat(String.valueOf(((CmacKeyParams) this.fontTypefaces).variant)));
                }
                outputPrefix = KeyTypeUrl.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.context).intValue()).array());
            }
        }
        return new CmacKey((CmacKeyParams) this.fontTypefaces, outputPrefix);
    }

    /**
     * Applies the same checks as buildAesCmacKey against EaxKeyParams: both inputs present, key
     * length equal to keySizeBytes, and an ID exactly when the variant is not NO_PREFIX. Any
     * variant other than NO_PREFIX, CRUNCHY or TINK raises IllegalStateException.
     */
    @Override
    public EaxKey buildAesEaxKey() throws GeneralSecurityException {
        if (((EaxKeyParams) this.fontTypefaces) == null || ((ObjectHolder) this.typefaceCache) == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (((KeyTypeUrl) ((ObjectHolder) this.typefaceCache).delegate).bytes.length != ((EaxKeyParams) this.fontTypefaces).keySizeBytes) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        EaxVariant eaxVariant = EaxVariant.NO_PREFIX;
        EaxVariant eaxVariant2 = ((EaxKeyParams) this.fontTypefaces).variant;
        if (eaxVariant2 != eaxVariant && ((Integer) this.context) == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (eaxVariant2 == eaxVariant && ((Integer) this.context) != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        if (eaxVariant2 == eaxVariant) {
            KeyTypeUrl.copyFrom(new byte[0]);
        } else if (eaxVariant2 == EaxVariant.CRUNCHY) {
            KeyTypeUrl.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.context).intValue()).array());
        } else {
            if (eaxVariant2 != EaxVariant.TINK) {
                throw new IllegalStateException("Unknown AesEaxParameters.Variant: ".concat(String.valueOf(((EaxKeyParams) this.fontTypefaces).variant)));
            }
            KeyTypeUrl.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.context).intValue()).array());
        }
        return new EaxKey();
    }

    /**
     * Uses the same validation sequence keyed on GCM_SIV_NO_PREFIX. GCM_SIV_CRUNCHY and
     * GCM_SIV_TINK require an ID, and any other variant raises IllegalStateException.
     */
    public GcmSivKey buildAesGcmSivKey() throws GeneralSecurityException {
        if (((GcmSivKeyParams) this.fontTypefaces) == null || ((ObjectHolder) this.typefaceCache) == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (((KeyTypeUrl) ((ObjectHolder) this.typefaceCache).delegate).bytes.length != ((GcmSivKeyParams) this.fontTypefaces).keySizeBytes) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        KeyTypeUrlVariant keyTypeUrlVariant = KeyTypeUrlVariant.GCM_SIV_NO_PREFIX;
        KeyTypeUrlVariant keyTypeUrlVariant2 = ((GcmSivKeyParams) this.fontTypefaces).variant;
        if (keyTypeUrlVariant2 != keyTypeUrlVariant && ((Integer) this.context) == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (keyTypeUrlVariant2 == keyTypeUrlVariant && ((Integer) this.context) != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        if (keyTypeUrlVariant2 == keyTypeUrlVariant) {
            KeyTypeUrl.copyFrom(new byte[0]);
        } else if (keyTypeUrlVariant2 == KeyTypeUrlVariant.GCM_SIV_CRUNCHY) {
            KeyTypeUrl.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.context).intValue()).array());
        } else {
            if (keyTypeUrlVariant2 != KeyTypeUrlVariant.GCM_SIV_TINK) {
                throw new IllegalStateException("Unknown AesGcmSivParameters.Variant: ".concat(String.valueOf(((GcmSivKeyParams) this.fontTypefaces).variant)));
            }
            KeyTypeUrl.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.context).intValue()).array());
        }
        return new GcmSivKey();
    }

    /**
     * Writes the report into an in-memory stream using the encoder registered for EncodableReport
     * in the typefaceCache map. The second map and the fallback encoder are passed to the context
     * for nested values. An IOException is swallowed, so whatever bytes were written before it are
     * returned.
     */
    public byte[] encode(EncodableReport report) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            HashMap encoders = (HashMap) this.typefaceCache;
            EncoderContext encoderContext = new EncoderContext(byteArrayOutputStream, encoders, (HashMap) this.fontTypefaces, (FallbackEncoder) this.context);
            ValueEncoder encoder = (ErrorHandler) encoders.get(EncodableReport.class);
            // A missing registration is reported as EncodingException instead of producing empty
            // output.
            if (encoder == null) {
                throw new EncodingException("No encoder for ".concat(String.valueOf(EncodableReport.class)));
            }
            encoder.encode(report, encoderContext);
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Looks first in the cache, then for a font resource of that name in the app package, then for
     * a system family from the seeded set. Resource and system results are cached. A name that
     * resolves to nothing returns null and is not cached, so it is looked up again next time. The
     * method is synchronized because the cache is a plain HashMap shared through getInstance.
     */
    public synchronized Typeface getTypeface(String str) {
        if (((HashMap) this.typefaceCache).containsKey(str)) {
            return (Typeface) ((HashMap) this.typefaceCache).get(str);
        }
        int identifier = ((Context) this.context).getResources().getIdentifier(str, "font", ((Context) this.context).getPackageName());
        // getIdentifier returns 0 when no font resource has this name, in which case the resource
        // step is skipped.
        if (identifier != 0) {
            try {
                Typeface font = ResourcesCompat.getFont((Context) this.context, identifier);
                if (font != null) {
                    ((HashMap) this.typefaceCache).put(str, font);
                    return font;
                }
            } catch (Resources.NotFoundException e) {
                UALog.e(e, "Unable to load font from resources: %s", str);
            }
        }
        if (((HashSet) this.fontTypefaces).contains(str)) {
            // Style 0 is Typeface.NORMAL.
            Typeface typeface = Typeface.create(str, 0);
            ((HashMap) this.typefaceCache).put(str, typeface);
            return typeface;
        }
        return null;
    }

    /**
     * Returns the list stored under a ByteArrayKey built from the bytes, or an immutable empty
     * list when none is stored, so callers never get null.
     */
    public List getEntries(byte[] bArr) {
        ByteArrayKey key = new ByteArrayKey(bArr);
        List list = (List) ((ConcurrentHashMap) this.fontTypefaces).get(key);
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * Builds the config holder from the stored application and options only on the first call. The
     * lock makes concurrent first calls share one instance.
     */
    @Override
    public Object get() {
        AirshipConfigHolder holder;
        synchronized (this) {
            if (((AirshipConfigHolder) this.context) == null) {
                this.context = AirshipConfigHolder.create((Application) this.fontTypefaces, (AirshipConfigOptions) this.typefaceCache);
            }
            holder = (AirshipConfigHolder) this.context;
        }
        return holder;
    }

    /**
     * Asks each header parser, in list order, for an orientation and returns the first result that
     * is not -1. It returns -1 when every parser fails or the list is empty.
     */
    @Override
    public int decodeInt() throws IOException {
        switch (this.kind) {
            case 10: {
                ByteBuffer byteBufferRewind = FileBuffers.rewind((ByteBuffer) this.fontTypefaces);
                BufferPool pool = (BufferPool) this.context;
                // A null buffer from FileBuffers.rewind yields -1 without consulting any parser.
                if (byteBufferRewind != null) {
                    List list = (List) this.typefaceCache;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        HeaderParser parser = (HeaderParser) list.get(i);
                        int orientation;
                        // The finally resets the buffer position to 0, so the next parser reads
                        // from the start even if this one threw.
                        try {
                            orientation = parser.getOrientationFromBuffer(byteBufferRewind, pool);
                        } finally {
                            ((Buffer) byteBufferRewind).position(0);
                        }
                        if (orientation != -1) {
                            return orientation;
                        }
                    }
                }
                return -1;
            }
            default: {
                // Each parser gets a fresh stream over the rewound descriptor. The finally
                // releases the stream back to the pool and rewinds again, so one parser cannot
                // leave the next at a later offset.
                ParcelFileDescriptorRewinder parcelFileDescriptorRewinder = (ParcelFileDescriptorRewinder) this.context;
                BufferPool pool = (BufferPool) this.fontTypefaces;
                List list = (List) this.typefaceCache;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    HeaderParser parser = (HeaderParser) list.get(i);
                    RecyclableInputStream stream = null;
                    int orientation;
                    try {
                        stream = new RecyclableInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), pool);
                        orientation = parser.getOrientationFromStream(stream, pool);
                    } finally {
                        if (stream != null) {
                            stream.release();
                        }
                        parcelFileDescriptorRewinder.rewindAndGet();
                    }
                    if (orientation != -1) {
                        return orientation;
                    }
                }
                return -1;
            }
        }
    }

    /**
     * Walks the parsers the same way as decodeInt, but uses ImageType.UNKNOWN as the "no answer"
     * value. Kind 10 hands the whole walk over the buffer to ImageHeaderUtils.getType.
     */
    @Override
    public ImageHeaderParser.ImageType decodeImageType() throws IOException {
        switch (this.kind) {
            case 10: {
                ByteBuffer byteBufferRewind = FileBuffers.rewind((ByteBuffer) this.fontTypefaces);
                return ImageHeaderUtils.getType((List) this.typefaceCache, byteBufferRewind);
            }
            default: {
                ParcelFileDescriptorRewinder parcelFileDescriptorRewinder = (ParcelFileDescriptorRewinder) this.context;
                BufferPool pool = (BufferPool) this.fontTypefaces;
                List list = (List) this.typefaceCache;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    HeaderParser parser = (HeaderParser) list.get(i);
                    RecyclableInputStream stream = null;
                    ImageHeaderParser.ImageType imageType;
                    try {
                        stream = new RecyclableInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), pool);
                        imageType = parser.getTypeFromStream(stream);
                    } finally {
                        if (stream != null) {
                            stream.release();
                        }
                        parcelFileDescriptorRewinder.rewindAndGet();
                    }
                    if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                        return imageType;
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
        }
    }

    /**
     * Reports false to the action source when there is no configuration, when Google Pay is
     * disabled in it, or when no Context is held. Otherwise it asks the Wallet payments client
     * whether the user can pay by card and delivers the answer asynchronously through a
     * MultiHolder listener.
     */
    @Override
    public void onPaymentReady(GatewayConfig config, Exception exc) {
        ActionSource actionSource = (ActionSource) this.fontTypefaces;
        if (config == null) {
            actionSource.onReadyResult(false);
            return;
        }
        if (!config.googlePayEnabled) {
            actionSource.onReadyResult(false);
            return;
        }
        Context context = (Context) this.context;
        if (context == null) {
            new IllegalArgumentException("Context cannot be null.");
            actionSource.onReadyResult(false);
        } else {
            JSONObject requestJson = new JSONObject();
            JSONArray allowedCardNetworks = GooglePayHelper.getAllowedCardNetworks(config);
            try {
                // The request asks for API version 2.0 with a single CARD method whose card
                // networks come from the configuration.
                requestJson.put("apiVersion", 2).put("apiVersionMinor", 0).put("allowedPaymentMethods", new JSONArray().put(new JSONObject().put("type", "CARD").put("parameters", new JSONObject().put("allowedAuthMethods", new JSONArray().put("").put("CRYPTOGRAM_3DS")).put("allowedCardNetworks", allowedCardNetworks))));
            } catch (JSONException e) {
            }
            IsReadyToPayRequest isReadyToPayRequestFromJson = IsReadyToPayRequest.fromJson(requestJson.toString());
            ((GooglePayHelper) this.typefaceCache).paymentsClientFactory.getClass();
            // Environment 1 is used only when the configuration says "production". Any other
            // value, including null, selects 3.
            Wallet.getPaymentsClient(context, new Wallet.WalletOptions.Builder().setEnvironment("production".equals(config.environment) ? 1 : 3).build()).isReadyToPay(isReadyToPayRequestFromJson).b(new MultiHolder(actionSource, 18));
        }
    }

    /**
     * Kind 14 turns a JSON response into a browser-switch request. The default kind finishes an
     * app-switch setup or reports its failure.
     */
    @Override
    public void onError2(String str, Exception exc) {
        switch (this.kind) {
            case 14:
                DispatchTask task = (DispatchTask) this.context;
                // A null response means the call failed, so exc is forwarded. A JSON parse failure
                // is forwarded in its place.
                if (str != null) {
                    try {
                        ProjectivePoint2 projectivePoint2 = new ProjectivePoint2((PayPalRequest) ((MultiPurposeCallback) task.target).slotC);
                        projectivePoint2.merchantAccountId = (String) this.fontTypefaces;
                        String approvalUrl = KeyTypeUrlVariant.parse(str).approvalUrl;
                        MultiPurposeCallback callback = (MultiPurposeCallback) task.target;
                        // Without an approval URL, the result goes out carrying only the request
                        // and the merchant account ID.
                        if (approvalUrl != null) {
                            Uri uri = Uri.parse(approvalUrl);
                            // Prefers the ba_token parameter and falls back to token. Both may be
                            // absent, in which case neither a token nor a correlation ID is set.
                            String token = uri.getQueryParameter("ba_token");
                            if (token == null) {
                                token = uri.getQueryParameter("token");
                            }
                            PayPalRequest payPalRequest = (PayPalRequest) callback.slotC;
                            String clientMetadataId = payPalRequest.i;
                            // Device data is collected only when the request has no client
                            // metadata ID. The correlation ID is the token's first 32 characters:
                            // a 40-character token keeps its first 32, and a 10-character one is
                            // used whole.
                            if (clientMetadataId == null) {
                                DataCollectorRequest dataRequest = new DataCollectorRequest(payPalRequest.k);
                                dataRequest.installationGuid = ((DeviceDataCollector) ((PayPalInternalClient) callback.slotE).dataCollector).getInstallationGuid((FragmentActivity) callback.slotD);
                                if (token != null) {
                                    dataRequest.correlationId = token.substring(0, Math.min(token.length(), 32));
                                }
                                clientMetadataId = ((DeviceDataCollector) ((PayPalInternalClient) callback.slotE).dataCollector).collectDeviceData((FragmentActivity) callback.slotD, dataRequest, (GatewayConfig) this.typefaceCache);
                            }
                            if (token != null) {
                                projectivePoint2.token = token;
                            }
                            projectivePoint2.clientMetadataId = clientMetadataId;
                            projectivePoint2.approvalUrl = uri.toString();
                        }
                        ((ClientSdkCallbackHandler) callback.slotB).startBrowserSwitch(projectivePoint2, null);
                    } catch (JSONException e) {
                        ((ClientSdkCallbackHandler) ((MultiPurposeCallback) task.target).slotB).startBrowserSwitch(null, e);
                    }
                } else {
                    ((ClientSdkCallbackHandler) ((MultiPurposeCallback) task.target).slotB).startBrowserSwitch(null, exc);
                }
                break;
            default:
                MultiPurposeCallback multiPurposeCallback = (MultiPurposeCallback) this.context;
                // On success, a non-empty string becomes the session's payment context ID before
                // the follow-up task is queued with it. On failure, the listener is told first and
                // then the failure analytics event is sent.
                if (exc == null) {
                    if (str != null && !str.isEmpty()) {
                        ((VenmoSession) multiPurposeCallback.slotE).paymentContextId = str;
                    }
                    ((VenmoSession) multiPurposeCallback.slotE).client.execute(new DispatchTask(23, this, str));
                    break;
                } else {
                    ((FailureListener) multiPurposeCallback.slotB).onFailure(exc);
                    VenmoSession session = (VenmoSession) multiPurposeCallback.slotE;
                    session.client.sendAnalyticsEvent("pay-with-venmo.app-switch.failed", session.getAnalyticsParams());
                    break;
                }
        }
    }

    /**
     * Kind 0 holds an empty typeface cache, the application Context rather than the caller's, and
     * the union of the three family arrays.
     */
    public MultiTypeHolder2(Context context) {
        this.kind = 0;
        HashSet hashSet = new HashSet();
        this.fontTypefaces = hashSet;
        this.typefaceCache = new HashMap();
        this.context = context.getApplicationContext();
        Collections.addAll(hashSet, FONT_FAMILIES);
        Collections.addAll(hashSet, ALT_FONT_FAMILIES);
        Collections.addAll(hashSet, SPECIAL_FONT_FAMILIES);
    }

    /**
     * Accepts only even heights from 8 to 144 and even widths. It then picks the first of 30
     * versions whose symbol size matches exactly and throws FormatException when none does.
     */
    public MultiTypeHolder2(ModuleMatrix matrix) throws FormatException {
        this.kind = 4;
        int rows = matrix.height;
        if (rows < 8 || rows > 144 || (rows & 1) != 0) {
            throw FormatException.getFormatInstance();
        }
        int columns = matrix.width;
        if ((columns & 1) != 0) {
            throw FormatException.getFormatInstance();
        }
        QrVersion[] versions = QrVersion.VERSIONS;
        for (int i = 0; i < 30; i++) {
            QrVersion version = versions[i];
            int symbolRows = version.symbolSizeRows;
            if (symbolRows == rows) {
                int symbolColumns = version.symbolSizeColumns;
                if (symbolColumns == columns) {
                    this.context = version;
                    if (matrix.height != symbolRows) {
                        throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
                    }
                    // Here dataCodewordsPerBlock and eccCodewordsPerBlock serve as the height and
                    // width of one data region. Integer division gives how many regions fit; for
                    // example, a 10-row symbol with 8-row regions has one region row.
                    int regionRows = version.dataCodewordsPerBlock;
                    int regionCountRows = symbolRows / regionRows;
                    int regionColumns = version.eccCodewordsPerBlock;
                    int regionCountColumns = symbolColumns / regionColumns;
                    // Copy the data regions without their alignment borders
                    ModuleMatrix data = new ModuleMatrix(regionCountColumns * regionColumns, regionCountRows * regionRows);
                    for (int regionRow = 0; regionRow < regionCountRows; regionRow++) {
                        int rowOffset = regionRow * regionRows;
                        for (int regionColumn = 0; regionColumn < regionCountColumns; regionColumn++) {
                            int columnOffset = regionColumn * regionColumns;
                            // Each region sits inside a one-module border, hence the stride of
                            // size + 2 and the offset of + 1. With 8-row regions, region row 0 is
                            // read from rows 1 to 8 and region row 1 from rows 11 to 18, skipping
                            // the border rows.
                            for (int y = 0; y < regionRows; y++) {
                                int readRow = (regionRows + 2) * regionRow + 1 + y;
                                int writeRow = rowOffset + y;
                                for (int x = 0; x < regionColumns; x++) {
                                    if (matrix.get((regionColumns + 2) * regionColumn + 1 + x, readRow)) {
                                        data.set(columnOffset + x, writeRow);
                                    }
                                }
                            }
                        }
                    }
                    this.fontTypefaces = data;
                    // The marker matrix matches the extracted data size and starts empty.
                    // readModule sets a bit in it for each module it consumes.
                    this.typefaceCache = new ModuleMatrix(data.width, data.height);
                    return;
                }
            }
        }
        throw FormatException.getFormatInstance();
    }

    /**
     * Kind 6 rejects a null URL before storing it along with the default request method and the
     * client factory.
     */
    public MultiTypeHolder2(String str, HttpClientFactory factory) {
        this.kind = 6;
        RequestMethod method = RequestMethod.DEFAULT;
        if (str == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.context = method;
        this.typefaceCache = factory;
        this.fontTypefaces = str;
    }

    /**
     * Kind 11 requires a non-null pool and parser list. It wraps the descriptor in a rewinder so
     * each decode can restart from offset zero.
     */
    public MultiTypeHolder2(ParcelFileDescriptor descriptor, List list, BufferPool pool) {
        this.kind = 11;
        Checks.checkNotNull(pool, "Argument must not be null");
        this.fontTypefaces = pool;
        Checks.checkNotNull(list, "Argument must not be null");
        this.typefaceCache = list;
        this.context = new ParcelFileDescriptorRewinder(descriptor);
    }

    /**
     * Kind 16 starts with context null, so get builds the config holder lazily.
     */
    public MultiTypeHolder2(Application application, AirshipConfigOptions options) {
        this.kind = 16;
        this.context = null;
        this.fontTypefaces = application;
        this.typefaceCache = options;
    }

    public MultiTypeHolder2(ConcurrentHashMap map, KeyEntry entry, KeyAnnotations annotations, Class cls) {
        this.kind = 15;
        this.fontTypefaces = map;
        this.typefaceCache = entry;
        this.context = annotations;
    }
}
