/*
 * Holds a message either as a GeneratedMessage2 or through a cached field set, using
 * double-checked locking on this so each value is set once even under concurrent calls. setProto
 * only takes effect while protoValue is null and resets fieldsCache to EmptyFieldSet.EMPTY.
 * getFields fills fieldsCache on first use from protoValue, or with EMPTY when there is no
 * message. equals compares messages when either side has one, first filling the other side if
 * needed.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuq;

public class LazyProtoHolder {
    /**
     * Both fields are volatile so the unlocked first checks in getFields and setProto see values
     * another thread wrote inside the lock.
     */
    public volatile EmptyFieldSet fieldsCache;
    public volatile GeneratedMessage2 protoValue;

    public final int size() {
        if (this.fieldsCache != null) {
            return ((ArrayFieldSet) this.fieldsCache).values.length;
        }
        if (this.protoValue != null) {
            return this.protoValue.getSerializedSize();
        }
        return 0;
    }

    public final EmptyFieldSet getFields() {
        if (this.fieldsCache != null) {
            return this.fieldsCache;
        }

        synchronized (this) {
            if (this.fieldsCache != null) {
                return this.fieldsCache;
            }
            // The null check repeats inside the lock because another thread may have filled the
            // cache between the first check and taking the lock.
            if (this.protoValue == null) {
                this.fieldsCache = EmptyFieldSet.EMPTY;
            } else {
                this.fieldsCache = this.protoValue.getFieldSet();
            }
            return this.fieldsCache;
        }
    }

    public final void setProto(GeneratedMessage2 generatedMessage2) {
        if (this.protoValue != null) {
            return;
        }
        synchronized (this) {
            if (this.protoValue != null) {
                return;
            }
            try {
                if (false) {
                    throw ((zbuq) null);
                }
                this.protoValue = generatedMessage2;
                this.fieldsCache = EmptyFieldSet.EMPTY;
            } catch (zbuq unused) {
                this.protoValue = generatedMessage2;
                this.fieldsCache = EmptyFieldSet.EMPTY;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LazyProtoHolder)) {
            return false;
        }
        LazyProtoHolder lazyField = (LazyProtoHolder) obj;
        GeneratedMessage2 messageLite = this.protoValue;
        GeneratedMessage2 messageLite2 = lazyField.protoValue;
        // With neither side holding a message, only the field sets are compared, which fills both
        // caches if they are empty.
        if (messageLite == null && messageLite2 == null) {
            return this.getFields().equals(lazyField.getFields());
        }
        if (messageLite != null && messageLite2 != null) {
            return messageLite.equals(messageLite2);
        }
        // When only one side has a message, the other side is given dynamicMethod(6, null) of it
        // through setProto before the two messages are compared.
        if (messageLite != null) {
            lazyField.setProto((GeneratedMessage2) messageLite.dynamicMethod(6, null));
            return messageLite.equals(lazyField.protoValue);
        }
        this.setProto((GeneratedMessage2) messageLite2.dynamicMethod(6, null));
        return this.protoValue.equals(messageLite2);
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals whichever form each holder is in, though
        // every holder then hashes alike.
        return 1;
    }
}
