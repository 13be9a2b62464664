/*
 * Message type whose dispatch answers the runtime by operation code. Depending on the code, it
 * returns a marker byte, schema info, a new instance, a builder, or the single default instance
 * created when the class loads.
 */
package unnamed;

public final class ConfigMessage6 extends GeneratedMessage2 implements MessageOrBuilder {
   private int bitField0;
   private String name = "";
   private double scale = 1.0;
   private RandomAccessList entries = ProtoList.EMPTY_LIST;
   private static final ConfigMessage6 DEFAULT_INSTANCE;

   static {
      ConfigMessage6 instance = new ConfigMessage6();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage2.registerDefaultInstance(ConfigMessage6.class, instance);
   }

   @Override
   public final Object dispatch(int method, GeneratedMessage2 arg) {
		// Each listed code returns its object at once.
		switch (method) {
			case 1:
				return (byte) 1;
			case 3:
				Object[] objects = new Object[]{"", "", "", ""};
				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 4:
				return new ConfigMessage6();
			case 5:
				return new MessageBuilder(DEFAULT_INSTANCE);
			case 6:
				return DEFAULT_INSTANCE;
		}
		// Unlisted operation codes fall through to here and return null.
		return null;
   }
}
