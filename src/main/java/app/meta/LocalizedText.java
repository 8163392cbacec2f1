/*
 * Marks a type, readable at runtime and through subclasses, with an int resText and a length that
 * defaults to 1; the annotation is deprecated.
 */
package app.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Deprecated
public @interface LocalizedText {

    int resText();

    int length() default 1;

}
