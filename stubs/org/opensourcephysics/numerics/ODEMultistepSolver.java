package org.opensourcephysics.numerics;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.DormandPrince54Integrator;

/**
 * Stand-in for the runtime library's ODE solver: each step advances the ODE's state array in place
 * by the step size, in adaptive sub-steps to the tolerance (commons-math3's Dormand-Prince 5(4)).
 */
public class ODEMultistepSolver {
  private final ODE ode;
  private double stepSize= 0.1, tolerance= 1.0e-6;

  public ODEMultistepSolver(ODE ode) { this.ode= ode; }

  public void initialize(double stepSize) { this.stepSize= stepSize; }

  /** Advances the state by the step size and returns it. */
  public double step() {
    final double[] state= ode.getState();
    FirstOrderDifferentialEquations equations= new FirstOrderDifferentialEquations() {
      @Override public int getDimension() { return state.length; }
      @Override public void computeDerivatives(double t, double[] y, double[] rate) { ode.getRate(y,rate); }
    };
    new DormandPrince54Integrator(0,Math.abs(stepSize),tolerance,tolerance).integrate(equations,0,state,stepSize,state);
    return stepSize;
  }

  public double getStepSize() { return stepSize; }
  public void setStepSize(double stepSize) { this.stepSize= stepSize; }
  public double getTolerance() { return tolerance; }
  public void setTolerance(double tolerance) { this.tolerance= tolerance; }
}
