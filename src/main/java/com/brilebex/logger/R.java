package com.brilebex.logger;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131099740;
        public static final int colorPrimary = 2131099741;
        public static final int colorPrimaryDark = 2131099742;

        private color() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951727;

        private string() {
        }
    }
}
