/*
 * A single class serving many unrelated roles, chosen by the constructor used and the object
 * stored in delegate. The roles are protobuf field writing, image-header stream reading, payment
 * request building and callbacks, cipher and key creation, phone-number matching, install-referrer
 * handling, crash writing and settings parsing. Each method casts delegate to the type it needs,
 * so calling a method on a holder built for another role throws ClassCastException. The kind field
 * records which constructor ran, but only toString branches on it. Shared static state is limited
 * to the lazily created looper singleton, guarded by handlerLock, the pooled info factory and the
 * thumbnail projection.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore.Video.Thumbnails;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.android.installreferrer.api.ReferrerDetails;
import com.braintreepayments.api.BraintreeException;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.ThreeDSecureAdditionalInformation;
import com.braintreepayments.api.ThreeDSecurePostalAddress;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.ThreeDSecureResult;
import com.braintreepayments.api.VenmoAccountNonce;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import io.reactivex.functions.Function;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;

import javax.crypto.NoSuchPaddingException;

import kotlin.jvm.functions.Function1;
import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectHolder implements ImageHeaderReader, ThumbnailQuery, DigestUpdater, Function1, Predicate, Function, ParamAppender, ErrorCallback, VenmoNonceCallback, Describable {
    /**
     * Shared by every holder; the kind 3 constructor places it after the empty factory in a
     * composite.
     */
    public static final DefaultInfoFactory bufferPool = new DefaultInfoFactory(16);
    /**
     * Guards the check-then-create of instance so concurrent first calls start only one handler
     * thread.
     */
    public static final Object handlerLock = new Object();
    /**
     * The thumbnail query asks for the _data column and no other.
     */
    public static final String[] dataProjection = {"_data"};
    /**
     * Set on the first call to getHandlerInstance and returned unchanged afterwards.
     */
    public static ObjectHolder instance = null;
    public static final Object wrapperLock = new Object();
    public final int kind;
    /**
     * The one object every method casts to its own expected type; kind 26 stores an Object[], and
     * kinds without a case in the int constructor leave it null.
     */
    public Object delegate;

    public ObjectHolder(Object innerHelper, int kind) {
        this.kind = kind;
        delegate = innerHelper;
    }

    /**
     * The access argument is only checked for null and not otherwise used; the key bytes go
     * through KeyTypeUrl.copyFrom and the result is held with kind 22.
     */
    public static ObjectHolder wrapSecretKey(byte[] key, KeyAccess access) {
        if (access == null) {
            throw new NullPointerException("SecretKeyAccess required");
        }
        return new ObjectHolder(KeyTypeUrl.copyFrom(key), 22);
    }

    /**
     * The first call starts a HandlerThread named MLHandler at priority 9 and wraps its looper;
     * getLooper waits until the thread's looper is ready. Later calls return the same holder
     * without starting another thread.
     */
    public static ObjectHolder getHandlerInstance() {
        ObjectHolder holder;
        synchronized (handlerLock) {
            if (instance == null) {
                HandlerThread thread = new HandlerThread("MLHandler", 9);
                thread.start();
                Looper looper = thread.getLooper();
                instance = new ObjectHolder(looper);
            }
            holder = instance;
        }
        return holder;
    }

    /**
     * Returns the pending task at once, while the callable runs later on the background executor;
     * the caller sees completion or failure only through that task.
     */
    public static PendingTask submitCallable(Callable callable) {
        TaskSource taskSource = new TaskSource();
        CallableRunner runner = new CallableRunner(callable, taskSource);
        BackgroundExecutor.INSTANCE.execute(runner);
        return taskSource.task;
    }

    public ObjectHolder(Looper looper) {
        kind = 1;
        // Kind 1 keeps a handler bound to the given looper, so work posted through it runs on that
        // looper's thread.
        delegate = new LooperHandler(looper);
    }

    public ObjectHolder(ReferrerClient provider, InstallReferrerListener listener) {
        kind = 17;
        // Only the provider is kept, as kind 17; the listener argument is not stored.
        delegate = provider;
    }


    public ObjectHolder(InternalKeyManager internalKeyMananger, Class cls) {
        kind = 18;
        // The class must be one the manager has a primitive factory for. Void is accepted as well,
        // even without a factory; any other class throws with both names in the message.
        if (!((Map) internalKeyMananger.primitiveFactories).keySet().contains(cls)) {
            if (!Void.class.equals(cls)) {
                throw new IllegalArgumentException("Given internalKeyMananger " + internalKeyMananger.toString() + " does not support primitive class " + cls.getName());
            }
        }
        delegate = internalKeyMananger;
    }

    public ObjectHolder(Object values) {
        kind = 26;
        // The cast fails at construction if values is not an object array; toString later prints
        // the array's contents.
        delegate = (Object[]) values;
    }

    public ObjectHolder(Context context) {
        kind = 24;
        SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        delegate = preferences;
        // Files in the no-backup directory are not restored from backup, so preferences restored
        // without this marker are wiped the first time the marker is created.
        File noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context);
        File marker = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        // Clear the preferences when the no-backup marker file is newly created.
        if (!marker.exists()) {
            try {
                if (marker.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = preferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        synchronized (this) {
                            // commit writes synchronously, so the preferences are empty before the
                            // constructor returns.
                            preferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failed marker creation is swallowed; the message is only read when debug
                // logging is enabled, and the preferences are left untouched.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.getMessage();
                }
            }
        }
    }

    public ObjectHolder(CodedOutput wireFormatNanoOutput) {
        kind = 8;
        ArgumentChecks.requireNonNull(wireFormatNanoOutput, "output");
        delegate = wireFormatNanoOutput;
        // The back-link lets writeMessageField and writeGroupField hand this holder to the schema,
        // so nested fields are written through these same methods.
        wireFormatNanoOutput.wrapper = this;
    }

    public ObjectHolder(int kind) {
        this.kind = kind;
        // Kinds other than 3, 21 and 29 leave delegate null, so any method that casts it would
        // then throw NullPointerException.
        switch (kind) {
            case 3:
                {
                    ProtoRuntime runtime = ProtoRuntime.INSTANCE;
                    InfoFactory[] factories = {DefaultInfoFactory.EMPTY, bufferPool};
                    CompositeInfoFactory composite = new CompositeInfoFactory(factories, 3);
                    Charset charset = ProtoCharsets.DEFAULT;
                    delegate = composite;
                    return;
                }
            case 21:
                // Kind 21 caches up to 100 compiled patterns for matchNationalNumber.
                delegate = new RegexCache(100);
                return;
            case 29:
                // Kind 29 holds the four-byte scratch buffer that updateDigest reuses for every
                // integer it appends.
                delegate = ByteBuffer.allocate(4);
                return;
            default:
                return;
        }
    }


    public void writeFixed64Field(int fieldNumber, long value) {
        ((CodedOutput) delegate).writeFixed64(fieldNumber, value);
    }

    public void writeInt64Field(int fieldNumber, long value) {
        ((CodedOutput) delegate).writeUInt64(fieldNumber, value);
    }

    /**
     * Uses protobuf wire type 0 (varint), encoding the value exactly as writeInt32Field does.
     */
    public void writeEnumField(int fieldNumber, int value) {
        CodedOutput wireFormatNanoOutput = (CodedOutput) this.delegate;
        wireFormatNanoOutput.writeTag(fieldNumber, 0);
        wireFormatNanoOutput.writeInt32NoTag(value);
    }

    public void writeInt32Field(int fieldNumber, int value) {
        CodedOutput wireFormatNanoOutput = (CodedOutput) this.delegate;
        wireFormatNanoOutput.writeTag(fieldNumber, 0);
        wireFormatNanoOutput.writeInt32NoTag(value);
    }

    /**
     * Wire type 2: tag, then the byte count as a varint, then the raw bytes, so a reader can skip
     * the field by its length.
     */
    public void writeByteStringField(int fieldNumber, ByteBlock value) {
        CodedOutput wireFormatNanoOutput = (CodedOutput) this.delegate;
        wireFormatNanoOutput.writeTag(fieldNumber, 2);
        wireFormatNanoOutput.writeUInt32NoTag(value.size());
        value.writeTo(wireFormatNanoOutput);
    }

    public void writeMessageField(int fieldNumber, Object value, MessageLayout schema) {
        ProtoMessage protoMessage = (ProtoMessage) value;
        CodedOutput wireFormatNanoOutput = (CodedOutput) this.delegate;
        wireFormatNanoOutput.writeTag(fieldNumber, 2);
        com.google.protobuf.a message = (com.google.protobuf.a) protoMessage;
        int size = message.k();
        // A reported size of -1 makes the schema compute the size, which is handed back to the
        // message; the length prefix must be known before the body is written.
        if (size == -1) {
            size = schema.getSerializedSize(message);
            message.m(size);
        }
        wireFormatNanoOutput.writeUInt32NoTag(size);
        schema.writeTo(protoMessage, wireFormatNanoOutput.wrapper);
    }

    /**
     * Groups carry no length: a start tag with wire type 3, the body, then an end tag with wire
     * type 4 and the same field number.
     */
    public void writeGroupField(int fieldNumber, Object value, MessageLayout schema) {
        ProtoMessage protoMessage = (ProtoMessage) value;
        CodedOutput wireFormatNanoOutput = (CodedOutput) this.delegate;
        wireFormatNanoOutput.writeTag(fieldNumber, 3);
        schema.writeTo(protoMessage, wireFormatNanoOutput.wrapper);
        wireFormatNanoOutput.writeTag(fieldNumber, 4);
    }

    public void writeFixed32Field(int fieldNumber, int value) {
        ((CodedOutput) delegate).writeFixed32(fieldNumber, value);
    }

    public void writeSFixed64Field(int fieldNumber, long value) {
        ((CodedOutput) delegate).writeFixed64(fieldNumber, value);
    }

    public void writeSFixed32Field(int fieldNumber, int value) {
        ((CodedOutput) delegate).writeFixed32(fieldNumber, value);
    }

    public void writeSInt32Field(int fieldNumber, int value) {
        // ZigZag encoding keeps small negative values short.
        int encoded = (value >> 31) ^ (value << 1);
        CodedOutput wireFormatNanoOutput = (CodedOutput) this.delegate;
        wireFormatNanoOutput.writeTag(fieldNumber, 0);
        wireFormatNanoOutput.writeUInt32NoTag(encoded);
    }

    public void writeSInt64Field(int fieldNumber, long value) {
        // ZigZag encoding keeps small negative values short.
        long encoded = (value >> 63) ^ (value << 1);
        ((CodedOutput) delegate).writeUInt64(fieldNumber, encoded);
    }

    /**
     * The value comes before the field number here, unlike the other writers; getClass throws
     * NullPointerException when delegate is null before anything is written.
     */
    public void writeFloatField(float value, int fieldNumber) {
        CodedOutput wireFormatNanoOutput = (CodedOutput) this.delegate;
        wireFormatNanoOutput.getClass();
        // Raw bits keep NaN payloads unchanged, and the four bytes go out with wire type 5 through
        // writeFixed32.
        wireFormatNanoOutput.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    public void writeBoolField(int fieldNumber, boolean value) {
        CodedOutput wireFormatNanoOutput = (CodedOutput) this.delegate;
        wireFormatNanoOutput.writeTag(fieldNumber, 0);
        // A varint for 0 or 1 is a single byte, so the byte is written directly after the wire
        // type 0 tag.
        wireFormatNanoOutput.writeByte((byte) (value ? 1 : 0));
    }

    /**
     * Writes one message-set item: start group 1, the field number as varint field 2, the payload
     * as length-delimited field 3, then end group 1. Byte blocks are copied as they are; any other
     * value must be a message that supplies its own size and body.
     */
    public void writeBytesOrMessageField(int fieldNumber, Object value) {
        boolean isBytes = value instanceof ByteBlock;
        CodedOutput output = (CodedOutput) this.delegate;
        if (isBytes) {
            ByteBlock bytes = (ByteBlock) value;
            output.writeTag(1, 3);
            output.writeTag(2, 0);
            output.writeUInt32NoTag(fieldNumber);
            output.writeTag(3, 2);
            output.writeUInt32NoTag(bytes.size());
            bytes.writeTo(output);
            output.writeTag(1, 4);
            return;
        }
        ProtoMessage protoMessage = (ProtoMessage) value;
        output.writeTag(1, 3);
        output.writeTag(2, 0);
        output.writeUInt32NoTag(fieldNumber);
        output.writeTag(3, 2);
        com.google.protobuf.j message = (com.google.protobuf.j) protoMessage;
        output.writeUInt32NoTag(message.q());
        message.v(output);
        output.writeTag(1, 4);
    }

    public void writeUInt64Field(int fieldNumber, long value) {
        ((CodedOutput) delegate).writeUInt64(fieldNumber, value);
    }

    public void writeUInt32Field(int fieldNumber, int value) {
        CodedOutput wireFormatNanoOutput = (CodedOutput) this.delegate;
        wireFormatNanoOutput.writeTag(fieldNumber, 0);
        wireFormatNanoOutput.writeUInt32NoTag(value);
    }

    public void writeDoubleField(int fieldNumber, double value) {
        CodedOutput wireFormatNanoOutput = (CodedOutput) this.delegate;
        wireFormatNanoOutput.getClass();
        // Like writeFloatField, the raw 64 bits preserve NaN payloads and are written as a fixed
        // 64-bit field.
        wireFormatNanoOutput.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    @Override
    public void onError2(String paymentMethodNonceAndPaymentContextId, Exception exception) {
        MultiTypeHolder2 callback = (MultiTypeHolder2) delegate;
        // A non-null response is parsed for data.createVenmoPaymentContext.venmoPaymentContext.id.
        // Malformed JSON or any missing level leaves the id null, which is reported as a
        // BraintreeException; in that branch the incoming exception is ignored.
        if (paymentMethodNonceAndPaymentContextId != null) {
            String paymentContextId = null;
            try {
                paymentContextId = new JSONObject(paymentMethodNonceAndPaymentContextId).getJSONObject("data").getJSONObject("createVenmoPaymentContext").getJSONObject("venmoPaymentContext").getString("id");
            } catch (JSONException ignored) {
                // do nothing
            }

            if (TextUtils.isEmpty(paymentContextId)) {
                callback.onError2(null, new BraintreeException("Failed to fetch a Venmo paymentContextId while constructing the requestURL."));
            } else {
                callback.onError2(paymentContextId, null);
            }
        } else {
            // With no response, the original exception is passed on unchanged, even when it is
            // null.
            callback.onError2(null, exception);
        }
    }

    @Override
    public Object apply(Object args) {
        Object[] arr = (Object[]) args;
        int length = arr.length;
        // The argument must be an Object[] of exactly four elements, which are spread in order
        // into the four-argument function; any other length throws and names the size received.
        if (length == 4) {
            return ((QuadFunction) delegate).apply(arr[0], arr[1], arr[2], arr[3]);
        }
        throw new IllegalArgumentException("Array of size 4 expected but got " + arr.length);

    }

    @Override
    public void updateDigest(byte[] message, Object value, MessageDigest messageDigest) {
        Integer width = (Integer) value;

        // A null width digests nothing, not even the message.
        if (width != null) {
            messageDigest.update(message);

            // The scratch buffer is shared by every call on this holder, so it is locked, and the
            // position is reset so putInt always overwrites the same four bytes. ByteBuffer is
            // big-endian by default: a width of 256 adds bytes 00 00 01 00 after the message.
            synchronized (((ByteBuffer) delegate)) {
                ((ByteBuffer) delegate).position(0);
                messageDigest.update(((ByteBuffer) delegate).putInt(width).array());
            }
        }
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian: bytes 0x12 then 0x34 give 0x1234, which is 4660. Each readByte throws at end
        // of stream, so a stream with only one byte left fails here.
        return (readByte() << 8 | readByte());
    }

    @Override
    public int readBytes(int byteCount, byte[] buffer) throws IOException {
        int totalRead = 0;
        int read = 0;
        // InputStream.read may return fewer bytes than asked, so the loop continues until
        // byteCount bytes are in or the stream ends.
        while (totalRead < byteCount
                && (read = ((InputStream) delegate).read(buffer, totalRead, byteCount - totalRead))
                != -1) {
            totalRead += read;
        }
        // No bytes were read before end of file.
        if (totalRead == 0 && read == -1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }

        return totalRead;
    }

    @Override
    public Cursor queryThumbnail(Uri thumbnailUri) {
        // Selects mini-kind thumbnails whose video id equals the last path segment of the URI;
        // that segment is bound as a selection argument rather than concatenated into the SQL.
        return ((ContentResolver) delegate).query(
                Thumbnails.EXTERNAL_CONTENT_URI, dataProjection,
                Thumbnails.KIND + " = " + Thumbnails.MINI_KIND + " AND "+ Thumbnails.VIDEO_ID + " = ?",
                new String[] {thumbnailUri.getLastPathSegment()}, null);
    }

    @Override
    public void onVenmoResult(VenmoAccountNonce venmoAccountNonce, Exception exception) {
        VenmoCallbackHolder holder = (VenmoCallbackHolder) delegate;
        if (venmoAccountNonce != null) {
                    ((VenmoListener) ((CallbackHolder) holder.callbackHolder).callback).getClass();
        } else if (exception != null) {
                    ((VenmoListener) ((CallbackHolder) holder.callbackHolder).callback).getClass();
        }
    }

    @Override
    public short readByte() throws IOException {
        // Returns 0 to 255, widened to a short, and throws instead of returning -1 at end of
        // stream.
        int byteRead = ((InputStream) delegate).read();
        if (byteRead == -1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }
        return (short) byteRead;
    }

    @Override
    public long skip(long total) throws IOException {
        // A negative request skips nothing.
        if (total < 0L) {
            return 0L;
        }
        long remaining = total;
        while (remaining > 0L) {
            InputStream stream = (InputStream) this.delegate;
            // InputStream.skip may return 0 without being at the end, so a one-byte read then
            // tells end of stream apart from a stall. Example: asking for 10 with 4 bytes left
            // gives 4, then skip 0, then read -1, and the method returns 4.
            long skipped = stream.skip(remaining);
            if (skipped > 0L) {
                remaining -= skipped;
            } else if (stream.read() == -1) {
                break;
            } else {
                remaining -= 1L;
            }
        }
        return total - remaining;
    }


    @Override
    public void appendParam(String param, String str) throws UnsupportedEncodingException {
        // Only the value is URL-encoded as UTF-8; the name is used as given. Example: name q with
        // value "a b" adds "q=a+b".
        Checks.notNullParameter(str, "value");
        str = String.format(Locale.US, "%s=%s", new Object[]{param, URLEncoder.encode(str, "UTF-8")});
        ((ArrayList) delegate).add(str);
    }

    public void upgradePaymentMethod(ThreeDSecureResult threeDSecureResult, String jwt, ThreeDSecureCallback threeDSecureCallback) {

        PaymentMethodNonce paymentMethodNonce = threeDSecureResult.a;
        PaymentClient client = (PaymentClient) this.delegate;
        // The started event is sent before the request, so it is recorded even when building the
        // body fails.
        PaymentClient.sendAnalyticsEvent(client, "three-d-secure.verification-flow.upgrade-payment-method.started");
        String nonce = paymentMethodNonce.a;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("jwt", jwt);
            jSONObject.put("paymentMethodNonce", nonce);
        } catch (JSONException ignored) {
            // do nothing
        }
        // The nonce appears in both the URL path and the body, and the callback holder keeps the
        // original nonce for the response handler.
        client.sendPost(ApiPath.instance.versioned(AppendHelper.concat("payment_methods/", nonce, "/three_d_secure/authenticate_from_jwt")), jSONObject.toString(), new CallbackHolder(paymentMethodNonce, 20, threeDSecureCallback, false));
    }

    @Override
    public void handleResponse(JSONObject response, Exception exception) {
        PrecomputedPoint precomputedPoint = (PrecomputedPoint) this.delegate;
        // Forwards the response and exception unchanged to the stored client and callback.
        ResponseHandler.handleResult((ResponseHandler) precomputedPoint.client, response, exception, (ResultCallback) precomputedPoint.callback);
    }


    @Override
    public Object getCipher(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        CryptoEngineFactory factory = CryptoEngineFactory.CIPHER;
        ArrayList providers = new ArrayList();
        // Providers are tried in the order listed, and any that are not installed are left out.
        for (String providerName : providerNames) {
            Provider provider = Security.getProvider(providerName);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Iterator iterator = providers.iterator();
        Exception firstException = null;
        while (iterator.hasNext()) {
            try {
                // The first provider that yields an instance wins; failures are caught so the next
                // provider gets its turn.
                return ((EngineProvider) delegate).getInstance(str, (Provider) iterator.next());
            } catch (Exception e) {
                if (firstException == null) {
                    firstException = e;
                }
            }
        }
        // Reached when no listed provider is installed or all of them failed; this call's
        // exception propagates to the caller.
        return ((EngineProvider) delegate).getInstance(str, null);
    }

    public boolean matchNationalNumber(CharSequence number, NumberDescription description) {
        String nationalNumberPattern = description.getNationalNumberPattern();
        // An empty pattern never matches.
        if (nationalNumberPattern.length() == 0) {
            return false;
        }
        Matcher matcher = ((RegexCache) delegate).getPatternForRegex(nationalNumberPattern).matcher(number);
        // True only when the whole number matches the pattern; a failed prefix match returns false
        // before the full match is tried.
        return matcher.lookingAt() ? matcher.matches() : false;
    }

    public KeyDataMessage createKeyset(ShadedBytes serializedKeyFormat) throws GeneralSecurityException {
        InternalKeyManager internalKeyManager = (InternalKeyManager) this.delegate;

        try {
            KeyFormatFactory keyFactory = internalKeyManager.keyFactory();
            // Parsing, validation and key creation run in that order, so an invalid format fails
            // before any key material is generated.
            ShadedProtoMessage keyFormat = keyFactory.parseKeyFormat(serializedKeyFormat);
            keyFactory.validateKeyFormat(keyFormat);
            ShadedProtoMessage key = keyFactory.createKey(keyFormat);
            com.google.crypto.tink.shaded.protobuf.j builder = KeyDataMessage.newBuilder();
            String typeUrl = internalKeyManager.getKeyType();
            builder.g();
            KeyDataMessage.setTypeUrl((KeyDataMessage) builder.b, typeUrl);
            ShadedBytes.Literal value = ((com.google.crypto.tink.shaded.protobuf.a) key).h();
            builder.g();
            KeyDataMessage.setValue((KeyDataMessage) builder.b, value);
            KeyMaterialKind materialType = internalKeyManager.keyMaterialType();
            builder.g();
            KeyDataMessage.setKeyMaterialType((KeyDataMessage) builder.b, materialType);
            return (KeyDataMessage) builder.d();
        } catch (InvalidProtocolBufferException e) {
            // Only parse failures are wrapped; security exceptions from validation or key creation
            // propagate as they are.
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    @Override
    public boolean test(Object t) {
        // The result is read before the flag is set, so the first Activity still passes and
        // everything after it fails. Non-Activity values never set the flag: test(activityA)
        // returns true, then test(activityB) returns false.
        boolean result = !((ActivityGate) delegate).consumed;
        if (t instanceof Activity) {
            ((ActivityGate) delegate).consumed = true;
        }
        return result;
    }

    /**
     * Code 0 (OK) and code 2 (feature not supported) both mark the referrer as updated; only code
     * 0 also reads the referrer value. The referrer is stored only when it contains "fb" or
     * "facebook". A RemoteException returns before anything is marked, after the connection is
     * ended.
     */
    public void handleInstallReferrer(int responseCode) {

        // Once the guard has flagged this instance, the method returns and does nothing.
        if (CrashGuard.isCrashing(this)) {
            return;
        }
        ReferrerClient client = (ReferrerClient) this.delegate;
        try {
            if (responseCode == 0) {
                ReferrerDetails response;
                try {
                    response = client.getInstallReferrer();
                } catch (RemoteException ignored) {
                    try {
                        // The connection is ended even when the referrer details cannot be read.
                        client.endConnection();
                    } catch (Exception ignoredEnd) {
                    }
                    return;
                }
                String referrer = response.a.getString("install_referrer");
                if (referrer != null) {
                    if (StringMatching.contains(referrer, "fb", false) || StringMatching.contains(referrer, "facebook", false)) {
                        com.facebook.c.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putString("install_referrer", referrer).apply();
                    }
                }
                com.facebook.c.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
            } else if (responseCode == 2) {
                com.facebook.c.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
            }

            // Every path that does not return early ends the connection, including response codes
            // that mark nothing.
            try {
                client.endConnection();
            } catch (Exception ignored) {
            }
        } catch (Throwable th) {
            // Any failure is reported to the guard rather than thrown to the referrer client's
            // caller.
            CrashGuard.handleThrowable(th, this);
        }
    }

    public void notifyPreviewFailed() {
        // Checking open under the session lock keeps the message from being posted to a session
        // that is being closed; a closed session drops it.
        synchronized (((CameraSession) this.delegate).lock) {
            CameraSession session = (CameraSession) this.delegate;
            if (session.open) {
                session.handler.obtainMessage(ResourceIds.zxing_preview_failed).sendToTarget();
            }
        }
    }

    public void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable throwable) {
        CrashController controller = (CrashController) this.delegate;
        // Locking the controller means crashes on several threads are written one at a time.
        synchronized (controller) {
            AppLogger logger = AppLogger.DEFAULT;
            Objects.toString(throwable);
            thread.getName();
            logger.isLoggable(3);
            long currentTimeMillis = System.currentTimeMillis();
            // The write is submitted to the controller's worker and then awaited, so the crash
            // record is finished before this method returns unless the wait times out.
            WorkerTask task = controller.worker.submit(new CrashWriteTask(controller, currentTimeMillis, throwable, thread, settingsProvider));
            try {
                TaskAwait.awaitResult(task);
            } catch (TimeoutException e) {
                // A timeout or failure while waiting is logged and swallowed, so crash handling
                // never throws from here.
                AppLogger.DEFAULT.logError();
            } catch (Exception e) {
                AppLogger.DEFAULT.logError();
            }
        }
    }

    public Settings parseSettings(JSONObject json) {
        try {
            SettingsParser parser;
            // Version 3 gets its own parser; any other version is logged and parsed with the
            // default parser. A missing settings_version throws JSONException.
            if (json.getInt("settings_version") != 3) {
                AppLogger.DEFAULT.logError();
                parser = new DefaultSettingsParser();
            } else {
                parser = new SettingsV3Parser();
            }
            return parser.parse((CurrentTimeProvider) delegate, json);
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public void performLookup(ThreeDSecureRequest request, String dfReferenceId, LookupCallback callback) {
        String path = AppendHelper.appendAll(new StringBuilder("payment_methods/"), request.a, "/three_d_secure/lookup");
        String url = ApiPath.instance.versioned(path);
        JSONObject body = new JSONObject();
        ThreeDSecurePostalAddress billingAddress = request.g;
        ThreeDSecureAdditionalInformation info = request.j;
        JSONObject additionalInfo = new JSONObject();
        // org.json's putOpt skips null values, so absent fields are left out of additional_info. A
        // JSONException abandons the rest of this block, but the request is still sent.
        if (info != null) {
            try {
                ThreeDSecurePostalAddress shippingAddress = info.a;
                if (shippingAddress != null) {
                    additionalInfo.putOpt("shipping_given_name", shippingAddress.a);
                    additionalInfo.putOpt("shipping_surname", shippingAddress.b);
                    additionalInfo.putOpt("shipping_phone", shippingAddress.j);
                    additionalInfo.putOpt("shipping_line1", shippingAddress.c);
                    additionalInfo.putOpt("shipping_line2", shippingAddress.d);
                    additionalInfo.putOpt("shipping_line3", shippingAddress.e);
                    additionalInfo.putOpt("shipping_city", shippingAddress.f);
                    additionalInfo.putOpt("shipping_state", shippingAddress.g);
                    additionalInfo.putOpt("shipping_postal_code", shippingAddress.h);
                    additionalInfo.putOpt("shipping_country_code", shippingAddress.i);
                }
                additionalInfo.putOpt("shipping_method_indicator", info.b);
                additionalInfo.putOpt("product_code", info.c);
                additionalInfo.putOpt("delivery_timeframe", info.d);
                additionalInfo.putOpt("delivery_email", info.e);
                additionalInfo.putOpt("reorder_indicator", info.f);
                additionalInfo.putOpt("preorder_indicator", info.g);
                additionalInfo.putOpt("preorder_date", info.h);
                additionalInfo.putOpt("gift_card_amount", info.i);
                additionalInfo.putOpt("gift_card_currency_code", info.j);
                additionalInfo.putOpt("gift_card_count", info.k);
                additionalInfo.putOpt("account_age_indicator", info.l);
                additionalInfo.putOpt("account_create_date", info.m);
                additionalInfo.putOpt("account_change_indicator", info.n);
                additionalInfo.putOpt("account_change_date", info.o);
                additionalInfo.putOpt("account_pwd_change_indicator", info.p);
                additionalInfo.putOpt("account_pwd_change_date", info.q);
                additionalInfo.putOpt("shipping_address_usage_indicator", info.r);
                additionalInfo.putOpt("shipping_address_usage_date", info.s);
                additionalInfo.putOpt("transaction_count_day", info.t);
                additionalInfo.putOpt("transaction_count_year", info.u);
                additionalInfo.putOpt("add_card_attempts", info.v);
                additionalInfo.putOpt("account_purchases", info.w);
                additionalInfo.putOpt("fraud_activity", info.x);
                additionalInfo.putOpt("shipping_name_indicator", info.y);
                additionalInfo.putOpt("payment_account_indicator", info.z);
                additionalInfo.putOpt("payment_account_age", info.A);
                additionalInfo.putOpt("address_match", info.B);
                additionalInfo.putOpt("account_id", info.C);
                additionalInfo.putOpt("ip_address", info.D);
                additionalInfo.putOpt("order_description", info.E);
                additionalInfo.putOpt("tax_amount", info.F);
                additionalInfo.putOpt("user_agent", info.G);
                additionalInfo.putOpt("authentication_indicator", info.H);
                additionalInfo.putOpt("installment", info.I);
                additionalInfo.putOpt("purchase_date", info.J);
                additionalInfo.putOpt("recurring_end", info.K);
                additionalInfo.putOpt("recurring_frequency", info.L);
                additionalInfo.putOpt("sdk_max_timeout", info.M);
                additionalInfo.putOpt("work_phone_number", info.N);
            } catch (JSONException ignored) {
                // do nothing
            }
        }
        try {
            body.put("amount", request.b);
            // The object is stored by reference, so the shipping, email and billing fields added
            // to it below still appear in the posted body.
            body.put("additional_info", additionalInfo);
            body.putOpt("account_type", request.i);
            Boolean cardAdd = request.o;
            if (cardAdd != null) {
                body.put("card_add", cardAdd);
            }
            HashMap customFields = request.c;
            if (customFields != null && !customFields.isEmpty()) {
                body.put("custom_fields", new JSONObject(customFields));
            }
            additionalInfo.putOpt("mobile_phone_number", request.d);
            String shippingMethod;
            // Values 1 to 6 become the codes "01" to "06"; any other value gives null, and putOpt
            // then leaves shipping_method out.
            switch (request.f) {
                case 1:
                    shippingMethod = "01";
                    break;
                case 2:
                    shippingMethod = "02";
                    break;
                case 3:
                    shippingMethod = "03";
                    break;
                case 4:
                    shippingMethod = "04";
                    break;
                case 5:
                    shippingMethod = "05";
                    break;
                case 6:
                    shippingMethod = "06";
                    break;
                default:
                    shippingMethod = null;
                    break;
            }
            additionalInfo.putOpt("shipping_method", shippingMethod);
            additionalInfo.putOpt("email", request.e);
            if (billingAddress != null) {
                additionalInfo.putOpt("billing_given_name", billingAddress.a);
                additionalInfo.putOpt("billing_surname", billingAddress.b);
                additionalInfo.putOpt("billing_line1", billingAddress.c);
                additionalInfo.putOpt("billing_line2", billingAddress.d);
                additionalInfo.putOpt("billing_line3", billingAddress.e);
                additionalInfo.putOpt("billing_city", billingAddress.f);
                additionalInfo.putOpt("billing_state", billingAddress.g);
                additionalInfo.putOpt("billing_postal_code", billingAddress.h);
                additionalInfo.putOpt("billing_country_code", billingAddress.i);
                additionalInfo.putOpt("billing_phone_number", billingAddress.j);
            }
            // df_reference_id is sent only when request.h is exactly the string "2".
            if ("2".equals(request.h)) {
                body.putOpt("df_reference_id", dfReferenceId);
            }
            body.put("challenge_requested", request.k);
            body.put("data_only_requested", request.l);
            body.put("exemption_requested", request.m);
            body.put("requested_exemption_type", request.n);
        } catch (JSONException ignored) {
            // do nothing
        }
        String bodyString = body.toString();
        // The outcome of the post reaches the caller's callback through an adapter of kind 29.
        CallbackAdapter adapter = new CallbackAdapter(callback, 29);
        ((PaymentClient) delegate).sendPost(url, bodyString, adapter);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 26:
                // Kind 26 prints the array's elements, for example [a, b]; every other kind uses
                // the default identity string.
                return Arrays.toString((Object[]) this.delegate);

            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable propagates
        // unchanged, and the declared return is never reached.
        throw (T) thrown;
    }
}
