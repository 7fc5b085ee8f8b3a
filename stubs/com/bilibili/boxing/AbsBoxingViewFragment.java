// Stand-in for com.bilibili.boxing.AbsBoxingViewFragment (not served). Written from the app's
// calls: c(selected) hands the already selected media to the fragment; onFinish(medias) ends the
// picking through the hosting AbsBoxingActivity.
package com.bilibili.boxing;

import android.support.v4.app.Fragment;

import com.bilibili.boxing.b.c.b_2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBoxingViewFragment extends Fragment {

    private ArrayList<b_2> selectedMedias = new ArrayList<>();

    public AbsBoxingViewFragment c(ArrayList<b_2> selected) {
        selectedMedias = selected != null ? selected : new ArrayList<>();
        return this;
    }

    public ArrayList<b_2> getSelectedMedias() {
        return selectedMedias;
    }

    /** Ends the picking with medias. */
    public void onFinish(List<b_2> medias) {
        if (getActivity() instanceof AbsBoxingActivity) {
            ((AbsBoxingActivity) getActivity()).onBoxingFinish(medias);
        }
    }
}
