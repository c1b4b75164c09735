/*
 * Mutable record for one member type: ids, name, description, reciprocal, status and type codes,
 * and a member-charge flag. Every getter returns its field and every setter overwrites it without
 * any check, so the int fields read 0, the strings null and allowMemberCharge false until they are
 * set.
 */
package com.normevo.kenwood.model.registration;

public class MemberType {
    private String description;
    private int homeSiteId;
    private int memberTypeId;
    private String memberTypeName;
    private int reciprocal;
    private int status;
    private int type;
    /**
     * Defaults to false, so isAllowMemberCharge reports false for any instance whose setter has
     * not been called.
     */
    private boolean allowMemberCharge;

    public String getDescription() {
        return description;
    }

    public int getHomeSiteId() {
        return homeSiteId;
    }

    public int getMemberTypeId() {
        return memberTypeId;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public int getReciprocal() {
        return reciprocal;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isAllowMemberCharge() {
        return allowMemberCharge;
    }

    public void setAllowMemberCharge(boolean allowMemberCharge) {
        this.allowMemberCharge = allowMemberCharge;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHomeSiteId(int homeSiteId) {
        this.homeSiteId = homeSiteId;
    }

    public void setMemberTypeId(int memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public void setReciprocal(int reciprocal) {
        this.reciprocal = reciprocal;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
