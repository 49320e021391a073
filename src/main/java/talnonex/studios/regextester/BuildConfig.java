package talnonex.studios.regextester;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
