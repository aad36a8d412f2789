package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;

/**
 * Stand-in for the runtime library's view element: a Swing component or a drawable whose
 * properties take a constant, a variable's name or a %target.method()%.
 */
public abstract class ControlElement {
  /** The properties that a name binds to a variable; elsewhere a name is a constant. */
  private static final Set<String> VARIABLE_PROPERTIES= new HashSet<String>(Arrays.asList("x","y",
      "sizex","sizey","enabled","visible","connected","elementnumber","variable",
      "minimumX","maximumX","minimumY","maximumY"));
  protected EjsControl control;
  protected String name;
  private final Map<String,Object> values= new HashMap<String,Object>();
  private final Map<String,String> bindings= new LinkedHashMap<String,String>();

  public abstract Object getObject();

  /** Applies a property's new value to the component or drawable. */
  protected abstract void apply(String property, Object value);

  public ControlElement setProperty(String property, String value) {
    Object constant= parse(value);
    if (value.startsWith("%") || constant instanceof String && VARIABLE_PROPERTIES.contains(property))
      bindings.put(property,value);
    else set(property,constant);
    return this;
  }

  private void set(String property, Object value) {
    values.put(property,value);
    if ("parent".equals(property)) control.getElement((String) value).addChild(this);
    apply(property,value);
  }

  protected Object get(String property) { return values.get(property); }

  /** The variable that a property is bound to, or null. */
  protected String variable(String property) { return bindings.get(property); }

  /** Pushes the current value of every bound property. */
  protected void update() {
    for (Map.Entry<String,String> binding : bindings.entrySet()) {
      Object value= control.evaluate(binding.getValue());
      if (value!=null) set(binding.getKey(),value);
    }
  }

  /** Clears what the element has drawn; most elements keep nothing. */
  protected void reset() { }

  /** Adds the child's component, placed by its "position" where the layout is a border. */
  protected void addChild(ControlElement child) {
    Container container= container();
    String position= (String) child.get("position");
    container.add((Component) child.getObject(), container.getLayout() instanceof BorderLayout && position!=null
        ? position.substring(0,1).toUpperCase()+position.substring(1) : null);
    container.revalidate();
  }

  protected Container container() { return (Container) getObject(); }

  /** Runs the action, if any, then the element's second action. */
  protected void runAction(Object action) {
    control.invokeAction(action);
    control.invokeAction(get("_ejs_SecondAction_"));
  }

  private static Object parse(String value) {
    if (value.equals("true") || value.equals("false")) return Boolean.valueOf(value);
    if (value.startsWith("\"")) return value.substring(1,value.length()-1);
    try { return Double.valueOf(value); } catch (NumberFormatException exception) { return value; }
  }

  protected static double number(Object value) { return ((Number) value).doubleValue(); }

  /** A color by its name in java.awt.Color, such as "yellow". */
  protected static Color color(Object name) {
    try { return (Color) Color.class.getField((String) name).get(null); }
    catch (ReflectiveOperationException exception) { throw new IllegalArgumentException(name.toString(),exception); }
  }

  /** A layout: "border", "HBOX" or "grid:rows,columns,hgap,vgap". */
  protected static LayoutManager layout(Container container, String layout) {
    if (layout.equals("border")) return new BorderLayout();
    if (layout.equals("HBOX")) return new BoxLayout(container,BoxLayout.X_AXIS);
    String[] grid= layout.substring(5).split(",");
    return new GridLayout(Integer.parseInt(grid[0]),Integer.parseInt(grid[1]),
        Integer.parseInt(grid[2]),Integer.parseInt(grid[3]));
  }
}
