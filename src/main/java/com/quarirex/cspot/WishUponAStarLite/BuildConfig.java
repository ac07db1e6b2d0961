package com.quarirex.cspot.WishUponAStarLite;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
