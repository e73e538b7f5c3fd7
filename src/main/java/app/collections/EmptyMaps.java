/*
 * Immutable empty map exposed as a singleton; AbstractMap derives size, lookups and iteration from
 * entrySet, which is always empty, so every query finds nothing.
 */
package app.collections;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public final class EmptyMaps extends AbstractMap implements Serializable {
    public static final EmptyMaps INSTANCE = new EmptyMaps();

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        return Collections.emptySet();
    }
}
