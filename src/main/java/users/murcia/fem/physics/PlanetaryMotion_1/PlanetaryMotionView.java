/*
 * Builds the window for a two-dimensional orbit simulation and keeps it in step with the model.
 * The constructor resets the model, builds the controls while simulation updates are suspended,
 * and then registers one listener per model variable. Data flows two ways under shared variable
 * names: propagateValues pushes the model's public fields and the simulation's play state into the
 * interface, and read(String) copies one named interface variable back into the matching model
 * field. Element properties given as variable names or model method calls tie each widget to that
 * shared state, and reset restores only the fixed-valued properties before handing over to the
 * superclass.
 */
package users.murcia.fem.physics.PlanetaryMotion_1;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlArrowSet;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.opensourcephysics.display.PlottingPanel;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractiveTrace;

/**
 * The view of the planetary motion simulation
 */
class PlanetaryMotionView extends EjsControl implements View {
  /**
   * Kept so that propagateValues can read the play and pause state and so that labels, titles and
   * formats can be fetched through translateString.
   */
  private PlanetaryMotionSimulation _simulation;
  /**
   * Holds the public fields that read(String) writes and propagateValues reads; set once in the
   * constructor from simulation.getModel().
   */
  private PlanetaryMotion _model;
  /**
   * Typed as Component because it holds the object cast from the ControlFrame element named
   * "frame".
   */
  public Component frame;
  public JPanel panel;
  public JButton playButton;
  public JButton pauseButton;
  public JButton resetButton;
  public PlottingPanel plottingPanel;
  public InteractiveParticle sunParticle;
  public InteractiveTrace trajectory;
  public InteractiveParticle planetParticle;
  public ElementSet radiiArrows;
  public JPanel bottomPanel;
  public JPanel hPanel;
  public JLabel hLabel;
  public JTextField hField;
  public JPanel tolPanel;
  public JLabel tolLabel;
  public JTextField tolField;
  public JCheckBox showAreaCB;

  /**
   * The order of the steps matters: targets must be registered before the controls whose action
   * strings name them, and the model must be reset before the first update pushes its values into
   * the interface.
   */
  public PlanetaryMotionView(PlanetaryMotionSimulation simulation,String _reference,Frame _frame) {
    super(simulation,_reference,_frame);
    _simulation = simulation;
    // Throws ClassCastException if the simulation's model is not a PlanetaryMotion.
    _model = (PlanetaryMotion) simulation.getModel();
    // Registers the names "_simulation" and "_model", which the action strings in createControl
    // use, such as "_model._method_for_playButton_action()".
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    _model.reset();
    initialize();
    // Simulation updates stay off from here until the controls exist and have been updated once,
    // and are turned back on just before the listeners are added.
    setUpdateSimulation(false);
    // If the "jnlp.codebase" property is absent or is not a valid URL, the URL constructor throws,
    // the exception is swallowed, and no user codebase is set.
    try { setUserCodebase(new URL (System.getProperty("jnlp.codebase")) ); } catch (Exception exc) { }
    // The first update runs before any element exists; the second update after createControl
    // pushes the model values into the newly built elements.
    update();
    createControl();
    addElementsMenuEntries();
    update();
    setUpdateSimulation(true);
    // Adds one listener for each of the fourteen names that read(String) handles, each passing its
    // own name to apply. showArea, which the check box and the arrow set use, is not among them
    // and has no model field in this class.
    addListener("connected", "apply(\"connected\")");
    addListener("x", "apply(\"x\")");
    addListener("vx", "apply(\"vx\")");
    addListener("y", "apply(\"y\")");
    addListener("vy", "apply(\"vy\")");
    addListener("G", "apply(\"G\")");
    addListener("M", "apply(\"M\")");
    addListener("ext", "apply(\"ext\")");
    addListener("t", "apply(\"t\")");
    addListener("h", "apply(\"h\")");
    addListener("tol", "apply(\"tol\")");
    addListener("n", "apply(\"n\")");
    addListener("xR", "apply(\"xR\")");
    addListener("yR", "apply(\"yR\")");
  }

  /** Does nothing; values are read one variable at a time by read(String). */
   public void read() {
  }

