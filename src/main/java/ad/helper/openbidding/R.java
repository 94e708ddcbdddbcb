package ad.helper.openbidding;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0f0038;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0d0002;
        public static final int ic_launcher_round = 0x7f0d0003;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher_background = 0x7f070160;
        public static final int ic_launcher_foreground = 0x7f070161;
    }

    public static final class color {
        private color() {}

        public static final int black = 0x7f050030;
        public static final int purple_200 = 0x7f0500ab;
        public static final int purple_500 = 0x7f0500ac;
        public static final int purple_700 = 0x7f0500ad;
        public static final int teal_200 = 0x7f0500bb;
        public static final int teal_700 = 0x7f0500bc;
        public static final int white = 0x7f0500f5;
    }
}
