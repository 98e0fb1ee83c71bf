package messages;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A snackbar with a plain message, such as the one after an import.
 */
public final class MessageSnackbar {

    private MessageSnackbar() {
    }

    public static Snackbar make(View view, CharSequence text) {
        return Snackbar.make(view, text, Snackbar.LENGTH_LONG);
    }
}
