/*
 * Holds one search-result member as fourteen string fields, set once by the constructor and
 * exposed only through getters, with no setters. Every parameter is a String, so arguments passed
 * in the wrong order still compile and end up in the wrong fields. Callers must follow the
 * constructor's order exactly: id, name, age, then the religious, language, education and work
 * fields, then image, gender and members_type.
 */
package com.torralor.matrimonial.Modal;

/**
 * One row of a search result ("search_result" of v2-search.php), stored as strings.
 */
public class SearchMatches {

    String id;
    String name;
    String age;
    String religion;
    String sect;
    String sub_sect;
    String mother_tongue;
    String qualification;
    String height;
    /**
     * Keeps the spelling proffession; its getter is getProffession.
     */
    String proffession;
    String salary;
    String profileImage;
    String gender;
    String members_type;

    /**
     * Assigns each argument to the field of the same name without checking it, so nulls and empty
     * strings are stored as given.
     */
    public SearchMatches(String id, String name, String age, String religion, String sect, String sub_sect, String mother_tongue, String qualification, String height, String proffession, String salary, String profileImage, String gender, String members_type) {
        this.id = id;
        this.name = name;
        this.age = age;
        this.religion = religion;
        this.sect = sect;
        this.sub_sect = sub_sect;
        this.mother_tongue = mother_tongue;
        this.qualification = qualification;
        this.height = height;
        this.proffession = proffession;
        this.salary = salary;
        this.profileImage = profileImage;
        this.gender = gender;
        this.members_type = members_type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getReligion() {
        return religion;
    }

    public String getSect() {
        return sect;
    }

    public String getSub_sect() {
        return sub_sect;
    }

    public String getMother_tongue() {
        return mother_tongue;
    }

    public String getQualification() {
        return qualification;
    }

    public String getHeight() {
        return height;
    }

    public String getProffession() {
        return proffession;
    }

    public String getSalary() {
        return salary;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getGender() {
        return gender;
    }

    public String getMembers_type() {
        return members_type;
    }
}
