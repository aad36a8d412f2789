package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;

/**
 * Stand-in for the runtime library's set of arrows, drawn as segments from (x, y) with the
 * components in the arrays sizex and sizey.
 */
public class ControlArrowSet extends ControlElement {
  private final ElementSet set= new ElementSet();

  @Override public Object getObject() { return set; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "elementnumber": set.number= (int) number(value); break;
      case "x": set.x= number(value); break;
      case "y": set.y= number(value); break;
      case "sizex": set.sizeX= (double[]) value; break;
      case "sizey": set.sizeY= (double[]) value; break;
      case "visible": set.visible= (Boolean) value; break;
      case "color": set.color= color(value); break;
      default:
    }
  }
}
