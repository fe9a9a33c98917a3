/*
 * Preference whose item view takes a resource id from the prefId XML attribute, applied on every
 * bind so each bound view carries that id.
 */
package com.brivelia.mobileidlib.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.brivelia.mobileidlib.R;

/**
 * Preference that sets an explicit id on its item view.
 */
public class IdPreference extends Preference {

    private int mId;

    public IdPreference(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.IdPreference);

        // Falls back to R.id.auto when the layout gives no prefId.
        mId = arr.getResourceId(R.styleable.IdPreference_prefId, R.id.auto);

        arr.recycle();

    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Set on each bind because the list reuses item views between preferences.
        holder.itemView.setId(mId);
    }

}
