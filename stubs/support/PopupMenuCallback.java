// Stand-in for appcompat PopupMenu's internal menu callback (a library internal).
package support;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A menu callback whose item selection always returns false and whose mode change does nothing,
 * unlike appcompat PopupMenu's, which passes the selected item to its click listener.
 */
public class PopupMenuCallback implements MenuBuilder.Callback {
    public final Object owner;
    public final int kind;

    public PopupMenuCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
        return false;
    }

    @Override
    public void onMenuModeChange(@NonNull MenuBuilder menu) {
    }
}
