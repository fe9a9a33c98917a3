/*
 * Switch variant of the id preference: it reads prefId from the same IdPreference styleable and
 * sets it on the item view each time the view is bound.
 */
package com.brivelia.mobileidlib.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import com.brivelia.mobileidlib.R;

/**
 * Switch preference that sets an explicit id on its item view.
 */
public class IdSwitchPreference extends SwitchPreferenceCompat {

    private int mId;

    public IdSwitchPreference(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.IdPreference);

        // Defaults to R.id.auto when prefId is absent from the XML.
        mId = arr.getResourceId(R.styleable.IdPreference_prefId, R.id.auto);

        // The styled attribute array must be recycled once the id has been read.
        arr.recycle();

    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.itemView.setId(mId);
    }

}
