package com.garvizo.waleclean.manager;

/**
 * File categories; the declaration order fixes each constant's ordinal and the order of values().
 */
public enum EventConfig$FileType {
    TYPE_APK,
    TYPE_CACHE,
    TYPE_LOG;
}
