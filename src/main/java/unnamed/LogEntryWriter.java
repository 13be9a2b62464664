/*
 * Multi-purpose holder whose code, value and data slots take different types depending on the
 * constructor: a return request with a Uri, a log payload with its batch, or an action value with
 * an exception. For the batch form, toBytes attaches the payload to the batch and encodes the
 * batch as binary or JSON bytes. getInstance keeps a lazily created shared instance, and
 * getInstance, getNullChars and toChars each rewrite the static parity counter.
 */
package unnamed;

import android.net.Uri;

import com.urbanairship.actions.ActionValue;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class LogEntryWriter implements Result {
    public static LogEntryWriter instance;
    public static int sequence;
    public static int parity = 1;
    public int code;
    public Object value;
    public Object data;

    public LogEntryWriter() {
    }

    public LogEntryWriter(int i, ReturnRequest returnRequest, Uri uri) {
        this.code = i;
        this.value = returnRequest;
        this.data = uri;
    }

    /**
     * Batch form: a fresh LogPayload goes in value and the batch in data, which is the layout
     * toBytes casts to.
     */
    public LogEntryWriter(LogBatch logBatch, int i) {
        this.value = new LogPayload();
        this.data = logBatch;
        LoggingRuntime.ensureInitialized();
        this.code = i;
    }

    public static LogEntryWriter createEmpty() {
        return new LogEntryWriter(null, null, 1);
    }

    public static LogEntryWriter fromValue(ActionValue actionValue) {
        return new LogEntryWriter(actionValue, null, 1);
    }

    // parity and sequence are opaque counters scrambled on every access
    public static synchronized LogEntryWriter getInstance() {
        int state = parity;
        int overlap = state & 0x75;
        // This sum equals parity + 0x75, because the masked part is the XOR and the shifted
        // overlap is the carry; starting from 1 it gives 118.
        int next = ((state | 0x75) & ~overlap) + (overlap << 1);
        int seq = next % 128;
        sequence = seq;
        create: {
            if (next % 2 != 0) {
                LogEntryWriter current = instance;
                int trap = 12 / 0;
                if (current != null) {
                    break create;
                }
            } else if (instance != null) {
                break create;
            }
            // The shared instance is created with code 0 only while none exists, and the class
            // lock keeps two callers from both creating one.
            LogEntryWriter writer = new LogEntryWriter();
            writer.code = 0;
            instance = writer;
            int low = seq & 0x1b;
            parity = ArithmeticHelper.combine((seq ^ 0x1b | low) << 1, ~-(~low & (seq | 0x1b)), 1, 128);
        }
        LogEntryWriter result = instance;
        int low = seq & 0x25;
        int high = -(-(seq | 0x25));
        // This reduces to (seq + 0x25) % 128; for example, 118 becomes 27.
        parity = (((low | high) << 1) - (high ^ low)) % 128;
        return result;
    }

    public char[] getNullChars() {
        int step = sequence + 8;
        // The expression equals step - 1, so parity becomes (sequence + 7) % 128; the method
        // always returns null.
        parity = (~step + (step << 1)) % 128;
        return null;
    }

    public byte[] toBytes(int i) {
        ((LogPayload) this.value).jsonFormat = 1 == (i ^ 1);
        LogPayload payload = (LogPayload) this.value;
        payload.included = Boolean.FALSE;
        LogPayloadWrapper wrapper = new LogPayloadWrapper(payload);
        LogBatch logBatch = (LogBatch) this.data;
        // The payload is attached to the batch before the batch is wrapped in ServiceComponents
        // and encoded.
        logBatch.payload = wrapper;
        try {
            LoggingRuntime.ensureInitialized();
            EncoderConfigurator configurator = EncoderConfigurator.CONFIG;
            if (i != 0) {
                ServiceComponents components = new ServiceComponents(logBatch);
                EncoderRegistry registry = new EncoderRegistry();
                configurator.configure(registry);
                // Any nonzero i takes the binary path, which uses copies of the registry's encoder
                // maps.
                return new BinaryEncoder(new HashMap(registry.objectEncoders), new HashMap(registry.valueEncoders), registry.fallbackEncoder, 19, false).encode(components);
            }
            ServiceComponents jsonComponents = new ServiceComponents(logBatch);
            JsonEncoderSettings settings = new JsonEncoderSettings();
            configurator.configure(settings);
            // This is set after configure, so it holds whatever the configurator chose.
            settings.ignoreNullValues = true;
            StringWriter writer = new StringWriter();
            try {
                JsonEncoderContext context = new JsonEncoderContext(writer, settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder, settings.ignoreNullValues);
                context.add(jsonComponents);
                context.close();
                context.jsonWriter.flush();
            } catch (IOException ignored) {
                // encoding errors leave whatever was written so far
            }
            return writer.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e2) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e2);
        }
    }

    public LogEntryWriter(ActionValue actionValue, Exception exc, int i) {
        // A null action value is replaced by a new empty one, so value is never null in this form.
        this.value = actionValue == null ? new ActionValue() : actionValue;
        this.data = exc;
        this.code = i;
    }

    public char[] toChars() {
        int seq = sequence;
        char[] chars = (char[]) this.value;
        int step = seq + 98;
        // next equals seq + 97, and parity becomes next modulo 128.
        int next = ~step + (step << 1);
        parity = next % 128;
        if (next % 2 == 0) {
            int trap = 78 / 0;
        }
        return chars;
    }
}
