package com.torralor.matrimonial.Fragments;

/**
 * Privacy tab: whether Premium members may see and call this member's phone number ("1") or only
 * those with an accepted interest ("2").
 */
public class PhoneNumSettingsFragment extends PhotoSettingsFragment {

    public PhoneNumSettingsFragment() {
        title = "Who can see my phone number";
        showText = "Visible to Premium members";
        hideText = "Hide my phone number (only after an accepted interest)";
        key = "tm_phone_visible";
        hiddenValue = "2";
    }
}
