/*
 * Singleton supplier whose get forwards to a delegate built once per instance by wrapping an
 * InstanceSupplier around a new SessionIdFlags.
 */
package unnamed;

public final class DelegatingSupplier implements ValueSupplier {
   public static final DelegatingSupplier INSTANCE = new DelegatingSupplier();
   public final ValueSupplier delegate;

   public DelegatingSupplier() {
      SessionIdFlags schemaCheck = new SessionIdFlags();
      InstanceSupplier schemaSupplier = new InstanceSupplier(schemaCheck);
      this.delegate = SupplierUtils.wrap(schemaSupplier);
   }

   @Override
   public final Object get() {
      return this.delegate.get();
   }
}
