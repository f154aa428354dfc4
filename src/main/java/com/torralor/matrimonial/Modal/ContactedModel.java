/*
 * Carries one contacted member's profile as plain strings and has no logic of its own. Three
 * constructors fill different subsets of the fields, and any field a constructor skips stays null.
 * The profile fields hold the member's identity and contact details, religion, language,
 * education, photo, gender, membership, contact permission and visibility. Location comes in two
 * shapes that never appear together. The 18-argument constructor fills ancestorsOrigin and
 * placeOfWorking, while the 24-argument constructor fills workingPlace and the six ancestor and
 * living location fields. Which getters return data depends on the constructor that built the
 * object.
 */
package com.torralor.matrimonial.Modal;

public class ContactedModel {

    /**
     * Every field is a String, including age, height and annualSalary, so any comparison or
     * arithmetic on them needs parsing outside this class. No value is checked or defaulted here.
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
     * ancestorsOrigin and placeOfWorking are assigned only by the 18-argument constructor, so they
     * are null for objects built by the other two.
     */
    String ancestorsOrigin;
    String placeOfWorking;
    /**
     * These seven location fields are assigned only by the 24-argument constructor. They are null
     * after the 14- and 18-argument constructors.
     */
    String workingPlace,ancestorState,ancestorDistrict,ancestorCity,livingState,livingDistrict,livingCity;


    /**
     * All parameters are Strings, so only their position decides which field each value lands in.
     * A swapped pair, such as profile_visible passed fourteenth instead of last, compiles and
     * silently ends up in height. This constructor leaves ancestorsOrigin and placeOfWorking null.
     */
    public ContactedModel(String id, String name, String phone, String age, String religion, String sect, String sub_sect, String mother_tongue, String qualification, String profileImage, String gender, String members_type, String can_contact, String height, String profession, String annualSalary, String workingPlace, String ancestorState, String ancestorDistrict, String ancestorCity, String livingState, String livingDistrict, String livingCity, String profile_visible) {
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
     * Sets the basic profile fields plus profile_visible. Height, profession, annualSalary and
     * every location field stay null, so their getters return null for objects built this way.
     */
    public ContactedModel(String id, String name, String phone, String age, String religion, String sect, String sub_sect, String mother_tongue, String qualification, String profileImage, String gender, String members_type, String can_contact,String profile_visible) {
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
     * Returns ancestorCity, not ancestorsOrigin. For an object from the 18-argument constructor
     * this is null even though getAncestorsOrigin has a value.
     */
    public String getAncestorsOriginCity() {
        return ancestorCity;
    }

    /**
     * Returns workingPlace, which only the 24-argument constructor sets. getPlaceOfWorking is the
     * counterpart for the 18-argument constructor.
     */
    public String getWorkingPlace() {
        return workingPlace;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * Leaves profile_visible null, as well as workingPlace and the six ancestor and living fields.
     * A caller that checks visibility on such an object gets null.
     */
    public ContactedModel(String id, String name, String phone, String age, String religion, String sect, String sub_sect, String mother_tongue, String qualification, String profileImage, String gender, String members_type, String can_contact, String height, String profession, String annualSalary, String ancestorsOrigin, String placeOfWorking) {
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
     * Height, profession and annualSalary have getters but no setters, so their constructor values
     * cannot be changed through this class.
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
     * Non-null only for objects from the 18-argument constructor.
     */
    public String getAncestorsOrigin() {
        return ancestorsOrigin;
    }

    public String getPlaceOfWorking() {
        return placeOfWorking;
    }
}
