/*
 * Defines the callbacks a trace consumer implements: choose the current test, choose the target,
 * mark statements by column span or by line, and end the trace.
 */
package com.obritra.Link;

import java.util.logging.Logger;

public abstract class Tracer {
    protected static final Logger LOGGER = Logger.getLogger("Tracer");
    abstract void updateTest(String testClass, String testMethod);

    abstract void updateTarget(String targetClass, String targetMethod);

    abstract void updateStatementsUsingColumn(String startPos, String endPos);

    abstract void updateStatementsUsingLine(String statementLine);

    abstract void endTrace();

}
