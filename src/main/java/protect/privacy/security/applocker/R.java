package protect.privacy.security.applocker;

public final class R {
	public static final class anim {
		public static final int loading = 0x7f040000;
	}

	public static final class array {
		public static final int default_color_array = 0x7f0b0000;
		public static final int secrecy_question_array = 0x7f0b0001;
	}

	public static final class attr {
		public static final int adSize = 0x7f010007;
		public static final int adSizes = 0x7f010008;
		public static final int adUnitId = 0x7f010009;
		public static final int cameraBearing = 0x7f01000b;
		public static final int cameraTargetLat = 0x7f01000c;
		public static final int cameraTargetLng = 0x7f01000d;
		public static final int cameraTilt = 0x7f01000e;
		public static final int cameraZoom = 0x7f01000f;
		public static final int mapType = 0x7f01000a;
		public static final int riv_border_color = 0x7f01002b;
		public static final int riv_border_width = 0x7f01002a;
		public static final int riv_corner_radius = 0x7f010025;
		public static final int riv_corner_radius_bottom_left = 0x7f010028;
		public static final int riv_corner_radius_bottom_right = 0x7f010029;
		public static final int riv_corner_radius_top_left = 0x7f010026;
		public static final int riv_corner_radius_top_right = 0x7f010027;
		public static final int riv_mutate_background = 0x7f01002c;
		public static final int riv_oval = 0x7f01002d;
		public static final int riv_tile_mode = 0x7f01002e;
		public static final int riv_tile_mode_x = 0x7f01002f;
		public static final int riv_tile_mode_y = 0x7f010030;
		public static final int uiCompass = 0x7f010010;
		public static final int uiRotateGestures = 0x7f010011;
		public static final int uiScrollGestures = 0x7f010012;
		public static final int uiTiltGestures = 0x7f010013;
		public static final int uiZoomControls = 0x7f010014;
		public static final int uiZoomGestures = 0x7f010015;
		public static final int useViewLifecycle = 0x7f010016;
		public static final int zOrderOnTop = 0x7f010017;

		public static final int textSize = 0x7f010000;
		public static final int textMargin = 0x7f010001;
		public static final int textPadding = 0x7f010002;
		public static final int imageLength = 0x7f010003;
		public static final int imageDrawable = 0x7f010004;
		public static final int textBackground = 0x7f010005;
		public static final int text = 0x7f010006;

		/**
		 * Lock Pattern
		 **/
		public static final int password_min_length = 0x7f010018;
		public static final int password_max_length = 0x7f010019;
		public static final int inner_color = 0x7f01001a;
		public static final int outer_color = 0x7f01001b;
		public static final int selected_inner_color = 0x7f01001c;
		public static final int selected_outer_color = 0x7f01001d;
		public static final int error_inner_color = 0x7f01001e;
		public static final int error_outer_color = 0x7f01001f;
		public static final int arrow_color = 0x7f010022;
		public static final int error_arrow_color = 0x7f010023;
		public static final int line_color = 0x7f010020;
		public static final int error_line_color = 0x7f010021;

		public static final int draw_arrow = 0x7f010024;

		/**
		 * ColorTextView
		 */
		public static final int isTextColorFilterEnabled = 0x7f010031;
		public static final int isDrawableColorFilterEnabled = 0x7f010032;
		public static final int isBackgroundColorFilterEnabled = 0x7f010033;

	}

	public static final class bool {
		public static final int isTablet = 0x7f0c0000;
	}

	public static final class color {

		public static final int common_action_bar_splitter = 0x7f0a0009;
		public static final int adv_color_nomal_1 = 0x7f0a000a;
		public static final int adv_color_nomal_pressed_1 = 0x7f0a000b;
		public static final int adv_color_nomal_2 = 0x7f0a000c;
		public static final int adv_color_nomal_pressed_2 = 0x7f0a000d;
		public static final int adv_color_nomal_pressed_3 = 0x7f0a000e;
		public static final int adv_leaving_bg = 0x7f0a000f;
		public static final int adv_progress_bg = 0x7f0a0010;

		public static final int dialog_background = 0x7f0a0011;
		public static final int main_background = 0x7f0a0012;
		public static final int title_text_color = 0x7f0a0013;
		public static final int gray = 0x7f0a0014;
		public static final int white = 0x7f0a0015;
		public static final int black = 0x7f0a0016;
		public static final int pwd_pressed = 0x7f0a0018;
		public static final int red = 0x7f0a0017;
		public static final int disguise_longclick = 0x7f0a0019;
		public static final int simple_button_pressed = 0x7f0a001a;
		public static final int transparent = 0x7f0a001b;
		public static final int divider = 0x7f0a001c;
		public static final int text_name = 0x7f0a001d;
		public static final int text_descri = 0x7f0a001e;
		public static final int alert_red = 0x7f0a001f;
		public static final int disguise_default_color = 0x7f0a0020;
		public static final int main_leftmenu_text_color = 0x7f0a0021;

		public static final int common_signin_btn_dark_text_default = 0x7f0a0000;
		public static final int common_signin_btn_dark_text_disabled = 0x7f0a0002;
		public static final int common_signin_btn_dark_text_focused = 0x7f0a0003;
		public static final int common_signin_btn_dark_text_pressed = 0x7f0a0001;
		public static final int common_signin_btn_default_background = 0x7f0a0008;
		public static final int common_signin_btn_light_text_default = 0x7f0a0004;
		public static final int common_signin_btn_light_text_disabled = 0x7f0a0006;
		public static final int common_signin_btn_light_text_focused = 0x7f0a0007;
		public static final int common_signin_btn_light_text_pressed = 0x7f0a0005;
		public static final int common_signin_btn_text_dark = 0x7f0a0022;
		public static final int common_signin_btn_text_light = 0x7f0a0023;
	}

