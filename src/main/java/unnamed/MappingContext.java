/*
 * Carries the state of one mapping step from a source object to a destination type. A root context
 * is built from explicit arguments, and a child context is derived from a parent. Children inherit
 * the parent's config, tracker, settings, hasSource flag and identity index, and get their own
 * children list. They share the entries and pending lists with the parent only when shareState is
 * true. setDestination records pairs in the inherited identity index, so all contexts under one
 * root see the same records. Equality and hashing use only source, source type and destination
 * type.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class MappingContext {
   public final MappingContext parent;
   public final Class destinationType;
   public final Type resolvedType;      // 实际使用的类型（可能与 destinationType 不同）
   public final Object source;
   public final Class sourceType;
   public final boolean hasSource;
   public Object destination;
   public final String propertyName;
   public final String path;
   public final MappingConfig config;
   public final MappingTracker tracker;
   public final Map entries;
   public final List pending;
   public final IdentityHashMap identityIndex;
   public final ArrayList children;
   public TypeConverter converter;
   public Object settings;
   public PathElement step;

   public MappingContext(Object source, Class<Object> sourceType, Object destination, Class<Object> destinationType, Type resolvedType, String propertyName, MappingConfig config) {
      this.parent = null;
      this.source = source;
      this.sourceType = sourceType;
      this.destination = destination;
      this.path = "";
      this.destinationType = destinationType;
      this.resolvedType = resolvedType != null ? resolvedType : destinationType;  // 默认使用 destinationType
      this.propertyName = propertyName;
      // hasSource is true when a destination object is supplied, not when a source is, and child
      // contexts copy the parent's flag.
      this.hasSource = destination != null;
      this.config = config;
      this.tracker = new MappingTracker();
      this.entries = new HashMap();
      this.pending = new ArrayList();
      this.identityIndex = new IdentityHashMap();
      this.children = new ArrayList();
   }

   public MappingContext(MappingContext parent, Object source, Class sourceType, Class destinationType, PathElement step, boolean shareState) {
      this.parent = parent;
      this.source = source;
      this.sourceType = sourceType;
      this.destination = null;
      // A null step keeps the parent's path. Otherwise the step name is appended with no
      // separator, so parent path "a" plus step "b" gives "ab".
      this.path = step == null ? parent.path : parent.path + step.name;
      this.destinationType = destinationType;
      this.resolvedType = destinationType;
      this.hasSource = parent.hasSource;
      this.converter = null;
      this.propertyName = null;
      this.step = step;
      this.settings = parent.settings;
      this.config = parent.config;
      this.tracker = parent.tracker;
      this.entries = shareState ? parent.entries : new HashMap();
      this.pending = shareState ? parent.pending : new ArrayList();
      this.identityIndex = parent.identityIndex;
      this.children = new ArrayList();
   }

   public final MappingContext createChild(Object source, Class destinationType) {
      Guard.notNull(source, "source");
      Guard.notNull(destinationType, "destinationType");
      Class sourceClass = TypeResolver.resolve(source.getClass());
      // The null step and shareState false mean the child keeps the parent's path but starts with
      // its own entries and pending lists.
      return new MappingContext(this, source, sourceClass, destinationType, null, false);
   }

   public final void setDestination(Object destination) {
      this.destination = destination;
      // 源类型不在 TypeRegistry.types 中时，按对象身份记录目标对象
      if (!TypeRegistry.types.containsKey(this.sourceType)) {
         // The IdentityHashMap compares keys by identity, so two equal but distinct source objects
         // get separate records.
         this.identityIndex.put(this.source, destination);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         MappingContext that = (MappingContext) other;
         // equals and hashCode call methods on source and sourceType, so contexts compared or
         // hashed need both to be non-null.
         if (!this.source.equals(that.source)) {
            return false;
         } else if (!this.sourceType.equals(that.sourceType)) {
            return false;
         } else {
            return this.destinationType.equals(that.destinationType);
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int i = 31 + this.source.hashCode();
      i = 31 * i + this.sourceType.hashCode();
      return 31 * i + this.destinationType.hashCode();
   }

   @Override
   public final String toString() {
      String sourceName = this.sourceType.getSimpleName();
      return "MappingContext[" + sourceName + " -> " + this.destinationType.getSimpleName() + "]";
   }
}
