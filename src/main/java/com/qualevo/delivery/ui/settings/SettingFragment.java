/*
 * Displays in a single TextView whatever text SettingViewModel publishes, keeping that text in
 * sync through LiveData for as long as the fragment's view exists.
 */
package com.qualevo.delivery.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.qualevo.delivery.databinding.FragmentSettingBinding;

public class SettingFragment extends Fragment {

    private FragmentSettingBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        SettingViewModel settingViewModel =
                new ViewModelProvider(this).get(SettingViewModel.class);

        binding = FragmentSettingBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.textGallery;
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // even though the fragment may live on.
        settingViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references held by the binding once the view is gone.
        binding = null;
    }
}
