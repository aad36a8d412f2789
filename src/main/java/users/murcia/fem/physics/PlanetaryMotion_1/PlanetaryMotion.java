package users.murcia.fem.physics.PlanetaryMotion_1;

import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.external.ExternalApp;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEMultistepSolver;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * PlanetaryMotion is a generated subclass of AbstractModel
 */

public class PlanetaryMotion extends AbstractModel {
  public PlanetaryMotionSimulation _simulation= null;
  public PlanetaryMotionView _view= null;
  public PlanetaryMotion _model= this;

  public static String _getEjsModel() { return "users/murcia/fem/physics/PlanetaryMotion.xml"; }
  public static Set<String> _getEjsResources() {
    Set<String> _theResources= new HashSet<String>();
    _theResources.add("users/murcia/fem/physics/PlanetaryMotion/Planet.gif");
    _theResources.add("users/murcia/fem/physics/PlanetaryMotion/PlanetEqn.gif");
    return _theResources;
  }

  public static void main(String[] args) {
    OSPRuntime.javaLookAndFeel = true;
    JFrame.setDefaultLookAndFeelDecorated(true);
    JDialog.setDefaultLookAndFeelDecorated(true);
    ResourceLoader.addSearchPath("users/murcia/fem/physics/");
    boolean _shouldLaunch= true;
    // The osp_ejs property marks a run inside the EJS editor. If reading it throws, as under a
    // security manager, this falls back to a normal launch. The model is built either way.
    try { if (System.getProperty("osp_ejs")!=null) {
         Simulation.setPathToLibrary("D:/Documents/Eclipse Workspaces/EjsEclipseWorkspace/Ejs/distribution/bin/");
         _shouldLaunch= false;
         }
    } catch (Exception exc) { _shouldLaunch= true; }
  if (_shouldLaunch) {
    Simulation.setPathToLibrary("D:/Documents/Eclipse Workspaces/EjsEclipseWorkspace/Ejs/distribution/bin/");
  }
    new PlanetaryMotion(args);
  }

  public PlanetaryMotion() { this(null,null,null,null,null,false); }
  public PlanetaryMotion(String[] args) { this(null,null,null,null,args,true); }
  public PlanetaryMotion(
      final String _reference,
      final Frame _frame,
      final URL _url,
      final LauncherApplet _applet,
      final String[] _args,
      final boolean _autoplay) {
    __theArguments= _args;
    __theApplet= _applet;
    final NumberFormat _numberFormat= NumberFormat.getInstance();
    if (_numberFormat instanceof DecimalFormat) ((DecimalFormat)_numberFormat).getDecimalFormatSymbols().setDecimalSeparator('.');
    _simulation= new PlanetaryMotionSimulation(this,_reference,_frame,_url,_autoplay);
    _view= (PlanetaryMotionView) _simulation.getView();
    _simulation.processArguments(_args);
  }

  public View getView() { return _view; }
  public Simulation getSimulation() { return _simulation; }

  /**
   * _resetSolvers() resets the solvers.
   */
  public void _resetSolvers() {
    _ODEi_evolution1.resetSolver();
    _external.resetIC();
  }

  /**
   * _externalInitCommand() composes the external-init-command string.
   */
  public String _externalInitCommand(String _string) {
    return "";
  }

  /**
   * _externalSetValues sets values of external program variables.
   */
  synchronized public void _externalSetValues(boolean _setall, ExternalApp _app) {
  }

  /**
   * _externalGetValues gets values of external program variables.
   */
  synchronized public void _externalGetValues(boolean _getall, ExternalApp _app) {
  }

