package org.colos.ejs.library.control.swing;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the runtime library's panel element.
 */
public class ControlPanel extends ControlElement {
  private final JPanel panel= new JPanel();

  @Override public Object getObject() { return panel; }

  /**
   * Only layout acts, unlike the library's panel.
   */
  @Override protected void apply(String property, Object value) {
    if ("layout".equals(property)) panel.setLayout(layout(panel,(String) value));
  }
}
