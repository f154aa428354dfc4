/*
 * Holds one profile together with an interest status, all as strings, set in one go by the
 * 15-argument constructor. Every field gets the value passed for it. Each field has a setter
 * except intrest_status, which can only be read through getIntrestStatus. There are no height,
 * profession, salary or location fields in this class.
 */
package com.torralor.matrimonial.Modal;

public class IntrestedMatches {

    String id;
    String name;
    String phone;
    String age;
    String religion;
    String sect;
    String sub_sect;
    String mother_tongue;
    String qualification;
    String profileImage;
    String gender;
    String members_type;
    /**
     * Set only through the constructor. No setter exists, so the status stays as built.
     */
    String intrest_status;
    String can_contact;
    /**
     * Comes last in the constructor, after can_contact.
     */
    String profile_visible;

    /**
     * The argument order runs id, name, phone, age, religion, sect, sub_sect, mother_tongue,
     * qualification, profileImage, gender, members_type, intrest_status, can_contact,
     * profile_visible. Because all are Strings, a shifted argument compiles and lands in the
     * neighbouring field.
     */
    public IntrestedMatches(String id, String name, String phone, String age, String religion, String sect, String sub_sect, String mother_tongue, String qualification, String profileImage, String gender, String members_type, String intrest_status, String can_contact,String profile_visible) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.age = age;
        this.religion = religion;
        this.sect = sect;
        this.sub_sect = sub_sect;
        this.mother_tongue = mother_tongue;
        this.qualification = qualification;
        this.profileImage = profileImage;
        this.gender = gender;
        this.members_type = members_type;
        this.intrest_status = intrest_status;
        this.can_contact = can_contact;
        this.profile_visible=profile_visible;
    }

    public String getProfile_visible() {
        return profile_visible;
    }

    public void setProfile_visible(String profile_visible) {
        this.profile_visible = profile_visible;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getSect() {
        return sect;
    }

    public void setSect(String sect) {
        this.sect = sect;
    }

    public String getSub_sect() {
        return sub_sect;
    }

    public void setSub_sect(String sub_sect) {
        this.sub_sect = sub_sect;
    }

    public String getMother_tongue() {
        return mother_tongue;
    }

    public void setMother_tongue(String mother_tongue) {
        this.mother_tongue = mother_tongue;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getCan_contact() {
        return can_contact;
    }

    public void setCan_contact(String can_contact) {
        this.can_contact = can_contact;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMembers_type() {
        return members_type;
    }

    public void setMembers_type(String members_type) {
        this.members_type = members_type;
    }

    /**
     * Returns intrest_status, the thirteenth constructor argument. It is the only way to read that
     * field.
     */
    public String getIntrestStatus() {
        return intrest_status;
    }
}