  /** Reads the values from the interface and copies in the specified variable. */
   public void read(String name) {
    // The checks are independent ifs rather than an else-if chain, but the names are distinct, so
    // at most one branch runs. An unknown name changes nothing.
    if("connected".equals(name)) {
      _model.connected = getBoolean("connected");
    }
    if("x".equals(name)) {
      _model.x = getDouble("x");
    }
    if("vx".equals(name)) {
      _model.vx = getDouble("vx");
    }
    if("y".equals(name)) {
      _model.y = getDouble("y");
    }
    if("vy".equals(name)) {
      _model.vy = getDouble("vy");
    }
    if("G".equals(name)) {
      _model.G = getDouble("G");
    }
    if("M".equals(name)) {
      _model.M = getDouble("M");
    }
    if("ext".equals(name)) {
      _model.ext = getDouble("ext");
    }
    if("t".equals(name)) {
      _model.t = getDouble("t");
    }
    if("h".equals(name)) {
      _model.h = getDouble("h");
    }
    if("tol".equals(name)) {
      _model.tol = getDouble("tol");
    }
    if("n".equals(name)) {
      // n is read as an int, and it also sets the element count of radiiArrows.
      _model.n = getInt("n");
    }
    if("xR".equals(name)) {
      // Copies only as many entries as both arrays share, and the model array keeps its length.
      // For example, a five-element view array into a three-element xR copies three values; a
      // two-element view array copies two and leaves xR[2] unchanged. A view value that is not a
      // double[] throws ClassCastException.
      double[] var = (double[]) getValue("xR").getObject();
      int size = var.length;
      if(size>_model.xR.length) size=_model.xR.length;
      for(int i=0;i<size;i++) _model.xR[i] = var[i];
    }
    if("yR".equals(name)) {
      // Follows the same bounded copy as xR, so the two arrays can differ in length after a
      // partial update.
      double[] var = (double[]) getValue("yR").getObject();
      int size = var.length;
      if(size>_model.yR.length) size=_model.yR.length;
      for(int i=0;i<size;i++) _model.yR[i] = var[i];
    }
  }

  /** Sends the values of the associated variables to the interface. */
  public void propagateValues() {
    // _isPlaying and _isPaused are not model fields; they exist only here, to drive the enabled
    // state of the pause and play buttons.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    setValue("connected",_model.connected);
    setValue("x",_model.x);
    setValue("vx",_model.vx);
    setValue("y",_model.y);
    setValue("vy",_model.vy);
    setValue("G",_model.G);
    setValue("M",_model.M);
    setValue("ext",_model.ext);
    setValue("t",_model.t);
    setValue("h",_model.h);
    setValue("tol",_model.tol);
    setValue("n",_model.n);
    // The arrays are sent whole, and their entries give the components of the arrows in
    // radiiArrows.
    setValue("xR",_model.xR);
    setValue("yR",_model.yR);
  }

