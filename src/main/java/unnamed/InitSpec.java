/*
 * Runtime-visible annotation with a required Cardinal string and an init array that defaults to
 * empty.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface InitSpec {
   String Cardinal();

   String[] init() default {};
}
