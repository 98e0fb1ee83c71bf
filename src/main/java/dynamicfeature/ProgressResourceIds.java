/*
 * Holds five int constants, each assigned once in the static initializer and never changed
 * afterward, since all are final.
 */
package dynamicfeature;

public abstract class ProgressResourceIds {
        public static final int dfn_progress_fragment;
        public static final int installation_progress;
        public static final int progress_action;
        public static final int progress_icon;
        public static final int progress_title;

        static {
                dfn_progress_fragment = 2131362082;
                installation_progress = 2131362191;
                progress_action = 2131362397;
                progress_icon = 2131362401;
                progress_title = 2131362402;
        }
}
