/*
 * Error handler singleton whose class setup builds two chains of Builder objects keyed by
 * ErrorTarget.class and registers the second through Util.register. handleError never returns
 * normally: it throws whatever exception Util.createException makes from its first argument.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public final class SerializerRegistry implements ErrorHandler {

	public static final SerializerRegistry INSTANCE;
	
	public SerializerRegistry() {
	}

	static {
		INSTANCE = new SerializerRegistry();
		Builder builder = new Builder();
		// Each id is set before build(), and the built value, placed in a map keyed by
		// ErrorTarget.class, seeds the next builder through Util.builderOf, so ids run 1 to 9
		// along the chain.
		builder.id = 1;
		Builder builder7 = Util.builderOf(Util.mapOf(ErrorTarget.class, builder.build()));
		builder7.id = 2;
		Builder builder6 = Util.builderOf(Util.mapOf(ErrorTarget.class, builder7.build()));
		builder6.id = 3;
		Builder builder5 = Util.builderOf(Util.mapOf(ErrorTarget.class, builder6.build()));
		builder5.id = 4;
		Builder builder4 = Util.builderOf(Util.mapOf(ErrorTarget.class, builder5.build()));
		builder4.id = 5;
		Builder builder3 = Util.builderOf(Util.mapOf(ErrorTarget.class, builder4.build()));
		builder3.id = 6;
		Builder builder2 = Util.builderOf(Util.mapOf(ErrorTarget.class, builder3.build()));
		builder2.id = 7;
		Builder builder1 = Util.builderOf(Util.mapOf(ErrorTarget.class, builder2.build()));
		builder1.id = 8;
		Builder builder0 = Util.builderOf(Util.mapOf(ErrorTarget.class, builder1.build()));
		builder0.id = 9;
		HashMap hashmap = Util.mapOf(ErrorTarget.class, builder0.build());
		Collections.unmodifiableMap(new HashMap(hashmap));
		Builder builder8 = new Builder();
		builder8.id = 10;
		Builder builder9 = Util.builderOf(Util.mapOf(ErrorTarget.class, builder8.build()));
		builder9.id = 11;
		Util.register(Util.mapOf(ErrorTarget.class, builder9.build()));
	}

	@Override
	public final void handleError(Object obj, Object obj1) {
		throw Util.createException(obj);
	}
}