	public static final class dimen {
		public static final int gift_grid_item_textsize = 0x7f060000;
		public static final int progress_image_size = 0x7f060001;
		public static final int progress_text_size = 0x7f060002;

		public static final int activity_title_text_size = 0x7f060003;
		public static final int activity_title_height = 0x7f060004;
		public static final int gird_icon_corner_radius = 0x7f060005;
		public static final int activity_left_right_margin = 0x7f060006;
	}

	public static final class drawable {
		public static final int adv_btn_selector_1 = 0x7f020000;
		public static final int adv_btn_selector_2 = 0x7f020001;
		public static final int adv_btn_selector_3 = 0x7f020002;
		public static final int adv_close = 0x7f020003;
		public static final int adv_loading = 0x7f020004;
		public static final int adv_loading_rotate = 0x7f020005;
		public static final int adv_progress_dialog_background = 0x7f020006;
		public static final int icon_gift = 0x7f020043;
		public static final int gift_default_icon = 0x7f02003c;
		public static final int gift_title_bg = 0x7f02003d;
		public static final int circle = 0x7f020014;
		public static final int downloadbar = 0x7f020032;
		public static final int new_image = 0x7f02005d;
		public static final int selectable_item_bg = 0x7f02006c;
		public static final int simple_button_selector = 0x7f02006d;
		public static final int ic_plusone_standard_off_client = 0x7f020041;
		public static final int ic_plusone_small_off_client = 0x7f020040;
		public static final int ic_plusone_medium_off_client = 0x7f02003f;
		public static final int ic_plusone_tall_off_client = 0x7f020042;

		public static final int alert_circle = 0x7f020007;
		public static final int alert_item_delete = 0x7f020008;
		public static final int alert_title_delete = 0x7f020009;
		public static final int back_button_normal = 0x7f02000e;
		public static final int back_button_selected = 0x7f02000f;
		public static final int back_button_selector = 0x7f020010;

		public static final int left_disguise = 0x7f020048;
		public static final int left_lock = 0x7f020049;
		public static final int left_motive = 0x7f02004a;
		public static final int left_password = 0x7f02004b;
		public static final int left_safety = 0x7f02004c;

		public static final int app_lock_flag = 0x7f02000a;
		public static final int app_lock_normal = 0x7f02000b;
		public static final int app_lock_pressed = 0x7f02000c;
		public static final int app_wall = 0x7f02000d;
		public static final int checkbox_normal = 0x7f020012;
		public static final int checkbox_pressed = 0x7f020013;
		public static final int listview_arrow = 0x7f020052;
		public static final int next_icon = 0x7f02005e;
		public static final int not_lock_app = 0x7f02005f;
		public static final int not_lockapp_btn_selector = 0x7f020060;
		public static final int search_bg = 0x7f020069;
		public static final int search_cancel = 0x7f02006a;
		public static final int select_security = 0x7f02006b;
		public static final int text_color_selector = 0x7f020075;
		public static final int title_back = 0x7f020076;

		public static final int encrypt_key_selected = 0x7f020036;
		public static final int encrypt_key_selected_2 = 0x7f020037;
		public static final int encrypt_key_selector = 0x7f020038;
		public static final int encrypt_key_selector_2 = 0x7f020039;
		public static final int encrypt_key_unselected = 0x7f02003a;
		public static final int encrypt_key_unselected_2 = 0x7f02003b;
		public static final int encrypt_dot_selected = 0x7f020033;
		public static final int encrypt_dot_unselected = 0x7f020035;
		public static final int encrypt_dot_selector = 0x7f020034;

		public static final int install_filled_background = 0x7f020047;
		public static final int main_message_background = 0x7f02005a;
		public static final int location_add = 0x7f020053;
		public static final int motive_edit = 0x7f02005c;
		public static final int rate_checkbox = 0x7f020062;
		public static final int rate_checkbox_checked = 0x7f020063;
		public static final int rate_star = 0x7f020065;
		public static final int rate_star_selected = 0x7f020066;
		public static final int rate_checkbox_selector = 0x7f020064;
		public static final int rate_star_selector = 0x7f020067;
		public static final int skin_add = 0x7f02006e;
		public static final int skin_delete = 0x7f020070;
		public static final int skin_selected = 0x7f020071;
		public static final int switch_off = 0x7f020072;
		public static final int switch_on = 0x7f020073;
		public static final int more_item_selector = 0x7f02005b;
		public static final int disguise_previews_background = 0x7f020031;
		public static final int location_btn_selector = 0x7f020054;

		public static final int bottom_round_shape = 0x7f020011;
		public static final int corners_rect_drawable = 0x7f02002d;
		public static final int dialog_bg = 0x7f02002f;
		public static final int search = 0x7f020068;
		public static final int indicator_code_lock_point_area_default_holo = 0x7f020044;
		public static final int indicator_code_lock_point_area_green_holo = 0x7f020045;
		public static final int indicator_code_lock_point_area_red_holo = 0x7f020046;
		public static final int main_add_app = 0x7f020058;
		public static final int main_gift = 0x7f020059;
		public static final int lock_cancel_app_check_selected = 0x7f020055;
		public static final int lock_more = 0x7f020056;
		public static final int skin_add_fram = 0x7f02006f;
		public static final int lock_skin = 0x7f020057;
		public static final int pwd_number_delete = 0x7f020061;
		public static final int wifi_time_check_normal = 0x7f020077;
		public static final int wifi_time_check_pressed = 0x7f020078;

