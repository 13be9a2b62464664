package unnamed;

public class Reflection {
   public static final ReflectionFactory REFLECTION_FACTORY;

   public static ClassReference createKotlinClass(Class jClass) {
      // Always builds a new ClassReference without consulting REFLECTION_FACTORY.
      return new ClassReference(jClass);
   }

   // Falls back to the default factory when the full reflection implementation is missing.
   static {
      // Exceptions thrown by the implementation's constructor are not caught here and fail class
      // initialization.
      ReflectionFactory impl = null;

      try {
         impl = (ReflectionFactory)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
      } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
      }

      REFLECTION_FACTORY = impl != null ? impl : new ReflectionFactory();
   }
}
