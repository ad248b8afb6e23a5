/*
 * Declares the app's JPush message permission name as a constant.
 */
package com.lannevan.soft.lfd;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.lannevan.soft.lfd.permission.JPUSH_MESSAGE";
  }
}
