package com.solletor.car.parking.simulation;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
