// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry here serves:
// marks a method that receives events posted under its tag.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /** The tag the method listens to; EventBus.post(event) without a tag uses the default one. */
    String tag() default EventBus.DEFAULT_TAG;
}
