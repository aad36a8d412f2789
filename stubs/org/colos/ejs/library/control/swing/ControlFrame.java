package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.display.OSPRuntime;

/**
 * Stand-in for the runtime library's window element. The window that the control's reference
 * names goes inside a parent frame and never shows on its own.
 */
public class ControlFrame extends ControlElement {
  private final JFrame frame= new JFrame();

  public ControlFrame() {
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent event) {
        control.invokeAction(get("onExit"));
        if (Boolean.TRUE.equals(get("exit")) && !OSPRuntime.appletMode) System.exit(0);
        frame.dispose();
      }
    });
  }

  @Override public Object getObject() { return frame; }

  @Override protected Container container() { return frame.getContentPane(); }

  /**
   * Only title, layout, background, size and visible act here; the library's window element reads
   * further properties, which this stub ignores.
   */
  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "title": frame.setTitle((String) value); break;
      case "layout": frame.setLayout(layout(frame.getContentPane(),(String) value)); break;
      case "background": frame.getContentPane().setBackground(color(value)); break;
      case "size":
        String[] size= ((String) value).split(",");
        frame.setSize(Integer.parseInt(size[0]),Integer.parseInt(size[1]));
        break;
      case "visible": if (!name.equals(control.getReference())) frame.setVisible((Boolean) value); break;
      default:
    }
  }
}
