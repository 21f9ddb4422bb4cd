package com.google.android.gms;

public final class R {

	public static final class attr {

        public static final int adSize = 2130771968;

        public static final int adSizes = 2130771969;

        public static final int adUnitId = 2130771970;

        public static final int ambientEnabled = 2130772005;

        public static final int appTheme = 2130772006;


        public static final int buttonSize = 2130771983;

        public static final int buyButtonAppearance = 2130772013;

        public static final int buyButtonHeight = 2130772010;

        public static final int buyButtonText = 2130772012;

        public static final int buyButtonWidth = 2130772011;

        public static final int cameraBearing = 2130771990;

        public static final int cameraTargetLat = 2130771991;

        public static final int cameraTargetLng = 2130771992;

        public static final int cameraTilt = 2130771993;

        public static final int cameraZoom = 2130771994;

        public static final int circleCrop = 2130771988;

        public static final int colorScheme = 2130771984;


        public static final int com_facebook_auxiliary_view_position = 2130771981;


        public static final int com_facebook_confirm_logout = 2130771971;

        public static final int com_facebook_foreground_color = 2130771977;

        public static final int com_facebook_horizontal_alignment = 2130771982;

        public static final int com_facebook_is_cropped = 2130771976;


        public static final int com_facebook_login_text = 2130771972;


        public static final int com_facebook_logout_text = 2130771973;


        public static final int com_facebook_object_id = 2130771978;


        public static final int com_facebook_object_type = 2130771979;


        public static final int com_facebook_preset_size = 2130771975;

        public static final int com_facebook_style = 2130771980;

        public static final int com_facebook_tooltip_mode = 2130771974;

        public static final int environment = 2130772007;

        public static final int fragmentMode = 2130772009;

        public static final int fragmentStyle = 2130772008;

        public static final int imageAspectRatio = 2130771987;

        public static final int imageAspectRatioAdjust = 2130771986;

        public static final int liteMode = 2130771995;

        public static final int mapType = 2130771989;

        public static final int maskedWalletDetailsBackground = 2130772016;

        public static final int maskedWalletDetailsButtonBackground = 2130772018;

        public static final int maskedWalletDetailsButtonTextAppearance = 2130772017;

        public static final int maskedWalletDetailsHeaderTextAppearance = 2130772015;

        public static final int maskedWalletDetailsLogoImageType = 2130772020;

        public static final int maskedWalletDetailsLogoTextColor = 2130772019;

        public static final int maskedWalletDetailsTextAppearance = 2130772014;

        public static final int scopeUris = 2130771985;


        public static final int uiCompass = 2130771996;

        public static final int uiMapToolbar = 2130772004;

        public static final int uiRotateGestures = 2130771997;

        public static final int uiScrollGestures = 2130771998;

        public static final int uiTiltGestures = 2130771999;

        public static final int uiZoomControls = 2130772000;

        public static final int uiZoomGestures = 2130772001;

        public static final int useViewLifecycle = 2130772002;


        public static final int windowTransitionStyle = 2130772021;

        public static final int zOrderOnTop = 2130772003;
    }

	public static final class color {
		public static final int common_action_bar_splitter = 2131230728;

		public static final int common_google_signin_btn_text_dark_default = 2131230729;

		public static final int common_google_signin_btn_text_dark_disabled = 2131230731;

		public static final int common_google_signin_btn_text_dark_focused = 2131230732;

		public static final int common_google_signin_btn_text_dark_pressed = 2131230730;

		public static final int common_google_signin_btn_text_light_default = 2131230733;

		public static final int common_google_signin_btn_text_light_disabled = 2131230735;

		public static final int common_google_signin_btn_text_light_focused = 2131230736;

		public static final int common_google_signin_btn_text_light_pressed = 2131230734;

		public static final int common_plus_signin_btn_text_dark_default = 2131230720;

		public static final int common_plus_signin_btn_text_dark_disabled = 2131230722;

		public static final int common_plus_signin_btn_text_dark_focused = 2131230723;

		public static final int common_plus_signin_btn_text_dark_pressed = 2131230721;

		public static final int common_plus_signin_btn_text_light_default = 2131230724;

		public static final int common_plus_signin_btn_text_light_disabled = 2131230726;

		public static final int common_plus_signin_btn_text_light_focused = 2131230727;

		public static final int common_plus_signin_btn_text_light_pressed = 2131230725;

		public static final int navpage = 2131230746;

		public static final int semitransparent = 2131230743;

		public static final int lightransparent = 2131230744;

		public static final int transparent = 2131230745;

		public static final int white = 2131230747;

		public static final int ivory = 2131230748;

		public static final int yellow = 2131230750;

		public static final int lightyellow = 2131230749;

		public static final int snow = 2131230751;

		public static final int floralwhite = 2131230752;

		public static final int lemonchiffon = 2131230753;

		public static final int cornsilk = 2131230754;

		public static final int seaShell = 2131230755;

		public static final int lavenderblush = 2131230756;

		public static final int papayawhip = 2131230757;

		public static final int blanchedalmond = 2131230758;

		public static final int mistyrose = 2131230759;

		public static final int bisque = 2131230760;

		public static final int moccasin = 2131230761;

		public static final int navajowhite = 2131230762;

		public static final int peachpuff = 2131230763;

		public static final int gold = 2131230764;

		public static final int pink = 2131230765;

		public static final int lightpink = 2131230766;

		public static final int orange = 2131230767;

		public static final int lightsalmon = 2131230768;

		public static final int darkorange = 2131230769;

		public static final int coral = 2131230770;

		public static final int hotpink = 2131230771;

		public static final int tomato = 2131230772;

		public static final int orangered = 2131230773;

		public static final int deeppink = 2131230774;

		public static final int fuchsia = 2131230775;

		public static final int magenta = 2131230776;

		public static final int red = 2131230777;

		public static final int oldlace = 2131230778;

		public static final int lightgoldenrodyellow = 2131230779;

		public static final int linen = 2131230780;

		public static final int antiquewhite = 2131230781;

		public static final int salmon = 2131230782;

		public static final int ghostwhite = 2131230783;

		public static final int mintcream = 2131230784;

		public static final int whitesmoke = 2131230785;

		public static final int beige = 2131230786;

		public static final int wheat = 2131230787;

		public static final int sandybrown = 2131230788;

		public static final int azure = 2131230789;

		public static final int honeydew = 2131230790;

		public static final int aliceblue = 2131230791;

		public static final int khaki = 2131230792;

		public static final int lightcoral = 2131230793;

		public static final int palegoldenrod = 2131230794;

		public static final int violet = 2131230795;

		public static final int darksalmon = 2131230796;

		public static final int lavender = 2131230797;

		public static final int lightcyan = 2131230798;

		public static final int burlywood = 2131230799;

		public static final int plum = 2131230800;

		public static final int gainsboro = 2131230801;

		public static final int crimson = 2131230802;

		public static final int palevioletred = 2131230803;

		public static final int goldenrod = 2131230804;

		public static final int orchid = 2131230805;

		public static final int thistle = 2131230806;

		public static final int lightgray = 2131230807;

		public static final int lightgrey = 2131230808;

