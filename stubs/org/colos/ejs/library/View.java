package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the runtime library's view: the elements the simulation shows and updates.
 */
public interface View {
  ControlElement getElement(String name);
  void reset();
  void initialize();
  void update();
  void read();
  void read(String variable);
}