  public boolean connected=true;
  /**
   * The planet starts at r=0.9 with speed 0.7. Circular speed there is
   * sqrt(GM/r)=sqrt(1/0.9)≈1.054, so the orbit is an ellipse and 0.9 is its farthest point from
   * the sun.
   */
  public double x=0.9;
  public double vx=0;
  public double y=0;
  public double vy=0.7;
  public double G=1;
  public double M=1;
  public double ext=1;
  public double t=0;
  public double h=0.02;
  public double tol=0.001;
  /**
   * This is the number of trail points kept in xR and yR. reset sizes both arrays from it.
   */
  public int n=10;
  public double[] xR;
  public double[] yR;
  private _ODE_evolution1 _ODEi_evolution1;
  /**
   * This ODE works on the state [x, vx, y, vy, t]. Every copy into or out of the array, and the
   * order of the rates, must keep this layout.
   */
  private class _ODE_evolution1 implements ODE {
    private ODEMultistepSolver __solver=null;
    private double[] __state=null;
    private double _x;
    private double _vx;
    private double _y;
    private double _vy;
    private double _t;

    _ODE_evolution1 () { initArrays();resetSolver(); }

    private void initArrays() {
      // Create the arrays where data is stored
      __state= new double[5];
    }

    /**
     * Loads the current model fields into the state and builds a fresh solver at step h, so the
     * next step starts from wherever the planet is now.
     */
    void resetSolver() {
       {   // sets the state variable array
          int _var=0;
          __state[_var++]= x;
          __state[_var++]= vx;
          __state[_var++]= y;
          __state[_var++]= vy;
          __state[_var++]= t;
      }
      // Initialize the solver
      __solver= new ODEMultistepSolver(this);
      __solver.initialize(h);
    }

    /**
     * Tolerance and step size are re-read on every step, so edits from the fields apply without a
     * reset. The fields are copied in before stepping because a drag may have moved x and y since
     * the last step.
     */
    void step() {
       {   if (tol!=__solver.getTolerance()) __solver.setTolerance(tol);
       if (h!=__solver.getStepSize()) __solver.setStepSize(h);}
       {   // Set the state variable array
          int _var=0;
          __state[_var++]= x;
          __state[_var++]= vx;
          __state[_var++]= y;
          __state[_var++]= vy;
          __state[_var++]= t;
      }
      __solver.step();
       {   // Reads the computed state variables back
          int _var=0;
          x= __state[_var++];
          vx= __state[_var++];
          y= __state[_var++];
          vy= __state[_var++];
          t= __state[_var++];
      }
    }

    public double[] getState() { return __state; }
    /**
     * Rates come in the same order as the state. t has rate 1, so the solver advances time by
     * exactly the span it integrates.
     */
    public void getRate(double[] _state,double[] _rate) {
      {  // Reads the state variables
         int _var=0;
         _x= _state[_var++];
         _vx= _state[_var++];
         _y= _state[_var++];
         _vy= _state[_var++];
         _t= _state[_var++];
      }
      {  // Writes the rate variable
         int _var=0;
         _rate[_var++]= _ODE_evolution1_1(_x,_vx,_y,_vy,_t);
         _rate[_var++]= _ODE_evolution1_2(_x,_vx,_y,_vy,_t);
         _rate[_var++]= _ODE_evolution1_3(_x,_vx,_y,_vy,_t);
         _rate[_var++]= _ODE_evolution1_4(_x,_vx,_y,_vy,_t);
         _rate[_var++]= 1.0;
      }
    }

    private double _ODE_evolution1_1(double x,double vx,double y,double vy,double t) {
      return vx;
    }

    private double _ODE_evolution1_2(double x,double vx,double y,double vy,double t) {
      // Inverse-square pull: a = -GM·r_vec/r³. At (0.9, 0) this gives ax = -0.9/0.729 ≈ -1.235. At
      // the origin the numerator and denominator are both 0, and the result is NaN.
      return -G*M*x/Math.pow((x*x+y*y),1.5);
    }

    private double _ODE_evolution1_3(double x,double vx,double y,double vy,double t) {
      return vy;
    }

    private double _ODE_evolution1_4(double x,double vx,double y,double vy,double t) {
      return -G*M*y/Math.pow((x*x+y*y),1.5);
    }

  }

  /**
   * _constraints1() applies constraints
   */
  public void _constraints1() {
    // Shifts the trail one slot toward index 0 and stores the newest position last. This needs n ≥
    // 1 and xR and yR of length at least n.
    for(int i=1;i<n;i++) {
      xR[i-1]=xR[i];
      yR[i-1]=yR[i];
    }
    xR[n-1]= x;
    yR[n-1]= y;
  }

