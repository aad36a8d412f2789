package org.colos.ejs.library.control.swing;

import java.awt.Font;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the runtime library's label element; its font reads "name,style,size".
 */
public class ControlLabel extends ControlElement {
  private final JLabel label= new JLabel();

  @Override public Object getObject() { return label; }

  /**
   * Only text and font act, unlike the library's label.
   */
  @Override protected void apply(String property, Object value) {
    if ("text".equals(property)) label.setText((String) value);
    if ("font".equals(property)) label.setFont(Font.decode(((String) value).replace(',','-')));
  }
}
