/*
 * Message type holding an int and a boolean; dispatch serves the same request numbers as the other
 * message classes here, with a two-entry schema array and a MessageWrapper over the default
 * instance for case 5.
 */
package unnamed;

public final class FlagsMessage extends GeneratedMessage2 implements LiteMessage {

	private int bits;
	private boolean flag;
	/**
	 * Initialized in its declaration, which runs before the static block below, so registration
	 * receives a non-null instance.
	 */
	private static final FlagsMessage DEFAULT_INSTANCE = new FlagsMessage();

	public FlagsMessage() {
	}

	@Override
	public final Object dispatch(int switchCase, GeneratedMessage2 arg) {
		Object obj = null;
		switch (switchCase - 1) {
			case 0: // '\0'
				obj = (byte) 1;
				break;

			case 1: // '\001'
			default:
				obj = null;
				break;

			case 2: // '\002'
				Object args[] = { "", "" };
				FlagsMessage DEFAULT_INSTANCE = FlagsMessage.DEFAULT_INSTANCE;
				obj = new RawMessageInfo(DEFAULT_INSTANCE, "", args);
				break;

			case 3: // '\003'
				obj = new FlagsMessage();
				break;

			case 4: // '\004'
				obj = new MessageWrapper(FlagsMessage.DEFAULT_INSTANCE);
				break;

			case 5: // '\005'
				obj = FlagsMessage.DEFAULT_INSTANCE;
				break;
		}
		return obj;
	}

	static {
		GeneratedMessage2.registerDefaultInstance(FlagsMessage.class,
				DEFAULT_INSTANCE);
	}
}
