package org.opensourcephysics.display;

/**
 * Stand-in for the runtime library's settings. Swing's own look and feel is always used here;
 * in applet mode closing a window never ends the program.
 */
public class OSPRuntime {
  public static boolean javaLookAndFeel;
  public static boolean appletMode;
}
