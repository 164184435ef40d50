/*
 * Shared static message tables: a nine-entry array and two SparseArray maps keyed by code, built
 * once when the class loads.
 */
package com.selvonia.clearn.app.student.net;

import android.util.SparseArray;

public class ResponseMessages {
    public static final String[] MESSAGES = {
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
    };

    public static final SparseArray<String> RESULT_MESSAGES = new ResultMessageMap(20);
    public static final SparseArray<String> ERROR_MESSAGES = new ErrorMessageMap(12);
}