		public static final int common_signin_btn_icon_dark = 0x7f020015;
		public static final int common_signin_btn_icon_disabled_dark = 0x7f020016;
		public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020017;
		public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020018;
		public static final int common_signin_btn_icon_disabled_light = 0x7f020019;
		public static final int common_signin_btn_icon_focus_dark = 0x7f02001a;
		public static final int common_signin_btn_icon_focus_light = 0x7f02001b;
		public static final int common_signin_btn_icon_light = 0x7f02001c;
		public static final int common_signin_btn_icon_normal_dark = 0x7f02001d;
		public static final int common_signin_btn_icon_normal_light = 0x7f02001e;
		public static final int common_signin_btn_icon_pressed_dark = 0x7f02001f;
		public static final int common_signin_btn_icon_pressed_light = 0x7f020020;
		public static final int common_signin_btn_text_dark = 0x7f020021;
		public static final int common_signin_btn_text_disabled_dark = 0x7f020022;
		public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020023;
		public static final int common_signin_btn_text_disabled_focus_light = 0x7f020024;
		public static final int common_signin_btn_text_disabled_light = 0x7f020025;
		public static final int common_signin_btn_text_focus_dark = 0x7f020026;
		public static final int common_signin_btn_text_focus_light = 0x7f020027;
		public static final int common_signin_btn_text_light = 0x7f020028;
		public static final int common_signin_btn_text_normal_dark = 0x7f020029;
		public static final int common_signin_btn_text_normal_light = 0x7f02002a;
		public static final int common_signin_btn_text_pressed_dark = 0x7f02002b;
		public static final int common_signin_btn_text_pressed_light = 0x7f02002c;
		public static final int default_pic_v = 0x7f02002e;
		public static final int disguise_btn_longclick = 0x7f020030;
		public static final int ic_launcher = 0x7f02003e;
		public static final int list_focused_holo = 0x7f02004d;
		public static final int list_longpressed_holo = 0x7f02004e;
		public static final int list_pressed_holo_dark = 0x7f02004f;
		public static final int list_selector_background_transition_holo_dark = 0x7f020050;
		public static final int list_selector_disabled_holo_dark = 0x7f020051;
		public static final int switch_selected = 0x7f020074;

	}

	public static final class id {
		public static final int none = 0x7f0d0001;
		public static final int normal = 0x7f0d0002;
		public static final int satellite = 0x7f0d0003;
		public static final int terrain = 0x7f0d0004;
		public static final int hybrid = 0x7f0d0000;

		public static final int addlist_search = 0x7f0d0008;

		public static final int iv_gift_icon = 0x7f0d00d6;
		public static final int iv_gift_loading = 0x7f0d002b;
		public static final int giftTitle = 0x7f0d0028;
		public static final int gift_link_disclaimer = 0x7f0d0029;
		public static final int gridview = 0x7f0d002a;

		public static final int install_view = 0x7f0d00bd;
		public static final int install_icon = 0x7f0d00be;
		public static final int install_name = 0x7f0d00bf;
		public static final int install_cancel = 0x7f0d00c0;
		public static final int install_locked = 0x7f0d00c1;

		public static final int iv_des_icon = 0x7f0d00bb;
		public static final int tv_des_num = 0x7f0d00bc;
		public static final int cancel = 0x7f0d00b3;
		public static final int positiveButton = 0x7f0d00b9;
		public static final int negativeButton = 0x7f0d00b8;
		public static final int dialogmessage = 0x7f0d00b5;

		public static final int linearLayout1 = 0x7f0d00d5;

		public static final int item_title = 0x7f0d0047;
		public static final int item_descrs = 0x7f0d0048;
		public static final int item_switch = 0x7f0d0049;

		public static final int btn_skin = 0x7f0d0017;

		public static final int gridview_icon = 0x7f0d005d;
		public static final int gridview_flag = 0x7f0d005e;
		public static final int gridview_name = 0x7f0d005f;
		public static final int disguise_item_01 = 0x7f0d001c;
		public static final int disguise_item_02 = 0x7f0d001d;
		public static final int disguise_item_03 = 0x7f0d001e;
		public static final int disguise_adv_layout = 0x7f0d001f;
		public static final int disguise_info_btn = 0x7f0d0025;
		public static final int disguise_btn = 0x7f0d0024;
		public static final int rect_container = 0x7f0d00b4;
		public static final int cancel_protect = 0x7f0d00c8;
		public static final int start_app = 0x7f0d00c7;

		public static final int skin_01 = 0x7f0d006c;

		public static final int secrecy_message = 0x7f0d009f;

		public static final int more_safety_message = 0x7f0d0066;

		public static final int intrude_alert_line = 0x7f0d0098;
		public static final int intrude_alert_message = 0x7f0d0099;
		public static final int intrude_alert_status = 0x7f0d009a;

		public static final int secrecy_question = 0x7f0d00a0;
		public static final int secrecy_question_more = 0x7f0d00a1;
		public static final int secrecy_answer = 0x7f0d00a2;
		public static final int alert_ignore = 0x7f0d0068;
		public static final int backup_ignore = 0x7f0d006a;

		public static final int adbanner_exit = 0x7f0d00b6;
		public static final int dialog_view = 0x7f0d00a3;
		public static final int img = 0x7f0d00a4;
		public static final int tipTextView = 0x7f0d00a5;
		public static final int title = 0x7f0d00a6;

