package com.prilatec.sdk;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int action_settings = 2131689513;
        public static final int btn_cancel = 2131689549;
        public static final int btn_edit = 2131689550;
        public static final int btn_save = 2131689551;
        public static final int inventory_name = 2131689707;
        public static final int inventory_type = 2131689708;
        public static final int inventory_zone_id = 2131689709;
        public static final int mediation_type = 2131689762;
        public static final int ok = 2131689797;
        public static final int publisher_type = 2131689817;
        public static final int reward_loading = 2131689862;
        public static final int skip_dialog_cancle_btn = 2131689886;
        public static final int skip_dialog_contents = 2131689887;
        public static final int skip_dialog_ok_btn = 2131689888;
        public static final int skip_dialog_title = 2131689889;
        public static final int title_activity_arpm = 2131689894;
        public static final int title_arpm_alert_title = 2131689895;
        public static final int title_arpm_desc1 = 2131689896;
        public static final int title_arpm_desc2 = 2131689897;
        public static final int title_arpm_sub = 2131689898;

        private string() {
        }
    }

    public static final class id {
        public static final int adStateText = 2131230780;
        public static final int adminVertical = 2131230792;
        public static final int adopARPMCloseBtn = 2131230793;
        public static final int adopCardExitBtn = 2131230794;
        public static final int adopCardLogoImage = 2131230795;
        public static final int adopCardMainImage = 2131230796;
        public static final int adopExitBtn = 2131230797;
        public static final int adopIconView = 2131230798;
        public static final int adopRewardView = 2131230799;
        public static final int adopSecondsTxtView = 2131230800;
        public static final int advIdxText = 2131230801;
        public static final int areaNoText = 2131230810;
        public static final int btn_skip_cancle = 2131230859;
        public static final int btn_skip_ok = 2131230860;
        public static final int dialogContents = 2131230944;
        public static final int dialogTitle = 2131230945;
        public static final int ecpmLayout = 2131230965;
        public static final int ecpmPercent = 2131230966;
        public static final int ecpmRevInfo = 2131230967;
        public static final int ecpmValue = 2131230968;
        public static final int hamburgerImage = 2131231018;
        public static final int impEcpmRevLayout = 2131231049;
        public static final int impLayout = 2131231050;
        public static final int impPercent = 2131231051;
        public static final int impValue = 2131231052;
        public static final int inventoryNameDesc = 2131231059;
        public static final int inventoryNameLayout = 2131231060;
        public static final int inventoryNameText = 2131231061;
        public static final int inventoryTypeDesc = 2131231062;
        public static final int inventoryTypeLayout = 2131231063;
        public static final int inventoryTypeText = 2131231064;
        public static final int itemConstraint = 2131231067;
        public static final int itemLayout = 2131231068;
        public static final int iv_adop_handler = 2131231071;
        public static final int iv_arrow_1 = 2131231072;
        public static final int iv_arrow_2 = 2131231073;
        public static final int iv_arrow_3 = 2131231074;
        public static final int layout_adop_handler = 2131231088;
        public static final int layout_date = 2131231090;
        public static final int mediationTypeDesc = 2131231120;
        public static final int mediationTypeLayout = 2131231121;
        public static final int mediationTypeText = 2131231122;
        public static final int msgText = 2131231149;
        public static final int netIdxText = 2131231162;
        public static final int netNmText = 2131231163;
        public static final int progressBar1 = 2131231229;
        public static final int publisherTypeDesc = 2131231235;
        public static final int publisherTypeLayout = 2131231236;
        public static final int publisherTypeText = 2131231237;
        public static final int revLayout = 2131231272;
        public static final int revPercent = 2131231273;
        public static final int revValue = 2131231274;
        public static final int skipDialog = 2131231317;
        public static final int textView = 2131231364;
        public static final int title = 2131231377;
        public static final int tv_date_value = 2131231595;
        public static final int tv_desc_1_1 = 2131231596;
        public static final int tv_desc_1_2 = 2131231597;
        public static final int tv_desc_1_2_date = 2131231598;
        public static final int videoLayout = 2131231617;
        public static final int webView = 2131231654;
        public static final int weightText = 2131231657;
        public static final int zoneIdDesc = 2131231670;
        public static final int zoneIdLayout = 2131231671;
        public static final int zoneIdText = 2131231672;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_arpm = 2131427356;
        public static final int adop_card = 2131427358;
        public static final int adop_reward_portrait = 2131427359;
        public static final int adop_widget = 2131427360;
        public static final int layout_arpm_label_mask = 2131427458;
        public static final int loading_alert = 2131427464;
        public static final int mediation_item = 2131427485;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int adop_border = 2131165281;
        public static final int adop_logo_65 = 2131165282;
        public static final int adop_symbol = 2131165283;
        public static final int cancel = 2131165333;
        public static final int cancel_white = 2131165334;
        public static final int house_300x250 = 2131165533;
        public static final int house_320x50 = 2131165534;
        public static final int ic_launcher = 2131165535;
        public static final int icon_arrow_down = 2131165548;
        public static final int icon_arrow_up = 2131165549;
        public static final int icon_close = 2131165550;
        public static final int icon_copy = 2131165551;
        public static final int icon_drag_list = 2131165552;
        public static final int icon_information = 2131165553;
        public static final int indi_close = 2131165554;
        public static final int shape_round_white_fill_color = 2131165648;
        public static final int xml_circle = 2131165779;

        private drawable() {
        }
    }

    public static final class style {
        public static final int loading_dialog_style = 2131755443;

        private style() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131034191;
        public static final int colorPrimary = 2131034192;
        public static final int colorPrimaryDark = 2131034193;

        private color() {
        }
    }
}
