package com.quarelin.DadFarm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
