package app.counter;

/**
 * Receiver of a counters load (CountersLoadTask). Kind 18: viewModel is the CounterViewModel that
 * receives the loaded counters and afterLoad the Runnable run after them (read by UiUpdateTask
 * type 5).
 */
public final class CountersLoadCallback {

    public final int kind;

    public final Object viewModel;

    public final Object afterLoad;

    public CountersLoadCallback(int kind, Object viewModel, Object afterLoad) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.afterLoad = afterLoad;
    }
}
