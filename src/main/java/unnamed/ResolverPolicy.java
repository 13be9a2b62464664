/*
 * Mapping policy that keeps an existing destination value and uses the source only when the
 * destination is null.
 */
package unnamed;

public class ResolverPolicy implements TypeResolver2 {
    @Override
    public final Object resolveValue(MappingContext mappingContext) {
        Object obj = mappingContext.destination;
        return obj == null ? mappingContext.source : obj;
    }

    @Override
    public final Compatibility resolveCompatibility(Class cls, Class cls2) {
        // FULL when cls is cls2 or a subtype of it: (Integer, Number) gives FULL, (Number,
        // Integer) gives NONE.
        return cls2.isAssignableFrom(cls) ? Compatibility.FULL : Compatibility.NONE;
    }
}
