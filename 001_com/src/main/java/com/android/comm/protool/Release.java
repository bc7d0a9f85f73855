/*
 * Single-method callback contract with no arguments and no result, invoked as onRelease.
 */
package com.android.comm.protool;

public interface Release {
  void onRelease();
}
