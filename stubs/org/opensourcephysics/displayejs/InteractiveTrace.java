package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.PlottingPanel;

/**
 * Stand-in for the runtime library's trace: the points added, each joined by a line to the one
 * before if it was added while connected, else drawn as a dot.
 */
public class InteractiveTrace implements Drawable {
  public boolean connected= true, norepeat;
  private final List<double[]> points= new ArrayList<double[]>();

  /** Adds a point, unless norepeat is set and it equals the last one. */
  public void addPoint(double x, double y) {
    double[] last= points.isEmpty() ? null : points.get(points.size()-1);
    if (norepeat && last!=null && last[0]==x && last[1]==y) return;
    points.add(new double[] { x, y, connected ? 1 : 0 });
  }

  public int getNumberOfPoints() { return points.size(); }

  public void clear() { points.clear(); }

  @Override public void draw(PlottingPanel panel, Graphics2D graphics) {
    graphics.setColor(Color.BLACK);
    for (int i=0; i<points.size(); i++) {
      double[] point= points.get(i);
      int x= panel.xToPix(point[0]), y= panel.yToPix(point[1]);
      if (i>0 && point[2]==1) {
        double[] previous= points.get(i-1);
        graphics.drawLine(panel.xToPix(previous[0]),panel.yToPix(previous[1]),x,y);
      }
      else graphics.fillRect(x-1,y-1,3,3);
    }
  }
}
