package tests;

import java.util.List;

/**
 * A test class, by name, and its test methods.
 */
public class Test {
    private final String name;
    private final List<Method> methods;

    /**
     * Keeps the list passed in, not a copy; the name is what updateTest is given.
     */
    public Test(String name, List<Method> methods) {
        this.name = name;
        this.methods = methods;
    }

    public String getName() {
        return name;
    }

    public List<Method> getMethods() {
        return methods;
    }
}
