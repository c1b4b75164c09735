/*
 * An immutable room identified only by its number, kept as text.
 */
package com.normevo.kenwood.model.rooms;

public class Room {
    private final String number;

    public Room(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
