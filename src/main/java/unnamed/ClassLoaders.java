/*
 * Factory for Android's DelegateLastClassLoader over a given path and parent, plus an empty noOp
 * method.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaders {
    public static DelegateLastClassLoader createClassLoader(String string, ClassLoader classLoader) {
        return new DelegateLastClassLoader(string, classLoader);
    }

    public static void noOp() {
    }
}