		public static final int adv_container_layout = 0x7f0d00ae;
		public static final int adv_container_layout_1 = 0x7f0d00af;
		public static final int adv_rate_checkbox = 0x7f0d00b0;
		public static final int adv_rate_exit = 0x7f0d00b2;
		public static final int adv_rate_no_more_tips = 0x7f0d00b1;
		public static final int adv_rate_star_0 = 0x7f0d00a8;
		public static final int adv_rate_star_1 = 0x7f0d00a9;
		public static final int adv_rate_star_2 = 0x7f0d00aa;
		public static final int adv_rate_star_3 = 0x7f0d00ab;
		public static final int adv_rate_star_4 = 0x7f0d00ac;
		public static final int adv_rate_star_container = 0x7f0d00a7;
		public static final int adv_rate_star_tip = 0x7f0d00ad;
		public static final int alert_check = 0x7f0d0069;
		public static final int alert_count = 0x7f0d003a;
		public static final int alert_delete = 0x7f0d002d;
		public static final int alert_empty = 0x7f0d002f;
		public static final int alert_icon = 0x7f0d0032;
		public static final int alert_info_image = 0x7f0d0030;
		public static final int alert_info_time = 0x7f0d0031;
		public static final int alert_listview = 0x7f0d002e;
		public static final int alert_make = 0x7f0d0033;
		public static final int alert_remove = 0x7f0d0035;
		public static final int alert_time = 0x7f0d0034;
		public static final int alert_title = 0x7f0d002c;
		public static final int appitem_desc = 0x7f0d000e;
		public static final int appitem_icon = 0x7f0d000c;
		public static final int appitem_lock = 0x7f0d000f;
		public static final int appitem_name = 0x7f0d000d;
		public static final int applist_listview = 0x7f0d000b;
		public static final int applist_scroll = 0x7f0d0009;
		public static final int applist_top = 0x7f0d000a;
		public static final int back = 0x7f0d0027;
		public static final int backup_cancel = 0x7f0d00c2;
		public static final int backup_check = 0x7f0d006b;
		public static final int backup_confirm = 0x7f0d00c3;
		public static final int btn_forget = 0x7f0d0018;
		public static final int btn_more = 0x7f0d0019;
		public static final int clamp = 0x7f0d0005;
		public static final int dialog_wifi_listview = 0x7f0d00d3;
		public static final int diapp_icon = 0x7f0d00c5;
		public static final int diapp_name = 0x7f0d00c6;
		public static final int disguise_gridview_icon = 0x7f0d0020;
		public static final int disguise_gridview_mark = 0x7f0d0021;
		public static final int disguise_gridview_name = 0x7f0d0022;
		public static final int disguise_lock_btn = 0x7f0d00dd;
		public static final int disguise_lock_title = 0x7f0d00dc;
		public static final int disguise_message_text = 0x7f0d0023;
		public static final int drawerlayout = 0x7f0d0052;
		public static final int encrypt_input_dot_parent = 0x7f0d0084;
		public static final int encrypt_input_tip = 0x7f0d0083;
		public static final int end_time = 0x7f0d0042;
		public static final int entrypt_layout = 0x7f0d0085;
		public static final int extraButton = 0x7f0d00b7;
		public static final int img_arrow = 0x7f0d00d8;
		public static final int key_view_0 = 0x7f0d0086;
		public static final int key_view_1 = 0x7f0d0087;
		public static final int key_view_10 = 0x7f0d0090;
		public static final int key_view_11 = 0x7f0d0091;
		public static final int key_view_2 = 0x7f0d0088;
		public static final int key_view_3 = 0x7f0d0089;
		public static final int key_view_4 = 0x7f0d008a;
		public static final int key_view_5 = 0x7f0d008b;
		public static final int key_view_6 = 0x7f0d008c;
		public static final int key_view_7 = 0x7f0d008d;
		public static final int key_view_8 = 0x7f0d008e;
		public static final int key_view_9 = 0x7f0d008f;
		public static final int location_add = 0x7f0d0046;
		public static final int location_close = 0x7f0d0012;
		public static final int location_edit = 0x7f0d0010;
		public static final int location_layout = 0x7f0d0044;
		public static final int location_list = 0x7f0d0045;
		public static final int location_name = 0x7f0d004a;
		public static final int location_save = 0x7f0d0013;
		public static final int location_wifi = 0x7f0d0011;
		public static final int lock_alert = 0x7f0d0036;
		public static final int lock_background = 0x7f0d0014;
		public static final int lock_background_shade = 0x7f0d0015;
		public static final int lock_content = 0x7f0d001a;
		public static final int lock_gesture = 0x7f0d0095;
		public static final int lock_location = 0x7f0d0043;
		public static final int lock_remind = 0x7f0d003b;
		public static final int lock_surfaceview = 0x7f0d001b;
		public static final int lock_timely = 0x7f0d003c;
		public static final int lock_timing = 0x7f0d003d;
		public static final int lock_title = 0x7f0d0016;
		public static final int look_alert = 0x7f0d0039;
		public static final int main_adv_banner_layout = 0x7f0d005b;
		public static final int main_alert_msg = 0x7f0d0067;
		public static final int main_appwall = 0x7f0d0050;
		public static final int main_content = 0x7f0d0053;
		public static final int main_empty = 0x7f0d0059;
		public static final int main_gridview = 0x7f0d005a;
		public static final int main_menu = 0x7f0d004f;
		public static final int main_message_alert = 0x7f0d0058;
		public static final int main_message_backup = 0x7f0d0057;
		public static final int main_message_view = 0x7f0d0056;
		public static final int main_openprotect = 0x7f0d005c;
		public static final int main_scrollview = 0x7f0d0055;
		public static final int main_search = 0x7f0d0051;
		public static final int menu_content = 0x7f0d0054;
		public static final int mirror = 0x7f0d0006;
		public static final int more_disguise = 0x7f0d0063;
		public static final int more_lock = 0x7f0d0062;
		public static final int more_motive = 0x7f0d0061;
		public static final int more_password = 0x7f0d0060;
		public static final int more_safety = 0x7f0d0064;
		public static final int more_safety_text = 0x7f0d0065;
		public static final int motive_gridview = 0x7f0d0072;
		public static final int motive_gridview_icon = 0x7f0d0074;
		public static final int motive_gridview_layout = 0x7f0d0073;
		public static final int motive_gridview_menu = 0x7f0d0076;
		public static final int motive_gridview_select = 0x7f0d0075;
		public static final int motive_gridview_text = 0x7f0d0077;
		public static final int motive_item_color = 0x7f0d0078;
		public static final int motive_item_make = 0x7f0d0079;
		public static final int motive_lockmenu = 0x7f0d0071;
		public static final int new_image = 0x7f0d00d7;
		public static final int notice_message = 0x7f0d0097;
		public static final int notice_permission = 0x7f0d0096;
		public static final int number_icon = 0x7f0d0082;
		public static final int permission_btn = 0x7f0d00c4;
		public static final int photograph_number = 0x7f0d0037;
		public static final int photograph_number_text = 0x7f0d0038;
		public static final int picture_icon = 0x7f0d0092;
		public static final int picture_lockview = 0x7f0d0094;
		public static final int picture_message = 0x7f0d0093;
		public static final int popwin_check = 0x7f0d004c;
		public static final int popwin_check_icon = 0x7f0d004d;
		public static final int popwin_forget = 0x7f0d004e;
		public static final int progressBar = 0x7f0d00de;
		public static final int pwd_adv_layout = 0x7f0d007e;
		public static final int pwd_backup = 0x7f0d007d;
		public static final int pwd_image = 0x7f0d007a;
		public static final int pwd_item_icon = 0x7f0d0081;
		public static final int pwd_item_text = 0x7f0d0080;
		public static final int pwd_item_view = 0x7f0d007f;
		public static final int pwd_number = 0x7f0d007b;
		public static final int pwd_secrecy = 0x7f0d007c;
		public static final int repeat = 0x7f0d0007;
		public static final int root = 0x7f0d00ba;
		public static final int safety_adv_banner_layout = 0x7f0d009b;
		public static final int search_edittext = 0x7f0d009c;
		public static final int search_empty = 0x7f0d009e;
		public static final int search_listview = 0x7f0d009d;
		public static final int select_cancel = 0x7f0d00cd;
		public static final int select_item_icon = 0x7f0d00cf;
		public static final int select_item_text = 0x7f0d00ce;
		public static final int select_once = 0x7f0d00c9;
		public static final int select_quintic = 0x7f0d00cc;
		public static final int select_thrice = 0x7f0d00cb;
		public static final int select_twice = 0x7f0d00ca;
		public static final int skin_02 = 0x7f0d006d;
		public static final int skin_03 = 0x7f0d006e;
		public static final int skin_04 = 0x7f0d006f;
		public static final int skin_05 = 0x7f0d0070;
		public static final int start_time = 0x7f0d0040;
		public static final int time_cancel = 0x7f0d00d1;
		public static final int time_save = 0x7f0d00d2;
		public static final int time_timepicker = 0x7f0d00d0;
		public static final int timing_end = 0x7f0d0041;
		public static final int timing_layout = 0x7f0d003e;
		public static final int timing_start = 0x7f0d003f;
		public static final int title_layout = 0x7f0d0026;
		public static final int tv_gift_des = 0x7f0d00da;
		public static final int tv_gift_title = 0x7f0d00db;
		public static final int tv_layout = 0x7f0d00d9;
		public static final int wifi_name = 0x7f0d004b;
		public static final int wifi_select = 0x7f0d00d4;
	}

