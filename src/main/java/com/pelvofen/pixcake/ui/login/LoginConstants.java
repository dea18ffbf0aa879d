/*
 * Holds a single public int constant, REQUEST_CODE, and nothing else.
 */
package com.pelvofen.pixcake.ui.login;

/**
 * 常用的常量
 */
public final class LoginConstants {
  public static final int REQUEST_CODE =  0x35;
}
