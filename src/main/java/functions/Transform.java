/*
 * Single-method function type that maps one object to another.
 */
package functions;

public interface Transform {
    Object transform(Object value);
}
