package com.normevo.kenwood.coredata;

/**
 * A member's guest.
 */
public class Guest {
}
