/*
 * Key manager for ChaCha20-Poly1305 that creates keys from 32 random bytes placed in a protobuf
 * builder, offers two named templates differing only in output prefix, and parses serialized key
 * formats. The format class goes to the parent, and the stored factory is only null-checked during
 * creation.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ChaCha20Poly1305KeyManager extends KeyManagerBase {

    public final KeyFactory factory;

    public ChaCha20Poly1305KeyManager(
            KeyFactory factory) {
        super((Class<MessageLiteProto>) (Class) ChaCha20Poly1305KeyFormat.class);
        this.factory = factory;
    }

    @Override
    public void validateKey(MessageLiteProto keyProto) {
    }

    @Override
    public MessageLiteProto createKey(MessageLiteProto template) {
        com.google.crypto.tink.shaded.protobuf.j builder = ChaCha20Poly1305Key.newBuilder();
        factory.getClass();
        builder.g();
        ChaCha20Poly1305Key.validate((ChaCha20Poly1305Key) builder.b);
        // 32 bytes is the 256-bit key length ChaCha20 requires.
        ByteString keyMaterial = ByteString.copyFrom(RandomBytes.generate(32));
        builder.g();
        ChaCha20Poly1305Key.setKeyValue((ChaCha20Poly1305Key) builder.b, keyMaterial);
        return (ChaCha20Poly1305Key) builder.d();
    }

    @Override
    public Map keyFormats() {
        Map<String, KeyManagerBase.KeyFormat> result = new HashMap<String, KeyManagerBase.KeyFormat>();

        // TINK prefixes output with a key identifier, while RAW leaves it unprefixed.
        result.put(
                "CHACHA20_POLY1305",
                new KeyManagerBase.KeyFormat(ChaCha20Poly1305KeyFormat.defaultInstance(), OutputPrefixType.TINK));
        result.put(
                "CHACHA20_POLY1305_RAW",
                new KeyManagerBase.KeyFormat(ChaCha20Poly1305KeyFormat.defaultInstance(), OutputPrefixType.RAW));
        // Callers get a read-only view, so the templates cannot be changed through it.
        return Collections.unmodifiableMap(result);
    }

    @Override
    public MessageLiteProto parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        return ChaCha20Poly1305KeyFormat.parseFrom(CodedInput.create(), byteString);
    }
}
