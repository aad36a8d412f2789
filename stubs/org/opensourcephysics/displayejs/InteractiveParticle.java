package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.PlottingPanel;

/**
 * Stand-in for the runtime library's particle: an ellipse of size (sizeX, sizeY) centred at (x, y).
 */
public class InteractiveParticle implements Drawable {
  public double x, y, sizeX, sizeY;
  public boolean enabled;
  public Color color= Color.BLUE;

  /** Whether the world point lies on the particle. */
  public boolean isInside(double pointX, double pointY) { return Math.hypot((pointX-x)/sizeX,(pointY-y)/sizeY)<=0.5; }

  @Override public void draw(PlottingPanel panel, Graphics2D graphics) {
    int left= panel.xToPix(x-sizeX/2), top= panel.yToPix(y+sizeY/2);
    int width= panel.xToPix(x+sizeX/2)-left, height= panel.yToPix(y-sizeY/2)-top;
    graphics.setColor(color);
    graphics.fillOval(left,top,width,height);
    graphics.setColor(Color.BLACK);
    graphics.drawOval(left,top,width,height);
  }
}
