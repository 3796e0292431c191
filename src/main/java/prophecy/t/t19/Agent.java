package prophecy.t.t19;

////////////////////////////////////////////////////////////////////////////////
// Base class for all agents that can be easily run in an AgenSpace
////////////////////////////////////////////////////////////////////////////////

public abstract class Agent {
  
  // Initialization
  ////////////////////////////////////////////////////////////////////////////////
  
  public void init() {
    // Does nothing by default
  }


  /*
    Returns an implementation of an interface that this agent supports. 
    The agent itself (i. e. this) counts as an implementation; otherwise null is returned.
  */
  public Object getImplementation(Class requiredClass) {
    if (requiredClass.isInstance(this))
      return this;
    return null;
  }

}
