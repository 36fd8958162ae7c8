/*
 * Decides emptiness by runtime type: null first, then CharSequence length, then Collection and Map
 * isEmpty. Any other type, such as a number, counts as non-empty.
 */
package cn.oblenix.common.core.util;

import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    /**
     * @return true for null and for an empty string, collection or map
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // A string of only spaces has a length above zero, so it is not empty.
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }
}
