/*
 * Message type with an int, a float and a nested message field; dispatch answers the same request
 * numbers as the other message classes, with a three-entry schema array.
 */
package unnamed;

public final class ScaleMessage extends GeneratedMessage2 implements LiteMessage {

	private int bits;
	private float scale;
	private EmptyFieldSet config;
	/**
	 * Declared before the static block, so the instance exists when registration runs.
	 */
	private static final ScaleMessage DEFAULT_INSTANCE = new ScaleMessage();

	public ScaleMessage() {
		// The nested field starts as the shared empty instance rather than null.
		config = EmptyFieldSet.DEFAULT_INSTANCE;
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
				Object args[] = { "", "", "" };
				ScaleMessage DEFAULT_INSTANCE = ScaleMessage.DEFAULT_INSTANCE;
				obj = new RawMessageInfo(DEFAULT_INSTANCE, "", args);
				break;

			case 3: // '\003'
				obj = new ScaleMessage();
				break;

			case 4: // '\004'
				obj = new MessageWrapper(ScaleMessage.DEFAULT_INSTANCE);
				break;

			case 5: // '\005'
				obj = ScaleMessage.DEFAULT_INSTANCE;
				break;
		}
		return obj;
	}

	static {
		GeneratedMessage2.registerDefaultInstance(ScaleMessage.class,
                DEFAULT_INSTANCE);
	}
}