  /** Creates the visible interface. */
  private void createControl() {
    // Adds an invisible 100 by 100 frame under the name "_TOP_SECRET_", created before the visible
    // frame. No other element in this class names it as parent.
    addElement(new ControlFrame(),"_TOP_SECRET_")
      .setProperty("waitForReset","true")
      .setProperty("visible","false")
      .setProperty("background","green")
      .setProperty("size","100,100");
    // Each element sets "_ejs_SecondAction_" to updateAfterModelAction(). Exiting this frame runs
    // _model._onExit(), and its title and size come from translateString with the given defaults.
    frame = (java.awt.Component)
    addElement(new ControlFrame(),"frame")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("exit","true")
      .setProperty("onExit","_model._onExit()")
      .setProperty("waitForReset","true")
      .setProperty("title",_simulation.translateString("View.frame.title","Planetary Motion"))
      .setProperty("layout","border")
      .setProperty("visible","true")
      .setProperty("size",_simulation.translateString("View.frame.size","300,340"))
      .getObject();
    // The grid layout with one row lays the three buttons side by side across the top of the
    // frame.
    panel = (javax.swing.JPanel)
    addElement(new ControlPanel(),"panel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","north")
      .setProperty("parent","frame")
      .setProperty("layout","grid:1,0,0,0")
      .getObject();
    // Enabled only when _isPaused is true, while pauseButton depends on _isPlaying. Both flags
    // come from propagateValues, so each button's state follows the simulation's.
    playButton = (javax.swing.JButton)
    addElement(new ControlButton(),"playButton")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center")
      .setProperty("parent","panel")
      .setProperty("text",_simulation.translateString("View.playButton.text","Play"))
      .setProperty("enabled","_isPaused")
      .setProperty("action","_model._method_for_playButton_action()")
      .getObject();
    pauseButton = (javax.swing.JButton)
    addElement(new ControlButton(),"pauseButton")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","panel")
      .setProperty("text",_simulation.translateString("View.pauseButton.text","Pause"))
      .setProperty("enabled","_isPlaying")
      .setProperty("action","_model._method_for_pauseButton_action()")
      .getObject();
    resetButton = (javax.swing.JButton)
    addElement(new ControlButton(),"resetButton")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","panel")
      .setProperty("text",_simulation.translateString("View.resetButton.text","Reset"))
      .setProperty("action","_model._method_for_resetButton_action()")
      .getObject();
    // Autoscaling is off, so the visible area is fixed: the lower bounds come from two model
    // methods (the %...% form), and both upper bounds are bound to ext.
    plottingPanel = (org.opensourcephysics.display.PlottingPanel)
    addElement(new ControlPlottingPanel(),"plottingPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center")
      .setProperty("parent","frame")
      .setProperty("autoscaleX","false")
      .setProperty("autoscaleY","false")
      .setProperty("minimumX","%_model._method_for_plottingPanel_minimumX()%")
      .setProperty("maximumX","ext")
      .setProperty("minimumY","%_model._method_for_plottingPanel_minimumY()%")
      .setProperty("maximumY","ext")
      .setProperty("title",_simulation.translateString("View.plottingPanel.title","Planetary Motion"))
      .setProperty("TLmessage","\"Drag the planet to change the orbit\"")
      .getObject();
    // The sun is fixed at the origin and, because enabled is false, cannot be dragged.
    sunParticle = (org.opensourcephysics.displayejs.InteractiveParticle)
    addElement(new ControlParticle(),"sunParticle")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","plottingPanel")
      .setProperty("x","0")
      .setProperty("y","0")
      .setProperty("sizex","0.3")
      .setProperty("sizey","0.3")
      .setProperty("enabled","false")
      .setProperty("color","yellow")
      .getObject();
    // The trace adds the current x, y position on each update, with norepeat set. Whether its
    // points are joined follows the model's connected flag.
    trajectory = (org.opensourcephysics.displayejs.InteractiveTrace)
    addElement(new ControlTrace(),"trajectory")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","plottingPanel")
      .setProperty("x","x")
      .setProperty("y","y")
      .setProperty("norepeat","true")
      .setProperty("connected","connected")
      .getObject();
    // The planet is drawn at the same x, y as the trace head, and enabled is true so it can be
    // dragged. A press calls the pressaction method, and the drag action calls the action method
    // on the model.
    planetParticle = (org.opensourcephysics.displayejs.InteractiveParticle)
    addElement(new ControlParticle(),"planetParticle")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","plottingPanel")
      .setProperty("x","x")
      .setProperty("y","y")
      .setProperty("sizex","0.1")
      .setProperty("sizey","0.1")
      .setProperty("enabled","true")
      .setProperty("pressaction","_model._method_for_planetParticle_pressaction()")
      .setProperty("action","_model._method_for_planetParticle_action()")
      .setProperty("color","pink")
      .getObject();
    // Draws n segments from the origin whose components are taken from xR and yR. Visibility
    // follows showArea, so the check box below shows and hides them.
    radiiArrows = (org.opensourcephysics.displayejs.ElementSet)
    addElement(new ControlArrowSet(),"radiiArrows")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","plottingPanel")
      .setProperty("elementnumber","n")
      .setProperty("x","0")
      .setProperty("y","0")
      .setProperty("sizex","xR")
      .setProperty("sizey","yR")
      .setProperty("visible","showArea")
      .setProperty("enabled","false")
      .setProperty("style","SEGMENT")
      .setProperty("color","blue")
      .getObject();
    // The horizontal box layout places the h field, the tol field and the check box in a row
    // across the bottom of the frame.
    bottomPanel = (javax.swing.JPanel)
    addElement(new ControlPanel(),"bottomPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","south")
      .setProperty("parent","frame")
      .setProperty("layout","HBOX")
      .getObject();
    hPanel = (javax.swing.JPanel)
    addElement(new ControlPanel(),"hPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","bottomPanel")
      .setProperty("layout","border")
      .getObject();
    hLabel = (javax.swing.JLabel)
    addElement(new ControlLabel(),"hLabel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","west")
      .setProperty("parent","hPanel")
      .setProperty("text",_simulation.translateString("View.hLabel.text"," h="))
      .setProperty("font","Monospaced,PLAIN,14")
      .getObject();
    // Shows and edits h using the translated number format. Its action method runs when a value is
    // entered, and listener "h" routes the value into the model.
    hField = (javax.swing.JTextField)
    addElement(new ControlParsedNumberField(),"hField")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center")
      .setProperty("parent","hPanel")
      .setProperty("variable","h")
      .setProperty("format",_simulation.translateString("View.hField.format","0.########"))
      .setProperty("action","_model._method_for_hField_action()")
      .getObject();
    tolPanel = (javax.swing.JPanel)
    addElement(new ControlPanel(),"tolPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","bottomPanel")
      .setProperty("layout","border")
      .getObject();
    tolLabel = (javax.swing.JLabel)
    addElement(new ControlLabel(),"tolLabel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","west")
      .setProperty("parent","tolPanel")
      .setProperty("text",_simulation.translateString("View.tolLabel.text","Tol="))
      .setProperty("font","Monospaced,PLAIN,14")
      .getObject();
    // Edits tol in the same way hField edits h, with its own action method on the model.
    tolField = (javax.swing.JTextField)
    addElement(new ControlParsedNumberField(),"tolField")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center")
      .setProperty("parent","tolPanel")
      .setProperty("variable","tol")
      .setProperty("format",_simulation.translateString("View.tolField.format","0.########"))
      .setProperty("action","_model._method_for_tolField_action()")
      .getObject();
    // Starts unselected, so showArea begins false and the arrows start hidden.
    showAreaCB = (javax.swing.JCheckBox)
    addElement(new ControlCheckBox(),"showAreaCB")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","bottomPanel")
      .setProperty("variable","showArea")
      .setProperty("selected","false")
      .setProperty("text",_simulation.translateString("View.showAreaCB.text","Show area"))
      .getObject();
  }

