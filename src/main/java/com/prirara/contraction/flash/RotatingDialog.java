package com.prirara.contraction.flash;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Lists four rotation choices and stores the picked one, 1 to 4, under RotationValueKey. Picking a
 * choice closes the dialog.
 */
public class RotatingDialog extends Dialog implements View.OnClickListener {
	
	
	/**
	 * These are the values onClick stores. The literals written there must stay equal to them.
	 */
	public static final int LightOne = 1;
	public static final int LightTwo = 2;
	public static final int LightThree = 3;
	public static final int LightFour = 4;
	
	int light = 0;
	RadioGroup lights;
	RadioButton lightOne;
	RadioButton lightTwo;
	RadioButton lightThree;
	RadioButton lightFour;

	RotatingDialog(Context context, DialogInterface.OnClickListener positiveButtonList,int defaultHand) {
		
		super(context);
		setTitle(R.string.rotation_title);

		LinearLayout Layout = new LinearLayout(getContext());
		Layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Layout.setOrientation(LinearLayout.VERTICAL);
		Layout.setPadding(10, 0, 10, 10);

		lights = new RadioGroup(getContext());
		lights.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		lightOne = new RadioButton(getContext());
		
		lightTwo = new RadioButton(getContext());
		lightThree = new RadioButton(getContext());
		lightFour = new RadioButton(getContext());

		// Only a rotationValue from 1 to 4 preselects a button. Any other value leaves all four
		// unchecked.
		if(IndividualWallpaperService.rotationValue == LightOne)
			lightOne.setChecked(true);
		if(IndividualWallpaperService.rotationValue == LightTwo)
			lightTwo.setChecked(true);
		if(IndividualWallpaperService.rotationValue == LightThree)
			lightThree.setChecked(true);
		if(IndividualWallpaperService.rotationValue == LightFour)
			lightFour.setChecked(true);
		
		lights.check(lights.getCheckedRadioButtonId());
		lightOne.setText(R.string.rotation_set1);
		lightOne.setCompoundDrawablePadding(10);
		
		lightTwo.setText(R.string.rotation_set2);
		lightTwo.setCompoundDrawablePadding(10);
		 
		lightThree.setText(R.string.rotation_set3);
		lightThree.setCompoundDrawablePadding(10);
		
		lightFour.setText(R.string.rotation_set4);
		lightFour.setCompoundDrawablePadding(10);
		

		lights.addView(lightOne);
		lights.addView(lightTwo);
		lights.addView(lightThree);
		lights.addView(lightFour);

		lightOne.setOnClickListener(this);
		lightTwo.setOnClickListener(this);
		lightThree.setOnClickListener(this);
		lightFour.setOnClickListener(this);
	
		Layout.addView(lights);
		setContentView(Layout);

	}

	@Override
	public void onClick(View v) {
		
		// The buttons get no view IDs, so the clicked view is matched by identity. The other three
		// are unchecked here by hand rather than left to the RadioGroup.
		if (v == lightOne) {
			
			lightOne.setChecked(true);
			lightTwo.setChecked(false);
			lightThree.setChecked(false);
			lightFour.setChecked(false);
		
			
			IndividualWallpaperService.prefEditor
					.putInt(IndividualWallpaperService.RotationValueKey, 1);
			
			// commit() writes synchronously before the value is read back below.
			IndividualWallpaperService.prefEditor.commit();
			
			// The default equals the value just written, so rotationValue becomes the chosen
			// setting even when the key reads back as missing.
			IndividualWallpaperService.rotationValue = IndividualWallpaperService.prefs
					.getInt(IndividualWallpaperService.RotationValueKey, 1);
			// Closing right after saving means each opening of the dialog records at most one
			// choice.
			this.dismiss();
		}
		if (v == lightTwo) {
			
			lightOne.setChecked(false);
			lightTwo.setChecked(true);
			lightThree.setChecked(false);
			lightFour.setChecked(false);
			
			IndividualWallpaperService.prefEditor
			.putInt(IndividualWallpaperService.RotationValueKey, 2);
			IndividualWallpaperService.prefEditor.commit();
			
			IndividualWallpaperService.rotationValue = IndividualWallpaperService.prefs
			.getInt(IndividualWallpaperService.RotationValueKey, 2);
			this.dismiss();
			
		}
		
		if (v == lightThree) {
			
			lightOne.setChecked(false);
			lightTwo.setChecked(false);
			lightThree.setChecked(true);
			lightFour.setChecked(false);
			
			IndividualWallpaperService.prefEditor
			.putInt(IndividualWallpaperService.RotationValueKey, 3);
			IndividualWallpaperService.prefEditor.commit();
			
			IndividualWallpaperService.rotationValue = IndividualWallpaperService.prefs
			.getInt(IndividualWallpaperService.RotationValueKey, 3);
			this.dismiss();
			
		}
		
		if (v == lightFour) {
			
			lightOne.setChecked(false);
			lightTwo.setChecked(false);
			lightThree.setChecked(false);
			lightFour.setChecked(true);
			
			IndividualWallpaperService.prefEditor
			.putInt(IndividualWallpaperService.RotationValueKey, 4);
			IndividualWallpaperService.prefEditor.commit();
			
			IndividualWallpaperService.rotationValue = IndividualWallpaperService.prefs
			.getInt(IndividualWallpaperService.RotationValueKey, 4);
			this.dismiss();
			
		}
		
		} 
}