	public static final class integer {
		public static final int gift_grid_columnnum = 0x7f070000;
		public static final int google_play_services_version = 0x7f070001;
	}

	public static final class layout {
		public static final int adv_progress_layout = 0x7f030023;
		public static final int adv_progress_small_layout = 0x7f030024;
		public static final int adv_rate_dialog = 0x7f030025;
		public static final int adv_show_dialog = 0x7f030026;
		public static final int adv_show_exit = 0x7f030027;
		public static final int adv_show_leave = 0x7f030028;
		public static final int appwall_icon_view = 0x7f030029;
		public static final int dialog_app_install = 0x7f03002a;
		public static final int dialog_backup = 0x7f03002b;
		public static final int dialog_permission = 0x7f03002c;
		public static final int dialog_pseudo_menu = 0x7f03002d;
		public static final int dialog_select_photo_count = 0x7f03002e;
		public static final int dialog_select_photo_count_item = 0x7f03002f;
		public static final int dialog_time = 0x7f030030;
		public static final int dialog_wifi_select = 0x7f030031;
		public static final int dialog_wifi_select_item = 0x7f030032;
		public static final int gift_list_view_item = 0x7f030033;

		public static final int activity_lock_item = 0x7f03000d;
		public static final int activity_lock_location_item = 0x7f03000e;
		public static final int activity_lock = 0x7f03000c;
		public static final int activity_lock_popupwindow = 0x7f03000f;
		public static final int activity_base_deblock = 0x7f030003;
		public static final int activity_disguise_info = 0x7f030006;

