package tests;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One statement of a target method, by its source positions and lines, with the test methods
 * that ran it, in the order they were linked.
 */
public class Statement {
    private final int startPos;
    private final int endPos;
    private final int startLine;
    private final int endLine;
    /**
     * Method has no equals of its own, so this set drops a repeat only when it is the same object.
     */
    private final Set<Method> ranBy = new LinkedHashSet<>();

    public Statement(int startPos, int endPos, int startLine, int endLine) {
        this.startPos = startPos;
        this.endPos = endPos;
        this.startLine = startLine;
        this.endLine = endLine;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public int getStartLine() {
        return startLine;
    }

    public int getEndLine() {
        return endLine;
    }

    /**
     * Returns the set itself, not a copy.
     */
    public Set<Method> getRanBy() {
        return ranBy;
    }
}
