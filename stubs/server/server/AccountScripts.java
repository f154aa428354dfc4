// Stand-in for the app's PHP backend (not the real server): login, registration, the own profile's
// updates and uploads, settings, password reset, and the reference lists (communities, addresses,
// packages).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.function.Function;

import static server.MatrimonialServer.status;

class AccountScripts {

    static void register(MatrimonialServer s) {
        Store st = s.store();

        s.script("v2-login.php", r -> {
            String mobile = r.get("tm_phone"), password = r.get("tm_password");
            if (mobile.isEmpty() || password.isEmpty()) return status("0", "Please enter mobile number and password");
            Store.Member m = st.memberByMobile(mobile);
            if (m == null || !m.password.equals(password)) return status("0", "Invalid mobile number or password");
            JSONObject o = m.blocked ? status("2", "Your account has been blocked. Please contact customer care.")
                    : m.expired() ? status("2", "Your subscription has expired. Please renew your membership.")
                    : status("1", "Login successful");
            return o.put("id", m.id).put("gender", m.gender()).put("name", m.name())
                    .put("membership_type", m.plan).put("profile_pic", m.profilePic);
        });

        s.script("v2-register.php", r -> {
            String mobile = r.get("tm_phone"), password = r.get("tm_password");
            if (mobile.isEmpty() || password.isEmpty() || r.get("tm_name").isEmpty() || r.get("tm_gender").isEmpty())
                return status("0", "Name, gender, mobile number and password are required");
            if (st.memberByMobile(mobile) != null) return status("0", "This mobile number is already registered");
            Store.Member m = st.newMember();
            m.mobile = mobile;
            m.password = password;
            Store.write(m.basic, r.p);
            m.otp = st.otp();
            st.message(m, "Welcome " + m.name(), "Your profile ID is NV" + m.id + ".");
            return status("1", "OTP sent to " + mobile).put("id", m.id).put("otp", m.otp).put("mobile", mobile);
        });

        section(s, "v2-register2.php", m -> m.personal, "Personal details saved");
        section(s, "v2-register3.php", m -> m.professional, "Professional details saved");
        section(s, "v2-register4.php", m -> m.family, "Family and contact details saved");
        section(s, "v2-register5.php", m -> m.astrology, "Astrology details saved");
        section(s, "v2-register8-criteria.php", m -> m.criteria, "Partner preference saved");
        section(s, "v2-update-register1.php", m -> m.basic, "Basic details updated successfully");
        section(s, "v2-update-register2.php", m -> m.personal, "Personal details updated successfully");
        section(s, "v2-update-register3.php", m -> m.professional, "Professional details updated successfully");
        section(s, "v2-update-register4.php", m -> m.family, "Family details updated successfully");
        section(s, "v2-update-register5.php", m -> m.astrology, "Astrology details updated successfully");

        // apicall=uploadpic: tags "profile_image" sets the profile picture, anything else adds to the
        // gallery; updatepic sets the profile picture; deletepic removes a gallery photo (pic = its URL or id).
        s.script("v2-uploadimages.php", r -> {
            Store.Member m = st.member(r.get("tm_id"));
            if (m == null) return status("0", "Unknown member");
            String call = r.get("apicall");
            if (call.equals("deletepic")) {
                String pic = r.get("pic");
                boolean removed = m.gallery.removeIf(g -> g[0].equals(pic) || g[1].equals(pic));
                return removed ? status("1", "Image deleted successfully") : status("0", "No such image");
            }
            if (!call.equals("uploadpic") && !call.equals("updatepic")) return status("0", "Unknown apicall");
            if (r.files.isEmpty()) return status("0", "No image received");
            boolean profile = call.equals("updatepic") || r.get("tags").equals("profile_image");
            String url = "";
            for (MatrimonialServer.Upload u : r.files) {
                url = s.saveUpload(u);
                if (profile) {
                    m.profilePic = url;
                    break;
                }
                String imageId = url.substring(url.lastIndexOf('/') + 1);  // the stored file name
                m.gallery.add(new String[]{imageId, url});
            }
            return status("1", "Image uploaded successfully").put("url", url);
        });

        s.script("v2-testing-upload.php", r -> {
            Store.Member m = st.member(r.get("tm_id"));
            if (m == null) return status("0", "Unknown member");
            if (!r.get("apicall").equals("uploadpic")) return status("0", "Unknown apicall");
            if (r.files.isEmpty()) return status("0", "No file received");
            String url = s.saveUpload(r.files.get(0));
            m.astrology.put("tm_kundali", url);
            return status("1", "Kundli uploaded successfully").put("url", url);
        });

        // Privacy: tm_profile_visible (photo: "1" all, "0" hidden, "2" protected) and
        // tm_phone_visible ("1" every Premium member, "2" only after an accepted interest).
        // Either may be left out; the answer carries both current values.
        s.script("v2-settings.php", r -> {
            Store.Member m = st.member(r.get("id"));
            if (m == null) return status("0", "Unknown member");
            String photo = r.get("tm_profile_visible"), phone = r.get("tm_phone_visible");
            if (!photo.isEmpty() && !photo.matches("[012]")) return status("0", "Invalid photo setting");
            if (!phone.isEmpty() && !phone.matches("[12]")) return status("0", "Invalid phone number setting");
            if (!photo.isEmpty()) m.photoVisible = photo;
            if (!phone.isEmpty()) m.phoneVisible = phone;
            return status("1", photo.isEmpty() && phone.isEmpty() ? "Privacy settings" : "Settings updated successfully")
                    .put("tm_profile_visible", m.photoVisible).put("tm_phone_visible", m.phoneVisible);
        });

        s.script("v2-reset-password.php", r -> {
            String action = r.get("action");
            if (action.equals("validate")) {
                Store.Member m = st.memberByMobile(r.get("tm_phone"));
                if (m == null) return status("0", "This mobile number is not registered");
                m.otp = st.otp();
                return status("1", "OTP sent to " + m.mobile).put("id", m.id).put("otp", m.otp).put("mobile", m.mobile);
            }
            if (action.equals("resetpasword")) {
                Store.Member m = st.member(r.get("id"));
                String otp = r.get("otp"), password = r.get("tm_password");
                if (m == null) return status("0", "Unknown member");
                if (m.otp.isEmpty() || !m.otp.equals(otp)) return status("0", "Invalid OTP");
                if (password.isEmpty()) return status("0", "Please enter a new password");
                m.password = password;
                m.otp = "";
                return status("1", "Password changed successfully");
            }
            return status("0", "Unknown action");
        });

        s.script("v2-communities.php", r -> {
            JSONArray religions = st.reference.getJSONArray("religions");
            switch (r.get("method")) {
                case "caste":
                    return Store.pick(Store.children(religions, "id", r.get("religion_id"), "castes"), "id", "caste");
                case "subcaste":
                    return Store.pick(Store.children(religions, "id", r.get("caste_id"), "subcastes"), "id", "subcaste");
                default:
                    return Store.pick(religions, "id", "religion");
            }
        });

        s.script("v2-address.php", r -> {
            JSONArray countries = st.reference.getJSONArray("countries");
            switch (r.get("method")) {
                case "state":
                    return Store.pick(Store.children(countries, "country_id", r.get("country_id"), "states"), "state_id", "state_name");
                case "district":
                    return Store.pick(Store.children(countries, "state_id", r.get("state_id"), "districts"), "district_id", "district_name");
                case "taluk":
                    return Store.pick(Store.children(countries, "district_id", r.get("district_id"), "taluks"), "taluk_id", "taluk_name");
                case "cities_by_state":  // every caller passes a taluk id as state_id
                    return Store.pick(Store.children(countries, "taluk_id", r.get("state_id"), "cities"), "city_id", "city_name");
                default:
                    return Store.pick(countries, "country_id", "country_name");
            }
        });

        s.script("v2-register7-package.php", r -> {
            JSONArray packages = st.reference.getJSONArray("packages"), out = new JSONArray();
            for (int i = 0; i < packages.length(); i++) {
                JSONObject p = new JSONObject(packages.getJSONObject(i).toString());
                out.put(p.put("package_image", s.absolute(p.getString("package_image"))));
            }
            return out;
        });
    }

    /** A script that writes the request's fields of one section of member tm_id. */
    private static void section(MatrimonialServer s, String name, Function<Store.Member, Map<String, String>> part, String message) {
        s.script(name, r -> {
            Store.Member m = s.store().member(r.get("tm_id"));
            if (m == null) return status("0", "Unknown member");
            Store.write(part.apply(m), r.p);
            return status("1", message).put("id", m.id);
        });
    }
}
