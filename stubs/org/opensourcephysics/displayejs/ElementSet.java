package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.PlottingPanel;

/**
 * Stand-in for the runtime library's set of elements, here segments: element i goes from (x, y)
 * to (x+sizeX[i], y+sizeY[i]).
 */
public class ElementSet implements Drawable {
  public int number;
  public double x, y;
  public double[] sizeX, sizeY;
  public boolean visible= true;
  public Color color= Color.BLACK;

  @Override public void draw(PlottingPanel panel, Graphics2D graphics) {
    if (!visible) return;
    graphics.setColor(color);
    for (int i=0; i<number; i++)
      graphics.drawLine(panel.xToPix(x),panel.yToPix(y),panel.xToPix(x+sizeX[i]),panel.yToPix(y+sizeY[i]));
  }
}
