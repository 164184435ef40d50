package com.android.internal.util;

/** Fresco 0.9 refers to this platform interface, which android-all 15 no longer has (test class path only). */
public interface Predicate<T> {
    boolean apply(T t);
}
