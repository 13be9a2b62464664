/*
 * Protobuf-style message with count, ratio, size and nested details fields. dynamicMethod answers
 * runtime requests by index, and the single default instance is registered with the base class
 * when the class loads.
 */
package unnamed;

public final class StatsMessage extends ProtoMessageBase
	implements ProtoMessageLike {
  private int count_;
  private float ratio_;
  private int size_;
  private EmptyFieldSet details_ = EmptyFieldSet.DEFAULT_INSTANCE;
	
  
  // Answers the runtime by index: initialized flag, schema, new instance, builder, default instance.
  @Override
  public final Object dynamicMethod(int method, final ProtoMessageBase arg0)
  {
    // Method 2 maps to step 1, which has no case, so it returns null, as does any method outside 1
    // to 6.
    int step = method - 1;
    switch (step) {
	  case 0:
		return (byte) 1;
	  case 2:
    	return new SchemaInfo(
            defaultInstance,
            "",
            new Object[] { "", "", "", ""  }
        );
      case 3:
		return new StatsMessage();
      case 4:
		return new ParserFactory(defaultInstance);
      case 5:
    	return defaultInstance;
	  default:
	    break;
    }
	return null;
  }


  /**
   * Declared above the static block so the instance already exists when it is registered.
   */
  private static final StatsMessage defaultInstance = new StatsMessage();
  
  static {
    ProtoMessageBase.registerDefaultInstance(StatsMessage.class, defaultInstance);
  }
  
 

}
