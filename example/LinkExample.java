/*
 * Builds a small model of one test class and one target, then replays a trace into the shared
 * DirectLinker by selecting test and target methods by name and reporting hits by column pair or
 * line. Finally it prints the test methods recorded on each statement. Each selection must come
 * before the hits it applies to.
 */
import java.util.List;
import java.util.stream.Collectors;

import com.obritra.Link.DirectLinker;
import tests.Method;
import tests.Statement;
import tests.Target;
import tests.Test;

/**
 * Feeds DirectLinker a short trace, as a tracer would, and prints the test methods that ran
 * each statement.
 */
public class LinkExample {
    public static void main(String[] args) {
        Statement open = new Statement(100, 140, 5, 5);
        Statement read = new Statement(145, 190, 6, 7);
        Statement close = new Statement(200, 230, 10, 10);
        Method testRead = new Method("testRead", List.of());
        Method testClose = new Method("testClose", List.of());

        // getInstance returns a shared linker, so tests and targets are set on it before any
        // update call.
        DirectLinker linker = DirectLinker.getInstance();
        linker.setTests(List.of(new Test("FileTest", List.of(testRead, testClose))));
        linker.setTargets(List.of(new Target("File",
                List.of(new Method("read", List.of(open, read)), new Method("close", List.of(close))))));

        linker.updateTest("FileTest", "testRead");
        linker.updateTarget("File", "read");
        linker.updateStatementsUsingColumn("100", "139");
        linker.updateStatementsUsingLine("7");
        linker.updateTest("FileTest", "testClose");
        // The target is still File.read here, so this repeats the open hit under testClose.
        // Because ranBy keeps insertion order, open prints testRead before testClose.
        linker.updateStatementsUsingColumn("100", "139");
        linker.updateTarget("File", "close");
        linker.updateStatementsUsingLine("10");

        for (Statement s : List.of(open, read, close)) {
            System.out.println("statement " + s.getStartPos() + ".." + s.getEndPos() + " ran by "
                    + s.getRanBy().stream().map(Method::getName).collect(Collectors.toList()));
        }
    }
}
