/*
 * Protobuf-style message whose dynamicMethod answers runtime requests by index. Its single default
 * instance is created and registered with the base class when the class loads.
 */
package unnamed;

public final class ConfigMessage4 extends ProtoMessageBase
 	implements ProtoMessageLike {
  private int flags_ = 0;
  private Object payload_;

  
  // Answers the runtime by index: initialized flag, schema, new instance, builder, default instance.
  @Override
  public final Object dynamicMethod(int method, final ProtoMessageBase arg0)
  {
    // Requests are numbered from 1, so method 1 returns the initialized flag 1. Method 2 maps to
    // step 1, which has no case, so it returns null.
    int step = method - 1;
    switch (step) {
	  case 0:
		return (byte) 1;
	  case 2:
    	return new SchemaInfo(
            defaultInstance,
            "",
            new Object[] { "", "", FloatDefaultsMessage.class, ConfigValueMessage.class  }
        );
      case 3:
		return new ConfigMessage4();
      case 4:
		return new ConfigParser(defaultInstance);
      case 5:
    	return defaultInstance;
	  default:
	    break;
    }
	return null;
  }


  /**
   * Declared above the static block, and static initializers run in textual order, so the instance
   * already exists when it is registered.
   */
  private static final ConfigMessage4 defaultInstance = new ConfigMessage4();
  
  static {
    ProtoMessageBase.registerDefaultInstance(ConfigMessage4.class, defaultInstance);
  }
  
 }
