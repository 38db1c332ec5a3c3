/*
 * Declares an empty final class with no fields or methods.
 */
package bg.braravo.numerology.numeroscope;

public final class EmptyHolder {
}
