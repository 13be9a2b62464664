/*
 * Holds a shared VISION_KIT instance; the constructor keeps neither of its arguments.
 */
package unnamed;

public final class VisionKitLogger {
    public static final VisionKitLogger VISION_KIT = new VisionKitLogger("VisionKit", 2);

    public VisionKitLogger(String tag, int level) {
    }

    public static final void logTagged(Object instance, String message) {
        if (!(instance instanceof String)) {
            String name;
            if (instance instanceof Class) {
                name = ((Class<?>) instance).getName();
            } else {
                name = instance.getClass().getName();
            }
            // The dot is escaped because split takes a regex, so a.b.Outer$Inner yields
            // Outer$Inner. A null instance reaches getClass and throws NullPointerException.
            String[] array = name.split("\\.");
            int length = array.length;
            if (length != 0) {
                name = array[length - 1];
            }
        }
    }
}
