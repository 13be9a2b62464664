/*
 * Runtime-retained javax.inject qualifier annotation that tells apart bindings of the same type.
 */
package nz.co.garlerex.android.movie.abc.okta.storage.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ApplicationContext {
}
