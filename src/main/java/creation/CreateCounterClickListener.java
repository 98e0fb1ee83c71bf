package creation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import app.counter.AppExecutors;

import com.zaldevik.counter.R;
import com.zaldevik.counter.create.CreateCounterFragment;
import com.zaldevik.counter.model.Counter;

import java.util.concurrent.Future;

import util.InputValidator;

/**
 * OK of the create-counter screen. When the name and count are valid, it inserts the counter,
 * stores its id as "userCounterCurrentId" and opens the pager on it in place of this screen.
 */
public final class CreateCounterClickListener implements View.OnClickListener {

    private final CreateCounterFragment fragment;
    // The screen's root view, used to find the NavController.
    private final View view;

    public CreateCounterClickListener(CreateCounterFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * The name must not be empty; sets or clears the name field's error.
     */
    public static boolean validateName(CreateCounterFragment fragment) {
        return InputValidator.validateNotEmpty(fragment.etName);
    }

    /**
     * The count must be a whole number from Counter.MINUS_LIMIT to Counter.LIMIT; sets or clears
     * the count field's error.
     */
    public static boolean validateCount(CreateCounterFragment fragment) {
        if (!InputValidator.validateNotEmpty(fragment.etCount)) {
            return false;
        }
        String msg = fragment.getString(R.string.outOfRange, Counter.MINUS_LIMIT, Counter.LIMIT);
        return InputValidator.validateRange(fragment.etCount, parseCount(fragment), Counter.MINUS_LIMIT, Counter.LIMIT, msg);
    }

    /**
     * The typed count, or null when it is not a whole number.
     */
    private static Integer parseCount(CreateCounterFragment fragment) {
        try {
            return Integer.valueOf(fragment.etCount.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Both checks run, so each invalid field shows its error.
        boolean nameOk = validateName(fragment);
        boolean countOk = validateCount(fragment);
        if (!nameOk || !countOk) {
            return;
        }
        final Counter counter = new Counter();
        counter.setName(fragment.etName.getText().toString().trim());
        counter.setCount(parseCount(fragment));
        final Context context = fragment.requireContext().getApplicationContext();
        // Inserts on the background thread and waits for the new id.
        Future<String> f = AppExecutors.getInstance().submitTask(() -> {
            String id = InputValidator.insertCounter(counter, context);
            if (id != null) {
                counter.setId(Long.parseLong(id));
                helpers.HistoryUpdater.updateHistory(null, counter, null, context);
            }
            return id;
        });
        String id = null;
        try {
            id = f.get();
        } catch (Exception e) {
            Log.e("Counter", "Create counter error ", e);
        }
        if (id == null) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("userCounterCurrentId", counter.getId())
                .apply();
        Bundle bundle = new Bundle();
        bundle.putLong("counterId", counter.getId());
        // The pager replaces this screen, so back from it does not come here again.
        NavOptions options = new NavOptions.Builder().setPopUpTo(R.id.nav_home, true).build();
        Navigation.findNavController(view).navigate(R.id.nav_home, bundle, options);
    }
}
