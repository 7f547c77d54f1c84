/*
 * An empty class with no fields, no methods and only the default constructor.
 */
package common;

public class UnusedType {
}
