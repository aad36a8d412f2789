package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.PlottingPanel;

/**
 * Stand-in for the runtime library's plotting panel element: its children are drawn in it.
 */
public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel panel= new PlottingPanel();

  @Override public Object getObject() { return panel; }

  @Override protected void addChild(ControlElement child) { panel.addDrawable((Drawable) child.getObject()); }

  @Override protected void update() {
    super.update();
    panel.repaint();
  }

  /**
   * Only the axis bounds, title and TLmessage act here; the library's plotting panel reads more
   * properties.
   */
  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "minimumX": panel.minimumX= number(value); break;
      case "maximumX": panel.maximumX= number(value); break;
      case "minimumY": panel.minimumY= number(value); break;
      case "maximumY": panel.maximumY= number(value); break;
      case "title": panel.setTitle((String) value); break;
      case "TLmessage": panel.setMessage((String) value); break;
      default:
    }
  }
}
