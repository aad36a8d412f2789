package org.opensourcephysics.tools;

import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the runtime library's resource loader: it finds a resource on the class path under
 * the first search path that holds it.
 */
public class ResourceLoader {
  private static final Set<String> searchPaths= new LinkedHashSet<String>();

  public static void addSearchPath(String path) { searchPaths.add(path); }

  /** The resource's URL, or null. */
  public static URL getResource(String name) {
    for (String path : searchPaths) {
      URL url= ResourceLoader.class.getClassLoader().getResource(path+name);
      if (url!=null) return url;
    }
    return null;
  }
}
