/*
 * Maps generic types to raw Class objects by reflection, giving UnknownType.class wherever no
 * concrete class is found. To resolve a type variable, resolveRawType builds a per-class map from
 * type variables to their bound types by walking the context class's interfaces, superclass chain
 * and enclosing member classes, and caches that map weakly. getTypeArgument and getTypeArguments
 * resolve through it.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class TypeResolver
{
  /**
   * Keys are weak and each map sits behind a WeakReference, so an entry can be cleared by garbage
   * collection and is then rebuilt. Locking covers single get and put calls, not the build between
   * them.
   */
  public static final Map cache = Collections.synchronizedMap(new WeakHashMap());

  /**
   * Depth first: a parameterized interface has its variables bound before its raw type's
   * superinterfaces are visited. Other kinds of Type are ignored.
   */
  public static void collectInterfaceTypes(Type[] interfaces, HashMap typeMap)
  {
    for (Type type : interfaces)
      if ((type instanceof ParameterizedType)) {
        ParameterizedType parameterizedType = (ParameterizedType)type;
        resolveParameterizedTypes(parameterizedType, typeMap);
        Type rawType = parameterizedType.getRawType();
        if ((rawType instanceof Class))
          collectInterfaceTypes(((Class)rawType).getGenericInterfaces(), typeMap);
      }
      else if ((type instanceof Class)) {
        collectInterfaceTypes(((Class)type).getGenericInterfaces(), typeMap);
      }
  }

  /**
   * Returns null for a plain class, a wildcard or a generic array. For example, List<String> gives
   * {String.class}.
   */
  public static Class[] getTypeArguments(Type type, Class contextClass)
  {
    if ((type instanceof ParameterizedType))
    {
      Class[] arrayOfClass;
      Type[] actualTypes = ((ParameterizedType)type).getActualTypeArguments();
      arrayOfClass = new Class[actualTypes.length];
      for (int i = 0; i < actualTypes.length; i++)
        arrayOfClass[i] = resolveRawType(actualTypes[i], contextClass);
      return arrayOfClass;
    }
    if ((type instanceof TypeVariable))
      return new Class[] { resolveRawType(type, contextClass) };
    return null;
  }

  /**
   * Binds the owner type first, so an enclosing class's variables exist before this type's
   * arguments refer to them. Arguments match the raw class's variables by position, and wildcard
   * arguments stay unbound.
   */
  public static void resolveParameterizedTypes(ParameterizedType parameterizedType, HashMap typeMap)
  {
    if (!(parameterizedType.getRawType() instanceof Class))
      return;

    TypeVariable[] typeVariables = ((Class)parameterizedType.getRawType()).getTypeParameters();
    Type[] actualTypes = parameterizedType.getActualTypeArguments();
    if (parameterizedType.getOwnerType() != null) {
      Type ownerType = parameterizedType.getOwnerType();
      if ((ownerType instanceof ParameterizedType)) {
        resolveParameterizedTypes((ParameterizedType)ownerType, typeMap);
      }
    }

    for (int pos = 0; pos < actualTypes.length; pos++)
    {
      TypeVariable typeVariable = typeVariables[pos];
      Type actualType = actualTypes[pos];
      if ((actualType instanceof Class))
        typeMap.put(typeVariable, actualType);
      else if ((actualType instanceof GenericArrayType))
        typeMap.put(typeVariable, actualType);
      else if ((actualType instanceof ParameterizedType))
        typeMap.put(typeVariable, actualType);
      else if ((actualType instanceof TypeVariable)) {
        TypeVariable typeVariableBound = (TypeVariable)actualType;

        // Reusing an existing binding carries a type down the hierarchy; without one, the
        // variable's bound is used.
        Type mappedType = (Type)typeMap.get(typeVariableBound);
        if (mappedType == null) {
          mappedType = resolveBound(typeVariableBound);
        }

        typeMap.put(typeVariable, mappedType);
      }
    }
  }

  /**
   * Searches interfaces only when targetClass is an interface, then the superclass chain, and
   * returns null if nothing is found. Arguments are left unsubstituted: ArrayList<String> with
   * List gives List<E>.
   */
  public static Type findGenericSupertype(Type type, Class targetClass) {
    Class superClass = null;
    if ((type instanceof ParameterizedType)) {
      superClass = (Class)((ParameterizedType)type).getRawType();
    } else {
      superClass = (Class)type;
    }

    if (targetClass.equals(superClass)) return type;

    if (targetClass.isInterface()) {
      for (Type iface : superClass.getGenericInterfaces()) {
        if ((iface != null) && (!iface.equals(Object.class))) {
          Type result = findGenericSupertype(iface, targetClass);
          if (result != null) return result;
        }
      }
    }

    Type superType = superClass.getGenericSuperclass();
    if ((superType != null) && (!superType.equals(Object.class))) {
      Type result = findGenericSupertype(superType, targetClass);
      if (result != null) return result;
    }

    return null;
  }

  /**
   * No resolvable arguments yield UnknownType.class. A count other than one, such as the two of
   * Map<K, V>, throws IllegalArgumentException.
   */
  public static Class getTypeArgument(Type type, Class contextClass) {
    Class[] arguments = getTypeArguments(type, contextClass);
    if (arguments == null) {
      return UnknownType.class;
    }

    if (arguments.length != 1) {
      StringBuilder builder = new StringBuilder("Expected 1 type argument on generic type ");
      StringHelpers.appendClassAndText(contextClass, builder, " but found ");
      throw new IllegalArgumentException(builder.append(arguments.length).toString());
    }

    return arguments[0];
  }

  /**
   * Follows only the first bound, through chains of variable bounds. <T extends Number> gives
   * Number, while <T> has the bound Object and gives UnknownType.class.
   */
  public static Type resolveBound(TypeVariable typeVariable)
  {
    Type[] boundTypes = typeVariable.getBounds();
    if (boundTypes.length == 0) {
      return UnknownType.class;
    }

    Type resolvedType = boundTypes[0];
    if ((resolvedType instanceof TypeVariable)) {
      resolvedType = resolveBound((TypeVariable)resolvedType);
    }

    return resolvedType == Object.class ? UnknownType.class : resolvedType;
  }

  public static Class resolveRawType(Type type, Class contextClass) {
    Class resultClass = UnknownType.class;
    if ((type instanceof Class))
      resultClass = (Class)type;
    else if ((type instanceof ParameterizedType))
      resultClass = resolveRawType(((ParameterizedType)type).getRawType(), contextClass);
    else if ((type instanceof GenericArrayType))
    {
      Class genericComponentType = resolveRawType(((GenericArrayType)type).getGenericComponentType(), contextClass);

      // The zero-length array exists only to get its class: T[] with T bound to String gives
      // String[].class.
      resultClass = Array.newInstance(genericComponentType, 0).getClass();
    } else if ((type instanceof TypeVariable))
    {
      TypeVariable typeVariable = (TypeVariable)type;

      Map typeMap = null;
      Reference mapReference = (Reference)cache.get(contextClass);
      if (mapReference != null) {
        typeMap = (Map)mapReference.get();
      }

      if (typeMap == null) {
        HashMap newTypeMap = new HashMap();
        typeMap = newTypeMap;

        collectInterfaceTypes(contextClass.getGenericInterfaces(), newTypeMap);

        Type superType = contextClass.getGenericSuperclass();
        Class superClass = contextClass.getSuperclass();
        // Walks up from the direct superclass, so each level's arguments are bound before the next
        // level refers to them. Take class A extends B<String> and B<T> extends C<T>: B's T maps
        // to String, then C's T looks up B's T and also maps to String.
        while ((superClass != null) && (!Object.class.equals(superClass))) {
          if ((superType instanceof ParameterizedType)) {
            resolveParameterizedTypes((ParameterizedType)superType, newTypeMap);
          }

          collectInterfaceTypes(superClass.getGenericInterfaces(), newTypeMap);

          superType = superClass.getGenericSuperclass();
          superClass = superClass.getSuperclass();
        }

        // For a member class, also binds the generic superclass of each member class, moving
        // outward and stopping at the first class that is not a member class.
        Class innerClass = contextClass; for (;;) { if (!innerClass.isMemberClass()) break;
          superType = innerClass.getGenericSuperclass();
          if ((superType instanceof ParameterizedType)) {
            resolveParameterizedTypes((ParameterizedType)superType, newTypeMap);
          }
          innerClass = innerClass.getEnclosingClass();
        }

        cache.put(contextClass, new WeakReference(typeMap));
      }

      // A mapped type may itself be parameterized, an array or another variable, so it is resolved
      // again; an unmapped variable falls back to its bound.
      Type actualType = (Type)typeMap.get(typeVariable);
      if (actualType == null) {
        actualType = resolveBound(typeVariable);
      } else {
        actualType = resolveRawType(actualType, contextClass);
      }

      // A bound like Comparable<T> from <T extends Comparable<T>> is not a Class, so it gives
      // UnknownType.class.
      resultClass = (actualType instanceof Class) ? (Class)actualType : UnknownType.class;
    }

    return resultClass;
  }
}
