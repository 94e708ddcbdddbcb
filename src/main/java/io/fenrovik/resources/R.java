package io.fenrovik.resources;

public final class R {
    
    private R() {
    }
    
    public static final class mipmap {
        private mipmap() {}
        public static final int ic_launcher = 2131558402;
    }

    public static final class drawable{
        private drawable() {}
        public static final int ic_stat_lorrerel_small = 2131165543;
    }
}
