package com.u1city.androidframe.common.collection;

import java.util.Collection;

/** Stand-in for the u1city framework's CollectionUtils: small working replacement written from its callers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
