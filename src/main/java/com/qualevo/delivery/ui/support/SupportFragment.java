/*
 * Fragment that inflates a support layout and attaches a fresh SupportAdapter to its list, without
 * passing it any data. The binding is valid only between onCreateView and onDestroyView, where it
 * is cleared.
 */
package com.qualevo.delivery.ui.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.adapters.SupportAdapter;
import com.qualevo.delivery.databinding.FragmentSupportBinding;
import com.qualevo.delivery.ui.settings.SettingViewModel;

public class SupportFragment extends Fragment {

    private FragmentSupportBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        SettingViewModel settingsViewModel =
                new ViewModelProvider(this).get(SettingViewModel.class);


        binding = FragmentSupportBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();


        RecyclerView rv = binding.listContact;
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built with the host activity as its context; the notify call refreshes
        // whatever the adapter holds when it is created.
        SupportAdapter adapter = new SupportAdapter(getActivity());
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped here so the fragment does not keep references to a destroyed view
        // hierarchy.
        binding = null;
    }
}
