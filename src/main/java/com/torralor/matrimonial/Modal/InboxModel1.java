/*
 * Holds one inbox entry as four strings: a name, an id, a profile image and an interest status.
 * The constructor sets all four, and each has a getter and a setter, so none is fixed after
 * construction.
 */
package com.torralor.matrimonial.Modal;

public class InboxModel1 {

    String name;
    String id;
    String profile_image;
    String interest_status;

    public String getInterest_status() {
        return interest_status;
    }

    public void setInterest_status(String interest_status) {
        this.interest_status = interest_status;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    /**
     * The argument order is name, id, profile_image, interest_status. Here id comes second, unlike
     * the other models in this package, and since all are Strings a swapped name and id still
     * compiles.
     */
    public InboxModel1(String name, String id, String profile_image, String interest_status) {
        this.name = name;
        this.id = id;
        this.profile_image = profile_image;
        this.interest_status = interest_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
