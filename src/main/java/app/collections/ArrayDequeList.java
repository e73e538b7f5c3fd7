/*
 * Supplies List removal and size for a circular array deque. The class is abstract and casts
 * itself to CircularArrayDeque, so only that subclass can use it. Both methods read and update
 * that subclass's head, size and elements directly. Logical index i lives at physical slot
 * wrapIndex(head + i), and removal keeps the live run contiguous in the ring while nulling the
 * freed slot.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class ArrayDequeList extends AbstractList implements List {
    @Override // java.util.List
    public final Object remove(int index) {
        CircularArrayDeque circularArrayDeque = (CircularArrayDeque) this;
        int size = circularArrayDeque.size;
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        Object removed;
        if (index == circularArrayDeque.size() - 1) {
            if (circularArrayDeque.isEmpty()) {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
            int head = circularArrayDeque.head;
            int last = circularArrayDeque.wrapIndex(circularArrayDeque.size() - 1 + head);
            Object[] elements = circularArrayDeque.elements;
            removed = elements[last];
            elements[last] = null;
            circularArrayDeque.size--;
        } else if (index == 0) {
            if (circularArrayDeque.isEmpty()) {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
            Object[] elements = circularArrayDeque.elements;
            int head = circularArrayDeque.head;
            removed = elements[head];
            elements[head] = null;
            circularArrayDeque.head = circularArrayDeque.incrementIndex(head);
            circularArrayDeque.size--;
        } else {
            int position = circularArrayDeque.wrapIndex(circularArrayDeque.head + index);
            Object[] elements = circularArrayDeque.elements;
            removed = elements[position];
            // Shifts whichever side of the removed element is shorter.
            if (index < circularArrayDeque.size >> 1) {
                int head = circularArrayDeque.head;
                if (position >= head) {
                    ArrayUtils.copyRange(elements, elements, head + 1, head, position);
                } else {
                    // The gap sits before head in memory, so the run wraps: slots 0 to position-1
                    // move up, the last array slot moves into slot 0, then head to length-2 move
                    // up. With length 8, head 6 and position 1, slot 0 goes to 1, slot 7 to 0, and
                    // slot 6 to 7.
                    ArrayUtils.copyRange(elements, elements, 1, 0, position);
                    elements[0] = elements[elements.length - 1];
                    ArrayUtils.copyRange(elements, elements, head + 1, head, elements.length - 1);
                }
                elements[head] = null;
                circularArrayDeque.head = circularArrayDeque.incrementIndex(head);
            } else {
                int head = circularArrayDeque.head;
                int lastIndex = circularArrayDeque.wrapIndex((circularArrayDeque.size() - 1) + head);
                if (position <= lastIndex) {
                    ArrayUtils.copyRange(elements, elements, position, position + 1, lastIndex + 1);
                } else {
                    // On a wrapped tail, the elements after position up to the array end move
                    // down, slot 0 moves into the last slot, then slots 1 to lastIndex move down
                    // by one.
                    ArrayUtils.copyRange(elements, elements, position, position + 1, elements.length);
                    elements[elements.length - 1] = elements[0];
                    ArrayUtils.copyRange(elements, elements, 0, 1, lastIndex + 1);
                }
                elements[lastIndex] = null;
            }
            circularArrayDeque.size--;
        }
        return removed;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return ((CircularArrayDeque) this).size;
    }
}
