/*
 * Fragment with no members of its own.
 */
package com.torralor.matrimonial.myactivities;

import androidx.fragment.app.Fragment;

public class viewersFragment extends Fragment {
}
