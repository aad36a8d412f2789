/*
 * Copies properties onto the particle. A listener on the parent panel turns a press on an enabled
 * particle into pressaction, drags into x and y changes, and the release into action.
 */
package org.colos.ejs.library.control.displayejs;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.display.PlottingPanel;
import org.opensourcephysics.displayejs.InteractiveParticle;

/**
 * Stand-in for the runtime library's particle element. An enabled particle can be dragged: a
 * press runs its "pressaction", a drag sets its x and y variables, a release runs its "action".
 */
public class ControlParticle extends ControlElement {
  private final InteractiveParticle particle= new InteractiveParticle();

  @Override public Object getObject() { return particle; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "x": particle.x= number(value); break;
      case "y": particle.y= number(value); break;
      case "sizex": particle.sizeX= number(value); break;
      case "sizey": particle.sizeY= number(value); break;
      case "enabled": particle.enabled= (Boolean) value; break;
      case "color": particle.color= color(value); break;
      case "parent": listenTo((PlottingPanel) control.getElement((String) value).getObject()); break;
      default:
    }
  }

  private void listenTo(PlottingPanel panel) {
    MouseInputAdapter mouse= new MouseInputAdapter() {
      private boolean dragging;

      @Override public void mousePressed(MouseEvent event) {
        dragging= particle.enabled && particle.isInside(panel.pixToX(event.getX()),panel.pixToY(event.getY()));
        if (dragging) runAction(get("pressaction"));
      }

      @Override public void mouseDragged(MouseEvent event) {
        if (!dragging) return;
        control.variableChanged(variable("x"),panel.pixToX(event.getX()));
        control.variableChanged(variable("y"),panel.pixToY(event.getY()));
        runAction(null);
      }

      @Override public void mouseReleased(MouseEvent event) {
        if (dragging) runAction(get("action"));
        dragging= false;
      }
    };
    panel.addMouseListener(mouse);
    panel.addMouseMotionListener(mouse);
  }
}
