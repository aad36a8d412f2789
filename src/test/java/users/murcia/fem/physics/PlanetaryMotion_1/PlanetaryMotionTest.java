/*
 * Runs the planetary model and its window through JUnit, building a fresh model in start and
 * ending it in stop. Every Swing access goes through onSwing, so it runs on the event thread.
 * Checks made inside one onSwing call cannot be interleaved with timer frames. Tests that need the
 * running loop to advance sleep on the test thread between onSwing calls, which lets the timer
 * fire. Mouse and window events are dispatched directly to components, so their listeners run
 * before the next line.
 */
package users.murcia.fem.physics.PlanetaryMotion_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.display.PlottingPanel;
import org.opensourcephysics.tools.ResourceLoader;

import host.AppletHost;

/**
 * Uses the window as a user does, on the Swing thread.
 */
public class PlanetaryMotionTest {
  /**
   * Set in start and replaced before each test; view is always the model's own view.
   */
  private PlanetaryMotion model;
  private PlanetaryMotionView view;

  /** Builds the model as main does. */
  @Before public void start() throws Exception {
    // The flags and the search path are set before the model is built, because building it creates
    // the window and looks up resources.
    onSwing(() -> {
      OSPRuntime.javaLookAndFeel= true;
      JFrame.setDefaultLookAndFeelDecorated(true);
      // Lets ResourceLoader find the description page that showsTheDescriptionPage expects under
      // this folder.
      ResourceLoader.addSearchPath("users/murcia/fem/physics/");
      model= new PlanetaryMotion(new String[0]);
      view= model._view;
    });
  }

  @After public void stop() throws Exception {
    onSwing(() -> {
      model._onExit();
      // Disposing every window, including description pages a test opened, keeps find from seeing
      // windows of an earlier test.
      for (Window window : Window.getWindows()) window.dispose();
    });
  }

  /**
   * The model autoplays on construction, so Play starts disabled and Pause enabled.
   */
  @Test public void opensTheWindowAndPlays() throws Exception {
    onSwing(() -> {
      JFrame frame= (JFrame) view.frame;
      assertTrue(frame.isShowing());
      assertEquals("Planetary Motion",frame.getTitle());
      assertEquals(new Dimension(300,340),frame.getSize());
      assertEquals("Play Pause Reset",view.playButton.getText()+" "+view.pauseButton.getText()+" "+view.resetButton.getText());
      assertEquals(" h=0.02 Tol=0.001",view.hLabel.getText()+view.hField.getText()+" "+view.tolLabel.getText()+view.tolField.getText());
      assertEquals("Show area",view.showAreaCB.getText());
      assertFalse(view.showAreaCB.isSelected());
      assertEquals(-1,view.plottingPanel.minimumX,0);
      assertEquals(1,view.plottingPanel.maximumY,0);
      assertEquals(Color.yellow,view.sunParticle.color);
      assertEquals(0.3,view.sunParticle.sizeX,0);
      assertEquals(Color.pink,view.planetParticle.color);
      assertEquals(0.9,view.planetParticle.x,0);
      assertTrue(model._simulation.isPlaying());
      assertFalse(view.playButton.isEnabled());
      assertTrue(view.pauseButton.isEnabled());
    });
  }

  @Test public void goesRoundTheEllipse() throws Exception {
    // Runs on the test thread so the timer can advance the model for a few frames first.
    Thread.sleep(300);
    onSwing(() -> {
      assertTrue(model.t>0);
      // t must be a whole number of steps of h, within 1e-9.
      assertEquals(0,Math.IEEEremainder(model.t,model.h),1e-9);
      assertTrue(view.trajectory.getNumberOfPoints()>1);
      // The last stored point of the radii arrays is the current position.
      assertEquals(model.x,model.xR[model.n-1],0);
      model._pause();
      double energy= energy(), start= model.t, nearest= 1, farthest= 0;
      // 138 steps of 0.02 cover 2.76 time units, about one period: starting from (0.9, 0) with
      // speed 0.7, E = 0.245 - 1/0.9 ≈ -0.866, so a = -1/(2E) ≈ 0.577 and T = 2π·a^1.5 ≈ 2.756.
      for (int i=1; i<=138; i++) {
        model.step();
        model.update();
        assertEquals(start+i*0.02,model.t,1e-9);
        assertEquals(energy,energy(),model.tol);
        nearest= Math.min(nearest,Math.hypot(model.x,model.y));
        farthest= Math.max(farthest,Math.hypot(model.x,model.y));
      }
      // The nearest distance is 2a - 0.9 ≈ 1.155 - 0.9 ≈ 0.255. Energy is conserved, so the result
      // does not depend on where the planet was at the pause.
      assertEquals(0.255,nearest,0.005);
      assertEquals(0.9,farthest,0.005);
    });
  }

