/*
 * Null-safe emptiness check for any collection, where null counts as empty.
 */
package com.garrora.user.fusion.util;

import java.util.Collection;

public class TalAccListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