  /** Resets the interface to its default configuration (useful to restore initial configurations) */
  public void reset() {
    // Reapplies only properties with fixed values, such as text, colours, sizes and formats.
    // Properties bound to variables, like x, y, sizex, sizey or maximumX, are left to the normal
    // update cycle.
    getElement("frame")
      .setProperty("title",_simulation.translateString("View.frame.title","Planetary Motion"))
      .setProperty("visible","true");
    // Looks up the element without setting anything, because panel has no fixed-valued property to
    // restore; the same holds for the other bare lookups below.
    getElement("panel");
    getElement("playButton")
      .setProperty("text",_simulation.translateString("View.playButton.text","Play"));
    getElement("pauseButton")
      .setProperty("text",_simulation.translateString("View.pauseButton.text","Pause"));
    getElement("resetButton")
      .setProperty("text",_simulation.translateString("View.resetButton.text","Reset"));
    getElement("plottingPanel")
      .setProperty("autoscaleX","false")
      .setProperty("autoscaleY","false")
      .setProperty("title",_simulation.translateString("View.plottingPanel.title","Planetary Motion"))
      .setProperty("TLmessage","\"Drag the planet to change the orbit\"");
    getElement("sunParticle")
      .setProperty("x","0")
      .setProperty("y","0")
      .setProperty("sizex","0.3")
      .setProperty("sizey","0.3")
      .setProperty("enabled","false")
      .setProperty("color","yellow");
    getElement("trajectory")
      .setProperty("norepeat","true");
    // Only the planet's size, colour and draggability are restored here; its position stays bound
    // to x and y.
    getElement("planetParticle")
      .setProperty("sizex","0.1")
      .setProperty("sizey","0.1")
      .setProperty("enabled","true")
      .setProperty("color","pink");
    getElement("radiiArrows")
      .setProperty("x","0")
      .setProperty("y","0")
      .setProperty("enabled","false")
      .setProperty("style","SEGMENT")
      .setProperty("color","blue");
    getElement("bottomPanel");
    getElement("hPanel");
    getElement("hLabel")
      .setProperty("text",_simulation.translateString("View.hLabel.text"," h="))
      .setProperty("font","Monospaced,PLAIN,14");
    getElement("hField")
      .setProperty("format",_simulation.translateString("View.hField.format","0.########"));
    getElement("tolPanel");
    getElement("tolLabel")
      .setProperty("text",_simulation.translateString("View.tolLabel.text","Tol="))
      .setProperty("font","Monospaced,PLAIN,14");
    getElement("tolField")
      .setProperty("format",_simulation.translateString("View.tolField.format","0.########"));
    // Unchecking the box here also makes showArea false, hiding the arrows again.
    getElement("showAreaCB")
      .setProperty("selected","false")
      .setProperty("text",_simulation.translateString("View.showAreaCB.text","Show area"));
    // Runs after the properties above are restored, so the superclass reset acts on the restored
    // configuration.
    super.reset();
  }

}
