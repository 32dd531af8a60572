package tests;

import java.util.List;

/**
 * A class under test (a target), by name, and its methods.
 */
public class Target {
    private final String name;
    private final List<Method> methods;

    /**
     * Keeps the list passed in, not a copy; the name is what updateTarget is given.
     */
    public Target(String name, List<Method> methods) {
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
