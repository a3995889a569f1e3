/*
 * Shows the four rotation modes as radio buttons and preselects the one equal to
 * IndividualWallpaperService.rotationValue. A click checks only that button, stores its constant
 * under RotationValueKey through the shared prefEditor, commits, reads the value back into
 * rotationValue and dismisses the dialog. The service's static prefs and prefEditor must be set
 * before any click.
 */
package com.prirara.contraction.flash;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class RotatingDialog extends Dialog implements View.OnClickListener {
	
	
	/**
	 * The rotation modes that onClick stores, as Disc.DefaultRotation describes them.
	 */
	public static final int TouchOnly = 1;
	public static final int PermanentOnly = 2;
	public static final int NoRotation = 3;
	public static final int TouchAndPermanent = 4;
	
	int light = 0;
	RadioGroup rotations;
	RadioButton touchOnly;
	RadioButton permanentOnly;
	RadioButton noRotation;
	RadioButton touchAndPermanent;

	RotatingDialog(Context context, DialogInterface.OnClickListener positiveButtonListener,int defaultRotation) {
		
		super(context);
		setTitle(R.string.rotation_title);

		// The layout is built in code: a vertical LinearLayout holds one RadioGroup with the four
		// buttons in mode order 1 to 4.
		LinearLayout layout = new LinearLayout(getContext());
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(10, 0, 10, 10);

		rotations = new RadioGroup(getContext());
		rotations.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		touchOnly = new RadioButton(getContext());
		
		permanentOnly = new RadioButton(getContext());
		noRotation = new RadioButton(getContext());
		touchAndPermanent = new RadioButton(getContext());

		// If rotationValue is none of 1 to 4, no button starts checked.
		if(IndividualWallpaperService.rotationValue == TouchOnly)
			touchOnly.setChecked(true);
		if(IndividualWallpaperService.rotationValue == PermanentOnly)
			permanentOnly.setChecked(true);
		if(IndividualWallpaperService.rotationValue == NoRotation)
			noRotation.setChecked(true);
		if(IndividualWallpaperService.rotationValue == TouchAndPermanent)
			touchAndPermanent.setChecked(true);
		
		rotations.check(rotations.getCheckedRadioButtonId());
		touchOnly.setText(R.string.rotation_set1);
		touchOnly.setCompoundDrawablePadding(10);
		
		permanentOnly.setText(R.string.rotation_set2);
		permanentOnly.setCompoundDrawablePadding(10);
		 
		noRotation.setText(R.string.rotation_set3);
		noRotation.setCompoundDrawablePadding(10);
		
		touchAndPermanent.setText(R.string.rotation_set4);
		touchAndPermanent.setCompoundDrawablePadding(10);
		

		rotations.addView(touchOnly);
		rotations.addView(permanentOnly);
		rotations.addView(noRotation);
		rotations.addView(touchAndPermanent);

		// Clicks go to this dialog's onClick rather than to a group listener, and onClick sets
		// every button's checked state itself.
		touchOnly.setOnClickListener(this);
		permanentOnly.setOnClickListener(this);
		noRotation.setOnClickListener(this);
		touchAndPermanent.setOnClickListener(this);
	
		layout.addView(rotations);
		setContentView(layout);

	}

	/**
	 * Buttons are matched by reference, so one click runs exactly one branch. The getInt default
	 * equals the constant just written, so rotationValue ends as the chosen mode whether the read
	 * finds the stored value or falls back.
	 */
	@Override
	public void onClick(View v) {
		
		if (v == touchOnly) {
			
			touchOnly.setChecked(true);
			permanentOnly.setChecked(false);
			noRotation.setChecked(false);
			touchAndPermanent.setChecked(false);
		
			
			// The stored mode persists in the shared preferences, while rotationValue is the copy
			// that this dialog and WallpaperSettings read at run time.
			IndividualWallpaperService.prefEditor
					.putInt(IndividualWallpaperService.RotationValueKey, TouchOnly);
			
			IndividualWallpaperService.prefEditor.commit();
			
			IndividualWallpaperService.rotationValue = IndividualWallpaperService.prefs
					.getInt(IndividualWallpaperService.RotationValueKey, TouchOnly);
			// After the dismiss, the next opening builds a new dialog, which preselects from the
			// updated rotationValue.
			this.dismiss();
		}
		if (v == permanentOnly) {
			
			touchOnly.setChecked(false);
			permanentOnly.setChecked(true);
			noRotation.setChecked(false);
			touchAndPermanent.setChecked(false);
			
			IndividualWallpaperService.prefEditor
			.putInt(IndividualWallpaperService.RotationValueKey, PermanentOnly);
			IndividualWallpaperService.prefEditor.commit();
			
			IndividualWallpaperService.rotationValue = IndividualWallpaperService.prefs
			.getInt(IndividualWallpaperService.RotationValueKey, PermanentOnly);
			this.dismiss();
			
		}
		
		if (v == noRotation) {
			
			touchOnly.setChecked(false);
			permanentOnly.setChecked(false);
			noRotation.setChecked(true);
			touchAndPermanent.setChecked(false);
			
			IndividualWallpaperService.prefEditor
			.putInt(IndividualWallpaperService.RotationValueKey, NoRotation);
			IndividualWallpaperService.prefEditor.commit();
			
			IndividualWallpaperService.rotationValue = IndividualWallpaperService.prefs
			.getInt(IndividualWallpaperService.RotationValueKey, NoRotation);
			this.dismiss();
			
		}
		
		if (v == touchAndPermanent) {
			
			touchOnly.setChecked(false);
			permanentOnly.setChecked(false);
			noRotation.setChecked(false);
			touchAndPermanent.setChecked(true);
			
			IndividualWallpaperService.prefEditor
			.putInt(IndividualWallpaperService.RotationValueKey, TouchAndPermanent);
			IndividualWallpaperService.prefEditor.commit();
			
			IndividualWallpaperService.rotationValue = IndividualWallpaperService.prefs
			.getInt(IndividualWallpaperService.RotationValueKey, TouchAndPermanent);
			this.dismiss();
			
		}
		
		} 
}
