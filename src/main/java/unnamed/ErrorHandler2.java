/*
 * Error handler whose handle always throws the exception Util.unsupported builds from the value;
 * INSTANCE is the shared handler. Loading the class also attaches ErrorTarget entries for indexes
 * 1 through 8, one after another.
 */
package unnamed;

public final class ErrorHandler2 implements ErrorHandler {

  public static final ErrorHandler2 INSTANCE = new ErrorHandler2();

  
  @Override
  public void handle(Object value, Object context) {
    throw Util.unsupported(value);
  }
  
  static {
	// Each wrap result becomes the builder for the next index, so each index is set on the builder
	// returned by the previous step.
	Builder builder = new Builder();
	
	builder.index = 1;
	builder = Util.wrap(Util.attach(ErrorTarget.class, builder.build()));
	
	builder.index = 2;
	builder = Util.wrap(Util.attach(ErrorTarget.class, builder.build()));
	
	builder.index = 3;
	builder = Util.wrap(Util.attach(ErrorTarget.class, builder.build()));
	
	builder.index = 4;
	builder = Util.wrap(Util.attach(ErrorTarget.class, builder.build()));
	
	builder.index = 5;
	builder = Util.wrap(Util.attach(ErrorTarget.class, builder.build()));
	
	builder.index = 6;
	builder = Util.wrap(Util.attach(ErrorTarget.class, builder.build()));
	
	builder.index = 7;
	builder = Util.wrap(Util.attach(ErrorTarget.class, builder.build()));
	
	builder.index = 8;
	// The eighth entry goes to terminate rather than wrap, which ends the chain.
	Util.terminate(Util.attach(ErrorTarget.class, builder.build()));
  }
  
  
}
