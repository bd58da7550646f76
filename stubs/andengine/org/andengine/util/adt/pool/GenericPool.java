/* Stand-in for AndEngine (no registry serves it): a plain object pool. */
package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

/** Hands out recycled items, allocating new ones when none is left. */
public abstract class GenericPool<T> {
    private final ArrayDeque<T> mAvailableItems = new ArrayDeque<>();

    protected abstract T onAllocatePoolItem();

    public synchronized T obtainPoolItem() {
        final T item = mAvailableItems.poll();
        return item != null ? item : onAllocatePoolItem();
    }

    public synchronized void recyclePoolItem(final T pItem) {
        if (pItem == null) {
            throw new IllegalArgumentException("Cannot recycle null item!");
        }
        mAvailableItems.push(pItem);
    }
}
