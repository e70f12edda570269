/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalrinia.app;

public class addCounter {
}
