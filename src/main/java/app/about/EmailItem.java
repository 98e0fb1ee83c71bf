package app.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zaldevik.counter.R;

/**
 * Row with the mail icon and no subtitle that opens an email composer; its type is always 2.
 */
public final class EmailItem extends ListItem {


    public EmailItem(Long id, String title) {
        super(id, title, null, R.drawable.ic_mail,
                2);
    }

    @Override
    public final void performAction(Context context) {
        // ACTION_SENDTO with a bare mailto: URI offers only mail apps. The recipient and subject
        // travel as extras, and the chooser has an empty title.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "A Counter");
        context.startActivity(Intent.createChooser(emailIntent, ""));
    }

    /**
     * Check if the {@code other} item has the same content as this item.
     *
     * @param other The item to compare for the same content.
     * @return {@code true} if the content is the same, otherwise {@code false}.
     */
    @Override
    public final boolean isContentEqual(ListItem other) {
        if (!super.isContentEqual(other)) return false;
        // This class adds no fields, so the parent comparison alone decides.
        return true;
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
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) return false;
        return true;
    }

    /**
     * Generate a hash code based on the {@link #id} and {@link #type} of this item
     * combined with a fixed constant.
     *
     * @return The hash code for this item.
     */
    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // The constant makes this hash differ from a plain ListItem with the same id and type;
        // equals already tells them apart by class.
        result = result * prime - 1426771597;
        return result;
    }
}
