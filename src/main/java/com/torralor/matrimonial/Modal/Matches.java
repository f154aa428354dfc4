/*
 * Represents one matched profile as plain strings, filled by one of three constructors that each
 * set a different subset. Every field a constructor skips stays null. The 24-argument form adds
 * the working place and the split ancestor and living state, district and city. The 18-argument
 * form instead sets a single ancestorsOrigin and placeOfWorking, with no visibility flag. The
 * 14-argument form sets only the basic profile and visibility. Callers have to know which
 * constructor built an object before trusting a getter's result.
 */
package com.torralor.matrimonial.Modal;

public class Matches {

    /**
     * Age, height and annualSalary are Strings like everything else, so ordering or filtering by
     * them requires parsing outside this class.
     */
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
    String can_contact;
    String profile_visible;
    String height;
    String profession;
    String annualSalary;
    /**
     * ancestorsOrigin and placeOfWorking are assigned only by the 18-argument constructor.
     */
    String ancestorsOrigin;
    String placeOfWorking;
    /**
     * The seven location fields on this line are assigned only by the 24-argument constructor.
     */
    String workingPlace,ancestorState,ancestorDistrict,ancestorCity,livingState,livingDistrict,livingCity;

    /**
     * Takes its values by position. profile_visible is last, after livingCity, while in the
     * 14-argument constructor it directly follows can_contact. Reusing an argument list from one
     * form for the other shifts values into the wrong fields without a compile error. This form
     * leaves ancestorsOrigin and placeOfWorking null.
     */
    public Matches(String id, String name, String phone, String age, String religion, String sect, String sub_sect, String mother_tongue, String qualification, String profileImage, String gender, String members_type, String can_contact, String height, String profession, String annualSalary, String workingPlace, String ancestorState, String ancestorDistrict, String ancestorCity, String livingState, String livingDistrict, String livingCity,String profile_visible) {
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
        this.can_contact = can_contact;
        this.height = height;
        this.profession = profession;
        this.annualSalary = annualSalary;
        this.workingPlace = workingPlace;
        this.ancestorState = ancestorState;
        this.ancestorDistrict = ancestorDistrict;
        this.ancestorCity = ancestorCity;
        this.livingState = livingState;
        this.livingDistrict = livingDistrict;
        this.livingCity = livingCity;
        this.profile_visible = profile_visible;
    }

    /**
     * Only the basic profile and profile_visible are set. Height, profession, annualSalary and all
     * location fields remain null.
     */
    public Matches(String id, String name, String phone, String age, String religion, String sect, String sub_sect, String mother_tongue, String qualification, String profileImage, String gender, String members_type, String can_contact, String profile_visible) {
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
        this.can_contact = can_contact;
        this.profile_visible=profile_visible;
    }

    public String getProfile_visible() {
        return profile_visible;
    }

    public void setProfile_visible(String profile_visible) {
        this.profile_visible = profile_visible;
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

    /**
     * Returns ancestorCity, not ancestorsOrigin. For objects from the 18-argument constructor it
     * returns null, and getAncestorsOrigin holds the value instead.
     */
    public String getAncestorsOriginCity() {
        return ancestorCity;
    }

    /**
     * Returns workingPlace, set only by the 24-argument constructor. getPlaceOfWorking returns the
     * separate field set by the 18-argument one.
     */
    public String getWorkingPlace() {
        return workingPlace;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * Leaves profile_visible null, so visibility checks on objects built this way see null.
     * workingPlace and the six ancestor and living fields also stay null.
     */
    public Matches(String id, String name, String phone, String age, String religion, String sect, String sub_sect, String mother_tongue, String qualification, String profileImage, String gender, String members_type, String can_contact, String height, String profession, String annualSalary, String ancestorsOrigin, String placeOfWorking) {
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

    public String getCan_contact() {
        return can_contact;
    }

    public void setCan_contact(String can_contact) {
        this.can_contact = can_contact;
    }

    /**
     * Height, profession and annualSalary are exposed read-only, so they keep their constructor
     * values.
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

    /**
     * Non-null only when the 18-argument constructor was used with a non-null value.
     */
    public String getAncestorsOrigin() {
        return ancestorsOrigin;
    }

    public String getPlaceOfWorking() {
        return placeOfWorking;
    }
}
