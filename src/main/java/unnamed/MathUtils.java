/*
 * Static helpers for integer sums, Euclidean distance and rounding.
 */
package unnamed;

public abstract class MathUtils {
	public static int sum(int[] a) {
		int sum = 0;
		for (int i : a) {
			sum += i;
		}
		return sum;
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		double dx = x1 - x2;
		double dy = y1 - y2;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	public static float distance(int x1, int y1, int x2, int y2) {
		double dx = x1 - x2;
		double dy = y1 - y2;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Rounds half away from zero: 2.5 becomes 3, -2.5 becomes -3, and 2.4 becomes 2.
	 */
	public static int round(float d) {
		return (int)(d + (d < 0.0F ? -0.5F : 0.5F));
	}
}
