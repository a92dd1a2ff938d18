package cn.belleria.sg.DK;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
