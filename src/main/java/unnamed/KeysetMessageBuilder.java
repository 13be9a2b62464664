/*
 * Builder over a protobuf-lite message that is handed to its superclass; clone returns whatever
 * f_3 produces and b returns the inherited field a.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.j;

public final class KeysetMessageBuilder extends j implements ProtobufMessage {

	@Override
	public final GeneratedMessageLite b() {
		return a;
	}

	@Override
	public final Object clone() {
		return f_3();
	}

	public KeysetMessageBuilder(GeneratedMessageLite message) {
		super(message);
	}
}