		public static final int tan = 2131230809;

		public static final int chocolate = 2131230810;

		public static final int peru = 2131230811;

		public static final int indianred = 2131230812;

		public static final int mediumvioletred = 2131230813;

		public static final int silver = 2131230814;

		public static final int darkkhaki = 2131230815;

		public static final int rosybrown = 2131230816;

		public static final int mediumorchid = 2131230817;

		public static final int darkgoldenrod = 2131230818;

		public static final int firebrick = 2131230819;

		public static final int powderblue = 2131230820;

		public static final int lightsteelblue = 2131230821;

		public static final int paleturquoise = 2131230822;

		public static final int greenyellow = 2131230823;

		public static final int lightblue = 2131230824;

		public static final int darkgray = 2131230825;

		public static final int darkgrey = 2131230826;

		public static final int brown = 2131230827;

		public static final int sienna = 2131230828;

		public static final int darkorchid = 2131230829;

		public static final int palegreen = 2131230830;

		public static final int darkviolet = 2131230831;

		public static final int mediumpurple = 2131230832;

		public static final int lightgreen = 2131230833;

		public static final int darkseagreen = 2131230834;

		public static final int saddlebrown = 2131230835;

		public static final int darkmagenta = 2131230836;

		public static final int darkred = 2131230837;

		public static final int blueviolet = 2131230838;

		public static final int lightskyblue = 2131230839;

		public static final int skyblue = 2131230840;

		public static final int gray = 2131230841;

		public static final int grey = 2131230842;

		public static final int olive = 2131230843;

		public static final int purple = 2131230844;

		public static final int maroon = 2131230845;

		public static final int aquamarine = 2131230846;

		public static final int chartreuse = 2131230847;

		public static final int lawngreen = 2131230848;

		public static final int mediumslateblue = 2131230849;

		public static final int lightslategray = 2131230850;

		public static final int lightslategrey = 2131230851;

		public static final int slategray = 2131230852;

		public static final int slategrey = 2131230853;

		public static final int olivedrab = 2131230854;

		public static final int slateblue = 2131230855;

		public static final int dimgray = 2131230856;

		public static final int dimgrey = 2131230857;

		public static final int mediumaquamarine = 2131230858;

		public static final int cornflowerblue = 2131230859;

		public static final int cadetblue = 2131230860;

		public static final int darkolivegreen = 2131230861;

		public static final int indigo = 2131230862;

		public static final int mediumturquoise = 2131230863;

		public static final int darkslateblue = 2131230864;

		public static final int steelblue = 2131230865;

		public static final int royalblue = 2131230866;

		public static final int turquoise = 2131230867;

		public static final int mediumseagreen = 2131230868;

		public static final int limegreen = 2131230869;

		public static final int darkslategray = 2131230870;

		public static final int darkslategrey = 2131230871;

		public static final int seagreen = 2131230872;

		public static final int forestgreen = 2131230873;

		public static final int lightseagreen = 2131230874;

		public static final int dodgerblue = 2131230875;

		public static final int midnightblue = 2131230876;

		public static final int aqua = 2131230877;

		public static final int cyan = 2131230878;

		public static final int springgreen = 2131230879;

		public static final int lime = 2131230880;

		public static final int mediumspringgreen = 2131230881;

		public static final int darkturquoise = 2131230882;

		public static final int deepskyblue = 2131230883;

		public static final int darkcyan = 2131230884;

		public static final int teal = 2131230885;

		public static final int green = 2131230886;

		public static final int darkgreen = 2131230887;

		public static final int blue = 2131230888;

		public static final int mediumblue = 2131230889;

		public static final int darkblue = 2131230890;

		public static final int navy = 2131230891;

		public static final int black = 2131230892;

		public static final int place_autocomplete_search_hint = 2131230894;

		public static final int place_autocomplete_search_text = 2131230893;

		public static final int place_autocomplete_prediction_primary_text = 2131230895;

		public static final int place_autocomplete_prediction_primary_text_highlight = 2131230896;

		public static final int place_autocomplete_prediction_secondary_text = 2131230897;

		public static final int place_autocomplete_separator = 2131230898;

		public static final int com_facebook_blue = 2131230899;

		public static final int com_facebook_likeview_text_color = 2131230900;

		public static final int com_facebook_likeboxcountview_border_color = 2131230901;

		public static final int com_facebook_likeboxcountview_text_color = 2131230902;

		public static final int com_facebook_share_button_text_color = 2131230903;

		public static final int com_facebook_button_background_color = 2131230904;

		public static final int com_facebook_button_background_color_disabled = 2131230905;

		public static final int com_facebook_button_background_color_pressed = 2131230906;

		public static final int com_facebook_button_like_background_color_selected = 2131230907;

		public static final int com_facebook_button_login_silver_background_color = 2131230908;

		public static final int com_facebook_button_login_silver_background_color_pressed = 2131230909;

		public static final int com_facebook_button_send_background_color = 2131230910;

		public static final int com_facebook_button_send_background_color_pressed = 2131230911;

		public static final int wallet_bright_foreground_holo_dark = 2131230912;

		public static final int wallet_dim_foreground_holo_dark = 2131230913;

		public static final int wallet_dim_foreground_disabled_holo_dark = 2131230914;

		public static final int wallet_dim_foreground_inverse_holo_dark = 2131230915;

		public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131230916;

		public static final int wallet_bright_foreground_disabled_holo_light = 2131230917;

		public static final int wallet_hint_foreground_holo_light = 2131230919;

		public static final int wallet_hint_foreground_holo_dark = 2131230920;

		public static final int wallet_highlighted_text_holo_light = 2131230921;

		public static final int wallet_highlighted_text_holo_dark = 2131230922;

		public static final int wallet_holo_blue_light = 2131230923;

		public static final int wallet_bright_foreground_holo_light = 2131230918;

		public static final int wallet_link_text_light = 2131230924;

		public static final int wallet_primary_text_holo_light = 2131230929;

		public static final int wallet_secondary_text_holo_dark = 2131230930;

        public static final int common_google_signin_btn_text_dark = 2131230925;

        public static final int common_google_signin_btn_text_light = 2131230926;

        public static final int common_plus_signin_btn_text_dark = 2131230927;

        public static final int common_plus_signin_btn_text_light = 2131230928;

        public static final int float_window_deletetext_selected = 2131230740;

        public static final int float_window_deletetext_normal = 2131230741;

        public static final int toasterro = 2131230742;

        public static final int weibosdk_transparent = 2131230737;

        public static final int weibosdk_text_num_gray = 2131230738;

        public static final int weibosdk_dialog_title_blue = 2131230739;
    }

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131361792;

		public static final int activity_vertical_margin = 2131361793;

		public static final int padding_small = 2131361794;

		public static final int padding_medium = 2131361795;

		public static final int padding_large = 2131361796;

		public static final int LargeTextSize = 2131361797;

		public static final int BasicTextSize = 2131361798;

		public static final int TitleTextSize = 2131361799;

		public static final int SmallTextSize = 2131361800;

		public static final int SmallerTextSize = 2131361801;

		public static final int LargestTextSize = 2131361802;

		public static final int ChattingTextSize = 2131361803;

