/*
 * Unit tests that check the app's collection helpers against known results. They cover
 * CircularArrayDeque removal against ArrayList for every head position,
 * ArrayUtils.copyRangeWithDefaults, CollectionJoinUtils.joinTo with limits and transforms, and
 * MapUtils.toMap for zero, one and several pairs.
 */
package app.collections;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import tuples.Pair;

// The collection helpers the app carries.
public class CollectionsTest {
    @Test
    public void dequeRemoveMatchesList() {
        // Every head (wrapped or not) and index: head, tail, both shift directions; twice.
        for (int head = 0; head < 7; head++) {
            for (int i = 0; i < 7; i++) {
                // j stops at 6 because one element is already gone after the first removal.
                for (int j = 0; j < 6; j++) {
                    // Logical element k goes to slot (head + k) % 7. With head 5, element 2 sits
                    // in slot 0, so the contents wrap around the end of the array.
                    Object[] rotated = new Object[7];
                    ArrayList<Object> expected = new ArrayList<>();
                    for (int k = 0; k < 7; k++) {
                        rotated[(head + k) % 7] = k;
                        expected.add(k);
                    }
                    CircularArrayDeque deque = new CircularArrayDeque(Arrays.asList(rotated));
                    deque.head = head;
                    String at = head + "," + i + "," + j;
                    assertEquals(at, expected.remove(i), deque.remove(i));
                    assertEquals(at, expected.remove(j), deque.remove(j));
                    assertEquals(at, expected, new ArrayList<>(deque));
                    // Exactly two null slots after two removals shows that each removed slot is
                    // cleared.
                    assertEquals(at, 2, Collections.frequency(Arrays.asList(deque.elements), null));
                }
            }
        }
    }

    static String copy(int offset, int start, int end, int mask) {
        Object[] destination = new Object[5];
        ArrayUtils.copyRangeWithDefaults(new Object[]{1, 2, 3, 4}, destination, offset, start, end, mask);
        return Arrays.toString(destination);
    }

    @Test
    public void copyRangeWithDefaultsTakesMaskedDefaults() {
        // With mask 0, slots 1 and 2 take source elements 2 and 3. The later cases fix the results
        // for single mask bits and for bits 2, 4 and 8 together.
        assertEquals("[null, 2, 3, null, null]", copy(1, 1, 3, 0));
        assertEquals("[2, 3, null, null, null]", copy(3, 1, 3, 2));
        assertEquals("[null, 1, 2, null, null]", copy(1, 3, 2, 4));
        assertEquals("[null, 3, 4, null, null]", copy(1, 2, 0, 8));
        assertEquals("[1, 2, 3, 4, null]", copy(3, 3, 0, 2 | 4 | 8));
    }

    static String join(int limit, functions.Transform transform) {
        StringBuilder sb = new StringBuilder();
        CollectionJoinUtils.joinTo(new ArrayList<>(Arrays.asList("a", 'b', 3, null)), sb, ", ", "[", "]", limit, "...", transform);
        return sb.toString();
    }

    @Test
    public void joinToLimitsTruncatesAndTransforms() {
        assertEquals("[a, b, 3, null]", join(-1, null));
        assertEquals("[a, b, 3, null]", join(4, null));
        // With limit 2 only the first two elements are transformed and the rest collapse into the
        // "..." marker. A limit of -1, or one equal to the size, prints everything, with null
        // shown as "null".
        assertEquals("[<a>, <b>, ...]", join(2, v -> "<" + v + ">"));
    }

    static String toMap(Pair... pairs) {
        return MapUtils.toMap(new ArrayList<>(Arrays.asList(pairs))).toString();
    }

    @Test
    public void toMapForNoneOneAndMany() {
        assertEquals("{}", toMap());
        assertEquals("{k=1}", toMap(new Pair("k", 1)));
        // The repeated key b keeps its first position but takes the later value 2.
        assertEquals("{b=2, a=3}", toMap(new Pair("b", 1), new Pair("a", 3), new Pair("b", 2)));
    }
}
