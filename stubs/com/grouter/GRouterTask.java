// Stand-in for the GRouter library's GRouterTask (com.grouter), which no registry serves.
package com.grouter;

/** A named piece of work (see @RouterTask) whose @RouterField fields are its parameters. */
public abstract class GRouterTask {
    public abstract Object process() throws Exception;
}
