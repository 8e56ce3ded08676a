/*
 * Gives typed access to the two required views of the content_bon_ramassage layout, a ViewPager2
 * and a TabLayout, under a ConstraintLayout root. inflate builds the layout and calls bind, which
 * finds both views by id and throws a NullPointerException naming the first id that is absent.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.qualevo.delivery.R;

public final class ContentBonRamassageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 bonPager;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Private, so every instance comes from bind with both views already checked.
     */
    private ContentBonRamassageBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 bonPager,
                                       @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.bonPager = bonPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentBonRamassageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentBonRamassageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating against parent without attaching gives the root LayoutParams of the parent's
        // type, and returns the root itself for bind.
        View root = inflater.inflate(R.layout.content_bon_ramassage, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentBonRamassageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // If bonPager is missing, the break leaves id at bonPager's id, and tab_layout is never
        // looked up.
        missingId: {
            id = R.id.bonPager;
            ViewPager2 bonPager = ViewBindings.findChildViewById(rootView, id);
            if (bonPager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ContentBonRamassageBinding((ConstraintLayout) rootView, bonPager, tabLayout);
        }
        // Turns the failed id into its resource name, for example one ending in id/tab_layout, for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
