package org.opensourcephysics.display;

import java.awt.Graphics2D;

/**
 * Stand-in for the runtime library's drawable: something a plotting panel draws.
 */
public interface Drawable {
  void draw(PlottingPanel panel, Graphics2D graphics);
}
