/*
 * Array-copy helpers: copyRange copies the half-open range [startIndex, endIndex) of source into
 * destination at destinationOffset, and copyRangeWithDefaults resets chosen arguments before
 * delegating to it.
 */
package app.collections;

import checks.NullChecks;

import utils.CodecUtils;

public abstract class ArrayUtils extends CodecUtils {
    public static final void copyRange(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        NullChecks.checkNotNullParameter(source, "<this>");
        NullChecks.checkNotNullParameter(destination, "destination");
        // System.arraycopy copes with source and destination being the same array, which the
        // deque's in-place shifts rely on. An endIndex below startIndex gives a negative length
        // and throws.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    // Bits of the mask select the defaults for the offset, start and end arguments.
    public static void copyRangeWithDefaults(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
        // Mask 14 ignores all three passed values and copies the whole source to the start of
        // destination.
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = source.length;
        }
        copyRange(source, destination, destinationOffset, startIndex, endIndex);
    }
}
