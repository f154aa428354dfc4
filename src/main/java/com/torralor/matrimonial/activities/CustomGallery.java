/*
 * Holds one picked image's path and whether it is selected.
 */
package com.torralor.matrimonial.activities;

public class CustomGallery{

    public String sdcardPath;
    public boolean isSeleted = false;
}
