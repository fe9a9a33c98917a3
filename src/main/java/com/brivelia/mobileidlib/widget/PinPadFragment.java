/*
 * Shows a numeric keypad whose ten digit keys and one delete key each give a short haptic tap and
 * pass the press to a listener set by the host. onCreateView inflates the layout and wires every
 * key to keyPressed with its digit, using -1 for delete. Presses are dropped while no listener is
 * set, including after onDetach clears it.
 */
package com.brivelia.mobileidlib.widget;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivelia.mobileidlib.R;

public class PinPadFragment extends Fragment  {
    private PinPadInteractionListener mListener;
    private ImageButton mBackSpace;
    private TextView mBtn0;
    private TextView mBtn1;
    private TextView mBtn2;
    private TextView mBtn3;
    private TextView mBtn4;
    private TextView mBtn5;
    private TextView mBtn6;
    private TextView mBtn7;
    private TextView mBtn8;
    private TextView mBtn9;

    /**
     * Empty public constructor, which the system needs to recreate the fragment.
     */
    @SuppressWarnings("unused")
    public PinPadFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_dialpad, container, false);

        mBackSpace = root.findViewById(R.id.dial_delete);
        mBtn0 = root.findViewById(R.id.dial_0);
        mBtn1 = root.findViewById(R.id.dial_1);
        mBtn2 = root.findViewById(R.id.dial_2);
        mBtn3 = root.findViewById(R.id.dial_3);
        mBtn4 = root.findViewById(R.id.dial_4);
        mBtn5 = root.findViewById(R.id.dial_5);
        mBtn6 = root.findViewById(R.id.dial_6);
        mBtn7 = root.findViewById(R.id.dial_7);
        mBtn8 = root.findViewById(R.id.dial_8);
        mBtn9 = root.findViewById(R.id.dial_9);

        // Delete passes -1, the only negative code, which keyPressed turns into
        // onBackspacePressed.
        mBackSpace.setOnClickListener(v -> keyPressed(-1, v));
        mBtn0.setOnClickListener(v -> keyPressed(0, v));
        mBtn1.setOnClickListener(v -> keyPressed(1, v));
        mBtn2.setOnClickListener(v -> keyPressed(2, v));
        mBtn3.setOnClickListener(v -> keyPressed(3, v));
        mBtn4.setOnClickListener(v -> keyPressed(4, v));
        mBtn5.setOnClickListener(v -> keyPressed(5, v));
        mBtn6.setOnClickListener(v -> keyPressed(6, v));
        mBtn7.setOnClickListener(v -> keyPressed(7, v));
        mBtn8.setOnClickListener(v -> keyPressed(8, v));
        mBtn9.setOnClickListener(v -> keyPressed(9, v));

        return root;
    }

    @SuppressWarnings("unused")
    public void setListener(PinPadInteractionListener listener) {
        mListener = listener;
    }

    private void keyPressed(int number, View v) {
        // The haptic tap runs before the listener check, so keys give feedback even when no
        // listener is set.
        v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        // Copied to a local variable so that a single null check covers the call that follows.
        PinPadInteractionListener listener = mListener;
        if(listener == null) return;
        if(number < 0) listener.onBackspacePressed();
        else listener.onNumberPressed(number);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that presses after detaching reach no stale host.
        mListener = null;
    }

    /**
     * Digits arrive as 0 to 9; delete has its own method.
     */
    public interface PinPadInteractionListener {
        void onNumberPressed(int number);
        void onBackspacePressed();
    }

}
