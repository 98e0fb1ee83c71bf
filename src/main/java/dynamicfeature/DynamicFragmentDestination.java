/*
 * Describes a fragment navigation destination that also carries a module name, read from the XML
 * attribute during inflation. Equality and hashing both include that name, so two destinations
 * that differ only in module are not equal.
 */
package dynamicfeature;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.Navigator;

import androidx.navigation.fragment.FragmentNavigator;

public final class DynamicFragmentDestination extends FragmentNavigator.Destination {

    /**
     * Null until onInflate runs, or when the attribute is absent; the navigator skips its install
     * check for a null name.
     */
    public String moduleName;

    public DynamicFragmentDestination(Navigator fragmentNavigator) {
        super(fragmentNavigator);
        Intrinsics.checkNotNullParameter(fragmentNavigator, "fragmentNavigator");
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && other instanceof DynamicFragmentDestination && super.equals(other)) {
            DynamicFragmentDestination that = (DynamicFragmentDestination) other;
            if (Intrinsics.areEqual(this.moduleName, that.moduleName)) return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Mixes the module name into the base hash in the same way equals compares it, with 0 for
        // a null name, so equal destinations hash alike.
        result = 31 * result + (this.moduleName != null ? this.moduleName.hashCode() : 0);
        return result;
    }

    @Override
    public final void onInflate(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onInflate(context, attrs);
        int[] styleable = DynamicFragmentNavigatorAttrs.DynamicFragmentNavigator;
        Intrinsics.checkNotNullExpressionValue(styleable, "DynamicFragmentNavigator");
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable, 0, 0);
        int moduleNameIndex = DynamicFragmentNavigatorAttrs.DynamicFragmentNavigator_moduleName;
        this.moduleName = typedArray.getString(moduleNameIndex);
        // Recycled only after the string has been read out, because a TypedArray must not be read
        // after recycle.
        typedArray.recycle();
    }
}
