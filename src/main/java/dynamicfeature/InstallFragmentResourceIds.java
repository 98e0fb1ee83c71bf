/*
 * Holds one int constant, assigned once in a static initializer.
 */
package dynamicfeature;

public abstract class InstallFragmentResourceIds {
        public static final int dynamic_feature_install_fragment;

        static {
                dynamic_feature_install_fragment = 2131558485;
        }
}
