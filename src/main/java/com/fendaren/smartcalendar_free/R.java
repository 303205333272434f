package com.fendaren.smartcalendar_free;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int active=0x7f020000;
        public static final int activity=0x7f020001;
        public static final int activity_frame=0x7f020002;
        public static final int activity_small=0x7f020003;
        public static final int add=0x7f020004;
        public static final int agenda_off=0x7f020005;
        public static final int agenda_on=0x7f020006;
        public static final int app_icon=0x7f020007;
        public static final int app_icon_free=0x7f020008;
        public static final int apply=0x7f020009;
        public static final int bg=0x7f02000a;
        public static final int bg_any=0x7f02000b;
        public static final int bg_black=0x7f02000c;
        public static final int bg_blue=0x7f02000d;
        public static final int bg_gray=0x7f02000e;
        public static final int bg_green=0x7f02000f;
        public static final int bg_orange=0x7f020010;
        public static final int bg_red=0x7f020011;
        public static final int business=0x7f020012;
        public static final int business_frame=0x7f020013;
        public static final int business_small=0x7f020014;
        public static final int cancel=0x7f020015;
        public static final int clock=0x7f020016;
        public static final int daily_off=0x7f020017;
        public static final int daily_on=0x7f020018;
        public static final int empty=0x7f020019;
        public static final int finished=0x7f02001a;
        public static final int frame=0x7f02001b;
        public static final int gotodate=0x7f02001c;
        public static final int ic_action_search=0x7f02001d;
        public static final int ic_launcher=0x7f02001e;
        public static final int left=0x7f02001f;
        public static final int line_bottom=0x7f020020;
        public static final int line_center=0x7f020021;
        public static final int line_center_bold=0x7f020022;
        public static final int menu1_off=0x7f020023;
        public static final int menu1_on=0x7f020024;
        public static final int menu2_off=0x7f020025;
        public static final int menu2_on=0x7f020026;
        public static final int menu3_off=0x7f020027;
        public static final int menu3_on=0x7f020028;
        public static final int menu_bg=0x7f020029;
        public static final int menu_off=0x7f02002a;
        public static final int menu_on=0x7f02002b;
        public static final int month_day_bg=0x7f02002c;
        public static final int monthly_off=0x7f02002d;
        public static final int monthly_on=0x7f02002e;
        public static final int nextevents=0x7f02002f;
        public static final int page_bg=0x7f020030;
        public static final int passed=0x7f020031;
        public static final int passive=0x7f020032;
        public static final int private_frame=0x7f020033;
        public static final int private_small=0x7f020034;
        public static final int privates=0x7f020035;
        public static final int right=0x7f020036;
        public static final int splash=0x7f020037;
        public static final int splash_free=0x7f020038;
        public static final int splash_free_turkish=0x7f020039;
        public static final int splash_turkish=0x7f02003a;
        public static final int sport=0x7f02003b;
        public static final int sport_frame=0x7f02003c;
        public static final int sport_small=0x7f02003d;
        public static final int switch_icon=0x7f02003e;
        public static final int today=0x7f02003f;
        public static final int type_empty=0x7f020040;
        public static final int week_day=0x7f020041;
        public static final int week_day_panel=0x7f020042;
        public static final int week_stripe=0x7f020043;
        public static final int weekly_off=0x7f020044;
        public static final int weekly_on=0x7f020045;
        public static final int widget_bg_2x1=0x7f020046;
        public static final int widget_bg_4x1=0x7f020047;
        public static final int widget_bottom=0x7f020048;
    }
    public static final class id {
        public static final int ImageView01=0x7f080042;
        public static final int ImageView02=0x7f080040;
        public static final int ImageView03=0x7f08003e;
        public static final int TextView02=0x7f080008;
        public static final int TextView03=0x7f08000e;
        public static final int TextView04=0x7f08000c;
        public static final int TextView05=0x7f08004e;
        public static final int btnAdd=0x7f080024;
        public static final int btnAgenda=0x7f08002b;
        public static final int btnApply=0x7f080012;
        public static final int btnCancel=0x7f080010;
        public static final int btnDay=0x7f08002c;
        public static final int btnEndDate=0x7f080016;
        public static final int btnMain=0x7f080020;
        public static final int btnMonth=0x7f08002e;
        public static final int btnNext=0x7f080026;
        public static final int btnPrior=0x7f080025;
        public static final int btnSettings=0x7f080022;
        public static final int btnSettingsClearAll=0x7f080036;
        public static final int btnSettingsDelete=0x7f080034;
        public static final int btnSettingsLanguage=0x7f080030;
        public static final int btnSettingsTheme=0x7f080032;
        public static final int btnStatistic=0x7f080021;
        public static final int btnStatus=0x7f08001a;
        public static final int btnStrDate=0x7f080014;
        public static final int btnType=0x7f080018;
        public static final int btnWeek=0x7f08002d;
        public static final int button2=0x7f080011;
        public static final int datePicker=0x7f080009;
        public static final int imageView1=0x7f080044;
        public static final int imgStatisticPercentage=0x7f08003b;
        public static final int imgStatisticRange=0x7f080039;
        public static final int imgStatisticSuccess=0x7f08003d;
        public static final int imgWidgetStatus1=0x7f080048;
        public static final int imgWidgetStatus2=0x7f08004b;
        public static final int imgWidgetStatus3=0x7f08004f;
        public static final int imgWidgetType1=0x7f080049;
        public static final int imgWidgetType2=0x7f08004c;
        public static final int imgWidgetType3=0x7f080050;
        public static final int incActivities=0x7f080029;
        public static final int layControlButtons=0x7f080023;
        public static final int layEventType=0x7f08002a;
        public static final int layEvents=0x7f080027;
        public static final int layMain=0x7f08001f;
        public static final int laySplash=0x7f080037;
        public static final int layWidget=0x7f080046;
        public static final int lblDateTimeDate=0x7f080007;
        public static final int lblDateTimeTime=0x7f08000b;
        public static final int lblInputAlarm=0x7f08001b;
        public static final int lblInputFrom=0x7f080013;
        public static final int lblInputMessage=0x7f08001d;
        public static final int lblInputStatus=0x7f080019;
        public static final int lblInputTo=0x7f080015;
        public static final int lblInputType=0x7f080017;
        public static final int lblSettingsEvents=0x7f080035;
        public static final int lblSettingsLanguage=0x7f08002f;
        public static final int lblSettingsStoreUp=0x7f080033;
        public static final int lblSettingsTheme=0x7f080031;
        public static final int lblStatisticActivity=0x7f08003f;
        public static final int lblStatisticBusiness=0x7f080045;
        public static final int lblStatisticEvents=0x7f080038;
        public static final int lblStatisticPerformance=0x7f08003c;
        public static final int lblStatisticPrivate=0x7f080043;
        public static final int lblStatisticRate=0x7f08003a;
        public static final int lblStatisticSport=0x7f080041;
        public static final int linearLayout1=0x7f080000;
        public static final int linearLayout2=0x7f08000f;
        public static final int llActivities=0x7f080002;
        public static final int menuGoto=0x7f080003;
        public static final int menuNextEvents=0x7f080005;
        public static final int menuToday=0x7f080004;
        public static final int menu_settings=0x7f080052;
        public static final int scrollView1=0x7f080006;
        public static final int svActivities=0x7f080001;
        public static final int tbAlarm=0x7f08001c;
        public static final int textView3=0x7f08000a;
        public static final int timePicker=0x7f08000d;
        public static final int txtMessage=0x7f08001e;
        public static final int txtWidgetDate=0x7f080047;
        public static final int txtWidgetEvent1=0x7f08004a;
        public static final int txtWidgetEvent2=0x7f08004d;
        public static final int txtWidgetEvent3=0x7f080051;
        public static final int viewFlipper=0x7f080028;
    }
    public static final class layout {
        public static final int activities=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int app_menu=0x7f030002;
        public static final int datetime=0x7f030003;
        public static final int input=0x7f030004;
        public static final int main=0x7f030005;
        public static final int settings=0x7f030006;
        public static final int splash=0x7f030007;
        public static final int statistic=0x7f030008;
        public static final int widget2x1=0x7f030009;
        public static final int widget4x1=0x7f03000a;
        public static final int widget8x2=0x7f03000b;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello=0x7f050004;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_main=0x7f050003;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
    public static final class xml {
        public static final int widget_desc_2x1=0x7f040000;
        public static final int widget_desc_4x1=0x7f040001;
        public static final int widget_desc_8x2=0x7f040002;
    }
}
