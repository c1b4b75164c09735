/*
 * Wraps one glance type, fixed at construction; the item's kind and name both come from it.
 */
package com.normevo.kenwood.model.newdesign.home;

/**
 * A glance item of the member's home.
 */
public class MemberGlance {
    private final AppGlanceType appGlanceType;

    public MemberGlance(AppGlanceType appGlanceType) {
        this.appGlanceType = appGlanceType;
    }

    public AppGlanceType getAppGlanceType() {
        return appGlanceType;
    }
}
