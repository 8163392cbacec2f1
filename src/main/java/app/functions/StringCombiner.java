/*
 * Joins a variable name and its value into one string, in a form each implementation chooses.
 */
package app.functions;

public interface StringCombiner {
    String combine(String varName, String value);
}
