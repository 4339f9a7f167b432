/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package net.jaltevia;

public class IDEAS {
}