		public static final int ChattingContentMinHeight = 2131361804;

		public static final int PreferenceItemHeight = 2131361805;

		public static final int ConversationItemHeight = 2131361806;

		public static final int LargeAvatarSize = 2131361807;

		public static final int place_autocomplete_button_padding = 2131361808;

		public static final int place_autocomplete_progress_size = 2131361809;

		public static final int place_autocomplete_progress_horizontal_margin = 2131361810;

		public static final int place_autocomplete_prediction_height = 2131361811;

		public static final int place_autocomplete_prediction_horizontal_margin = 2131361812;

		public static final int place_autocomplete_prediction_primary_text = 2131361813;

		public static final int place_autocomplete_prediction_secondary_text = 2131361814;

		public static final int place_autocomplete_separator_start = 2131361815;

		public static final int place_autocomplete_powered_by_google_height = 2131361816;

		public static final int place_autocomplete_powered_by_google_start = 2131361817;

		public static final int com_facebook_likeview_text_size = 2131361818;

		public static final int com_facebook_likeview_edge_padding = 2131361819;

		public static final int com_facebook_likeview_internal_padding = 2131361820;

		public static final int com_facebook_likeboxcountview_caret_width = 2131361821;

		public static final int com_facebook_likeboxcountview_caret_height = 2131361822;

		public static final int com_facebook_likeboxcountview_border_radius = 2131361823;

		public static final int com_facebook_likeboxcountview_border_width = 2131361824;

		public static final int com_facebook_likeboxcountview_text_size = 2131361825;

		public static final int com_facebook_likeboxcountview_text_padding = 2131361826;

		public static final int com_facebook_profilepictureview_preset_size_small = 2131361827;

		public static final int com_facebook_profilepictureview_preset_size_normal = 2131361828;

		public static final int com_facebook_profilepictureview_preset_size_large = 2131361829;

		public static final int com_facebook_share_button_compound_drawable_padding = 2131361830;

		public static final int com_facebook_share_button_padding_bottom = 2131361831;

		public static final int com_facebook_share_button_padding_left = 2131361832;

		public static final int com_facebook_share_button_padding_right = 2131361833;

		public static final int com_facebook_share_button_padding_top = 2131361834;

		public static final int com_facebook_share_button_text_size = 2131361835;

