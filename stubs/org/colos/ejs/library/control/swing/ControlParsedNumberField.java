package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the runtime library's number field: Enter sets its "variable" to the number typed
 * and runs its "action"; text that is not a number gives way to the value shown before.
 */
public class ControlParsedNumberField extends ControlElement {
  private final JTextField field= new JTextField();
  private Object shown;

  public ControlParsedNumberField() {
    field.addActionListener(event -> {
      try {
        control.variableChanged(variable("variable"),Double.valueOf(field.getText()));
      } catch (NumberFormatException exception) {
        show(shown);
        return;
      }
      runAction(get("action"));
    });
  }

  @Override public Object getObject() { return field; }

  /** A new value replaces the text; the same value leaves what the user is typing. */
  @Override protected void apply(String property, Object value) {
    if ("variable".equals(property) && !value.equals(shown)) show(value);
  }

  private void show(Object value) {
    shown= value;
    field.setText(new DecimalFormat((String) get("format"),DecimalFormatSymbols.getInstance(Locale.US)).format(value));
  }
}
