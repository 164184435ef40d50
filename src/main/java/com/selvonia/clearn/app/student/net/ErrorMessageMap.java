/*
 * Code-to-message table whose constructor fills twelve keys, 11 to 19 and 21 to 23;
 * ResponseMessages creates it with capacity 12.
 */
package com.selvonia.clearn.app.student.net;

import android.util.SparseArray;

final class ErrorMessageMap extends SparseArray<String> {
  ErrorMessageMap(int initialCapacity) {
    super(initialCapacity);
    this.put(11, "");
    this.put(12, "");
    this.put(13, "");
    this.put(14, "");
    this.put(15, "");
    this.put(16, "");
    this.put(17, "");
    this.put(18, "");
    this.put(19, "");
    this.put(21, "");
    this.put(22, "");
    this.put(23, "");
  }
}
