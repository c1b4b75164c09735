/*
 * An immutable wrapper around one room type name, given as text.
 */
package com.normevo.kenwood.model.rooms;

public class RoomType {
    private final String roomType;

    public RoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomType() {
        return roomType;
    }
}
