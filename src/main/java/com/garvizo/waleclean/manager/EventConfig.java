/*
 * Groups the file categories under one holder class, which has no members of its own.
 */
package com.garvizo.waleclean.manager;

public final class EventConfig {
    /**
     * File categories; the declaration order fixes each constant's ordinal and the order of values().
     */
    public enum FileType {
        TYPE_APK,
        TYPE_CACHE,
        TYPE_LOG;
    }
}
