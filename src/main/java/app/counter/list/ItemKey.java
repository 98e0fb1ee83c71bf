/*
 * Keys a row holder by its counter id, or -1 when nothing is bound, together with its current
 * adapter position; two keys are equal only when both match.
 */
package app.counter.list;

public final class ItemKey {
    public final CounterViewHolder holder;
    public ItemKey(CounterViewHolder holder) {
        this.holder = holder;
    }
    public boolean isSameItem(final Object other) {
        if (other instanceof ItemKey) {
            final ItemKey otherKey = (ItemKey) other;
            return (null != this.getCounterId()
                    ? this.getCounterId().equals(otherKey.getCounterId())
                    : null == otherKey.getCounterId()) && this.getPosition() == otherKey.getPosition();
        } else {
            return false;
        }
    }

    public int getPosition() {
        return this.holder.getBindingAdapterPosition();
    }

    public Long getCounterId() {
        return null != holder.counter ? holder.counter.getId() : -1L;
    }

    public int getPositionHash(){
        return this.getPosition() >>> 8;
    }

    @Override
    public boolean equals(Object other) {
        return this.isSameItem(other);
    }

    @Override
    public int hashCode() {
        // Position shifted right by 8, so positions 0–255 share hash 0 and 256 gives 1; equal keys
        // share a position, hence a hash.
        return this.getPositionHash();
    }
}
