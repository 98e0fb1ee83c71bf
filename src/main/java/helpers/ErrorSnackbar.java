/*
 * Builds a long-duration snackbar with the import-error string but does not show it; the caller
 * must call show().
 */
package helpers;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.zaldevik.counter.R;

/**
 * The snackbar that tells a failed import.
 */
public final class ErrorSnackbar {

    private ErrorSnackbar() {
    }

    public static Snackbar make(View view) {
        return Snackbar.make(view, R.string.importError, Snackbar.LENGTH_LONG);
    }
}
