/*
 * Holds six int constants; two are set in their declarations and four in the static initializer,
 * and each is assigned once.
 */
package dynamicfeature;

public abstract class InstallStringResourceIds {
        public static final int installation_cancelled;
        public static final int installation_failed;
        public static final int installing_module = 2132017401;
        public static final int ok;
        public static final int progress = 2132017563;
        public static final int retry;

        static {
                installation_cancelled = 2132017399;
                installation_failed = 2132017400;
                ok = 2132017550;
                retry = 2132017578;
        }
}
