package counterlist;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Navigation arguments of the counter list: an optional "category", the text the list is filtered
 * by when it opens.
 */
public final class ListCountersFragmentArgs {
    public final HashMap values = new HashMap();

    /**
     * bundle must not be null. A bundle without category yields a null category.
     */
    public static ListCountersFragmentArgs fromBundle(Bundle bundle) {
        ListCountersFragmentArgs args = new ListCountersFragmentArgs();
        bundle.setClassLoader(ListCountersFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("category")) {
            args.values.put("category", bundle.getString("category"));
        } else {
            args.values.put("category", null);
        }
        return args;
    }

    public final String getCategory() {
        return (String) this.values.get("category");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ListCountersFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ListCountersFragmentArgs other = (ListCountersFragmentArgs) obj;
        return getCategory() == null ? other.getCategory() == null : getCategory().equals(other.getCategory());
    }

    @Override
    public final int hashCode() {
        return 31 + (getCategory() != null ? getCategory().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ListCountersFragmentArgs{category=" + getCategory() + "}";
    }
}
