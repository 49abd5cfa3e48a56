package com.sydelia.p1687;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon1=0x7f020000;
    }
    public static final class id {
        public static final int Progress=0x7f0a0001;
        public static final int button1=0x7f0a0000;
        public static final int updateProgress=0x7f0a0003;
        public static final int updateText=0x7f0a0002;
    }
    public static final class layout {
        public static final int mytextview=0x7f030000;
        public static final int progress=0x7f030001;
        public static final int unpack_opk=0x7f030002;
    }
    public static final class string {
        public static final int Text_no=0x7f060008;
        public static final int Text_ok=0x7f060007;
        public static final int app_name=0x7f060000;
        public static final int backPressed_msg=0x7f060004;
        public static final int cancel_login_msg=0x7f060002;
        public static final int chek_err=0x7f060003;
        public static final int chongXinJiaZai=0x7f06000a;
        public static final int dowLogn=0x7f06000c;
        public static final int dowServer_Err=0x7f060005;
        public static final int jiXuYouXi=0x7f06000b;
        public static final int message=0x7f060001;
        public static final int pay_Msg=0x7f060006;
        public static final int tuiChuYouXi=0x7f060009;
    }
}
