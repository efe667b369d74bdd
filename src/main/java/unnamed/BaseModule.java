package unnamed;

/**
 * The supertype that ModuleRegistry compiles against.
 */
abstract class BaseModule {
}
