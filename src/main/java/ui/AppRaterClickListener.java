/*
 * Handles the three buttons of the rate-app dialog, with the button chosen by the action passed
 * in. Rating opens the store page for this app's package and then stores the "dontshowagain" flag.
 * Action 1 only closes the dialog. Any other value stores the flag and closes it. Every path
 * dismisses the dialog, and the flag is written only when the dialog's editor exists.
 */
package ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zaldevik.counter.dialog.AppRaterDialogFragment;

public final class AppRaterClickListener implements DialogInterface.OnClickListener {

    private final AppRaterDialogFragment dialog;
    private final int action; // 0 = rate, 1 = dismiss, anything else = never show again

    public AppRaterClickListener(AppRaterDialogFragment dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        switch (action) {

            // RATE BUTTON
            case 0:
                FragmentActivity activity = dialog.getActivity();

                try {
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                    try {
                        activity.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
                    }

                } finally {
                    // Inside finally, the flag is stored even if parsing or launching throws
                    // something not caught above.
                    if (dialog.editor != null) {
                        dialog.editor.putBoolean("dontshowagain", true);
                        dialog.editor.apply();
                    }
                }

                dialogInterface.dismiss();
                break;

            // REMIND LATER
            case 1:
                dialogInterface.dismiss();
                break;

            // NEVER SHOW AGAIN
            default:
                // A null editor means the choice is not stored and the dialog may be offered
                // again.
                if (dialog.editor != null) {
                    dialog.editor.putBoolean("dontshowagain", true);
                    dialog.editor.apply();
                }
                dialogInterface.dismiss();
        }
    }
}
