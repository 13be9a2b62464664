/*
 * Decoder over one JSON element: the constructor pushes a single tag onto tagStack, and both a
 * lookup by that tag and rootElement return the wrapped element.
 */
package unnamed;

/**
 * Tree decoder over a single primitive, exposed under the {@code primitive} tag.
 */
public final class JsonPrimitiveEncoder extends TreeDecoderBase {

    public final JsonElement primitiveValue;

    public JsonPrimitiveEncoder(JsonInstance json, JsonElement value) {
        super(json);
        Checks.notNullParameter(json, "json");
        Checks.notNullParameter(value, "value");
        this.primitiveValue = value;
        tagStack.add("primitive");
    }

    @Override
    public final JsonElement currentElement(String s) {
        Checks.notNullParameter(s, "tag");
        // Only the tag pushed in the constructor is answered; any other tag throws
        // IllegalArgumentException.
        if (s == "primitive") {
            return primitiveValue;
        }
        throw new IllegalArgumentException("This input can only handle primitives with 'primitive' tag");
    }

    @Override
    public final JsonElement rootElement() {
        return primitiveValue;
    }

    @Override
    public final int decodeElementIndex(ElementDescriptor descriptor) {
        Checks.notNullParameter(descriptor, "descriptor");
        // Always reports index 0, whatever the descriptor.
        return 0;
    }
}
