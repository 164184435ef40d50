/*
 * Code-to-message table exposed as ResponseMessages.RESULT_MESSAGES. Its constructor fills exactly
 * twenty keys, 101 to 104, 201 to 209, 301 to 306 and 0, matching the capacity of 20 that
 * ResponseMessages passes.
 */
package com.selvonia.clearn.app.student.net;

import android.util.SparseArray;

final class ResultMessageMap extends SparseArray<String> {
  ResultMessageMap(int initialCapacity) {
    super(initialCapacity);
    this.put(101, "");
    this.put(102, "");
    this.put(103, "");
    this.put(104, "");
    this.put(201, "");
    this.put(202, "");
    this.put(203, "");
    this.put(204, "");
    this.put(205, "");
    this.put(206, "");
    this.put(207, "");
    this.put(208, "");
    this.put(209, "");
    this.put(301, "");
    this.put(302, "");
    this.put(303, "");
    this.put(304, "");
    this.put(305, "");
    this.put(306, "");
    this.put(0, "");
  }
}
