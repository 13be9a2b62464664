/*
 * Turns a ByteSource into a Response2, with the branch fixed for each instance by kind. Most
 * branches look up parameters in a RequestRegistry table using byteSource.identifier.key. They
 * parse the key octets with Primitive.fromBytes and ResponseParser.from and wrap the resulting
 * data. Some branches strip a header, some pass raw bytes through, and a few fall back to the raw
 * octets when parsing fails. Exceptions from branches without a catch reach the caller.
 */
package unnamed;

import java.io.IOException;

public final class RequestDispatcher extends RequestHandler {

    /**
     * Set at construction and read on every create call: each value from 0 to 16 picks its own
     * branch, and any other value, negatives included, takes the default branch.
     */
    public final int kind;

    public RequestDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Response2 create(ByteSource byteSource) throws IOException {
        switch (this.kind) {
            case 0:
                // The params come from keyResponseParams for this source's key, and the data is
                // what ResponseParser extracts from the parsed octets.
                return new KeyResponse((KeyResponseParams) RequestRegistry.keyResponseParams.get(byteSource.identifier.key), ResponseParser.from(Primitive.fromBytes(byteSource.keyData.getOctets())).data);
            case 1:
            {
                byte[] decompressed = byteSource.keyData.getOctets();
                RequestKey key = byteSource.identifier.key;
                ByteHolder holder = (ByteHolder) RequestRegistry.byteHolders.get(key);
                // drops the leading byte of the key data
                byte[] result = new byte[ByteArrayUtils.rangeLength(1, decompressed.length)];
                // The copy length is the smaller of the bytes after index 0 and the target size,
                // which keeps it inside both arrays; with 33 input bytes and a 32-byte target, it
                // copies indexes 1 to 32.
                System.arraycopy(decompressed, 1, result, 0, Math.min(decompressed.length - 1, result.length));
                return new ByteArrayWrapper(holder, result);
            }
            case 2:
                // Parses an outer sequence, takes only its element at position 0, and extracts
                // that element's data.
                return new ListResponse(
                        (ListParams) RequestRegistry.listParams.get(byteSource.identifier.key),
                        ResponseParser.from(CardinalBase.from(Primitive.fromBytes(byteSource.keyData.getOctets())).elementAt(0)).data);
            case 3:
                return new IteratorResponse(
                        (IteratorParams) RequestRegistry.iteratorParams.get(byteSource.identifier.key),
                        ResponseParser.from(Primitive.fromBytes(byteSource.keyData.getOctets())).data);
            case 4:
                // No parsing happens here: the Integer stored for the key travels with the
                // untouched octets. If the lookup yields null, unboxing throws
                // NullPointerException.
                int retCode = ((Integer) RequestRegistry.codes.get(byteSource.identifier.key)).intValue();
                return new CodedResponse(retCode, byteSource.keyData.getOctets());
            case 5:
            {
                byte[] sdkEnvelope = ResponseParser.from(Primitive.fromBytes(byteSource.keyData.getOctets())).data;
                // skips a 4-byte header
                int size = ByteArrayUtils.rangeLength(4, sdkEnvelope.length);
                byte[] payload = new byte[size];
                // This is the same bounded copy as branch 1, but it applies to the parsed data,
                // starting after its 4-byte header, rather than to the raw octets.
                System.arraycopy(sdkEnvelope, 4, payload, 0, Math.min(sdkEnvelope.length - 4, size));
                return new TrimmedResponse((TrimmedParams) RequestRegistry.trimmedParams.get(byteSource.identifier.key), payload);
            }
            case 6:
            {
                // Uses getBytes rather than getOctets. The identifier's parameters are used
                // directly if they are already NamedParameters, wrapped into one through
                // CardinalBase.from otherwise, or left null, and then resolved to a name by
                // RequestRegistry.parameterName.
                byte[] decompressed = byteSource.keyData.getBytes();
                Asn1Item item = byteSource.identifier.parameters;
                NamedParameters outer = item instanceof NamedParameters ? (NamedParameters) item : item != null ? new NamedParameters(CardinalBase.from(item)) : null;
                return new NamedResponse(decompressed, RequestRegistry.parameterName(outer));
            }
            case 7:
                // Only an IOException triggers the fallback; other exceptions from parsing reach
                // the caller, unlike in branch 8.
                try {
                    byte[] sdkEnvelope = ResponseParser.from(Primitive.fromBytes(byteSource.keyData.getOctets())).data;
                    return new BytesBlock((BlockParams) RequestRegistry.blockParams.get(byteSource.identifier.key), sdkEnvelope);
                } catch (IOException e) {
                    // falls back to the raw key bytes
                    byte[] raw = byteSource.keyData.getOctets();
                    return new BytesBlock((BlockParams) RequestRegistry.blockParams.get(byteSource.identifier.key), raw);
                }
            case 8:
            {
                byte[] sdkEnvelope;
                // Any Exception in the try, including one thrown by the LenientResponse
                // constructor itself, leads to a second construction with the raw octets.
                try {
                    sdkEnvelope = ResponseParser.from(Primitive.fromBytes(byteSource.keyData.getOctets())).data;
                    return new LenientResponse((LenientParams) RequestRegistry.lenientParams.get(byteSource.identifier.key), sdkEnvelope);
                } catch (Exception e) {
                    sdkEnvelope = byteSource.keyData.getOctets();
                    return new LenientResponse((LenientParams) RequestRegistry.lenientParams.get(byteSource.identifier.key), sdkEnvelope);
                }
            }
            case 9:
                return new OctetResponse(
                        (OctetParams) RequestRegistry.octetParams.get(byteSource.identifier.key),
                        ResponseParser.from(Primitive.fromBytes(byteSource.keyData.getOctets())).data);
            case 10:
                // Any Exception leads to the raw-octet fallback, including the one from a null
                // wrapper when fromBytes yields null. On success, the response gets
                // ByteArrayUtils.copy of the wrapped value.
                try {
                    Primitive envel = Primitive.fromBytes(byteSource.keyData.getOctets());
                    WrappedSequence wrapper = (envel != null) ? new WrappedSequence(CardinalBase.from(envel)) : null;
                    byte[] copied = ByteArrayUtils.copy(wrapper.value);
                    return new WrappedResponse((WrappedParams) RequestRegistry.wrappedParams.get(byteSource.identifier.key), copied);
                } catch (Exception e) {
                    // falls back to the raw key bytes
                    byte[] fallback = byteSource.keyData.getOctets();
                    return new WrappedResponse((WrappedParams) RequestRegistry.wrappedParams.get(byteSource.identifier.key), fallback);
                }
            case 11:
            {
                Primitive envel = Primitive.fromBytes(byteSource.keyData.getOctets());
                ValidationRequest res = (envel != null) ? new ValidationRequest(CardinalBase.from(envel)) : null;
                int first = res.primaryValue;
                int second = res.secondaryValue;
                EncodedComponent component = res.component;
                // The name comes from the parsed structure's own identifier key, not from
                // byteSource.identifier, and no registry params are looked up.
                String name = RequestRegistry.keyName(res.identifier.key);
                return new StructuredResponse(first, second, component, name);
            }
            case 12:
            {
                byte[] sdkEnvelope = ResponseParser.from(Primitive.fromBytes(byteSource.keyData.getOctets())).data;
                return new PlainResponse((PlainParams) RequestRegistry.plainParams.get(byteSource.identifier.key), sdkEnvelope);
            }
            case 13:
            {
                // Looked up before the try, so the two-part result and the raw-octet fallback
                // share the same params.
                SpecParams params = (SpecParams) RequestRegistry.specParams.get(byteSource.identifier.key);
                try {
                    Primitive envel = Primitive.fromBytes(byteSource.keyData.getOctets());
                    KeyPairSequence parsed = (envel != null) ? new KeyPairSequence(CardinalBase.from(envel)) : null;
                    byte[] firstPart = ByteArrayUtils.copy(parsed.firstPart);
                    byte[] secondPart = ByteArrayUtils.copy(parsed.secondPart);
                    return new ParameterSpec(params, firstPart, secondPart);
                } catch (IOException e) {
                    byte[] raw = byteSource.keyData.getOctets();
                    return new ParameterSpec(params, raw);
                }
            }
            case 14:
            {
                byte[] sdkEnvelope = ResponseParser.from(Primitive.fromBytes(byteSource.keyData.getOctets())).data;
                KeyParameters kp;
                // When ByteUtil.readInt at offset 0 returns 1, the first 4 bytes are dropped and
                // the rest goes to PrefixedKeyParser. This branch returns the parser's
                // KeyParameters directly instead of a registry-based wrapper.
                if (ByteUtil.readInt(0, sdkEnvelope) == 1) {
                    byte[] payload = new byte[ByteArrayUtils.rangeLength(4, sdkEnvelope.length)];
                    System.arraycopy(sdkEnvelope, 4, payload, 0, Math.min(sdkEnvelope.length - 4, payload.length));
                    kp = PrefixedKeyParser.parse(payload);
                } else {
                    // a 64-byte encoding carries a 4-byte header that is stripped
                    byte[] payload = sdkEnvelope.length == 64
                            ? new byte[ByteArrayUtils.rangeLength(4, sdkEnvelope.length)]
                            : sdkEnvelope;
                    // The reference comparison tells whether a fresh array was allocated; any
                    // length other than 64 passes the envelope to PlainKeyParser unchanged.
                    if (payload != sdkEnvelope) {
                        System.arraycopy(sdkEnvelope, 4, payload, 0, Math.min(sdkEnvelope.length - 4, payload.length));
                    }
                    kp = PlainKeyParser.parse(payload);
                }
                return kp;
            }
            case 15:
                // Wraps the full getBytes output with no lookup and no parsing.
                return new RawResponse(byteSource.keyData.getBytes());
            case 16:
                return new DirectResponse(
                        (DirectParams) RequestRegistry.directParams.get(byteSource.identifier.key),
                        ResponseParser.from(Primitive.fromBytes(byteSource.keyData.getOctets())).data);
            // Handles every kind outside 0 to 16 and parses the same way as branches 9 and 16, but
            // with defaultParams.
            default:
                return new DefaultResponse(
                        (DefaultParams) RequestRegistry.defaultParams.get(byteSource.identifier.key),
                        ResponseParser.from(Primitive.fromBytes(byteSource.keyData.getOctets())).data);
        }
    }
}
