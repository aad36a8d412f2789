package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

/**
 * Stand-in for a browser's applet host: it puts the applet named by the first argument in a
 * Frame, with this class's code base, calls init() and start(), and stop() and destroy() when the
 * Frame closes.
 */
public class AppletHost implements AppletStub {
  private final URL codeBase= AppletHost.class.getProtectionDomain().getCodeSource().getLocation();

  public static void main(String[] args) throws Exception {
    Applet applet= (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    EventQueue.invokeAndWait(() -> open(applet));
  }

  /** Shows the applet in a new Frame and starts it. */
  public static Frame open(Applet applet) {
    Frame frame= new Frame(applet.getClass().getSimpleName());
    applet.setStub(new AppletHost());
    frame.add(applet);
    frame.setSize(300,340);
    applet.init();
    applet.start();
    frame.addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent event) {
        applet.stop();
        applet.destroy();
        frame.dispose();
      }
    });
    frame.setVisible(true);
    return frame;
  }

  @Override public boolean isActive() { return true; }
  @Override public URL getDocumentBase() { return codeBase; }
  @Override public URL getCodeBase() { return codeBase; }
  @Override public String getParameter(String name) { return null; }
  @Override public AppletContext getAppletContext() { return null; }
  @Override public void appletResize(int width, int height) { }
}
