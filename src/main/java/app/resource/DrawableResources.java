/*
 * Holds integer ids for drawable resources as public static final fields of an abstract class. The
 * ids ascend strictly in declaration order, so all of them are distinct, but they are not
 * contiguous: runs of consecutive values are broken by jumps, such as the one from 0x7f0800b5 to
 * 0x7f08013b. Nine fields are blank finals assigned in the static block at the end, each to a
 * value that fills the gap between its declared neighbours.
 */
package app.resource;

/** Drawable resource ids. */
public abstract class DrawableResources {

    /**
     * Starts a run that climbs by one per field up to abc_vector_test, so abc_btn_check_material,
     * the fourth field, is 0x7f08006a. Fields initialized inline like this are compile-time
     * constants, so classes that use them carry the number in their own compiled code and must be
     * recompiled to see a changed value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080067;

    public static final int abc_action_bar_item_background_material = 0x7f080068;

    public static final int abc_btn_borderless_material = 0x7f080069;

    public static final int abc_btn_check_material = 0x7f08006a;

    public static final int abc_btn_check_material_anim = 0x7f08006b;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08006c;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08006d;

    public static final int abc_btn_colored_material = 0x7f08006e;

    public static final int abc_btn_default_mtrl_shape = 0x7f08006f;

    public static final int abc_btn_radio_material = 0x7f080070;

    public static final int abc_btn_radio_material_anim = 0x7f080071;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080072;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080073;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080074;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080075;

    public static final int abc_cab_background_internal_bg = 0x7f080076;

    public static final int abc_cab_background_top_material = 0x7f080077;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080078;

    public static final int abc_control_background_material = 0x7f080079;

    public static final int abc_dialog_material_background = 0x7f08007a;

    public static final int abc_edit_text_material = 0x7f08007b;

    public static final int abc_ic_ab_back_material = 0x7f08007c;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08007d;

    public static final int abc_ic_clear_material = 0x7f08007e;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08007f;

    public static final int abc_ic_go_search_api_material = 0x7f080080;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080081;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080082;

    public static final int abc_ic_menu_overflow_material = 0x7f080083;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080084;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080085;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080086;

    public static final int abc_ic_search_api_material = 0x7f080087;

    public static final int abc_ic_voice_search_api_material = 0x7f080088;

    public static final int abc_item_background_holo_dark = 0x7f080089;

    public static final int abc_item_background_holo_light = 0x7f08008a;

    public static final int abc_list_divider_material = 0x7f08008b;

    public static final int abc_list_divider_mtrl_alpha = 0x7f08008c;

    public static final int abc_list_focused_holo = 0x7f08008d;

    public static final int abc_list_longpressed_holo = 0x7f08008e;

    public static final int abc_list_pressed_holo_dark = 0x7f08008f;

    public static final int abc_list_pressed_holo_light = 0x7f080090;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080091;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080092;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080093;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080094;

    public static final int abc_list_selector_holo_dark = 0x7f080095;

    public static final int abc_list_selector_holo_light = 0x7f080096;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080097;

    public static final int abc_popup_background_mtrl_mult = 0x7f080098;

    public static final int abc_ratingbar_indicator_material = 0x7f080099;

    public static final int abc_ratingbar_material = 0x7f08009a;

    public static final int abc_ratingbar_small_material = 0x7f08009b;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08009c;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08009d;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08009e;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08009f;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800a0;

    public static final int abc_seekbar_thumb_material = 0x7f0800a1;

    public static final int abc_seekbar_tick_mark_material = 0x7f0800a2;

    public static final int abc_seekbar_track_material = 0x7f0800a3;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f0800a4;

    public static final int abc_spinner_textfield_background_material = 0x7f0800a5;

    public static final int abc_star_black_48dp = 0x7f0800a6;

    public static final int abc_star_half_black_48dp = 0x7f0800a7;

    public static final int abc_switch_thumb_material = 0x7f0800a8;

    public static final int abc_switch_track_mtrl_alpha = 0x7f0800a9;

    public static final int abc_tab_indicator_material = 0x7f0800aa;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800ab;

    public static final int abc_text_cursor_material = 0x7f0800ac;

    public static final int abc_text_select_handle_left_mtrl = 0x7f0800ad;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f0800ae;

    public static final int abc_text_select_handle_right_mtrl = 0x7f0800af;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800b0;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f0800b1;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800b2;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800b3;

    public static final int abc_textfield_search_material = 0x7f0800b4;

    /**
     * Ends the first run; the next field jumps to 0x7f08013b, leaving the 133 values from
     * 0x7f0800b6 to 0x7f08013a unused by this class.
     */
    public static final int abc_vector_test = 0x7f0800b5;