		public static final int activity_disguise = 0x7f030004;
		public static final int activity_disguise_gridview_item = 0x7f030005;
		public static final int activity_gift = 0x7f030007;
		public static final int activity_add_location = 0x7f030002;
		public static final int activity_add_item = 0x7f030001;
		public static final int activity_add = 0x7f030000;
		public static final int activity_safety = 0x7f03001f;
		public static final int activity_motive_item = 0x7f030019;

		public static final int activity_intrude_alert = 0x7f030008;
		public static final int activity_intrude_alert_info = 0x7f030009;
		public static final int activity_intrude_alert_listview_item = 0x7f03000a;
		public static final int activity_intrude_alert_setting = 0x7f03000b;

		public static final int activity_main = 0x7f030010;
		public static final int activity_main_content = 0x7f030011;
		public static final int activity_main_gridview_item = 0x7f030013;
		public static final int activity_main_empty = 0x7f030012;
		public static final int activity_main_leftmenu = 0x7f030014;

		public static final int activity_main_message_backup = 0x7f030016;
		public static final int activity_main_message_alert = 0x7f030015;

		public static final int activity_motive = 0x7f030017;
		public static final int activity_motive_gridview_item = 0x7f030018;
		public static final int activity_password = 0x7f03001a;
		public static final int activity_password_item = 0x7f03001b;
		public static final int activity_password_number = 0x7f03001c;
		public static final int activity_password_number_item = 0x7f03001d;
		public static final int activity_password_picture = 0x7f03001e;
		public static final int activity_search = 0x7f030020;
		public static final int activity_security_question = 0x7f030021;
		public static final int activity_security_question_item = 0x7f030022;

		public static final int layout_loading_progress = 0x7f030035;
		public static final int layout_disguise = 0x7f030034;
	}

	public static final class string {
		public static final int adv_rate_for_us = 0x7f08001d;
		public static final int adv_rate_tips = 0x7f08001e;
		public static final int adv_rate_ok = 0x7f08001f;
		public static final int adv_rate_cancel = 0x7f080020;
		public static final int adv_rate_extra = 0x7f080021;
		public static final int adv_close = 0x7f080022;
		public static final int adv_exit_title = 0x7f080023;
		public static final int adv_exit_message = 0x7f080024;
		public static final int adv_exit_confirm = 0x7f080025;
		public static final int adv_exit_cancel = 0x7f080026;
		public static final int adv_loading = 0x7f080027;
		public static final int adv_leaving = 0x7f080028;
		public static final int adv_no_more_tips = 0x7f080029;
		public static final int adv_3_rate_tips = 0x7f08002a;
		public static final int adv_advertisement = 0x7f08002b;

		public static final int app_name = 0x7f08002c;
		public static final int drawer_hint = 0x7f08002d;
		public static final int psd_setup = 0x7f08002e;
		public static final int safety = 0x7f080032;
		public static final int disguise = 0x7f080031;
		public static final int locks = 0x7f080030;
		public static final int motive = 0x7f08002f;
		public static final int number_password = 0x7f080035;
		public static final int graphical_password = 0x7f080034;
		public static final int backup_password = 0x7f080036;
		public static final int add = 0x7f080033;
		public static final int app_list = 0x7f080037;
		public static final int cancel_protect = 0x7f080039;
		public static final int start = 0x7f080038;
		public static final int locking = 0x7f080043;
		public static final int lock_motive = 0x7f080061;
		public static final int install_app_remind = 0x7f08003a;
		public static final int close_exit_black_lock = 0x7f08003e;
		public static final int open_exit_black_lock = 0x7f08003d;
		public static final int timely_lock = 0x7f08003c;
		public static final int timing_lock = 0x7f08003f;
		public static final int windows_asked_lock = 0x7f08003b;
		public static final int rules_time_auto_lock = 0x7f080040;
		public static final int limit_address_auto_lock = 0x7f080042;
		public static final int location_lock = 0x7f080041;
		public static final int uninstall_close_switch = 0x7f080045;
		public static final int prevent_uninstall = 0x7f080044;

		public static final int prevent_clear = 0x7f080049;
		public static final int get_notice_permission = 0x7f080048;
		public static final int date_format_ynd = 0x7f08004a;
		public static final int date_format_hms = 0x7f08004b;
		public static final int show_lock_gesture = 0x7f080046;

		public static final int close_not_show_lock_gesture = 0x7f080047;
		public static final int start_time = 0x7f08005e;
		public static final int end_time = 0x7f08005f;

		public static final int lock_alert = 0x7f08005a;
		public static final int new_intrude_alert = 0x7f08005d;

		public static final int not_read_alert = 0x7f08005b;
		public static final int someone_attempt_intrude = 0x7f08005c;
		public static final int intrude_alert = 0x7f08004e;
		public static final int confirm_lock_pwd = 0x7f080065;

		public static final int once = 0x7f080055;
		public static final int twice = 0x7f080056;
		public static final int thrice = 0x7f080057;
		public static final int quintic = 0x7f080058;
		public static final int intrude_alert_photograph = 0x7f08004f;
		public static final int howmany_photograph = 0x7f080054;
		public static final int number_order = 0x7f080059;
		public static final int open = 0x7f080050;
		public static final int close = 0x7f080051;
		public static final int not_intrude_alert = 0x7f080052;
		public static final int remove_alert = 0x7f080053;

		public static final int error = 0x7f080095;
		public static final int retry_second = 0x7f080094;

