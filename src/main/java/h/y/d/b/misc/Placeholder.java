/*
 * Empty class with no fields or methods.
 */
package h.y.d.b.misc;

public class Placeholder {
}
