/*
 * A click runs the action; only text and enabled reach the button.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the runtime library's button element: a click runs its "action".
 */
public class ControlButton extends ControlElement {
  private final JButton button= new JButton();

  public ControlButton() { button.addActionListener(event -> runAction(get("action"))); }

  @Override public Object getObject() { return button; }

  @Override protected void apply(String property, Object value) {
    if ("text".equals(property)) button.setText((String) value);
    if ("enabled".equals(property)) button.setEnabled((Boolean) value);
  }
}