		public static final int app_motive = 0x7f080060;
		public static final int follow_app_motive = 0x7f080097;
		public static final int gorgeous = 0x7f080098;
		public static final int custom = 0x7f080099;
		public static final int to_gallery_add = 0x7f08009a;
		public static final int entrypt_forget = 0x7f08009b;
		public static final int entrypt_reset = 0x7f08009c;
		public static final int entrypt_input_password = 0x7f08009d;
		public static final int entrypt_input_old_password = 0x7f08009e;
		public static final int entrypt_input_new_password = 0x7f08009f;
		public static final int entrypt_input_new_password_repeat = 0x7f0800a0;
		public static final int secrecy_0 = 0x7f0800a1;
		public static final int secrecy_1 = 0x7f0800a2;
		public static final int secrecy_2 = 0x7f0800a3;
		public static final int secrecy_3 = 0x7f0800a4;
		public static final int secrecy_4 = 0x7f0800a5;
		public static final int secrecy_5 = 0x7f0800a6;
		public static final int secrecy_6 = 0x7f0800a7;
		public static final int secrecy_7 = 0x7f0800a8;
		public static final int secrecy_8 = 0x7f0800a9;

		public static final int unfortunately_stopped = 0x7f080081;
		public static final int today = 0x7f08004c;
		public static final int yesterday = 0x7f08004d;
		public static final int exist_location = 0x7f080077;
		public static final int not_name_null = 0x7f080075;
		public static final int not_location_null = 0x7f080076;
		public static final int wifi_name = 0x7f080074;
		public static final int selected_wifi = 0x7f080078;
		public static final int not_wifi_null = 0x7f080079;
		public static final int need_permission_message = 0x7f08007b;
		public static final int need_permission = 0x7f08007a;
		public static final int to_permission = 0x7f08007c;
		public static final int no_uninstall = 0x7f08007d;
		public static final int open_disguise = 0x7f08007e;
		public static final int disguise_info_message_one = 0x7f08007f;
		public static final int disguise_info_message_two = 0x7f080080;
		public static final int remind = 0x7f080082;
		public static final int whether_app_lock = 0x7f080083;
		public static final int please_select = 0x7f080089;
		public static final int locked = 0x7f080084;
		public static final int whether_backup_password = 0x7f080085;
		public static final int ignore = 0x7f080087;
		public static final int backup = 0x7f080088;
		public static final int check = 0x7f080086;
		public static final int cancel_lock = 0x7f08008a;
		public static final int nothing = 0x7f08008b;
		public static final int prevent_look_contacts = 0x7f08008c;
		public static final int prevent_look_mms = 0x7f08008d;
		public static final int prevent_look_photo = 0x7f08008e;
		public static final int prevent_look_message = 0x7f08008f;
		public static final int prevent_look_private = 0x7f080090;
		public static final int prevent_look_finance = 0x7f080091;
		public static final int system_app = 0x7f080092;
		public static final int third_party_app = 0x7f080093;
		public static final int search_null = 0x7f080096;

		public static final int cancel = 0x7f08006f;
		public static final int confirm = 0x7f080070;
		public static final int delete = 0x7f080071;
		public static final int save = 0x7f080072;
		public static final int name = 0x7f080073;

		public static final int secrecy_select = 0x7f0800aa;
		public static final int secrecy_setting = 0x7f0800ab;
		public static final int secrecy_tip_0 = 0x7f0800ac;
		public static final int secrecy_tip_1 = 0x7f0800ad;
		public static final int secrecy_question_hint = 0x7f0800ae;
		public static final int secrecy_answer_hint = 0x7f0800af;
		public static final int complete = 0x7f0800b0;
		public static final int input_error = 0x7f0800b1;
		public static final int input_error_02 = 0x7f0800b2;

		public static final int scan_keyword = 0x7f08006e;
		public static final int open_protect = 0x7f08006d;
		public static final int recommend_lock = 0x7f08006b;
		public static final int not_app_lock = 0x7f08006c;
		public static final int user_lock_app = 0x7f08006a;
		public static final int pwd_save_success = 0x7f080069;
		public static final int pwd_not_match_01 = 0x7f080067;
		public static final int pwd_not_match_02 = 0x7f080068;
		public static final int input_lock_pwd = 0x7f080063;
		public static final int draw_lock_pwd = 0x7f080064;
		public static final int skin_result_null = 0x7f080062;

		public static final int least_draw_four_point = 0x7f080066;

		public static final int secrecy_successed = 0x7f0800b3;
		public static final int secrecy_failed = 0x7f0800b4;

		public static final int gift_disclaimer_text = 0x7f080001;
		public static final int gift_wall_title = 0x7f080000;

		public static final int auth_client_needs_enabling_title = 0x7f080017;
		public static final int auth_client_needs_installation_title = 0x7f080018;
		public static final int auth_client_needs_update_title = 0x7f080019;
		public static final int auth_client_play_services_err_notification_msg = 0x7f08001a;
		public static final int auth_client_requested_by_msg = 0x7f08001b;
		public static final int auth_client_using_bad_version_title = 0x7f080016;
		public static final int common_google_play_services_enable_button = 0x7f080008;
		public static final int common_google_play_services_enable_text = 0x7f080007;
		public static final int common_google_play_services_enable_title = 0x7f080006;
		public static final int common_google_play_services_install_button = 0x7f080005;
		public static final int common_google_play_services_install_text_phone = 0x7f080003;
		public static final int common_google_play_services_install_text_tablet = 0x7f080004;
		public static final int common_google_play_services_install_title = 0x7f080002;
		public static final int common_google_play_services_invalid_account_text = 0x7f08000e;
		public static final int common_google_play_services_invalid_account_title = 0x7f08000d;
		public static final int common_google_play_services_network_error_text = 0x7f08000c;
		public static final int common_google_play_services_network_error_title = 0x7f08000b;
		public static final int common_google_play_services_unknown_issue = 0x7f08000f;
		public static final int common_google_play_services_unsupported_date_text = 0x7f080012;
		public static final int common_google_play_services_unsupported_text = 0x7f080011;
		public static final int common_google_play_services_unsupported_title = 0x7f080010;
		public static final int common_google_play_services_update_button = 0x7f080013;
		public static final int common_google_play_services_update_text = 0x7f08000a;
		public static final int common_google_play_services_update_title = 0x7f080009;
		public static final int common_signin_button_text = 0x7f080014;
		public static final int common_signin_button_text_long = 0x7f080015;
		public static final int location_client_powered_by_google = 0x7f08001c;

	}

