package birthday.camera.mobilechamps;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int button_close=0x7f020001;
        public static final int camera=0x7f020002;
        public static final int defult_bg=0x7f020003;
        public static final int four_frame=0x7f020004;
        public static final int front_and_back_camera1=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int lframe1=0x7f020007;
        public static final int lframe10=0x7f020008;
        public static final int lframe11=0x7f020009;
        public static final int lframe12=0x7f02000a;
        public static final int lframe13=0x7f02000b;
        public static final int lframe14=0x7f02000c;
        public static final int lframe15=0x7f02000d;
        public static final int lframe16=0x7f02000e;
        public static final int lframe17=0x7f02000f;
        public static final int lframe18=0x7f020010;
        public static final int lframe19=0x7f020011;
        public static final int lframe2=0x7f020012;
        public static final int lframe20=0x7f020013;
        public static final int lframe3=0x7f020014;
        public static final int lframe4=0x7f020015;
        public static final int lframe5=0x7f020016;
        public static final int lframe6=0x7f020017;
        public static final int lframe7=0x7f020018;
        public static final int lframe8=0x7f020019;
        public static final int lframe9=0x7f02001a;
        public static final int library=0x7f02001b;
        public static final int more=0x7f02001c;
        public static final int next=0x7f02001d;
        public static final int pframe1=0x7f02001e;
        public static final int pframe10=0x7f02001f;
        public static final int pframe11=0x7f020020;
        public static final int pframe12=0x7f020021;
        public static final int pframe13=0x7f020022;
        public static final int pframe14=0x7f020023;
        public static final int pframe15=0x7f020024;
        public static final int pframe16=0x7f020025;
        public static final int pframe17=0x7f020026;
        public static final int pframe18=0x7f020027;
        public static final int pframe19=0x7f020028;
        public static final int pframe2=0x7f020029;
        public static final int pframe20=0x7f02002a;
        public static final int pframe3=0x7f02002b;
        public static final int pframe4=0x7f02002c;
        public static final int pframe5=0x7f02002d;
        public static final int pframe6=0x7f02002e;
        public static final int pframe7=0x7f02002f;
        public static final int pframe8=0x7f020030;
        public static final int pframe9=0x7f020031;
        public static final int share=0x7f020032;
    }
    public static final class id {
        public static final int action_settings=0x7f080006;
        public static final int check_license_button=0x7f080005;
        public static final int fourscreen=0x7f080001;
        public static final int progressBar1=0x7f080004;
        public static final int status_text=0x7f080000;
        public static final int widget56=0x7f080003;
        public static final int widget58=0x7f080002;
    }
    public static final class layout {
        public static final int main1=0x7f030000;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
        public static final int total_page=0x7f050003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
