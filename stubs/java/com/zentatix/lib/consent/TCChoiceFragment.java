// Stand-in for the Commanders Act privacy SDK screens, which no registry serves: a plain page
// with a title and Accept / Refuse buttons that save the choice and close the privacy center.
package com.zentatix.lib.consent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Collections;

public class TCChoiceFragment extends Fragment {
    protected String title() {
        return "Privacy";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(inflater.getContext());
        text.setText(title());
        root.addView(text);
        root.addView(button("Accept", "1"));
        root.addView(button("Refuse", "0"));
        return root;
    }

    private Button button(String label, String value) {
        Button b = new Button(requireContext());
        b.setText(label);
        b.setOnClickListener(v -> {
            // Saves one "consent" key rather than an entry per category id.
            TCConsent.getInstance().saveConsent(Collections.singletonMap("consent", value));
            requireActivity().finish();
        });
        return b;
    }
}
