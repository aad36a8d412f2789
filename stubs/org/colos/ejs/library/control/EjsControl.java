package org.colos.ejs.library.control;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Stand-in for the runtime library's view control: it holds the named elements and the values of
 * the variables they show, and runs the action strings the elements name.
 */
public class EjsControl {
  private final String reference;
  private final Map<String,Object> targets= new HashMap<String,Object>();
  private final Map<String,ControlElement> elements= new LinkedHashMap<String,ControlElement>();
  private final Map<String,Value> values= new HashMap<String,Value>();
  private final Map<String,List<String>> listeners= new HashMap<String,List<String>>();
  private boolean updateSimulation= true;

  /** The reference names the window that is shown inside a parent frame, not on its own. */
  public EjsControl(Simulation simulation, String reference, Frame frame) { this.reference= reference; }

  public String getReference() { return reference; }
  public void addTarget(String name, Object target) { targets.put(name,target); }
  public void setUpdateSimulation(boolean update) { updateSimulation= update; }
  public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }

  /** Nothing to prepare: the elements are made afterwards. */
  public void initialize() { }

  /** No element here has entries of its own for the menu. */
  public void addElementsMenuEntries() { }

  /** Sends the model's values to the control; the view fills it in. */
  public void propagateValues() { }

  /** Copies a variable's value into the model; the view fills it in. */
  public void read(String variable) { }

  /** Takes the model's values, then pushes every bound value to its element. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  /** Restores the elements that keep what they have drawn. */
  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control= this;
    element.name= name;
    elements.put(name,element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  /** Runs the action each time the view changes the variable. */
  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable,key -> new ArrayList<String>()).add(action);
  }

  public void setValue(String name, Object value) { values.put(name,new Value(value)); }
  public Value getValue(String name) { return values.get(name); }
  public boolean getBoolean(String name) { return (Boolean) getValue(name).getObject(); }
  public double getDouble(String name) { return ((Number) getValue(name).getObject()).doubleValue(); }
  public int getInt(String name) { return ((Number) getValue(name).getObject()).intValue(); }

  /** An element has changed the variable: its listeners carry it to the model. */
  public void variableChanged(String variable, Object value) {
    setValue(variable,value);
    if (updateSimulation && listeners.containsKey(variable))
      for (String action : listeners.get(variable)) invokeAction(action);
  }

  /** Copies the variable from the control into the model. */
  public void apply(String variable) { read(variable); }

  public void updateAfterModelAction() { update(); }

  /** A variable's value, or the result of a %target.method()%. */
  Object evaluate(String expression) {
    if (expression.startsWith("%")) return invokeAction(expression.substring(1,expression.length()-1));
    Value value= values.get(expression);
    return value==null ? null : value.getObject();
  }

  /**
   * Runs an action string: target.method() on a target added here, or a method of this control,
   * with no argument or one quoted string.
   */
  public Object invokeAction(Object action) {
    if (action==null) return null;
    String text= action.toString();
    int open= text.indexOf('('), dot= text.lastIndexOf('.',open);
    Object target= dot<0 ? this : targets.get(text.substring(0,dot));
    String method= text.substring(dot+1,open), argument= text.substring(open+1,text.length()-1);
    try {
      if (argument.isEmpty()) return target.getClass().getMethod(method).invoke(target);
      return target.getClass().getMethod(method,String.class).invoke(target,argument.replace("\"",""));
    } catch (ReflectiveOperationException exception) {
      throw new IllegalStateException(text,exception);
    }
  }

  /** The value of a variable. */
  public static class Value {
    private final Object object;
    Value(Object object) { this.object= object; }
    public Object getObject() { return object; }
  }
}
