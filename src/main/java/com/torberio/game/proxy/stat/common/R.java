package com.torberio.game.proxy.stat.common;

/**
 * Wrapper class for all resources
 */
public final class R {
    /**
     * Resources with type style
     */
    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
    }

    /**
     * Resources with type string
     */
    public static final class string {
        public static final int app_name = 0x7f060000;
    }

    /**
     * Resources with type drawable
     */
    public static final class drawable {
        public static final int ic_launcher = 0x7f0200f5;
    }
}
