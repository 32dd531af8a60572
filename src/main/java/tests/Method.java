package tests;

import java.util.List;

/**
 * A method of a test or a target, by name, with its statements.
 */
public class Method {
    private final String name;
    private final List<Statement> statements;

    /**
     * Keeps the list passed in, not a copy; test methods pass an empty list.
     */
    public Method(String name, List<Statement> statements) {
        this.name = name;
        this.statements = statements;
    }

    public String getName() {
        return name;
    }

    public List<Statement> getStatements() {
        return statements;
    }
}
