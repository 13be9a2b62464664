/*
 * Holds one shared serializable instance and makes deserialization return that same instance.
 */
package unnamed;

import java.io.Serializable;

public class SerializableHolder {
    public static final SerializableSingleton INSTANCE = new SerializableSingleton();

    public static class SerializableSingleton implements Serializable {
        private static final long serialVersionUID = 7092611880189329093L;

        // Preserve Singleton on deserialization
        private Object readResolve() {
            // Swaps any deserialized object for INSTANCE, so identity checks against it still
            // hold.
            return INSTANCE;
        }
    }
}
