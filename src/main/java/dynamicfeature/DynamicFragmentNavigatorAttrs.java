/*
 * Holds the styleable array and the index that onInflate uses to read the module name attribute.
 */
package dynamicfeature;

public abstract class DynamicFragmentNavigatorAttrs {
        public static final int DynamicFragmentNavigator_moduleName;
        public static final int[] DynamicFragmentNavigator;

        static {
                DynamicFragmentNavigator_moduleName = 0;
                DynamicFragmentNavigator = new int[]{2130969475};
        }
}