	public static final class style {
		public static final int adv_btn_style_1 = 0x7f090003;
		public static final int adv_btn_style_2 = 0x7f090004;
		public static final int adv_custom_dialog = 0x7f090005;
		public static final int entrypt_key_style = 0x7f090006;
		public static final int entrypt_key_parent_style = 0x7f090007;
		public static final int custom_dialog = 0x7f090008;

		public static final int text_18_ffffff = 0x7f090002;
		public static final int activity_image_style = 0x7f090009;
		public static final int activity_back_button_style = 0x7f09000a;
		public static final int activity_title_style = 0x7f09000b;
		public static final int listview_style = 0x7f09000c;
		public static final int AppBaseTheme = 0x7f090000;

		public static final int AppTheme = 0x7f090001;
		public static final int ProgressDialog_Theme = 0x7f09000d;
	}

	public static final class styleable {

		/** Attributes that can be used with a AdsAttrs. **/
		public static final int[] AdsAttrs = { 0x7f010007, 0x7f010008,
				0x7f010009 };
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;

		/**
		 * Attributes that can be used with Mapviews
		 * **/
		public static final int[] MapAttrs = { 0x7f01000a, 0x7f01000b,
				0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
				0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
				0x7f010016, 0x7f010017 };
		public static final int MapAttrs_mapType = 0;
		public static final int MapAttrs_cameraBearing = 1;
		public static final int MapAttrs_cameraTargetLat = 2;
		public static final int MapAttrs_cameraTargetLng = 3;
		public static final int MapAttrs_cameraTilt = 4;
		public static final int MapAttrs_cameraZoom = 5;
		public static final int MapAttrs_uiCompass = 6;
		public static final int MapAttrs_uiRotateGestures = 7;
		public static final int MapAttrs_uiScrollGestures = 8;
		public static final int MapAttrs_uiTiltGestures = 9;
		public static final int MapAttrs_uiZoomControls = 10;
		public static final int MapAttrs_uiZoomGestures = 11;
		public static final int MapAttrs_useViewLifecycle = 12;
		public static final int MapAttrs_zOrderOnTop = 13;
		public static final int[] RoundedImageView = { 0x101011d, 0x7f010025,
				0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
				0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
				0x7f010030 };
		public static final int RoundedImageView_android_scaleType = 0;
		public static final int RoundedImageView_riv_corner_radius = 1;
		public static final int RoundedImageView_riv_corner_radius_top_left = 2;
		public static final int RoundedImageView_riv_corner_radius_top_right = 3;
		public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
		public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
		public static final int RoundedImageView_riv_border_width = 6;
		public static final int RoundedImageView_riv_border_color = 7;
		public static final int RoundedImageView_riv_mutate_background = 8;
		public static final int RoundedImageView_riv_oval = 9;
		public static final int RoundedImageView_riv_tile_mode = 10;
		public static final int RoundedImageView_riv_tile_mode_x = 11;
		public static final int RoundedImageView_riv_tile_mode_y = 12;

		public static final int[] AppWallIconView = { 0x7f010000, 0x7f010001,
				0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006 };
		public static final int AppWallIconView_textSize = 0;
		public static final int AppWallIconView_textMargin = 1;
		public static final int AppWallIconView_textPadding = 2;
		public static final int AppWallIconView_imageLength = 3;
		public static final int AppWallIconView_imageDrawable = 4;
		public static final int AppWallIconView_textBackground = 5;
		public static final int AppWallIconView_text = 6;

		public static final int[] ColorTextView = { 0x7f010031, 0x7f010032,
				0x7f010033 };
		public static final int ColorTextView_isTextColorFilterEnabled = 0;
		public static final int ColorTextView_isDrawableColorFilterEnabled = 1;
		public static final int ColorTextView_isBackgroundColorFilterEnabled = 2;

		public static final int[] LockPattern = { 0x7f010018, 0x7f010019,
				0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
				0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
				0x7f010024 };
		public static final int LockPattern_password_min_length = 0;
		public static final int LockPattern_password_max_length = 1;
		public static final int LockPattern_inner_color = 2;
		public static final int LockPattern_outer_color = 3;
		public static final int LockPattern_selected_inner_color = 4;
		public static final int LockPattern_selected_outer_color = 5;
		public static final int LockPattern_error_inner_color = 6;
		public static final int LockPattern_error_outer_color = 7;
		public static final int LockPattern_line_color = 8;
		public static final int LockPattern_error_line_color = 9;
		public static final int LockPattern_arrow_color = 10;
		public static final int LockPattern_error_arrow_color = 11;
		public static final int LockPattern_draw_arrow = 12;
	}

	public static final class xml {
		public static final int device_admin = 0x7f050000;
	}
}
