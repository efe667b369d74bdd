package unnamed;

/**
 * The supertype that TypedBuilder compiles against.
 */
public class BaseBuilder<S extends BaseBuilder<S, T>, T> {
}
