package org.colos.ejs.library;

/**
 * Stand-in for the runtime library's model base: the model's commands act on its simulation.
 */
public abstract class AbstractModel {
  public String[] __theArguments;
  public LauncherApplet __theApplet;
  public final External _external= new External();

  public abstract View getView();
  public abstract Simulation getSimulation();
  public abstract void reset();
  public abstract void initialize();
  public abstract void step();
  public abstract void update();
  public abstract void _freeMemory();

  public void _play() { getSimulation().play(); }
  public void _pause() { getSimulation().pause(); }
  public void _reset() { getSimulation().reset(); }
  public void _initialize() { getSimulation().initialize(); }
  public void _onExit() { getSimulation().onExit(); }

  /** The link to external applications; none is ever connected here. */
  public static class External {
    /** Nothing to send initial conditions to. */
    public void resetIC() { }
  }
}
