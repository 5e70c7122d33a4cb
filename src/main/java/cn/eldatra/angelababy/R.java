package cn.eldatra.angelababy;

public final class R {
    public static final class anim {
        public static final int slide_right=0x7f040000;
    }
    public static final class array {
        public static final int cols=0x7f060004;
        public static final int musics=0x7f060001;
        public static final int pictures=0x7f060000;
        public static final int rows=0x7f060003;
        public static final int rufflelevels=0x7f060002;
    }
    public static final class attr {
        public static final int adBannerAnimation=0x7f010004;
        public static final int adInterval=0x7f010002;
        public static final int adMeasure=0x7f010003;
        public static final int adPosition=0x7f010001;
        public static final int backgroundColor=0x7f010005;
        public static final int backgroundTransparent=0x7f010007;
        public static final int debug=0x7f010000;
        public static final int textColor=0x7f010006;
    }
    public static final class color {
        public static final int background=0x7f080003;
        public static final int blank=0x7f080001;
        public static final int message=0x7f080002;
        public static final int resolve=0x7f080000;
    }
    public static final class drawable {
        public static final int b1=0x7f020000;
        public static final int b2=0x7f020001;
        public static final int b3=0x7f020002;
        public static final int b4=0x7f020003;
        public static final int b5=0x7f020004;
        public static final int b6=0x7f020005;
        public static final int beauty1=0x7f020006;
        public static final int beauty2=0x7f020007;
        public static final int beauty3=0x7f020008;
        public static final int beauty4=0x7f020009;
        public static final int beauty5=0x7f02000a;
        public static final int beauty6=0x7f02000b;
        public static final int bk=0x7f02000c;
        public static final int bkg=0x7f02000d;
        public static final int icon=0x7f02000e;
        public static final int p_1=0x7f02000f;
        public static final int pic=0x7f020010;
    }
    public static final class id {
        public static final int MovePanel=0x7f090000;
        public static final int TextInfo_1=0x7f090004;
        public static final int TextInfo_2=0x7f090005;
        public static final int TextInfo_3=0x7f090003;
        public static final int adView=0x7f090001;
        public static final int bb1=0x7f090008;
        public static final int bb2=0x7f090009;
        public static final int bb3=0x7f09000a;
        public static final int bb4=0x7f09000b;
        public static final int bb5=0x7f09000d;
        public static final int bb6=0x7f09000e;
        public static final int begin_button=0x7f090007;
        public static final int cols_spinner=0x7f090014;
        public static final int music_spinner=0x7f090011;
        public static final int new_button=0x7f090006;
        public static final int next=0x7f090002;
        public static final int pic_spinner=0x7f090010;
        public static final int rows_spinner=0x7f090013;
        public static final int ruffle_spinner=0x7f090012;
        public static final int setting_layout=0x7f09000f;
        public static final int xuanxiang=0x7f09000c;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int option=0x7f030001;
        public static final int overall=0x7f030002;
        public static final int setting=0x7f030003;
    }
    public static final class raw {
        public static final int music1=0x7f050000;
        public static final int music2=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int change_setting_title=0x7f070008;
        public static final int cols_spinner_prompt=0x7f070012;
        public static final int hello=0x7f070000;
        public static final int music_spinner_prompt=0x7f07000c;
        public static final int pic_spinner_prompt=0x7f07000a;
        public static final int rows_spinner_prompt=0x7f070010;
        public static final int ruffle_spinner_prompt=0x7f07000e;
        public static final int str_btn_demo=0x7f070004;
        public static final int str_btn_help=0x7f070006;
        public static final int str_btn_resolve=0x7f070007;
        public static final int str_btn_restore=0x7f070002;
        public static final int str_btn_ruffle=0x7f070003;
        public static final int str_btn_setting=0x7f070005;
        public static final int str_cols_spinner=0x7f070011;
        public static final int str_help_content=0x7f070014;
        public static final int str_help_title=0x7f070013;
        public static final int str_music_spinner=0x7f07000b;
        public static final int str_pic_spinner=0x7f070009;
        public static final int str_rows_spinner=0x7f07000f;
        public static final int str_ruffle_spinner=0x7f07000d;
    }
    public static final class styleable {
        public static final int[] com_madhouse_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int com_madhouse_android_ads_AdView_adBannerAnimation=4;
        public static final int com_madhouse_android_ads_AdView_adInterval=2;
        public static final int com_madhouse_android_ads_AdView_adMeasure=3;
        public static final int com_madhouse_android_ads_AdView_adPosition=1;
        public static final int com_madhouse_android_ads_AdView_debug=0;
        public static final int[] net_youmi_android_AdView={
            0x7f010005, 0x7f010006, 0x7f010007
        };
        public static final int net_youmi_android_AdView_backgroundColor=0;
        public static final int net_youmi_android_AdView_backgroundTransparent=2;
        public static final int net_youmi_android_AdView_textColor=1;
    }
}
