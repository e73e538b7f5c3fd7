/*
 * Empty abstract base type with no members or behavior of its own.
 */
package app.collections;

public abstract class CollectionBase {
}
