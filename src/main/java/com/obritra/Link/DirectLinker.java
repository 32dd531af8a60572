/*
 * Records which test methods ran each statement of the target methods, from a stream of trace
 * events. One shared instance holds the test and target lists, which the setters supply.
 * updateTest and updateTarget pick the current test method and target method by name. The two
 * statement updates then add the current test method to the ranBy of each matching statement in
 * the current target method. Statement updates do nothing until both methods are chosen, and clear
 * drops all of this state.
 */
package com.obritra.Link;

import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.logging.Logger;

import tests.Method;
import tests.Target;
import tests.Test;

public class DirectLinker extends Tracer {
    private static DirectLinker INSTANCE;
    private static final Logger LOGGER = Logger.getAnonymousLogger();
    private List<Test> tests;
    private List<Target> targets;

    private Test currentTest;
    private Method currentTestMethod;
    private Target currentTarget;
    private Method currentTargetMethod;

    private DirectLinker() throws IOException {
    }

    /**
     * If the constructor throws, the trace is printed and null is returned. A later call tries
     * construction again.
     */
    public static DirectLinker getInstance() {
        if (INSTANCE == null) {
            try {
                INSTANCE = new DirectLinker();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return INSTANCE;
    }

    /**
     * The lists are reset too, so setTests and setTargets must be called again before the next
     * class lookup.
     */
    public void clear() {
        currentTargetMethod = null;
        currentTarget = null;
        currentTestMethod = null;
        currentTest = null;
        targets = null;
        tests = null;
    }

    @Override
    public void updateTest(String testClass, String testMethod) {
        // The class is looked up only when it changes; an unknown name keeps the previous
        // currentTest, or with none yet, the call is ignored.
        if (currentTest == null || !testClass.equals(currentTest.getName())) updateTestClass(testClass);
        if (currentTest == null) return;
        Optional<Method> method = currentTest.getMethods().stream().filter(m -> testMethod.equals(m.getName())).findFirst();

        // If no method has this name, the previously chosen test method stays current.
        if (method.isPresent() && currentTestMethod != method.get()) {
            currentTestMethod = method.get();
        }
    }

    @Override
    public void updateTarget(String targetClass, String targetMethod) {
        // Works the same way as updateTest, but for the target side.
        if (currentTarget == null || !targetClass.equals(currentTarget.getName())) updateTargetClass(targetClass);
        if (currentTarget == null) return;
        Optional<Method> method = currentTarget.getMethods().stream().filter(m -> targetMethod.equals(m.getName())).findFirst();

        if (method.isPresent() && currentTargetMethod != method.get()) {
            currentTargetMethod = method.get();
        }

    }

    /**
     * setTests must have been called first, or tests.stream() throws a NullPointerException. An
     * unmatched name leaves currentTest unchanged.
     */
    private void updateTestClass(String testClassName) {
        Optional<Test> test = tests.stream().filter(t -> testClassName.equals(t.getName())).findFirst();
        if (test.isPresent()) currentTest = test.get();
    }

    /**
     * setTargets must have been called first. An unmatched name leaves currentTarget unchanged.
     */
    private void updateTargetClass(String targetClassName) {
        Optional<Target> target = targets.stream().filter(t -> targetClassName.equals(t.getName())).findFirst();
        if (target.isPresent()) currentTarget = target.get();
    }

    @Override
    public void updateStatementsUsingColumn(String startPos, String endPos) {
        // Both methods are needed, because a trace links a target statement to a test method.
        if (currentTargetMethod == null || currentTestMethod == null) return;
        // The stored end position is one past the reported one. For example, startPos "10" with
        // endPos "14" matches a statement spanning 10 to 15.
        currentTargetMethod.getStatements().stream()
                .filter(s -> s.getStartPos() == Integer.valueOf(startPos) && s.getEndPos() == Integer.valueOf(endPos) + 1)
                .forEach(s -> {
                    LOGGER.fine("Trace added from " + currentTarget.getName() + ":" + currentTargetMethod.getName() + " to " + currentTestMethod.getName());
                    s.getRanBy().add(currentTestMethod);
                });
    }

    @Override
    public void updateStatementsUsingLine(String line) {
        if (currentTargetMethod == null || currentTestMethod == null) return;
        currentTargetMethod.getStatements().stream()
                .filter(statement -> statement.getStartLine() == Integer.valueOf(line) || statement.getEndLine() == Integer.valueOf(line))
                .forEach(s->{
                    LOGGER.fine("Trace added from " + currentTarget.getName() + ":" + currentTargetMethod.getName() + " to " + currentTestMethod.getName());
                    s.getRanBy().add(currentTestMethod);
                });
    }

    /**
     * Statements are updated as each event arrives, so nothing remains to finish here.
     */
    @Override
    public void endTrace() {

    }

    public List<Test> getTests() {
        return tests;
    }

    public void setTests(List<Test> tests) {
        this.tests = tests;
    }

    public List<Target> getTargets() {
        return targets;
    }

    public void setTargets(List<Target> targets) {
        this.targets = targets;
    }
}