  /**
   * _method_for_playButton_action() is the EJS method for playButton action
   */
  public void _method_for_playButton_action() {
    // Each UI action runs between disableLoop and enableLoop, so the state change happens while
    // the loop is off.
    _simulation.disableLoop();
    _play();
    _simulation.enableLoop();
  }

  /**
   * _method_for_pauseButton_action() is the EJS method for pauseButton action
   */
  public void _method_for_pauseButton_action() {
    _simulation.disableLoop();
    _pause();
    _simulation.enableLoop();
  }

  /**
   * _method_for_resetButton_action() is the EJS method for resetButton action
   */
  public void _method_for_resetButton_action() {
    _simulation.disableLoop();
    _reset();
    _simulation.enableLoop();
  }

  /**
   * _method_for_plottingPanel_minimumX() computes the value of minimumX
   * @return double
   */
  public double _method_for_plottingPanel_minimumX() {
    return -ext;
  }

  /**
   * _method_for_plottingPanel_minimumY() computes the value of minimumY
   * @return double
   */
  public double _method_for_plottingPanel_minimumY() {
    return -ext;
  }

  /**
   * _method_for_planetParticle_pressaction() is the EJS method for planetParticle pressaction
   */
  public void _method_for_planetParticle_pressaction() {
    // Pressing the planet pauses the run and clears connected, so dragging sets x and y with no
    // solver running.
    _simulation.disableLoop();
    _pause();
    connected= false;
    _simulation.enableLoop();
  }

  /**
   * _method_for_planetParticle_action() is the EJS method for planetParticle action
   */
  public void _method_for_planetParticle_action() {
    // On release the clock restarts at 0 and play resumes from the drop point. step copies the
    // dragged x and y into the state, while the velocity is kept.
    _simulation.disableLoop();
        t=0;
        connected= true;
    _play();
    _simulation.enableLoop();
  }

  /**
   * _method_for_hField_action() is the EJS method for hField action
   */
  public void _method_for_hField_action() {
    // A new h or tol rebuilds the solver from the current state through initialize.
    _simulation.disableLoop();
    _initialize();
    _simulation.enableLoop();
  }

  /**
   * _method_for_tolField_action() is the EJS method for tolField action
   */
  public void _method_for_tolField_action() {
    _simulation.disableLoop();
    _initialize();
    _simulation.enableLoop();
  }

  /**
   * reset() method is called by Simulation when a reset is needed
   */
  synchronized public void reset() {
    {  // Reset the basic variables
        connected=true;
        x=0.9;
        vx=0;
        y=0;
        vy=0.7;
        G=1;
        M=1;
        ext=1;
        t=0;
        h=0.02;
        tol=0.001;
        n=10;
    }
        // Every trail slot starts at the initial position, so the trail grows out of a single
        // point.
        xR= new double[n];
        for(int i=0;i<n;i++)
          xR[i]=x;
        yR= new double[n];
        for(int i=0;i<n;i++)
          yR[i]=y;

    {  // Populates the ODE definitions
      // The ODE is built last because its constructor reads x, vx, y, vy, t and h, which must
      // already hold their reset values.
      _ODEi_evolution1= new _ODE_evolution1();
    }
  }

  /**
   * initialize() method is called by Simulation when an Initialize is needed
   */
  synchronized public void initialize() {
    _resetSolvers();
  }

  /**
   * step() method is called by Simulation to perform one step of the calculation
   */
  synchronized public void step() {
    { // Step the ODE (evolution1)
      _ODEi_evolution1.step();
    }
  }

  /**
   * update() method is called by Simulation to update the values of this model
   */
  synchronized public void update() {
    _constraints1();
  }

  /**
   * After this call, step and update fail until reset rebuilds the arrays and the ODE.
   */
  public void _freeMemory() {
    xR=null;
    yR=null;
    _ODEi_evolution1= null;
    System.gc();
  }

}
