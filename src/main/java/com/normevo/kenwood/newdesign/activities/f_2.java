/*
 * Declares a final class with no members, holding no state and defining no behavior.
 */
package com.normevo.kenwood.newdesign.activities;

public final class f_2 {
}
