/*
 * Intent action strings that name a single pick and a multiple pick.
 */
package com.torralor.matrimonial.utils;

public class Action {
    final static public String ACTION_MULTIPLE_PICK = "luminous.ACTION_MULTIPLE_PICK";
    final static public String ACTION_PICK = "luminous.ACTION_PICK";

}
