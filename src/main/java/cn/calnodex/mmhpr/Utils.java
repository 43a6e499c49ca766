/*
 * Declares an empty public class with no fields or methods.
 */
package cn.calnodex.mmhpr;

public class Utils {
}
