/**
 * An empty abstract class with no members, which can only be extended.
 */
public abstract class a {
}
