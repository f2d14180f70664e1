package app.start;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Robolectric's class-loader setup, with ObjectBox left to the test JVM's class loader (as
 * Robolectric does for SQLite): its JNI library can be bound to one class loader only, and test
 * classes with a @Config of their own run in another sandbox. Registered in
 * META-INF/services/org.robolectric.config.AndroidConfigurer.
 */
public class ObjectBoxOnce extends AndroidConfigurer {

    public ObjectBoxOnce(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.doNotAcquirePackage("io.objectbox.");
    }
}
