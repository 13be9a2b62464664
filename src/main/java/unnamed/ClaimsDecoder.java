/*
 * Holds a JSON tree of claims together with a JSON configuration. On each decode it runs the given
 * strategy over a TreeDecoder built from both and returns what the strategy produces.
 */
package unnamed;

/**
 * Decodes claims into an object.
 */
public final class ClaimsDecoder implements Decodable {
    public final JsonTreeElement claims;
    public final JsonConfig json;

    static {
        new ClaimsDecoder.Companion(null);
    }

    /**
     * Both arguments are rejected if null before being stored. The fields are final, so an
     * instance always decodes the same tree with the same configuration.
     */
    public ClaimsDecoder(JsonTreeElement claims, JsonConfig json) {
        Checks.checkNotNull(claims, "claims");
        Checks.checkNotNull(json, "json");
        this.claims = claims;
        this.json = json;
    }

    @Override
    public Object decode(DecodingStrategy deserializationStrategy) {
        Checks.checkNotNull(deserializationStrategy, "deserializationStrategy");
        JsonConfig json = this.json;
        json.getClass();
        JsonTreeElement element = this.claims;
        Checks.checkNotNull(element, "element");
        // Each call builds its own TreeDecoder over the stored configuration and tree, and passes
        // null for the last two arguments.
        return TreeDecoding.decodeWith(new TreeDecoder(json, element, null, null), deserializationStrategy);
    }

    /**
     * Companion object.
     */
    public static final class Companion {

        public Companion(SyntheticDefaultsMarker marker) {
        }
    }
}
