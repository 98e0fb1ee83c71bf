/*
 * Holds integer ids for animator resources as public static final fields of an abstract class, so
 * the class itself is never instantiated directly. The ids rise by one in declaration order from
 * 0x7F020000 to 0x7F020021. Six of them are blank finals assigned in the static block; they are
 * still final but are read when the class initializes rather than copied into callers when those
 * callers compile.
 */
package app.resource;

/** Animator resource ids. */
public abstract class AnimResources {

    /**
     * First id of the sequence; each later field adds one, so fragment_close_enter, the fourth
     * field, is 0x7F020003.
     */
    public static final int design_appbar_state_list_animator = 0x7F020000;

    public static final int design_fab_hide_motion_spec = 0x7F020001;

    public static final int design_fab_show_motion_spec = 0x7F020002;

    public static final int fragment_close_enter = 0x7F020003;

    public static final int fragment_close_exit = 0x7F020004;

    public static final int fragment_fade_enter = 0x7F020005;

    public static final int fragment_fade_exit = 0x7F020006;

    public static final int fragment_open_enter = 0x7F020007;

    public static final int fragment_open_exit = 0x7F020008;

    public static final int m3_appbar_state_list_animator = 0x7F020009;

    public static final int m3_btn_elevated_btn_state_list_anim = 0x7F02000a;

    public static final int m3_btn_state_list_anim = 0x7F02000b;

    public static final int m3_card_elevated_state_list_anim = 0x7F02000c;

    public static final int m3_card_state_list_anim = 0x7F02000d;

    public static final int m3_chip_state_list_anim = 0x7F02000e;

    public static final int m3_elevated_chip_state_list_anim = 0x7F02000f;

    public static final int m3_extended_fab_change_size_collapse_motion_spec = 0x7F020010;

    public static final int m3_extended_fab_change_size_expand_motion_spec = 0x7F020011;

    public static final int m3_extended_fab_hide_motion_spec = 0x7F020012;

    public static final int m3_extended_fab_show_motion_spec = 0x7F020013;

    public static final int m3_extended_fab_state_list_animator = 0x7F020014;

    public static final int mtrl_btn_state_list_anim = 0x7F020015;

    public static final int mtrl_btn_unelevated_state_list_anim = 0x7F020016;

    public static final int mtrl_card_state_list_anim = 0x7F020017;

    public static final int mtrl_chip_state_list_anim = 0x7F020018;

    /**
     * First of four blank finals that the static block sets to 0x7F020019 through 0x7F02001c, the
     * values between mtrl_chip_state_list_anim and mtrl_extended_fab_state_list_animator.
     */
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec;

    public static final int mtrl_extended_fab_change_size_expand_motion_spec;

    public static final int mtrl_extended_fab_hide_motion_spec;

    public static final int mtrl_extended_fab_show_motion_spec;

    public static final int mtrl_extended_fab_state_list_animator = 0x7F02001d;

    public static final int mtrl_fab_hide_motion_spec = 0x7F02001e;

    public static final int mtrl_fab_show_motion_spec = 0x7F02001f;

    /**
     * This field and the next get 0x7F020020 and 0x7F020021 in the static block, continuing after
     * mtrl_fab_show_motion_spec at 0x7F02001f.
     */
    public static final int mtrl_fab_transformation_sheet_collapse_spec;

    public static final int mtrl_fab_transformation_sheet_expand_spec;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // Since these are not constant expressions, code that reads one does not have the number
        // inlined when it compiles, and none of them can serve as a switch case label or an
        // annotation value.
        mtrl_extended_fab_change_size_collapse_motion_spec = 0x7F020019;
        mtrl_extended_fab_change_size_expand_motion_spec = 0x7F02001a;
        mtrl_extended_fab_hide_motion_spec = 0x7F02001b;
        mtrl_extended_fab_show_motion_spec = 0x7F02001c;
        mtrl_fab_transformation_sheet_collapse_spec = 0x7F020020;
        mtrl_fab_transformation_sheet_expand_spec = 0x7F020021;
    }
}
