package callbacks;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.counter.AppExecutors;

import com.zaldevik.counter.backup.BackupExportTask;
import com.zaldevik.counter.backup.BackupFragment;

/**
 * Result of the create-document picker opened by the backup screen's Save. When a document was
 * chosen, the progress bar is shown and the backup is written to it in the background. A
 * cancelled pick does nothing. kind 24 is the only kind built.
 */
public final class ExportResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final BackupFragment fragment;

    public ExportResultCallback(BackupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        if (uri == null) {
            return;
        }
        fragment.progressBar.setVisibility(View.VISIBLE);
        // The task takes the preferences flag before the counters flag.
        AppExecutors.getInstance().submitTask(new BackupExportTask(fragment,
                fragment.settingsBox.isChecked(), fragment.countersBox.isChecked(), uri));
    }
}
