package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates that a field in a class must not be null. If null, an exception is thrown.
 * This annotation is meant to be used with Gson and the {@link NonNullAdapterFactory}.
 * @see NonNullAdapterFactory
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNull {
}
