package com.bravoria.wallpaperapp.wpapp71;

public final class R {
    public static final class array {
        public static final int image_id=0x7f050000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int image00=0x7f020001;
        public static final int image01=0x7f020002;
        public static final int image02=0x7f020003;
        public static final int image03=0x7f020004;
        public static final int image04=0x7f020005;
        public static final int image05=0x7f020006;
        public static final int image06=0x7f020007;
        public static final int image07=0x7f020008;
        public static final int image08=0x7f020009;
        public static final int image09=0x7f02000a;
        public static final int image10=0x7f02000b;
        public static final int image11=0x7f02000c;
        public static final int image12=0x7f02000d;
        public static final int image13=0x7f02000e;
        public static final int image14=0x7f02000f;
        public static final int image15=0x7f020010;
        public static final int image16=0x7f020011;
        public static final int image17=0x7f020012;
        public static final int image18=0x7f020013;
        public static final int image19=0x7f020014;
        public static final int image20=0x7f020015;
        public static final int image21=0x7f020016;
        public static final int image22=0x7f020017;
        public static final int image23=0x7f020018;
        public static final int image24=0x7f020019;
        public static final int image25=0x7f02001a;
        public static final int image26=0x7f02001b;
        public static final int image27=0x7f02001c;
        public static final int image28=0x7f02001d;
        public static final int image29=0x7f02001e;
        public static final int loading1=0x7f02001f;
    }
    public static final class id {
        public static final int AlbumGrid=0x7f060001;
        public static final int AlbumListGrid=0x7f06000a;
        public static final int AlbumName=0x7f06000b;
        public static final int BackButton=0x7f060004;
        public static final int BackButton1=0x7f060009;
        public static final int BackButton2=0x7f06000d;
        public static final int BackButton3=0x7f060010;
        public static final int CategoryGrid=0x7f060007;
        public static final int CategoryName=0x7f060008;
        public static final int DeleteWallpaperButton=0x7f060003;
        public static final int DownloadButton=0x7f06000c;
        public static final int DownloadButton2=0x7f06000f;
        public static final int ItemSmartImage=0x7f060013;
        public static final int ItemText=0x7f060014;
        public static final int LayoutAd=0x7f060012;
        public static final int SaveButton=0x7f06000e;
        public static final int SmartImage=0x7f060011;
        public static final int WallpaperButton=0x7f060002;
        public static final int WallpaperGallery=0x7f060005;
        public static final int WallpaperImageSwitcher=0x7f060006;
        public static final int viewFlipper=0x7f060000;
    }
    public static final class layout {
        public static final int buildin_wallpaper=0x7f030000;
        public static final int category=0x7f030001;
        public static final int main_tabs=0x7f030002;
        public static final int menu_item=0x7f030003;
        public static final int online_album=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int back=0x7f040006;
        public static final int cancel=0x7f040004;
        public static final int delete_wallpaper=0x7f04000a;
        public static final int download=0x7f04000b;
        public static final int image_count=0x7f040001;
        public static final int message_confirmreset=0x7f040011;
        public static final int message_connectnetwork=0x7f040010;
        public static final int message_networkerror=0x7f040013;
        public static final int message_updateing=0x7f040012;
        public static final int message_wallpaperchanged=0x7f04000e;
        public static final int message_wallpaperreset=0x7f04000f;
        public static final int more=0x7f04000d;
        public static final int more_wallpaper=0x7f040007;
        public static final int ok=0x7f040003;
        public static final int quit=0x7f040005;
        public static final int reset=0x7f04000c;
        public static final int save_wallpaper=0x7f040009;
        public static final int set_wallpaper=0x7f040008;
        public static final int wallpaper=0x7f040002;
    }
}
