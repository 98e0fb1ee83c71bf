package app.about;

/**
 * Header row: type 1 and icon -1, which the adapter reads as "no icon".
 */
public final class HeaderItem extends ListItem {

    /**
     * text is part of equals and hashCode, so a new text counts as a different item and not just
     * changed content.
     */
    public final String text;

    public HeaderItem (Long id, String title, String subtitle,
                       String text) {
        super(id, title, subtitle, -1, 1);
        this.text = text;
    }

    /**
     * Check if the {@code other} item has the same content as this item,
     * including the {@link #text}.
     *
     * @param other The item to compare for the same content.
     * @return {@code true} if the content is the same, otherwise {@code false}.
     */
    @Override
    public final boolean isContentEqual(ListItem other) {
        if (!super.isContentEqual(other)) return false;
        // super.isContentEqual already required the same class, so this cast cannot fail.
        final HeaderItem that = (HeaderItem) other;
        if (text == null) {
            if (that.text != null) return false;
        } else if (!text.equals(that.text)) return false;
        return true;
    }


    /**
     * Determine if two {@link ListItem} objects represent the same item.
     * <p>
     * This method compares the class, the {@link #id}, the {@link #type}
     * and the {@link #text} of both items.
     * </p>
     *
     * @param obj The object to compare with this item.
     * @return {@code true} if they represent the same item, {@code false} otherwise.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) return false;
        HeaderItem other = (HeaderItem) obj;
        if (text == null) {
            if (other.text != null) return false;
        } else if (!text.equals(other.text)) return false;
        return true;
    }

    /**
     * Generate a hash code based on the {@link #id}, {@link #type} and {@link #text} of this item.
     *
     * @return The hash code for this item.
     */
    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // A null text leaves the parent hash as is, matching equals for two null texts.
        result = (text == null) ? result : prime * result + text.hashCode();
        return result;
    }

}
