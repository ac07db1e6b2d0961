package com.quarirex.cspot.WishUponAStarLite;

public final class R {
    public static final class array {
        public static final int bg_entries=0x7f050000;
        public static final int bg_entryValues=0x7f050001;
        public static final int change_entries=0x7f050008;
        public static final int change_entryValues=0x7f050009;
        public static final int speed_entries=0x7f050006;
        public static final int speed_entryValues=0x7f050007;
        public static final int star_entries=0x7f050002;
        public static final int star_entryValues=0x7f050003;
        public static final int type_entries=0x7f050004;
        public static final int type_entryValues=0x7f050005;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ad_cspot=0x7f020000;
        public static final int android_icon=0x7f020001;
        public static final int bg01=0x7f020002;
        public static final int bg02=0x7f020003;
        public static final int bg03=0x7f020004;
        public static final int bg04=0x7f020005;
        public static final int bg05=0x7f020006;
        public static final int star01=0x7f020007;
        public static final int star02=0x7f020008;
        public static final int star03=0x7f020009;
        public static final int thumbnail=0x7f02000a;
    }
    public static final class id {
        public static final int admobView=0x7f070000;
        public static final int myAds=0x7f070001;
        public static final int ads_parent=0x7f070002;
    }
    public static final class layout {
        public static final int ads_admob=0x7f030000;
        public static final int ads_myad=0x7f030001;
        public static final int ads_wrapper=0x7f030002;
        public static final int main=0x7f030003;
    }
    public static final class string {
        public static final int ad_cat=0x7f06001f;
        public static final int ad_key=0x7f060020;
        public static final int ad_summary=0x7f060022;
        public static final int ad_title=0x7f060021;
        public static final int app_name=0x7f060000;
        public static final int bg_dialogTitle=0x7f06000a;
        public static final int bg_key=0x7f060007;
        public static final int bg_summary=0x7f060009;
        public static final int bg_title=0x7f060008;
        public static final int change_dialogTitle=0x7f06001a;
        public static final int change_key=0x7f060017;
        public static final int change_summary=0x7f060019;
        public static final int change_title=0x7f060018;
        public static final int description=0x7f060001;
        public static final int hp_summary=0x7f060024;
        public static final int hp_title=0x7f060023;
        public static final int lite_ad_cat=0x7f060002;
        public static final int lite_ad_key=0x7f060003;
        public static final int lite_ad_summary=0x7f060005;
        public static final int lite_ad_title=0x7f060004;
        public static final int review_cat=0x7f06001b;
        public static final int review_key=0x7f06001c;
        public static final int review_summary=0x7f06001e;
        public static final int review_title=0x7f06001d;
        public static final int set_cat=0x7f060006;
        public static final int speed_dialogTitle=0x7f060016;
        public static final int speed_key=0x7f060013;
        public static final int speed_summary=0x7f060015;
        public static final int speed_title=0x7f060014;
        public static final int star_dialogTitle=0x7f06000e;
        public static final int star_key=0x7f06000b;
        public static final int star_summary=0x7f06000d;
        public static final int star_title=0x7f06000c;
        public static final int type_dialogTitle=0x7f060012;
        public static final int type_key=0x7f06000f;
        public static final int type_summary=0x7f060011;
        public static final int type_title=0x7f060010;
    }
    public static final class xml {
        public static final int setting=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
}
