/*
 * Appends a list's elements to a StringBuilder between prefix and postfix, separated by separator,
 * and optionally stops after limit elements with a truncation marker.
 */
package app.collections;

import checks.NullChecks;

import functions.Transform;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class CollectionJoinUtils extends CollectionBase {
    public static final void joinTo(ArrayList list, StringBuilder sb, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Transform transform) {
        NullChecks.checkNotNullParameter(separator, "separator");
        NullChecks.checkNotNullParameter(prefix, "prefix");
        NullChecks.checkNotNullParameter(postfix, "postfix");
        NullChecks.checkNotNullParameter(truncated, "truncated");
        sb.append(prefix);
        int count = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            count++;
            // The separator is appended before the limit check, so the truncated marker follows a
            // separator. For example, [a, b, c] with separator ", ", prefix "[", postfix "]",
            // limit 2 and truncated "..." yields "[a, b, ...]".
            if (count > 1) {
                sb.append(separator);
            }
            // A negative limit disables truncation, so every element is appended.
            if (limit >= 0 && count > limit) {
                break;
            } else if (transform != null) {
                // The transform's result is cast to CharSequence, so any other result type throws
                // ClassCastException.
                sb.append((CharSequence) transform.transform(next));
            } else if (next == null || (next instanceof CharSequence)) {
                sb.append((CharSequence) next);
            } else if (next instanceof Character) {
                sb.append(((Character) next).charValue());
            } else {
                sb.append(String.valueOf(next));
            }
        }
        if (limit >= 0 && count > limit) {
            sb.append(truncated);
        }
        sb.append(postfix);
    }
}
