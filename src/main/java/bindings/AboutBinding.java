package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_about: the root ConstraintLayout and its list of about rows.
 */
public final class AboutBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public AboutBinding(ConstraintLayout rootView, ConstraintLayout root, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
