package app.about;

import android.content.Context;

import types.ViewTypes;

/**
 * Base row of the about list. equals and hashCode use only id and type, so they decide which row
 * an item is; isContentEqual also compares title, subtitle and icon to tell whether that row
 * changed.
 */
public class ListItem  {

    public final Long id;
    public final String title;
    public final String subtitle;
    public final int iconRes;

    public final int type;

    public ListItem(Long id, String title, String subtitle,
                       int iconRes, int type) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.type = type;
    }

    /**
     * Does nothing by default, so a click on a plain ListItem has no effect; subclasses override
     * it.
     */
    public void performAction(Context context) {

    }

    /**
     * Check if the {@code other} item has the same content as this item.
     * <p>
     * The class, {@link #id}, icon, title, subtitle and type are compared.
     *
     * @param other The item to compare for the same content.
     * @return {@code true} if the content is the same, otherwise {@code false}.
     */
    public boolean isContentEqual(ListItem other) {
        // other must not be null. The exact-class check lets subclasses cast other to their own
        // type once this returns true.
        if (getClass() != other.getClass()) return false;
        if (id == null) {
            if (other.id != null) return false;
        } else if (!id.equals(other.id)) return false;
        if (iconRes != other.iconRes) return false;
        if (title == null) {
            if (other.title != null) return false;
        } else if (!title.equals(other.title)) return false;
        if (subtitle == null) {
            if (other.subtitle != null) return false;
        } else if (!subtitle.equals(other.subtitle)) return false;
        return type == other.type;
    }

    /**
     * Determine if two {@link ListItem} objects represent the same item.
     * <p>
     * This method compares the class, the {@link #id} and the {@link #type}
     * of both items.
     * </p>
     *
     * @param obj The object to compare with this item.
     * @return {@code true} if they represent the same item, {@code false} otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        ListItem other = (ListItem) obj;
        if (id == null) {
            if (other.id != null) return false;
        } else if (!id.equals(other.id)) return false;
        return type == other.type;
    }

    /**
     * Generate a hash code based on the {@link #id} and {@link #type} of this item.
     *
     * @return The hash code for this item.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // A null id seeds the hash with 1, so all items with a null id and the same type hash
        // alike.
        int result = (id == null) ? 1 : prime + id.hashCode();
        result = prime * result + ViewTypes.ordinal(type);
        return result;
    }
}
