/*
 * Turns a list of Pair objects into a map whose kind depends on size: the shared EmptyMaps
 * instance, an immutable singleton map, or a LinkedHashMap keeping list order.
 */
package app.collections;

import checks.NullChecks;

import tuples.Pair;

import utils.CodecUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapUtils extends CodecUtils {
    public static Map toMap(ArrayList list) {
        int size = list.size();
        if (size == 0) {
            return EmptyMaps.INSTANCE;
        }
        if (size != 1) {
            // A repeated key keeps the last value but stays at the position of its first
            // occurrence. Any element that is not a Pair throws ClassCastException in putAll.
            LinkedHashMap map = new LinkedHashMap(CodecUtils.mapCapacity(list.size()));
            putAll(list, map);
            return map;
        }
        Pair pair = (Pair) list.get(0);
        NullChecks.checkNotNullParameter(pair, "pair");
        Map singletonMap = Collections.singletonMap(pair.first, pair.second);
        NullChecks.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }

    public static final void putAll(ArrayList list, LinkedHashMap map) {
        for (Pair pair : (ArrayList<Pair>) list) {
            map.put(pair.first, pair.second);
        }
    }
}