  /**
   * Energy per unit mass with the attracting constant taken as 1: v²/2 - 1/r, negative for a
   * closed orbit.
   */
  private double energy() { return (model.vx*model.vx+model.vy*model.vy)/2-1/Math.hypot(model.x,model.y); }

  @Test public void pausesAndPlays() throws Exception {
    onSwing(() -> view.pauseButton.doClick());
    // Read off the event thread, but invokeAndWait has already returned, so the pause has taken
    // effect.
    double pausedAt= model.t;
    Thread.sleep(300);
    onSwing(() -> {
      assertEquals(pausedAt,model.t,0);
      assertTrue(view.playButton.isEnabled());
      assertFalse(view.pauseButton.isEnabled());
      view.playButton.doClick();
    });
    Thread.sleep(300);
    onSwing(() -> {
      assertTrue(model.t>pausedAt);
      assertTrue(view.pauseButton.isEnabled());
    });
  }

  @Test public void resetsEverything() throws Exception {
    onSwing(() -> {
      view.pauseButton.doClick();
      model.step();
      model.update();
      view.hField.setText("0.05");
      // postActionEvent fires the field's action as Enter would; setText alone leaves h unchanged.
      view.hField.postActionEvent();
      view.showAreaCB.doClick();
      view.resetButton.doClick();
      // All eight values are compared as one string, so their printed form (0.0, not 0) is checked
      // as well.
      assertEquals("0.9 0.0 0.0 0.7 0.0 0.02 0.001 10",model.x+" "+model.y+" "+model.vx+" "+model.vy+" "+model.t+" "+model.h+" "+model.tol+" "+model.n);
      assertEquals(0.9,model.xR[0],0);
      // The trace is cleared back to the single starting point.
      assertEquals(1,view.trajectory.getNumberOfPoints());
      assertEquals("0.02",view.hField.getText());
      assertFalse(view.radiiArrows.visible);
      assertTrue(model._simulation.isPlaying());
    });
  }

  @Test public void dragsThePlanetToANewOrbit() throws Exception {
    onSwing(() -> {
      double vx= model.vx, vy= model.vy;
      // The origin lies away from the planet at (0.9, 0), so this press must not start a drag.
      mouse(MouseEvent.MOUSE_PRESSED,0,0);
      assertTrue(model._simulation.isPlaying());
      mouse(MouseEvent.MOUSE_PRESSED,model.x,model.y);
      assertTrue(model._simulation.isPaused());
      // The press pauses the loop and disconnects the trace, so the dragged path is not joined to
      // the orbit.
      assertFalse(model.connected);
      mouse(MouseEvent.MOUSE_DRAGGED,0,0.5);
      // The tolerance of 0.01 allows for rounding to whole pixels in xToPix and pixToX.
      assertEquals(0,model.x,0.01);
      assertEquals(0.5,model.y,0.01);
      assertEquals(model.y,view.planetParticle.y,0);
      mouse(MouseEvent.MOUSE_RELEASED,0,0.5);
      assertTrue(model.connected);
      assertTrue(model._simulation.isPlaying());
      assertEquals(0,model.t,0);
      // Only the position and the time change; the new orbit starts from (0, 0.5) with the old
      // velocity.
      assertEquals(vx+" "+vy,model.vx+" "+model.vy);
    });
  }

  private void mouse(int id, double x, double y) {
    PlottingPanel panel= view.plottingPanel;
    // Coordinates are converted to the panel's own pixels, and the event is marked as not a popup
    // trigger.
    panel.dispatchEvent(new MouseEvent(panel,id,0,0,panel.xToPix(x),panel.yToPix(y),1,false));
  }

  @Test public void fieldsSetStepAndTolerance() throws Exception {
    onSwing(() -> {
      view.pauseButton.doClick();
      // A large step of 0.5: over six steps, energy must still stay within 1e-3 at tolerance 1e-5.
      view.hField.setText("0.5");
      view.hField.postActionEvent();
      view.tolField.setText("1e-5");
      view.tolField.postActionEvent();
      assertEquals(0.5,model.h,0);
      assertEquals(1e-5,model.tol,0);
      // The field shows 1e-5 in plain decimal form.
      assertEquals("0.00001",view.tolField.getText());
      double t= model.t, energy= energy();
      for (int i=1; i<=6; i++) {
        model.step();
        assertEquals(t+i*0.5,model.t,1e-12);
        assertEquals(energy,energy(),1e-3);
      }
      // Text that is not a number leaves h at 0.5 and puts its value back into the field.
      view.hField.setText("fast");
      view.hField.postActionEvent();
      assertEquals(0.5,model.h,0);
      assertEquals("0.5",view.hField.getText());
    });
  }

