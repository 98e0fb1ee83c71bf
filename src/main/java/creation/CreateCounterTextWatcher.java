package creation;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaldevik.counter.create.CreateCounterFragment;

/**
 * Checks a field of the create-counter screen as it is typed: kind 0 the name, which must not be
 * empty, kind 1 the count, which must be a whole number from Counter.MINUS_LIMIT to
 * Counter.LIMIT.
 */
public final class CreateCounterTextWatcher implements TextWatcher {

    private final CreateCounterFragment fragment;
    private final int kind;

    public CreateCounterTextWatcher(CreateCounterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (kind == 0) {
            CreateCounterClickListener.validateName(fragment);
        } else {
            CreateCounterClickListener.validateCount(fragment);
        }
    }
}