    public static final int avd_hide_password = 0x7f08013b;

    public static final int avd_show_password = 0x7f08013c;

    /**
     * After avd_show_password at 0x7f08013c the ids jump to 0x7f080141, and the four btn_checkbox
     * ids that follow are consecutive.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080141;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080142;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f080143;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080144;

    /**
     * The radio ids resume at 0x7f080149, skipping the four values after 0x7f080144, and then run
     * consecutively to 0x7f08014c.
     */
    public static final int btn_radio_off_mtrl = 0x7f080149;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08014a;

    public static final int btn_radio_on_mtrl = 0x7f08014b;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08014c;

    /**
     * Another jump, to 0x7f080168; the design_ fields run consecutively through
     * design_snackbar_background at 0x7f08016c, with design_password_eye taking 0x7f08016b from
     * the static block.
     */
    public static final int design_fab_background = 0x7f080168;

    public static final int design_ic_visibility = 0x7f080169;

    public static final int design_ic_visibility_off = 0x7f08016a;

    /**
     * Blank final; the static block sets it to 0x7f08016b, so classes that use it read the value
     * at run time rather than having it inlined when they compile.
     */
    public static final int design_password_eye;

    public static final int design_snackbar_background = 0x7f08016c;

    /**
     * The ic_ ids are scattered in small groups: 0x7f080172, then 0x7f080184 and 0x7f080185, then
     * 0x7f080191, with further jumps below.
     */
    public static final int ic_arrow_back_black_24 = 0x7f080172;

    public static final int ic_clear_black_24 = 0x7f080184;

    public static final int ic_clock_black_24dp = 0x7f080185;

    public static final int ic_keyboard_black_24dp = 0x7f080191;

    /**
     * The ic_m3_chip ids are consecutive from 0x7f080194 to 0x7f080196, and the ic_mtrl ids resume
     * at 0x7f08019b.
     */
    public static final int ic_m3_chip_check = 0x7f080194;

    public static final int ic_m3_chip_checked_circle = 0x7f080195;

    public static final int ic_m3_chip_close = 0x7f080196;

    public static final int ic_mtrl_checked_circle = 0x7f08019b;

    public static final int ic_mtrl_chip_checked_black = 0x7f08019c;

    public static final int ic_mtrl_chip_checked_circle = 0x7f08019d;

    public static final int ic_mtrl_chip_close_circle = 0x7f08019e;

    public static final int ic_search_black_24 = 0x7f0801bd;

    /**
     * From here down to notify_panel_notification_icon_bg at 0x7f080219, the ids rise by exactly
     * one per field with no jumps, once the blank finals filled by the static block are counted.
     */
    public static final int m3_appbar_background = 0x7f0801d2;

    public static final int m3_avd_hide_password = 0x7f0801d3;

    public static final int m3_avd_show_password = 0x7f0801d4;

    public static final int m3_bottom_sheet_drag_handle = 0x7f0801d5;

    public static final int m3_password_eye = 0x7f0801d6;

    public static final int m3_popupmenu_background_overlay = 0x7f0801d7;

    public static final int m3_radiobutton_ripple = 0x7f0801d8;

    public static final int m3_selection_control_ripple = 0x7f0801d9;

    public static final int m3_tabs_background = 0x7f0801da;

    public static final int m3_tabs_line_indicator = 0x7f0801db;

    public static final int m3_tabs_rounded_line_indicator = 0x7f0801dc;

    public static final int m3_tabs_transparent_background = 0x7f0801dd;

    public static final int material_cursor_drawable = 0x7f0801de;

    /**
     * Blank final set to 0x7f0801df in the static block, the value between
     * material_cursor_drawable and material_ic_clear_black_24dp.
     */
    public static final int material_ic_calendar_black_24dp;

    public static final int material_ic_clear_black_24dp = 0x7f0801e0;

    /**
     * Blank final set to 0x7f0801e1 in the static block, between the two inline ids on either
     * side.
     */
    public static final int material_ic_edit_black_24dp;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801e2;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801e3;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801e4;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801e5;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801e6;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801e7;

    public static final int mtrl_bottomsheet_drag_handle = 0x7f0801e8;

    /**
     * Three blank finals in a row get 0x7f0801e9 through 0x7f0801eb in the static block, between
     * mtrl_bottomsheet_drag_handle at 0x7f0801e8 and the inline 0x7f0801ec below.
     */
    public static final int mtrl_checkbox_button;

