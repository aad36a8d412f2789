/*
 * Drives the planetary-orbit model: the constructor records the run mode and codebase, links
 * itself to the model, builds and attaches the view, sets a 20 fps pace with one step per frame,
 * resets, and registers a description page. The window list and main window both name the single
 * frame "frame". setViewLocale pushes translated titles, labels and number formats onto the view's
 * elements before deferring to the superclass.
 */
package users.murcia.fem.physics.PlanetaryMotion_1;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.colos.ejs.library.Simulation;

class PlanetaryMotionSimulation extends Simulation {

  /**
   * PlanetaryMotionSimulation constructor
   */
  public PlanetaryMotionSimulation(final PlanetaryMotion _model, final String _reference, final Frame _frame, final URL _codebase, final boolean _autoplay) {
    // The flag is true only when the property is exactly "true"; any exception while reading it
    // falls back to false.
    try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch (Exception exc) { setUnderEjs(false); }
    setCodebase(_codebase);
    setModel(_model);
    // The model's constructor reads the view back through getView once this returns, so both links
    // must be set here.
    _model._simulation= this;

    // Create and assign the view
    setView(_model._view= new PlanetaryMotionView(this,_reference,_frame));

    setFPS(20);
    setStepsPerDisplay(1);
    // Both branches reset and enable autoplay; they differ only in whether autoplay is already on
    // when reset runs.
    if (_autoplay) { setAutoplay(true); reset(); }
    else { reset(); setAutoplay(true); }
    addDescriptionPage("Planetary motion","PlanetaryMotion_Intro 1.html");
  }

  public ArrayList getWindowsList() {
    ArrayList _windows= new ArrayList();
    _windows.add("frame");
    return _windows;
  }

  @Override
  public String getMainWindow() { return "frame"; }

  /**
   * setViewLocale() sets the locale of several elements
   */
  protected void setViewLocale() {
    getView().getElement("frame").setProperty("title",translateString("View.frame.title","Planetary Motion"))
       .setProperty("size",translateString("View.frame.size","300,340"));
    getView().getElement("panel");
    getView().getElement("playButton").setProperty("text",translateString("View.playButton.text","Play"));
    getView().getElement("pauseButton").setProperty("text",translateString("View.pauseButton.text","Pause"));
    getView().getElement("resetButton").setProperty("text",translateString("View.resetButton.text","Reset"));
    getView().getElement("plottingPanel")
      .setProperty("title",translateString("View.plottingPanel.title","Planetary Motion"));
    getView().getElement("sunParticle");
    getView().getElement("trajectory");
    getView().getElement("planetParticle");
    getView().getElement("radiiArrows");
    getView().getElement("bottomPanel");
    getView().getElement("hPanel");
    getView().getElement("hLabel").setProperty("text",translateString("View.hLabel.text"," h="));
    // The pattern keeps one integer digit and up to eight optional decimals, so a step of 0.02
    // displays as "0.02".
    getView().getElement("hField").setProperty("format",translateString("View.hField.format","0.########"));
    getView().getElement("tolPanel");
    getView().getElement("tolLabel").setProperty("text",translateString("View.tolLabel.text","Tol="));
    getView().getElement("tolField").setProperty("format",translateString("View.tolField.format","0.########"));
    getView().getElement("showAreaCB").setProperty("text",translateString("View.showAreaCB.text","Show area"));
    super.setViewLocale();
  }

}
