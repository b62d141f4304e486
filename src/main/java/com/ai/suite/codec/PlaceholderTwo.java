/*
 * Declares an empty class with no fields or methods.
 */
package com.ai.suite.codec;

public class PlaceholderTwo {
}
