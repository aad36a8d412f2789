package org.colos.ejs.library.external;

/**
 * Stand-in for the runtime library's external application; no external application runs here.
 */
public interface ExternalApp {
}
