/*
 * Decodes a JSON object as a flat run of elements, two per entry. The constructor snapshots the
 * keys and sets elementCount to twice their number. decodeElementIndex steps index from -1 upward
 * and then reports -1 for the end. tagAt maps an index to its key, and elementFor uses the parity
 * of the current index to return either the key as a literal node or the mapped value.
 */
package unnamed;

import java.util.List;

public final class JsonMapDecoder extends ObjectTreeDecoder {
    public final JsonObjectNode jsonObject;
    public final List keys;
    public final int elementCount;
    public int index;

    @Override
    public final int decodeElementIndex(TypeDescriptor descriptor) {
        int result;
        // With two keys elementCount is 4, so the calls return 0, 1, 2, 3 and then -1 on every
        // later call; an empty object returns -1 at once.
        if (this.index < this.elementCount - 1) {
            int next = this.index + 1;
            this.index = next;
            result = next;
        } else {
            result = -1;
        }

        return result;
    }

    @Override
    public final JsonNode getPrimitiveValue() {
        return this.jsonObject;
    }

    @Override
    public final JsonObjectNode getJsonObject() {
        return this.jsonObject;
    }

    public JsonMapDecoder(JsonObjectNode value, JsonFormat json) {
        super(json, value, null, null);
        this.jsonObject = value;
        List keyList = CollectionUtils.toList(value.content.keySet());
        this.keys = keyList;
        this.elementCount = this.keys.size() * 2;
        // Starting at -1 makes the first decodeElementIndex call yield 0.
        this.index = -1;
    }

    // Each map entry takes two slots: an even one for the key, an odd one for the value.
    @Override
    public final String tagAt(TypeDescriptor descriptor, int index) {
        return (String) this.keys.get(index / 2);
    }

    @Override
    public final JsonNode elementFor(String tag) {
        JsonNode element;
        // Reads index as decodeElementIndex last left it, so that call must come first; the tag
        // does not decide the parity.
        if (this.index % 2 == 0) {
            ElementSerializer serializer = JsonElements.defaultSerializer;
            // Even slot: the key text itself becomes the element.
            element = new JsonLiteralNode(tag, true, null, 4, null);
        } else {
            // Odd slot: the value stored under that key.
            element = (JsonNode) MapUtils.getValue(this.jsonObject, tag);
        }
        return element;
    }

    @Override
    public final void endStructure(TypeDescriptor descriptor) {
    }
}
