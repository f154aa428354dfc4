/*
 * Holds one profile together with the interest status tied to it, all as strings. The single
 * 19-argument constructor assigns every field, so nothing is left at its default unless the caller
 * passes null. Most fields have a getter and a setter. The height, profession, salary, ancestor
 * origin and workplace values can only be read after construction. Unlike the other match models
 * in this package, there is no profile visibility field here.
 */
package com.torralor.matrimonial.Modal;

public class Interest {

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
     * interestStatus is placed between members_type and can_contact in the constructor's argument
     * order.
     */
    String interestStatus;
    String can_contact;

    /**
     * These five fields have getters but no setters, so the values given to the constructor are
     * final in practice.
     */
    String height;
    String profession;
    String annualSalary;
    String ancestorsOrigin;
    String placeOfWorking;

    public String getCan_contact() {
        return can_contact;
    }

    public void setCan_contact(String can_contact) {
        this.can_contact = can_contact;
    }

    public String getInterestStatus() {
        return interestStatus;
    }

    public void setInterestStatus(String interestStatus) {
        this.interestStatus = interestStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * The order is positional and every parameter is a String. For example, interestStatus is the
     * thirteenth argument and can_contact the fourteenth, so swapping them compiles but stores
     * each value in the other's field.
     */
    public Interest(String id, String name, String phone, String age, String religion, String sect, String sub_sect, String mother_tongue, String qualification, String profileImage, String gender, String members_type, String interestStatus, String can_contact, String height, String profession, String annualSalary, String ancestorsOrigin, String placeOfWorking) {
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
        this.interestStatus = interestStatus;
        this.can_contact = can_contact;
        this.height = height;
        this.profession = profession;
        this.annualSalary = annualSalary;
        this.ancestorsOrigin = ancestorsOrigin;
        this.placeOfWorking = placeOfWorking;
    }

    public String getId() {
        return id;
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

    /**
     * This is the first of five read-only getters. They return whatever the constructor received,
     * possibly null.
     */
    public String getHeight() {
        return height;
    }

    public String getProfession() {
        return profession;
    }

    public String getAnnualSalary() {
        return annualSalary;
    }

    public String getAncestorsOrigin() {
        return ancestorsOrigin;
    }

    public String getPlaceOfWorking() {
        return placeOfWorking;
    }
}