  @Test public void showsTheSweptArea() throws Exception {
    onSwing(() -> {
      view.showAreaCB.doClick();
      assertTrue(view.radiiArrows.visible);
      assertEquals(model.n,view.radiiArrows.number);
      // Identity, not equality: the arrows draw straight from the model's arrays.
      assertTrue(view.radiiArrows.sizeX==model.xR && view.radiiArrows.sizeY==model.yR);
      view.showAreaCB.doClick();
      assertFalse(view.radiiArrows.visible);
    });
  }

  @Test public void closingTheWindowEndsTheModel() throws Exception {
    // A static flag, turned off again in finally so later tests do not inherit it.
    OSPRuntime.appletMode= true;
    try {
      onSwing(() -> {
        JFrame frame= (JFrame) view.frame;
        frame.dispatchEvent(new WindowEvent(frame,WindowEvent.WINDOW_CLOSING));
        assertFalse(model._simulation.isPlaying());
        assertNull(model.xR);
        assertFalse(frame.isDisplayable());
      });
    } finally { OSPRuntime.appletMode= false; }
  }

  @Test public void showsTheDescriptionPage() throws Exception {
    onSwing(() -> {
      for (String resource : PlanetaryMotion._getEjsResources()) assertNotNull(getClass().getClassLoader().getResource(resource));
      PlottingPanel panel= view.plottingPanel;
      // A right-button press marked as a popup trigger opens the window's description menu.
      panel.dispatchEvent(new MouseEvent(panel,MouseEvent.MOUSE_PRESSED,0,InputEvent.BUTTON3_DOWN_MASK,5,5,1,true,MouseEvent.BUTTON3));
      JMenuItem item= find(JMenuItem.class);
      assertEquals("Planetary motion",item.getText());
      item.doClick();
      JEditorPane page= find(JEditorPane.class);
      assertEquals("Planetary motion",((Frame) SwingUtilities.getWindowAncestor(page)).getTitle());
      // The space in the page's file name appears as %20 in the URL.
      assertTrue(page.getPage().toString().endsWith("users/murcia/fem/physics/PlanetaryMotion_Intro%201.html"));
    });
  }

  /** The first component of the type in a window on screen. */
  private static <T> T find(Class<T> type) {
    for (Window window : Window.getWindows()) {
      // Windows that are not showing, such as disposed ones, are skipped. Returns null when no
      // showing window holds the type.
      T found= window.isShowing() ? find(window,type) : null;
      if (found!=null) return found;
    }
    return null;
  }

  private static <T> T find(Container container, Class<T> type) {
    // Depth first: each child is tested, then searched, before its next sibling.
    for (Component component : container.getComponents()) {
      if (type.isInstance(component)) return type.cast(component);
      T found= component instanceof Container ? find((Container) component,type) : null;
      if (found!=null) return found;
    }
    return null;
  }

  @Test public void runsAsAnApplet() throws Exception {
    onSwing(() -> {
      PlanetaryMotionApplet applet= new PlanetaryMotionApplet();
      Frame host= AppletHost.open(applet);
      PlanetaryMotion inside= (PlanetaryMotion) applet._model;
      // The view's content is moved into the host frame rather than shown in the view's own
      // window.
      assertTrue(SwingUtilities.isDescendingFrom(inside._view.plottingPanel,host));
      applet._reset();
      assertFalse(inside._view.frame.isShowing());
      assertTrue(inside._simulation.isPlaying());
      host.dispatchEvent(new WindowEvent(host,WindowEvent.WINDOW_CLOSING));
      assertFalse(inside._simulation.isPlaying());
      assertNull(inside.xR);

      // An applet given only a stub, with no host frame, leaves the model's window standing on its
      // own.
      PlanetaryMotionApplet alone= new PlanetaryMotionApplet();
      alone.setStub(new AppletHost());
      alone.init();
      assertNull(alone._getMainComponent());
      assertTrue(((PlanetaryMotion) alone._model)._view.frame.isShowing());
      alone.stop();
    });
  }

  /**
   * Blocks until the task ends and rethrows its failures wrapped in InvocationTargetException, so
   * a failed assertion inside fails the test.
   */
  private static void onSwing(Runnable task) throws Exception { SwingUtilities.invokeAndWait(task); }
}