    public static final int mtrl_checkbox_button_checked_unchecked;

    public static final int mtrl_checkbox_button_icon;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0801ec;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0801ed;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0801ee;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0801ef;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0801f0;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0801f1;

    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0801f2;

    public static final int mtrl_dialog_background = 0x7f0801f3;

    /**
     * Blank final; the static block assigns 0x7f0801f4, between mtrl_dialog_background and
     * mtrl_ic_arrow_drop_down.
     */
    public static final int mtrl_dropdown_arrow;

    public static final int mtrl_ic_arrow_drop_down = 0x7f0801f5;

    public static final int mtrl_ic_arrow_drop_up = 0x7f0801f6;

    /**
     * Blank final; the static block assigns 0x7f0801f7, between mtrl_ic_arrow_drop_up and
     * mtrl_ic_check_mark.
     */
    public static final int mtrl_ic_cancel;

    public static final int mtrl_ic_check_mark = 0x7f0801f8;

    public static final int mtrl_ic_checkbox_checked = 0x7f0801f9;

    public static final int mtrl_ic_checkbox_unchecked = 0x7f0801fa;

    public static final int mtrl_ic_error = 0x7f0801fb;

    public static final int mtrl_ic_indeterminate = 0x7f0801fc;

    public static final int mtrl_navigation_bar_item_background = 0x7f0801fd;

    public static final int mtrl_popupmenu_background = 0x7f0801fe;

    public static final int mtrl_popupmenu_background_overlay = 0x7f0801ff;

    /**
     * The ten mtrl_switch_thumb ids run consecutively from 0x7f080200 to 0x7f080209, and the
     * switch track ids follow directly after them.
     */
    public static final int mtrl_switch_thumb = 0x7f080200;

    public static final int mtrl_switch_thumb_checked = 0x7f080201;

    public static final int mtrl_switch_thumb_checked_pressed = 0x7f080202;

    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080203;

    public static final int mtrl_switch_thumb_pressed = 0x7f080204;

    public static final int mtrl_switch_thumb_pressed_checked = 0x7f080205;

    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080206;

    public static final int mtrl_switch_thumb_unchecked = 0x7f080207;

    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080208;

    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080209;

    public static final int mtrl_switch_track = 0x7f08020a;

    public static final int mtrl_switch_track_decoration = 0x7f08020b;

    public static final int mtrl_tabs_default_indicator = 0x7f08020c;

    /**
     * Blank final set to 0x7f08020d in the static block, between mtrl_tabs_default_indicator and
     * notification_action_background.
     */
    public static final int navigation_empty_icon;

    public static final int notification_action_background = 0x7f08020e;

    public static final int notification_bg = 0x7f08020f;

    public static final int notification_bg_low = 0x7f080210;

    public static final int notification_bg_low_normal = 0x7f080211;

    public static final int notification_bg_low_pressed = 0x7f080212;

    public static final int notification_bg_normal = 0x7f080213;

    public static final int notification_bg_normal_pressed = 0x7f080214;

    public static final int notification_icon_background = 0x7f080215;

    public static final int notification_template_icon_bg = 0x7f080216;

    public static final int notification_template_icon_low_bg = 0x7f080217;

    public static final int notification_tile_bg = 0x7f080218;

    public static final int notify_panel_notification_icon_bg = 0x7f080219;

    /**
     * After notify_panel_notification_icon_bg at 0x7f080219 the ids jump to 0x7f080224; the last
     * three fields are consecutive.
     */
    public static final int test_level_drawable = 0x7f080224;

    public static final int tooltip_frame_dark = 0x7f080225;

    public static final int tooltip_frame_light = 0x7f080226;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // Each value here lands in a gap left by the inline fields, so the whole class stays in
        // strictly ascending declaration order.
        design_password_eye = 0x7f08016b;
        material_ic_calendar_black_24dp = 0x7f0801df;
        material_ic_edit_black_24dp = 0x7f0801e1;
        // These three consecutive values are the only gap filled by more than one blank final;
        // every other gap takes a single value.
        mtrl_checkbox_button = 0x7f0801e9;
        mtrl_checkbox_button_checked_unchecked = 0x7f0801ea;
        mtrl_checkbox_button_icon = 0x7f0801eb;
        mtrl_dropdown_arrow = 0x7f0801f4;
        mtrl_ic_cancel = 0x7f0801f7;
        // Java requires each blank final static field to be assigned exactly once by the end of
        // static initialization, so deleting any line in this block stops the class from
        // compiling.
        navigation_empty_icon = 0x7f08020d;
    }
}
