/*
 * Key wrapping one non-null object. Equality and hashing delegate to that object, and the digest
 * is fed the bytes of its toString.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A {@link Key} based on an arbitrary object.
 */
public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(@NonNull Object object) {
    Checks.checkNotNull(object, "Argument must not be null");
    this.object = object;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Two keys whose objects print the same feed identical bytes to the digest, even if their
    // objects are not equal.
    messageDigest.update(object.toString().getBytes(Key.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" +
        "object=" + object +
        '}';
  }
}
