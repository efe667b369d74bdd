package unnamed;

/**
 * Holds the Callback type that ModuleRegistry names.
 */
class ModuleHost {
    interface Callback {
    }
}
