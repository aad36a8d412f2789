package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Stand-in for the runtime library's plotting panel: a title, axes over the set range, a message
 * at the top left, and drawables in world coordinates.
 */
public class PlottingPanel extends JPanel {
  private static final int LEFT= 40, RIGHT= 15, TOP= 25, BOTTOM= 25;
  public double minimumX= -1, maximumX= 1, minimumY= -1, maximumY= 1;
  private String title= "", message= "";
  private final List<Drawable> drawables= new ArrayList<Drawable>();

  public PlottingPanel() { setBackground(Color.WHITE); }

  public void setTitle(String title) { this.title= title; }
  /**
   * The one-argument setMessage here shows its text in a yellow box at the top left of the plot
   * area, unlike the library's DrawingPanel, whose one-argument setMessage puts the message in the
   * lower right corner.
   */
  public void setMessage(String message) { this.message= message; }
  public void addDrawable(Drawable drawable) { drawables.add(drawable); }

  public int xToPix(double x) { return LEFT+(int) Math.round((x-minimumX)/(maximumX-minimumX)*(getWidth()-LEFT-RIGHT)); }
  public int yToPix(double y) { return TOP+(int) Math.round((maximumY-y)/(maximumY-minimumY)*(getHeight()-TOP-BOTTOM)); }
  public double pixToX(int pixel) { return minimumX+(pixel-LEFT)*(maximumX-minimumX)/(getWidth()-LEFT-RIGHT); }
  public double pixToY(int pixel) { return maximumY-(pixel-TOP)*(maximumY-minimumY)/(getHeight()-TOP-BOTTOM); }

  @Override protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g= (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    int width= getWidth()-LEFT-RIGHT, height= getHeight()-TOP-BOTTOM;
    g.setColor(Color.BLACK);
    g.drawString(title,(getWidth()-g.getFontMetrics().stringWidth(title))/2,TOP-8);
    g.drawRect(LEFT,TOP,width,height);
    DecimalFormat format= new DecimalFormat("0.##");
    for (int i=0; i<=4; i++) {
      int x= LEFT+i*width/4, y= TOP+height-i*height/4;
      g.drawLine(x,TOP+height,x,TOP+height+4);
      g.drawString(format.format(minimumX+i*(maximumX-minimumX)/4),x-8,TOP+height+16);
      g.drawLine(LEFT-4,y,LEFT,y);
      g.drawString(format.format(minimumY+i*(maximumY-minimumY)/4),4,y+4);
    }
    g.clipRect(LEFT,TOP,width,height);
    for (Drawable drawable : drawables) drawable.draw(this,g);
    g.setColor(Color.YELLOW);
    g.fillRect(LEFT+1,TOP+1,g.getFontMetrics().stringWidth(message)+8,18);
    g.setColor(Color.BLACK);
    g.drawString(message,LEFT+5,TOP+14);
    g.dispose();
  }
}
