/*
 * Acts as a shared ValueEncoder whose fail method always throws. Its static initializer chains
 * TagBuilders for tags 1 to 9 and again for 10 to 14, building a property map keyed by
 * ErrorTarget.class at each step.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public final class SerializerTable implements ValueEncoder {
    public static final SerializerTable INSTANCE = new SerializerTable();

    // Builds the tagged field descriptors; the resulting maps are not kept.
    static {
        TagBuilder builder1 = new TagBuilder();
        builder1.tag = 1;
        // Each step builds the current tag's descriptor, wraps it in a map keyed by
        // ErrorTarget.class, and asks Util for the next builder. That builder's tag is then
        // overwritten, so the tag sequence comes from these assignments, not from Util.
        TagBuilder builder2 = Util.nextTagBuilder(Util.propertyMap(ErrorTarget.class, builder1.build()));
        builder2.tag = 2;
        TagBuilder builder3 = Util.nextTagBuilder(Util.propertyMap(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        TagBuilder builder4 = Util.nextTagBuilder(Util.propertyMap(ErrorTarget.class, builder3.build()));
        builder4.tag = 4;
        TagBuilder builder5 = Util.nextTagBuilder(Util.propertyMap(ErrorTarget.class, builder4.build()));
        builder5.tag = 5;
        TagBuilder builder6 = Util.nextTagBuilder(Util.propertyMap(ErrorTarget.class, builder5.build()));
        builder6.tag = 6;
        TagBuilder builder7 = Util.nextTagBuilder(Util.propertyMap(ErrorTarget.class, builder6.build()));
        builder7.tag = 7;
        TagBuilder builder8 = Util.nextTagBuilder(Util.propertyMap(ErrorTarget.class, builder7.build()));
        builder8.tag = 8;
        TagBuilder builder9 = Util.nextTagBuilder(Util.propertyMap(ErrorTarget.class, builder8.build()));
        builder9.tag = 9;
        HashMap map = Util.propertyMap(ErrorTarget.class, builder9.build());
        // The ninth map is copied and wrapped read-only, and the wrapper is discarded.
        Collections.unmodifiableMap(new HashMap<>(map));
        // A fresh builder restarts the chain at tag 10 instead of continuing from the builder that
        // produced tag 9.
        TagBuilder builder10 = new TagBuilder();
        builder10.tag = 10;
        TagBuilder builder11 = Util.nextTagBuilder(Util.propertyMap(ErrorTarget.class, builder10.build()));
        builder11.tag = 11;
        TagBuilder builder12 = Util.nextTagBuilder(Util.propertyMap(ErrorTarget.class, builder11.build()));
        builder12.tag = 12;
        TagBuilder builder13 = Util.nextTagBuilder(Util.propertyMap(ErrorTarget.class, builder12.build()));
        builder13.tag = 13;
        TagBuilder builder14 = Util.nextTagBuilder(Util.propertyMap(ErrorTarget.class, builder13.build()));
        builder14.tag = 14;
        Util.toUnmodifiable(Util.propertyMap(ErrorTarget.class, builder14.build()));
    }

    @Override
    public final void fail(Object location, Object name) {
        throw Util.errorFor(location);
    }
}
