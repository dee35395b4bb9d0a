package org.talretix.analog.clock.widget;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
