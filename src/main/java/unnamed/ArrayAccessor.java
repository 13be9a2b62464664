package unnamed;

/**
 * Indexed access to the elements of a fixed array.
 */
public final class ArrayAccessor extends IndexedAccessor {

  public static final ArrayAccessor empty =
      new ArrayAccessor(new Object[0]);


  public final Object[] elements;

  
  public ArrayAccessor( Object[] array) {
	super(0, 0);
    elements = array;
  }

  @Override
  public final Object get(int index) {
    return this.elements[index];
  }
   
}
