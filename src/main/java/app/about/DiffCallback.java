package app.about;

import androidx.recyclerview.widget.u_2;

/**
 * Holds only the variant number given at construction; ItemAdapter passes 0.
 */
public final class DiffCallback extends u_2 {

    // Variant tag given at construction.
    public final int variant;

    public DiffCallback(int variant) {
        this.variant = variant;
    }

}
