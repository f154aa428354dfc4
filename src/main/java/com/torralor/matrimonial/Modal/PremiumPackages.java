/*
 * Describes one premium package as eight strings: id, name, cost, type, limit, expiry, image and
 * description. The constructor sets all eight, and each field has a matching getter and setter, so
 * any value can be replaced later. No field is validated or converted, so cost, limit and expiry
 * arrive and leave exactly as the caller supplied them. Treating them as numbers or dates needs
 * parsing outside this class.
 */
package com.torralor.matrimonial.Modal;

public class PremiumPackages {

    String package_id;
    String package_name;
    String package_cost;
    String package_type;
    String package_limit;
    String package_expire;
    String package_image;
    String package_about;


    /**
     * The arguments follow the field order, with package_about last. All are Strings, so a
     * misplaced argument is not caught at compile time.
     */
    public PremiumPackages(String package_id, String package_name, String package_cost, String package_type, String package_limit, String package_expire, String package_image,String package_about) {
        this.package_id = package_id;
        this.package_name = package_name;
        this.package_cost = package_cost;
        this.package_type = package_type;
        this.package_limit = package_limit;
        this.package_expire = package_expire;
        this.package_image = package_image;
        this.package_about = package_about;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    /**
     * package_cost is kept as text. This class applies no currency, rounding or format.
     */
    public String getPackage_cost() {
        return package_cost;
    }

    public void setPackage_cost(String package_cost) {
        this.package_cost = package_cost;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    /**
     * package_limit is stored unparsed, so an empty or non-numeric value passes through unchanged.
     */
    public String getPackage_limit() {
        return package_limit;
    }

    public void setPackage_limit(String package_limit) {
        this.package_limit = package_limit;
    }

    /**
     * package_expire is returned exactly as given, with no date handling in this class.
     */
    public String getPackage_expire() {
        return package_expire;
    }

    public void setPackage_expire(String package_expire) {
        this.package_expire = package_expire;
    }

    public String getPackage_image() {
        return package_image;
    }

    public void setPackage_image(String package_image) {
        this.package_image = package_image;
    }

    public String getPackage_about() {
        return package_about;
    }

    public void setPackage_about(String package_about) {
        this.package_about = package_about;
    }
}
