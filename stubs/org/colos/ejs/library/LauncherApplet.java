package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the runtime library's applet base: it holds the model and can take in a window of
 * the model's view.
 */
public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /** The Frame that holds this applet, or null. */
  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class,this); }

  /** Moves the content of the view's window into this applet and returns it. */
  public Component captureWindow(View view, String name) {
    JFrame window= (JFrame) view.getElement(name).getObject();
    Container content= window.getContentPane();
    window.setContentPane(new JPanel());
    setContentPane(content);
    validate();
    return content;
  }
}
