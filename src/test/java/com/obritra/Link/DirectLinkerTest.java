/*
 * Exercises the shared DirectLinker against two test classes and two targets. Each case selects
 * methods by name, reports hits by column pair or line, and checks which test methods each
 * statement records. Each case first clears and reloads the singleton.
 */
package com.obritra.Link;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import tests.Method;
import tests.Statement;
import tests.Target;

/**
 * Drives the shared DirectLinker through a small model of test classes and targets.
 */
class DirectLinkerTest {
    /**
     * The same linker serves every case, so without the clear in clearAndLoad, selections would
     * carry over between cases.
     */
    private final DirectLinker linker = DirectLinker.getInstance();
    private final Method testAdd = new Method("testAdd", List.of());
    private final Method testSub = new Method("testSub", List.of());
    private final Method testHelp = new Method("testHelp", List.of());
    // Positions above 127, where comparing boxed Integers by reference would fail.
    private final Statement sum = new Statement(200, 230, 3, 5);
    private final Statement carry = new Statement(232, 260, 6, 8);
    private final Statement diff = new Statement(300, 320, 11, 11);
    private final Statement help = new Statement(400, 420, 15, 15);

    @BeforeEach
    void clearAndLoad() {
        linker.clear();
        load();
    }

    private void load() {
        linker.setTests(List.of(new tests.Test("CalcTest", List.of(testAdd, testSub)),
                new tests.Test("HelpTest", List.of(testHelp))));
        linker.setTargets(List.of(new Target("Calc", List.of(new Method("add", List.of(sum, carry)),
                new Method("sub", List.of(diff)))), new Target("Help", List.of(new Method("help", List.of(help))))));
    }

    @Test
    void linksStatementsByPositionOnce() {
        linker.updateTest("CalcTest", "testAdd");
        linker.updateTarget("Calc", "add");
        // The pair 200 and 229 is expected to match sum, which spans 200 to 230. Repeating the
        // pair adds nothing, since ranBy is a set. The pair 232 and 261 misses carry, which spans
        // 232 to 260.
        linker.updateStatementsUsingColumn("200", "229");
        linker.updateStatementsUsingColumn("200", "229");
        linker.updateStatementsUsingColumn("232", "261");

        assertEquals(Set.of(testAdd), sum.getRanBy());
        assertEquals(Set.of(), carry.getRanBy());
    }

    @Test
    void linksStatementsByStartOrEndLine() {
        linker.updateTest("CalcTest", "testAdd");
        linker.updateTarget("Calc", "add");
        linker.updateStatementsUsingLine("3");
        linker.updateStatementsUsingLine("8");

        assertEquals(Set.of(testAdd), sum.getRanBy());
        assertEquals(Set.of(testAdd), carry.getRanBy());
    }

    @Test
    void followsTraceAcrossTestsAndTargets() {
        linker.updateTest("CalcTest", "testAdd");
        linker.updateTarget("Calc", "add");
        linker.updateTest("CalcTest", "testSub");
        linker.updateTarget("Calc", "sub");
        linker.updateStatementsUsingLine("11");
        linker.updateTest("HelpTest", "testHelp");
        linker.updateTarget("Help", "help");
        linker.updateTarget("Unknown", "help");
        linker.updateStatementsUsingLine("15");

        assertEquals(Set.of(testSub), diff.getRanBy());
        assertEquals(Set.of(testHelp), help.getRanBy());
    }

    @Test
    void clearNeedsTestsAndTargetsAgain() {
        linker.updateTest("CalcTest", "testAdd");
        linker.clear();
        // After clear no tests are loaded, and updateTest is expected to throw
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> linker.updateTest("CalcTest", "testSub"));

        load();
        // Unknown first names set nothing, and hits without a test or target method link nothing.
        linker.updateTest("Unknown", "testSub");
        linker.updateTest("CalcTest", "unknown");
        linker.updateTarget("Unknown", "add");
        linker.updateTarget("Calc", "unknown");
        linker.updateStatementsUsingLine("3");
        linker.updateTarget("Calc", "add");
        linker.updateStatementsUsingColumn("200", "229");
        linker.updateStatementsUsingLine("3");
        linker.updateTest("CalcTest", "testSub");
        // Only this last hit has both a test method and a target method selected. So sum ends up
        // linked to testSub alone, never to testAdd from before clear.
        linker.updateStatementsUsingLine("3");

        assertEquals(Set.of(testSub), sum.getRanBy());
    }
}
