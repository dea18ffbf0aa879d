/*
 * Holds build-time constants for the release build of the prod flavor, with its application id,
 * version code and name, and both strictMode and debug switched off.
 */
package com.pelvofen.pixcake;

/**
 * This class stores build time configurations to be accessed from the module code as constants.
 */
public final class AppBuildConfig {
  public static final String applicationId = "com.pelvofen.pixcake";

  public static final String buildType = "release";

  public static final String flavor = "prod";

  public static final int versionCode = 10207015;

  public static final String versionName = "1.2.7";

  /**
   * An opaque encoded string; nothing in this class reads or interprets it.
   */
  public static final String encodedPayload = "q9FBUq0RdjSocZ5DlGUs/l3V4EEfBaotyDvq/mxnVL3iE61GxfCJt7KPEOEtkAXc3pkCV8zNp5ZHghpLsG68q3VE5PQfHG/eKQU+uuBMGvpsCSCWfk0TrtlHXIDIfoh5z+y+9X+oOGPyZjIwBYKgtcTgn9fVrmDmfMenkVaWWduoUNW9VC0h55ppn5vX7QXUMWPu6S0caQ/GnpEbnf8p2fJ3sjHeJ8BXySD9bCcH8glawJ2KGMn5yXqYe4Q6MGT5q0XCL0vF/LBACMIjAXTrA3vJrBgsJLIuEoRDJE3bJcunt9vAS/58+A==";

  public static final boolean strictMode = false;

  public static final boolean debug = false;
}