		public static final int com_facebook_tooltip_horizontal_padding = 2131361836;
	}

	public static final class drawable {

		public static final int common_google_signin_btn_icon_dark = 2130837566;

		public static final int common_google_signin_btn_icon_dark_disabled = 2130837567;

		public static final int common_google_signin_btn_icon_dark_focused = 2130837568;

		public static final int common_google_signin_btn_icon_dark_normal = 2130837569;

		public static final int common_google_signin_btn_icon_dark_pressed = 2130837570;

		public static final int common_google_signin_btn_icon_light = 2130837571;

		public static final int common_google_signin_btn_icon_light_disabled = 2130837572;

		public static final int common_google_signin_btn_icon_light_focused = 2130837573;

		public static final int common_google_signin_btn_icon_light_normal = 2130837574;

		public static final int common_google_signin_btn_icon_light_pressed = 2130837575;

		public static final int common_google_signin_btn_text_dark = 2130837576;

		public static final int common_google_signin_btn_text_dark_disabled = 2130837577;

		public static final int common_google_signin_btn_text_dark_focused = 2130837578;

		public static final int common_google_signin_btn_text_dark_normal = 2130837579;

		public static final int common_google_signin_btn_text_dark_pressed = 2130837580;

		public static final int common_google_signin_btn_text_light = 2130837581;

		public static final int common_google_signin_btn_text_light_disabled = 2130837582;

		public static final int common_google_signin_btn_text_light_focused = 2130837583;

		public static final int common_google_signin_btn_text_light_normal = 2130837584;

		public static final int common_google_signin_btn_text_light_pressed = 2130837585;

		public static final int common_ic_googleplayservices = 2130837586;

		public static final int common_plus_signin_btn_icon_dark = 2130837587;

		public static final int common_plus_signin_btn_icon_dark_disabled = 2130837588;

		public static final int common_plus_signin_btn_icon_dark_focused = 2130837589;

		public static final int common_plus_signin_btn_icon_dark_normal = 2130837590;

		public static final int common_plus_signin_btn_icon_dark_pressed = 2130837591;

		public static final int common_plus_signin_btn_icon_light = 2130837592;

		public static final int common_plus_signin_btn_icon_light_disabled = 2130837593;

		public static final int common_plus_signin_btn_icon_light_focused = 2130837594;

		public static final int common_plus_signin_btn_icon_light_normal = 2130837595;

		public static final int common_plus_signin_btn_icon_light_pressed = 2130837596;

		public static final int common_plus_signin_btn_text_dark = 2130837597;

		public static final int common_plus_signin_btn_text_dark_disabled = 2130837598;

		public static final int common_plus_signin_btn_text_dark_focused = 2130837599;

		public static final int common_plus_signin_btn_text_dark_normal = 2130837600;

		public static final int common_plus_signin_btn_text_dark_pressed = 2130837601;

		public static final int common_plus_signin_btn_text_light = 2130837602;

		public static final int common_plus_signin_btn_text_light_disabled = 2130837603;

		public static final int common_plus_signin_btn_text_light_focused = 2130837604;

		public static final int common_plus_signin_btn_text_light_normal = 2130837605;

		public static final int common_plus_signin_btn_text_light_pressed = 2130837606;

		public static final int places_ic_clear = 2130837678;

		public static final int places_ic_search = 2130837679;

		public static final int powered_by_google_dark = 2130837681;

		public static final int powered_by_google_light = 2130837682;

		public static final int com_facebook_button_background = 2130837547;

		public static final int com_facebook_button_icon = 2130837548;

		public static final int com_facebook_button_like_background = 2130837549;

		public static final int com_facebook_button_like_icon_selected = 2130837550;

		public static final int com_facebook_button_login_silver_background = 2130837551;

		public static final int com_facebook_button_send_background = 2130837552;

		public static final int com_facebook_button_send_icon = 2130837553;

		public static final int com_facebook_close = 2130837554;

		public static final int com_facebook_profile_picture_blank_portrait = 2130837555;

		public static final int com_facebook_profile_picture_blank_square = 2130837556;

		public static final int com_facebook_tooltip_black_background = 2130837557;

		public static final int com_facebook_tooltip_black_bottomnub = 2130837558;

		public static final int com_facebook_tooltip_black_topnub = 2130837559;

		public static final int com_facebook_tooltip_black_xout = 2130837560;

		public static final int com_facebook_tooltip_blue_background = 2130837561;

		public static final int com_facebook_tooltip_blue_bottomnub = 2130837562;

		public static final int com_facebook_tooltip_blue_topnub = 2130837563;

		public static final int com_facebook_tooltip_blue_xout = 2130837564;

		public static final int facebook_logo = 2130837610;

		public static final int google_logo = 2130837627;

		public static final int messenger_button_blue_bg_round = 2130837659;

		public static final int messenger_button_blue_bg_selector = 2130837660;

		public static final int messenger_bubble_large_blue = 2130837655;

		public static final int messenger_button_send_round_shadow = 2130837661;

		public static final int messenger_bubble_large_white = 2130837656;

		public static final int messenger_bubble_small_blue = 2130837657;

		public static final int messenger_bubble_small_white = 2130837658;

		public static final int messenger_button_white_bg_round = 2130837662;

		public static final int messenger_button_white_bg_selector = 2130837663;

		public static final int common_full_open_on_phone = 2130837565;

		public static final int cast_ic_notification_0 = 2130837537;

		public static final int cast_ic_notification_1 = 2130837538;

		public static final int cast_ic_notification_2 = 2130837539;

		public static final int cast_ic_notification_connecting = 2130837540;

		public static final int cast_ic_notification_on = 2130837541;

		public static final int ic_action_search = 2130837628;

		public static final int ic_more_item_default = 2130837630;

		public static final int ic_more_item_top_pressed = 2130837631;

		public static final int more_item_press = 2130837665;

		public static final int ic_plusone_medium_off_client = 2130837632;

		public static final int ic_plusone_small_off_client = 2130837633;

		public static final int ic_plusone_standard_off_client = 2130837634;

		public static final int ic_plusone_tall_off_client = 2130837635;

		public static final int loading_bg = 2130837646;

		public static final int loading_01 = 2130837639;

		public static final int loading_02 = 2130837640;

		public static final int loading_03 = 2130837641;

		public static final int loading_04 = 2130837642;

		public static final int loading_05 = 2130837643;

		public static final int loading_06 = 2130837644;

		public static final int loading_07 = 2130837645;

		public static final int login_back_selector = 2130837651;

		public static final int login_back_normal = 2130837649;

		public static final int login_back_selected = 2130837650;

		public static final int fb_icon = 2130837612;

		public static final int google_botton = 2130837626;

		public static final int icon = 2130837636;

		public static final int mol_botton = 2130837664;

		public static final int truemoney_botton = 2130837703;

		public static final int webpay_botton = 2130837708;

		public static final int easy2pay_botton = 2130837607;

		public static final int me_my_fans_bg = 2130837654;

		public static final int selected = 2130837693;

		public static final int unselect = 2130837704;

		public static final int username_unselected = 2130837707;

		public static final int phone_unselected = 2130837677;

		public static final int username_selected = 2130837706;

		public static final int phone_selected = 2130837676;

		public static final int alert_usn_pic = 2130837510;

		public static final int alert_pwd_pic = 2130837509;

		public static final int edit_text = 2130837608;

		public static final int phone_edittext = 2130837675;

		public static final int bindphone = 2130837527;

		public static final int ic_launcher = 2130837629;

		public static final int bg_btn = 2130837517;

		public static final int bg_delwords = 2130837518;

		public static final int bg_delwords_nor = 2130837519;

		public static final int bg_delwords_sel = 2130837520;

		public static final int checkbox = 2130837542;

		public static final int exit_bg = 2130837609;

		public static final int portrait_round = 2130837680;

		public static final int shape_button = 2130837694;

		public static final int shape_button_disable = 2130837695;

		public static final int shape_editview = 2130837696;

		public static final int shape_imageview = 2130837697;

		public static final int username = 2130837705;

		public static final int line = 2130837638;

		public static final int faq_icon = 2130837611;

		public static final int question_icon = 2130837683;

		public static final int main_logo = 2130837653;

		public static final int pay_icon = 2130837674;

		public static final int goback_onfocus = 2130837625;

		public static final int pay2 = 2130837673;

		public static final int online1 = 2130837669;

		public static final int online2 = 2130837670;

		public static final int online_focues = 2130837671;

		public static final int rgkf = 2130837687;

		public static final int cjwt = 2130837543;

		public static final int myself_bak = 2130837667;

		public static final int showid = 2130837698;

		public static final int refresh1 = 2130837684;

		public static final int refresh2 = 2130837685;

		public static final int refresh_focus = 2130837686;

		public static final int first = 2130837615;

		public static final int second = 2130837692;

		public static final int third = 2130837700;

		public static final int fourth = 2130837618;

		public static final int fifth = 2130837613;

		public static final int gamecenter1 = 2130837619;

		public static final int gamecenter2 = 2130837620;

		public static final int gamecenter_onfocus = 2130837621;

		public static final int myself = 2130837666;

		public static final int activate_text = 2130837508;

		public static final int welcome = 2130837709;

		public static final int get_yzm = 2130837622;

		public static final int activate_button = 2130837505;

		public static final int activate_close = 2130837506;

		public static final int activate_half_bg = 2130837507;

		public static final int myself_icon = 2130837668;

		public static final int bind_phone_alert_bg = 2130837521;

		public static final int bind_phone_bg = 2130837522;

		public static final int bind_phone_num = 2130837523;

		public static final int bind_phone_yzm = 2130837524;

		public static final int bind_phone_yzm_btn1 = 2130837525;

		public static final int bind_submit = 2130837526;

		public static final int findpw_bottom = 2130837614;

		public static final int titlebg = 2130837701;

		public static final int bottom = 2130837528;

		public static final int yzm_btn = 2130837710;

		public static final int bt1 = 2130837530;

		public static final int password = 2130837672;

		public static final int a = 2130837504;

		public static final int back2 = 2130837513;

		public static final int bbs1 = 2130837514;

		public static final int bbs2 = 2130837515;

		public static final int button = 2130837534;

		public static final int bbs_onfocus = 2130837516;

		public static final int icon_delwords = 2130837637;

		public static final int submit_btn = 2130837699;

		public static final int bt2 = 2130837531;

		public static final int bt4 = 2130837532;

		public static final int buttondisable = 2130837536;

		public static final int login_arrow_right = 2130837647;

		public static final int login_btn_long = 2130837652;

		public static final int btn_wp7 = 2130837533;

		public static final int app_icon = 2130837511;

		public static final int back = 2130837512;

		public static final int bottombg = 2130837529;

		public static final int button1 = 2130837535;

		public static final int close_normal = 2130837544;

		public static final int close_press = 2130837545;

		public static final int close_selector = 2130837546;

		public static final int float_window_delete_normal = 2130837616;

		public static final int float_window_delete_selected = 2130837617;

		public static final int goback1 = 2130837623;

		public static final int goback2 = 2130837624;

		public static final int login_back = 2130837648;

		public static final int sdk_logo = 2130837688;

		public static final int sdk_logo_bak = 2130837689;

		public static final int sdk_logo_bak2 = 2130837690;

		public static final int sdk_logo_bak3 = 2130837691;

		public static final int titlebg2 = 2130837702;
	}

	public static final class layout {

		public static final int findpwd_activity = 2130903046;

		public static final int float_window_delete = 2130903047;

		public static final int listview = 2130903048;

		public static final int modify_pwd_activity = 2130903058;

		public static final int wallet_webview = 2130903074;

		public static final int phone_getback = 2130903062;

		public static final int resetpwd_activity = 2130903068;

		public static final int demo_activity = 2130903044;

		public static final int loading_process_dialog_anim = 2130903049;

		public static final int uname_getback = 2130903073;

		public static final int register_activity = 2130903067;

		public static final int easy2pay_activity = 2130903045;

		public static final int simple_dropdown_item_1line = 2130903070;

		public static final int simple_dropdown_item_2line = 2130903071;

		public static final int manage_username_dialog = 2130903051;

		public static final int share_to_sns = 2130903069;

		public static final int bind_email_activity = 2130903040;

		public static final int pay_all_activity = 2130903060;

		public static final int top_up_record_activity = 2130903072;

		public static final int login_activity = 2130903050;

		public static final int webview_activity = 2130903075;

		public static final int com_facebook_activity_layout = 2130903041;

		public static final int com_facebook_login_fragment = 2130903042;

		public static final int com_facebook_tooltip_bubble = 2130903043;

		public static final int messenger_button_send_blue_large = 2130903052;

		public static final int messenger_button_send_blue_round = 2130903053;

		public static final int messenger_button_send_blue_small = 2130903054;

		public static final int messenger_button_send_white_large = 2130903055;

		public static final int messenger_button_send_white_round = 2130903056;

		public static final int messenger_button_send_white_small = 2130903057;

		public static final int pay_activity = 2130903059;

		public static final int personal_activity = 2130903061;

		public static final int place_autocomplete_fragment = 2130903063;

		public static final int place_autocomplete_item_powered_by_google = 2130903064;

		public static final int place_autocomplete_item_prediction = 2130903065;

		public static final int place_autocomplete_progress = 2130903066;
	}

	public static final class anim {
		public static final int anim_enter = 2130968576;

		public static final int anim_exit = 2130968577;

		public static final int back_enter = 2130968578;

		public static final int back_exit = 2130968579;

		public static final int fadein = 2130968580;

		public static final int fadeout = 2130968581;

		public static final int loading = 2130968582;
	}

	public static final class menu {
		public static final int anim_round_process_dialog = 2131492864;

		public static final int animation = 2131492865;

		public static final int bind_phone_alert = 2131492866;

		public static final int demo = 2131492867;

		public static final int edit_context = 2131492868;

		public static final int loading = 2131492869;

		public static final int login_sina = 2131492870;

		public static final int new_sina_share = 2131492871;

		public static final int phone_activate = 2131492872;

		public static final int progress_bar = 2131492873;

		public static final int qq_login = 2131492874;

		public static final int register = 2131492875;

		public static final int send_msg_to_wei_bo = 2131492876;

		public static final int share = 2131492877;

		public static final int share_to_sina = 2131492878;

		public static final int txweibo = 2131492879;

		public static final int wxentry = 2131492880;
	}

	public static final class id {
		public static final int RelativeLayout = 2131296317;

		public static final int android_pay = 2131296312;

		public static final int android_pay_dark = 2131296303;

		public static final int android_pay_light = 2131296304;

		public static final int android_pay_light_with_border = 2131296305;

		public static final int classic = 2131296306;

		public static final int google_wallet_classic = 2131296307;

		public static final int google_wallet_grayscale = 2131296308;

		public static final int google_wallet_monochrome = 2131296309;

		public static final int grayscale = 2131296310;

		public static final int holo_dark = 2131296286;

		public static final int holo_light = 2131296287;

		public static final int mail_gamecenterback = 2131296315;

		public static final int monochrome = 2131296311;

		public static final int per_gamecenterback = 2131296343;

		public static final int production = 2131296288;

		public static final int relativeLayout1 = 2131296314;

		public static final int relativeLayout2 = 2131296344;

		public static final int sandbox = 2131296289;

		public static final int slide = 2131296313;

		public static final int strict_sandbox = 2131296290;

		public static final int text1 = 2131296319;

		public static final int text2 = 2131296320;

		public static final int textView1 = 2131296316;

		public static final int test = 2131296291;

		public static final int useraccount = 2131296318;

		public static final int com_facebook_body_frame = 2131296328;

		public static final int com_facebook_button_xout = 2131296330;

		public static final int com_facebook_fragment_container = 2131296326;

		public static final int com_facebook_login_activity_progress_bar = 2131296327;

		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296332;

		public static final int com_facebook_tooltip_bubble_view_text_body = 2131296331;

		public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296329;

		public static final int test_login = 2131296333;

		public static final int place_autocomplete_clear_button = 2131296421;

		public static final int place_autocomplete_search_button = 2131296419;

		public static final int place_autocomplete_search_input = 2131296420;

		public static final int place_autocomplete_separator = 2131296422;

		public static final int place_autocomplete_powered_by_google = 2131296423;

		public static final int place_autocomplete_prediction_primary_text = 2131296425;

		public static final int place_autocomplete_prediction_secondary_text = 2131296426;

		public static final int place_autocomplete_progress = 2131296424;

		public static final int newlogin = 2131296334;

		public static final int account = 2131296412;

		public static final int loginOut = 2131296342;

		public static final int bindmail = 2131296322;

		public static final int bindtips = 2131296323;

		public static final int bindtips1 = 2131296324;

		public static final int bindtips2 = 2131296325;

		public static final int clean = 2131296427;

		public static final int changpwd = 2131296431;

		public static final int myQuestion = 2131296399;

		public static final int logOut = 2131296409;

		public static final int pay = 2131296335;

		public static final int textView2 = 2131296358;

		public static final int textView7 = 2131296410;

		public static final int sharetofb = 2131296336;

		public static final int sharetoline = 2131296337;

		public static final int cleanatk = 2131296341;

		public static final int closewindow = 2131296340;

		public static final int action_settings = 2131296439;

		public static final int adjust_height = 2131296280;

		public static final int adjust_width = 2131296281;

		public static final int alert_close = 2131296386;

		public static final int alert_pwd_pic = 2131296389;

		public static final int alert_usn_pic = 2131296387;

		public static final int auto = 2131296277;

		public static final int autoLogin = 2131296373;

		public static final int autoLoginCB = 2131296374;

		public static final int automatic = 2131296257;

		public static final int back_view = 2131296363;

		public static final int bindEmail = 2131296404;

		public static final int bindmailboxtext = 2131296406;

		public static final int book_now = 2131296296;

		public static final int bottom = 2131296269;

		public static final int box_count = 2131296266;

		public static final int btCloseWalletwebView = 2131296436;

		public static final int btn = 2131296385;

		public static final int button = 2131296267;

		public static final int buyButton = 2131296292;

		public static final int buy_now = 2131296297;

		public static final int buy_with = 2131296298;

		public static final int buy_with_google = 2131296299;

		public static final int cast_notification_id = 2131296256;

		public static final int center = 2131296272;

		public static final int checkLine = 2131296372;

		public static final int cs_email = 2131296398;

		public static final int dark = 2131296278;

		public static final int delete_imageview = 2131296353;

		public static final int delete_layout = 2131296352;

		public static final int delete_textview = 2131296354;

		public static final int dialog_view = 2131296360;

		public static final int display_always = 2131296258;

		public static final int donate_with = 2131296300;

		public static final int donate_with_google = 2131296301;

		public static final int fb_login_button = 2131296383;

		public static final int floatwindows = 2131296338;

		public static final int floatwindows_right = 2131296339;

		public static final int forgot_pwd = 2131296376;

		public static final int forgot_submit = 2131296416;

		public static final int frameLayout1 = 2131296400;

		public static final int gameWebView = 2131296438;

		public static final int goback = 2131296347;

		public static final int hybrid = 2131296283;

		public static final int icon_only = 2131296275;

		public static final int img = 2131296362;

		public static final int inline = 2131296270;

		public static final int large = 2131296260;

		public static final int lasttime = 2131296359;

		public static final int left = 2131296273;

		public static final int light = 2131296279;

		public static final int linearLayout1 = 2131296379;

		public static final int listViewItem = 2131296434;

		public static final int listview = 2131296355;

		public static final int loading_text = 2131296361;

		public static final int loginMain = 2131296345;

		public static final int login_btn = 2131296428;

		public static final int login_button = 2131296382;

		public static final int login_entry_header = 2131296346;

		public static final int login_password = 2131296369;

		public static final int login_username = 2131296364;

		public static final int logo_only = 2131296302;

		public static final int mail_submit = 2131296321;

		public static final int match_parent = 2131296294;

		public static final int messenger_send_button = 2131296390;

		public static final int modifyPassword = 2131296407;

		public static final int modify_pwd_submit = 2131296395;

		public static final int mopw_gamecenterback = 2131296391;

		public static final int myTopUpRecord = 2131296402;

		public static final int need_an_account = 2131296381;

		public static final int never_display = 2131296259;

		public static final int newPwd = 2131296393;

		public static final int newpwd = 2131296429;

		public static final int none = 2131296282;

		public static final int normal = 2131296261;

		public static final int oldPwd = 2131296392;

		public static final int open_graph = 2131296263;

		public static final int page = 2131296264;

		public static final int password_pic = 2131296370;

		public static final int password_text = 2131296371;

		public static final int pay_back = 2131296396;

		public static final int phone_getback = 2131296349;

		public static final int phone_num = 2131296415;

		public static final int phone_yzm = 2131296417;

		public static final int re_newpwd = 2131296430;

		public static final int reg_checkbox = 2131296377;

		public static final int reg_contract = 2131296378;

		public static final int reg_contract_link = 2131296380;

		public static final int relativeLayout3 = 2131296357;

		public static final int right = 2131296274;

		public static final int satellite = 2131296284;

		public static final int selectionDetails = 2131296293;

		public static final int shareButton = 2131296432;

		public static final int show = 2131296368;

		public static final int show_pic = 2131296388;

		public static final int show_pwd = 2131296394;

		public static final int showid_pic = 2131296367;

		public static final int sign_in_button = 2131296384;

		public static final int small = 2131296262;

		public static final int standard = 2131296268;

		public static final int tab_bar = 2131296348;

		public static final int terrain = 2131296285;

		public static final int textView = 2131296375;

		public static final int textView4 = 2131296405;

		public static final int textView6 = 2131296408;

		public static final int textView8 = 2131296401;

		public static final int textView9 = 2131296403;

		public static final int textview = 2131296414;

		public static final int top = 2131296271;

		public static final int top_up_record_webview = 2131296433;

		public static final int unknown = 2131296265;

		public static final int username = 2131296356;

		public static final int username_getback = 2131296350;

		public static final int username_pic = 2131296365;

		public static final int username_text = 2131296366;

		public static final int vPager = 2131296351;

		public static final int wallet_WebView = 2131296435;

		public static final int webLL = 2131296397;

		public static final int webview_back = 2131296437;

		public static final int welcome = 2131296411;

		public static final int welcome2 = 2131296413;

		public static final int wide = 2131296276;

		public static final int wrap_content = 2131296295;

		public static final int yzm_btn = 2131296418;
	}

	public static final class integer {
		public static final int google_play_services_version = 2131427328;
	}

	public static final class raw {
		public static final int gtm_analytics = 2131034112;
	}

	public static final class string {
		public static final int app_name = 2131165227;


		public static final int action_settings = 2131165228;

        public static final int login_label = 2131165229;

        public static final int need_an_account = 2131165230;

        public static final int visitor_login = 2131165231;

        public static final int auto_login_cb = 2131165233;

        public static final int forgot_pwd = 2131165234;

        public static final int login_alert_name = 2131165235;

        public static final int login_alert_pwd = 2131165236;

        public static final int page_name = 2131165237;

        public static final int reg_title = 2131165238;

        public static final int reg_hint = 2131165239;

        public static final int reg_cha_pwd_btn = 2131165240;

        public static final int reg_sub_btn = 2131165241;

        public static final int reg_agreement = 2131165242;

        public static final int reg_link = 2131165243;

        public static final int reg_account_hint = 2131165244;

        public static final int reg_password_hint = 2131165245;

        public static final int findpwd_title2 = 2131165247;

        public static final int findpwd_by_phone_title = 2131165249;

        public static final int findpwd_by_phone_no = 2131165250;

        public static final int findpwd_by_phone_yzm = 2131165251;

        public static final int findpwd_by_phone_yzm_btn = 2131165252;

        public static final int findpwd_by_phone_sub_btn = 2131165253;

        public static final int findpwd_by_id = 2131165254;

        public static final int findpwd_by_id_account = 2131165255;

        public static final int findpwd_by_id_time = 2131165256;

        public static final int reset_title = 2131165257;

        public static final int reset_new = 2131165258;

        public static final int reset_doublecheck = 2131165259;

        public static final int reset_sub_btn = 2131165260;

        public static final int payment_title = 2131165261;

        public static final int facebook_btn = 2131165263;

        public static final int faq_btn = 2131165265;

        public static final int question_btn = 2131165264;

        public static final int pay_btn = 2131165266;

        public static final int decline = 2131165187;

        public static final int store_picture_title = 2131165184;

        public static final int store_picture_message = 2131165185;

        public static final int create_calendar_title = 2131165188;

        public static final int create_calendar_message = 2131165189;

        public static final int place_autocomplete_search_hint = 2131165224;

        public static final int place_autocomplete_clear_button = 2131165225;

        public static final int common_google_play_services_install_title = 2131165193;

        public static final int common_google_play_services_install_text_phone = 2131165194;

        public static final int common_google_play_services_install_text_tablet = 2131165195;

        public static final int common_google_play_services_install_button = 2131165196;

        public static final int common_google_play_services_enable_title = 2131165197;

        public static final int common_google_play_services_enable_text = 2131165198;

        public static final int common_google_play_services_enable_button = 2131165199;

        public static final int common_google_play_services_update_title = 2131165200;

        public static final int common_google_play_services_update_text = 2131165201;

        public static final int common_google_play_services_wear_update_text = 2131165202;

        public static final int common_google_play_services_updating_title = 2131165203;

        public static final int common_google_play_services_updating_text = 2131165204;

        public static final int common_google_play_services_network_error_title = 2131165205;

        public static final int common_google_play_services_network_error_text = 2131165206;

        public static final int common_google_play_services_invalid_account_title = 2131165207;

        public static final int common_google_play_services_invalid_account_text = 2131165208;

        public static final int common_google_play_services_unsupported_title = 2131165209;

        public static final int common_google_play_services_unsupported_text = 2131165210;

        public static final int common_google_play_services_update_button = 2131165211;

        public static final int common_open_on_phone = 2131165212;

        public static final int common_google_play_services_api_unavailable_text = 2131165213;

        public static final int common_google_play_services_sign_in_failed_title = 2131165214;

        public static final int common_google_play_services_sign_in_failed_text = 2131165215;

        public static final int common_google_play_services_restricted_profile_title = 2131165216;

        public static final int common_google_play_services_restricted_profile_text = 2131165217;

        public static final int common_signin_button_text = 2131165218;

        public static final int common_signin_button_text_long = 2131165219;

        public static final int cast_notification_connecting_message = 2131165220;

        public static final int cast_notification_connected_message = 2131165221;

        public static final int cast_notification_disconnect = 2131165222;

        public static final int common_google_play_services_unknown_issue = 2131165223;

        public static final int messenger_send_button_text = 2131165226;

        public static final int psb = 2131165373;

        public static final int customer_service_langage = 2131165269;

        public static final int setcaptcha_time = 2131165378;

        public static final int setcaptcha_textbtn = 2131165377;

        public static final int deletefloatwindowtext = 2131165267;

        public static final int tips1 = 2131165365;

        public static final int tips2 = 2131165366;

        public static final int tips3 = 2131165367;

        public static final int tips4 = 2131165368;

        public static final int tips5 = 2131165369;

        public static final int tips6 = 2131165370;

        public static final int tips7 = 2131165371;

        public static final int tips8 = 2131165372;

        public static final int person_settext = 2131165379;

        public static final int title_game_demo = 2131165376;

        public static final int title_activity_loading = 2131165375;

        public static final int title_activity_register = 2131165374;

        public static final int title_activity_animation = 2131165380;

        public static final int title_activity_personal = 2131165381;

        public static final int title_activity_pay_all = 2131165382;

        public static final int title_activity_bind_phone = 2131165383;

        public static final int title_activity_bind_email = 2131165384;

        public static final int title_activity_modify_pwd = 2131165385;

        public static final int title_activity_share = 2131165386;

        public static final int title_activity_top_up_record = 2131165387;

        public static final int com_facebook_like_button_not_liked = 2131165391;

        public static final int com_facebook_internet_permission_error_title = 2131165401;

        public static final int com_facebook_internet_permission_error_message = 2131165402;

        public static final int auth_google_play_services_client_google_display_name = 2131165190;

        public static final int auth_google_play_services_client_facebook_display_name = 2131165191;

        public static final int com_facebook_like_button_liked = 2131165392;

        public static final int com_facebook_image_download_unknown_error = 2131165404;

        public static final int com_facebook_loginview_log_out_button = 2131165393;

        public static final int com_facebook_loginview_log_in_button = 2131165394;

        public static final int com_facebook_loginview_log_in_button_long = 2131165395;

        public static final int com_facebook_loginview_logged_in_as = 2131165396;

        public static final int com_facebook_loginview_logged_in_using_facebook = 2131165397;

        public static final int com_facebook_loginview_log_out_action = 2131165398;

        public static final int com_facebook_loginview_cancel_action = 2131165399;

        public static final int com_facebook_loading = 2131165400;

        public static final int wallet_buy_button_place_holder = 2131165407;

        public static final int com_facebook_send_button_text = 2131165406;

        public static final int com_facebook_share_button_text = 2131165405;

        public static final int com_facebook_tooltip_default = 2131165403;

        public static final int accept = 2131165186;

        public static final int app_id = 2131165389;

        public static final int bindemail_addr = 2131165291;

        public static final int bindemail_goback_btn = 2131165288;

        public static final int bindemail_sub_btn = 2131165292;

        public static final int bindemail_tips1 = 2131165294;

        public static final int bindemail_tips2 = 2131165295;

        public static final int bindemail_tips_title = 2131165293;

        public static final int bindemail_title = 2131165289;

        public static final int bindemail_welcome = 2131165290;

        public static final int easy2pay_title = 2131165282;

        public static final int exit_alert_cancel = 2131165304;

        public static final int exit_alert_ok = 2131165303;

        public static final int exit_alert_title = 2131165302;

        public static final int fb_login = 2131165232;

        public static final int fb_login_error0 = 2131165388;

        public static final int findpwd_by_phone = 2131165248;

        public static final int findpwd_title1 = 2131165246;

        public static final int floatwindows_person_btn = 2131165262;

        public static final int google_login_error0 = 2131165390;

        public static final int loading_auto_login = 2131165308;

        public static final int loading_bind = 2131165315;

        public static final int loading_confirm = 2131165311;

        public static final int loading_confirm_login = 2131165312;

        public static final int loading_gain = 2131165314;

        public static final int loading_init = 2131165309;

        public static final int loading_load = 2131165305;

        public static final int loading_login = 2131165307;

        public static final int loading_reg = 2131165306;

        public static final int loading_submit = 2131165313;

        public static final int loading_wait = 2131165310;

        public static final int modpwd_cb_btn = 2131165300;

        public static final int modpwd_goback_btn = 2131165296;

        public static final int modpwd_new = 2131165299;

        public static final int modpwd_old = 2131165298;

        public static final int modpwd_sub_btn = 2131165301;

        public static final int modpwd_title = 2131165297;

        public static final int pay_title = 2131165281;

        public static final int paycenter_pay_cancel_back_to_game = 2131165284;

        public static final int paycenter_pay_failure = 2131165287;

        public static final int paycenter_pay_success = 2131165286;

        public static final int paycenter_press_button_back_to_game = 2131165285;

        public static final int person_bindemail_btn = 2131165275;

        public static final int person_bindphone_btn = 2131165274;

        public static final int person_changepwd_btn = 2131165276;

        public static final int person_goback_btn = 2131165270;

        public static final int person_logout_btn = 2131165279;

        public static final int person_myquestion_btn = 2131165277;

        public static final int person_title = 2131165271;

        public static final int person_top_up_record_btn = 2131165278;

        public static final int person_welcome = 2131165272;

        public static final int person_welcome2 = 2131165273;

        public static final int select_paymethod = 2131165283;

        public static final int toast_bindemail_addr_check = 2131165361;

        public static final int toast_bindemail_error = 2131165362;

        public static final int toast_bindemail_loginresult = 2131165359;

        public static final int toast_bindemail_success = 2131165360;

        public static final int toast_downfiletask_error = 2131165364;

        public static final int toast_findpwd_417 = 2131165356;

        public static final int toast_findpwd_captcha = 2131165350;

        public static final int toast_findpwd_captcha_200 = 2131165354;

        public static final int toast_findpwd_captcha_check = 2131165351;

        public static final int toast_findpwd_error = 2131165353;

        public static final int toast_findpwd_phone = 2131165348;

        public static final int toast_findpwd_phone_check = 2131165349;

        public static final int toast_findpwd_success = 2131165355;

        public static final int toast_findpwd_uname = 2131165347;

        public static final int toast_findpwd_unbind = 2131165352;

        public static final int toast_init_200_error = 2131165326;

        public static final int toast_init_error = 2131165329;

        public static final int toast_init_fail = 2131165328;

        public static final int toast_init_success = 2131165327;

        public static final int toast_login_417 = 2131165320;

        public static final int toast_login_error = 2131165318;

        public static final int toast_login_exception = 2131165319;

        public static final int toast_login_fail = 2131165317;

        public static final int toast_login_pword = 2131165323;

        public static final int toast_login_pword_check = 2131165324;

        public static final int toast_login_success = 2131165316;

        public static final int toast_login_uname = 2131165321;

        public static final int toast_login_uname_check = 2131165322;

        public static final int toast_modifpwd_error = 2131165346;

        public static final int toast_modifypwd_417 = 2131165345;

        public static final int toast_modifypwd_new = 2131165343;

        public static final int toast_modifypwd_old = 2131165342;

        public static final int toast_modifypwd_success = 2131165344;

        public static final int toast_open_float_window = 2131165268;

        public static final int toast_reg_417 = 2131165341;

        public static final int toast_reg_error = 2131165339;

        public static final int toast_reg_fail = 2131165338;

        public static final int toast_reg_loginfinish = 2131165340;

        public static final int toast_reg_pwd_check = 2131165336;

        public static final int toast_reg_uname_check = 2131165335;

        public static final int toast_reg_user_policy_check = 2131165337;

        public static final int toast_reset_417 = 2131165333;

        public static final int toast_reset_error = 2131165334;

        public static final int toast_reset_newpwd = 2131165330;

        public static final int toast_reset_newpwd_check = 2131165331;

        public static final int toast_reset_success = 2131165332;

        public static final int toast_share_error_picture_empty = 2131165357;

        public static final int toast_share_error_picture_http = 2131165358;

        public static final int toast_unlogin = 2131165325;

        public static final int toast_webview_error = 2131165363;

        public static final int top_up_record_title = 2131165280;
    }

	public static final class style {
		public static final int AppTheme = 2131099673;

		public static final int MessengerButton = 2131099651;

		public static final int MessengerButtonText = 2131099658;

		public static final int MessengerButtonText_Blue = 2131099659;

		public static final int MessengerButtonText_Blue_Large = 2131099660;

		public static final int MessengerButtonText_Blue_Small = 2131099661;

		public static final int MessengerButtonText_White = 2131099662;

		public static final int MessengerButtonText_White_Large = 2131099663;

		public static final int MessengerButtonText_White_Small = 2131099664;

		public static final int MessengerButton_Blue = 2131099652;

		public static final int MessengerButton_Blue_Large = 2131099653;

		public static final int MessengerButton_Blue_Small = 2131099654;

		public static final int MessengerButton_White = 2131099655;

		public static final int MessengerButton_White_Large = 2131099656;

		public static final int MessengerButton_White_Small = 2131099657;

		public static final int Theme_AppInvite_Preview = 2131099650;

		public static final int Theme_AppInvite_Preview_Base = 2131099649;

		public static final int Theme_IAPTheme = 2131099648;

		public static final int WalletFragmentDefaultButtonTextAppearance = 2131099676;

		public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131099675;

		public static final int WalletFragmentDefaultDetailsTextAppearance = 2131099674;

        public static final int WalletFragmentDefaultStyle = 2131099677;

		public static final int com_facebook_loginview_default_style = 2131099668;

		public static final int com_facebook_loginview_silver_style = 2131099669;

		public static final int com_facebook_button_like = 2131099667;

		public static final int com_facebook_button_send = 2131099670;

		public static final int com_facebook_button_share = 2131099671;

		public static final int com_facebook_button = 2131099666;

		public static final int edit_AlertDialog_style = 2131099672;

		public static final int tooltip_bubble_text = 2131099665;
	}

	public static final class styleable {

		public static final int AdsAttrs_adSize = 0;

		public static final int AdsAttrs_adSizes = 1;

		public static final int AdsAttrs_adUnitId = 2;

		public static final int SignInButton_buttonSize = 0;

		public static final int SignInButton_colorScheme = 1;

		public static final int SignInButton_scopeUris = 2;

		public static final int[] AdsAttrs = {
				0x7f010000, 0x7f010001, 0x7f010002
		};

		public static final int[] SignInButton = {
				0x7f01000f, 0x7f010010, 0x7f010011
		};










        public static final int LoadingImageView_imageAspectRatioAdjust = 0;

        public static final int LoadingImageView_imageAspectRatio = 1;

        public static final int LoadingImageView_circleCrop = 2;

        public static final int[] LoadingImageView = {
                0x7f010012, 0x7f010013, 0x7f010014
        };

		public static final int MapAttrs_mapType = 0;

		public static final int MapAttrs_cameraBearing = 1;

		public static final int MapAttrs_cameraTargetLat = 2;

		public static final int MapAttrs_cameraTargetLng = 3;

		public static final int MapAttrs_cameraTilt = 4;

		public static final int MapAttrs_cameraZoom = 5;

		public static final int MapAttrs_liteMode = 6;

		public static final int MapAttrs_uiCompass = 7;

		public static final int MapAttrs_uiRotateGestures = 8;

		public static final int MapAttrs_uiScrollGestures = 9;

		public static final int MapAttrs_uiTiltGestures = 10;

		public static final int MapAttrs_uiZoomControls = 11;

		public static final int MapAttrs_uiZoomGestures = 12;

		public static final int MapAttrs_useViewLifecycle = 13;

		public static final int MapAttrs_zOrderOnTop = 14;

		public static final int MapAttrs_uiMapToolbar = 15;

		public static final int MapAttrs_ambientEnabled = 16;

		public static final int[] MapAttrs = {
				0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
				0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
				0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025
		};

        public static final int CustomWalletTheme_windowTransitionStyle = 0;

        public static final int[] CustomWalletTheme = {
                0x7f010035
        };

		public static final int[] com_facebook_login_view = {
				0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006
		};

		public static final int WalletFragmentOptions_appTheme = 0;

		public static final int WalletFragmentOptions_environment = 1;

		public static final int WalletFragmentOptions_fragmentStyle = 2;

		public static final int WalletFragmentOptions_fragmentMode = 3;

		public static final int[] WalletFragmentOptions = {
				0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029
		};

		public static final int WalletFragmentStyle_buyButtonHeight = 0;

		public static final int WalletFragmentStyle_buyButtonWidth = 1;

		public static final int WalletFragmentStyle_buyButtonText = 2;

		public static final int WalletFragmentStyle_buyButtonAppearance = 3;

		public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;

		public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;

		public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;

		public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;

		public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;

		public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;

		public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;

		public static final int[] WalletFragmentStyle = {
				0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
				0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034
		};

		public static final int com_facebook_like_view_com_facebook_foreground_color = 0;

		public static final int com_facebook_like_view_com_facebook_object_id = 1;

		public static final int com_facebook_like_view_com_facebook_object_type = 2;

		public static final int com_facebook_like_view_com_facebook_style = 3;

		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;

		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;

		public static final int[] com_facebook_like_view = {
				0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e
		};

		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;

		public static final int com_facebook_login_view_com_facebook_login_text = 1;

		public static final int com_facebook_login_view_com_facebook_logout_text = 2;

		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;

		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;

		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;

		public static final int[] com_facebook_profile_picture_view = {
				0x7f010007, 0x7f010008
		};
    }
}
