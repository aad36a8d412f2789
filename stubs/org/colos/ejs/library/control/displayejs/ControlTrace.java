/*
 * Each update appends the bound (x, y) to the trace; reset clears it.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;

/**
 * Stand-in for the runtime library's trace element: each update adds the point (x, y).
 */
public class ControlTrace extends ControlElement {
  private final InteractiveTrace trace= new InteractiveTrace();

  @Override public Object getObject() { return trace; }

  @Override protected void apply(String property, Object value) {
    if ("connected".equals(property)) trace.connected= (Boolean) value;
    if ("norepeat".equals(property)) trace.norepeat= (Boolean) value;
  }

  @Override protected void update() {
    super.update();
    trace.addPoint(number(get("x")),number(get("y")));
  }

  @Override protected void reset() { trace.clear(); }
}
