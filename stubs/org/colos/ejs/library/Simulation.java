package org.colos.ejs.library;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.opensourcephysics.tools.ResourceLoader;

/**
 * Stand-in for the runtime library's simulation: it runs the model's loop on a Swing timer,
 * frame by frame, and offers the description pages in the main window's right-click menu.
 */
public abstract class Simulation {
  private AbstractModel model;
  private View view;
  private boolean autoplay, playing, loopEnabled= true;
  private int stepsPerDisplay= 1;
  private Component parentComponent;
  private JPopupMenu popup;
  private final Timer timer= new Timer(50, event -> runFrame());

  /** Where the library's files lie; this stand-in needs none of them. */
  public static void setPathToLibrary(String path) { }

  /** Whether the editor runs the program; nothing here depends on it. */
  public void setUnderEjs(boolean underEjs) { }

  /** The page's code base; resources are found through ResourceLoader instead. */
  public void setCodebase(URL codebase) { }

  /** No command-line option is defined, so every argument is left alone. */
  public void processArguments(String[] args) { }

  /** No window emerges from the applet here. */
  public void initEmersion() { }

  /** The name of the view's main window. */
  public abstract String getMainWindow();

  /** Sets the texts of the view in the current language; only the defaults ship. */
  protected void setViewLocale() { }

  public String translateString(String key, String defaultValue) { return defaultValue; }

  public void setModel(AbstractModel model) { this.model= model; }
  public AbstractModel getModel() { return model; }
  public void setView(View view) { this.view= view; setViewLocale(); }
  public View getView() { return view; }
  public void setFPS(int fps) { timer.setDelay(1000/fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay= steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay= autoplay; }
  public void setParentComponent(Component component) { parentComponent= component; }
  public boolean isPlaying() { return playing; }
  public boolean isPaused() { return !playing; }
  public void disableLoop() { loopEnabled= false; }
  public void enableLoop() { loopEnabled= true; }

  public void play() { playing= true; timer.start(); }
  public void pause() { playing= false; timer.stop(); }

  /** Brings the model and the view back to their start, then plays if autoplay is set. */
  public void reset() {
    pause();
    model.reset();
    view.reset();
    if (autoplay) play();
    view.update();
  }

  /** Lets the model start anew from its current values. */
  public void initialize() {
    model.initialize();
    view.update();
  }

  /** Stops the loop for good and lets the model free its memory. */
  public void onExit() {
    pause();
    model._freeMemory();
  }

  private void runFrame() {
    if (!playing || !loopEnabled) return;
    for (int i=0; i<stepsPerDisplay; i++) model.step();
    model.update();
    view.update();
  }

  /** Offers the page, found through ResourceLoader, in the main window's right-click menu. */
  public void addDescriptionPage(String title, String file) {
    URL page= ResourceLoader.getResource(file);
    if (popup==null) {
      popup= new JPopupMenu();
      Container content= ((JFrame) view.getElement(getMainWindow()).getObject()).getContentPane();
      Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
        MouseEvent mouse= (MouseEvent) event;
        if (mouse.isPopupTrigger() && SwingUtilities.isDescendingFrom(mouse.getComponent(),content))
          popup.show(mouse.getComponent(),mouse.getX(),mouse.getY());
      }, AWTEvent.MOUSE_EVENT_MASK);
    }
    popup.add(title).addActionListener(event -> showPage(title,page));
  }

  private void showPage(String title, URL page) {
    JFrame window= new JFrame(title);
    try {
      JEditorPane pane= new JEditorPane(page);
      pane.setEditable(false);
      window.add(new JScrollPane(pane));
    } catch (IOException exception) { throw new UncheckedIOException(exception); }
    window.setSize(400,400);
    window.setLocationRelativeTo(parentComponent);
    window.setVisible(true);
  }
}
