package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the runtime library's check box: it shows and sets its boolean "variable".
 */
public class ControlCheckBox extends ControlElement {
  private final JCheckBox box= new JCheckBox();

  public ControlCheckBox() {
    box.addActionListener(event -> {
      control.variableChanged(variable("variable"),box.isSelected());
      runAction(get("action"));
    });
  }

  @Override public Object getObject() { return box; }

  /**
   * Only text, variable and selected act here; the library's check box reads more properties.
   */
  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "text": box.setText((String) value); break;
      case "variable": box.setSelected((Boolean) value); break;
      case "selected":
        box.setSelected((Boolean) value);
        control.variableChanged(variable("variable"),value);
        break;
      default:
    }
  }
}
