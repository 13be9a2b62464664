/*
 * Holds a float buffer sized for an n-dimensional shape. The constructor multiplies the shape's
 * dimensions to get the element count and allocates that many floats, all starting at 0.
 */
package unnamed;

public final class Tensor {

    public static final Companion Companion = new Companion(null);
    public int[] shape;
    public int size;
    public float[] data;
    public Tensor(int[] shape) {
        Checks.checkNotNull(shape, "shape");
        // The array is stored as passed, not copied, so a later change to it changes shape but not
        // size or data.
        this.shape = shape;

        // For example, shape [2, 3, 4] gives 24. A 0 dimension gives 0 and an empty data array,
        // and a negative count makes the allocation throw NegativeArraySizeException.
        int count = Companion.product(Companion, this.shape);
        this.size = count;
        this.data = new float[count];
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker $constructor_marker) {
        }

        public static final int product(Companion companion, int[] $this$product) {
            // An empty shape has no first element to start the product, so it is rejected rather
            // than treated as 1.
            if ($this$product.length == 0) {
                throw new UnsupportedOperationException("Empty array can't be reduced.");
            } else {
                int accumulator = $this$product[0];
                // Starting from element 0, the loop multiplies in the elements from index 1 to the
                // last index.
                IntRange $this$reduce$iv = new IntRange(1, $this$product.length - 1);
                RangeIterator index$iv = $this$reduce$iv.iterator();

                while(index$iv.hasMore) {
                    int element = index$iv.nextInt();
                    accumulator *= $this$product[element];
                }

                return accumulator;
            }
        }
    }
}
