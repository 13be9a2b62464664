/*
 * Maps a KClass to its Java class through JavaClassContainer, or to the boxed wrapper class when
 * that class is primitive. Both casts to JavaClassContainer throw if the receiver does not
 * implement it.
 */
package unnamed

import kotlin.reflect.KClass

val <T : Any> KClass<T>.java: Class<T>
    inline get() = (this as JavaClassContainer).javaClassOf() as Class<T>

val <T : Any> KClass<T>.javaObjectType: Class<*>
    inline get() {
        val jClass = (this as JavaClassContainer).javaClassOf()
        // For example, int maps to java.lang.Integer, and non-primitive classes are returned
        // unchanged.
        return if (jClass.isPrimitive) {
            when (jClass.name) {
                "boolean" -> java.lang.Boolean::class.java
                "char" -> java.lang.Character::class.java
                "byte" -> java.lang.Byte::class.java
                "short" -> java.lang.Short::class.java
                "int" -> java.lang.Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java
                "void" -> java.lang.Void::class.java
                else -> jClass
            }
        } else jClass
    }
