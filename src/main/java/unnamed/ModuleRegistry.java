/*
 * Abstract module base whose default callback is null and which declares a deprecated accessor for
 * registered classes.
 */
package unnamed;

import java.util.Set;

abstract class ModuleRegistry extends BaseModule {
    ModuleHost.Callback defaultCallback() {
        return null;
    }

    @Deprecated
    abstract Set<Class<?>> getRegisteredClasses();
}
