package importer;

import androidx.navigation.fragment.NavHostFragment;

import app.counter.imports.CounterImportTask;

import com.zaldevik.counter.imports.ImportCountersFragment;

/**
 * Steps after a successful import from the ImportCountersFragment page: action 0 shows the imported message,
 * action 1 leaves the import screen.
 */
public final class ImportCountersAction implements Runnable {
    public final ImportCountersFragment fragment;
    public final int action;

    public ImportCountersAction(ImportCountersFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                new CounterImportTask(fragment, 0).run();
                break;
            default:
                // Skipped when the page is no longer attached.
                if (fragment.isAdded()) {
                    NavHostFragment.findNavController(fragment).popBackStack();
                }
        }
    }
}
