/*
 * Read-only indexed view over an array copied from a collection with toArray, where a logical
 * index is offset by head and folded back into the array; the constructor leaves head at its
 * default of 0, so size equals the array length.
 */
package app.collections;

import java.util.Collection;

public final class CircularArrayDeque extends ArrayDequeList {
    public Object[] elements;
    public int head;
    public int size;

    public CircularArrayDeque(Collection collection) {
        this.elements = collection.toArray(new Object[0]);
        this.size = this.elements.length;
    }

    public final int wrapIndex(int index) {
        Object[] elements = this.elements;
        // Subtracts the length only once, so only indices below twice the length fold correctly;
        // for example, length 5 maps 6 to 1.
        return index >= elements.length ? index - elements.length : index;
    }

    public final int incrementIndex(int index) {
        if (index == this.elements.length - 1) {
            return 0;
        }
        return index + 1;
    }

    @Override // java.util.List
    public final Object get(int index) {
        // Bounds are checked against size, not the array length, before the head offset is
        // applied.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.size);
        }
        return this.elements[wrapIndex(this.head + index)];
    }
}
