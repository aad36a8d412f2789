package users.murcia.fem.physics.PlanetaryMotion_1;

import java.awt.Component;
import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class PlanetaryMotionApplet extends LauncherApplet {
  static {
    // This is set in a static block, so applet mode is on before init or any model code runs.
    OSPRuntime.appletMode= true;
  }
  private Component mainComponent=null;

  public void init () {
    super.init();
    // Add the applet codebase to the resource loader
    ResourceLoader.addSearchPath(getCodeBase()+"users/murcia/fem/physics/");
    ResourceLoader.addSearchPath("users/murcia/fem/physics/");
    Simulation.setPathToLibrary(getCodeBase()+"_library");
    // Inside a parent frame, the "frame" window is captured as the applet's component. Otherwise
    // mainComponent stays null when it is passed to setParentComponent.
    if (getParentFrame()!=null && getParentFrame() instanceof Frame) {
      _model= new PlanetaryMotion("frame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation= _model.getSimulation();
      _view= _model.getView();
          mainComponent= captureWindow(_model.getView(),"frame");
    } else {
      _model= new PlanetaryMotion(null,null,getCodeBase(),this,null,true);
      _simulation= _model.getSimulation();
      _view= _model.getView();
    }
    _simulation.setParentComponent(mainComponent);
        _simulation.initEmersion();
  }

  public Component _getMainComponent() { return mainComponent; }

  /**
   * _reset() is called to ask the model to reset its variables to initial values
   */
  public void _reset() {
    _model._reset();
  }

  /**
   * _initialize() asks the model to initialize
   */
  public void _initialize() {
    _model._initialize();
  }

  /**
   * Leaving the page ends the simulation through the model's exit hook.
   */
  public void stop () {
    // Stop the simulation
    _model._onExit();
  }

}
