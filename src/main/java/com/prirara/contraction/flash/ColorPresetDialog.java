/*
 * Shows a dialog with three radio buttons, one per light color preset, each with a colored
 * drawable beside it. On opening, the button whose preset equals
 * IndividualWallpaperService.lightColorValue starts checked. A click writes that button's color
 * through the service's static preference editor, commits it, reads it back into lightColorValue
 * and closes the dialog. The service's onCreate must already have set prefs and prefEditor, or the
 * click fails with a null reference.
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

public class ColorPresetDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * Preset colors as ARGB ints. A stored color that matches none of them leaves every button
	 * unchecked when the dialog opens.
	 */
	public final static int LightOne = 0xff33ffff;
	public final static int LightTwo = 0xff00ff00;
	public final static int LightThree = 0xffff3399;

	RadioGroup lights;

	RadioButton lightOne;

	RadioButton lightTwo;

	RadioButton lightThree;

	int light = 0;

	/**
	 * create dialog
	 * 
	 * @param context
	 *            context
	 * @param l
	 *            OnClickListener
	 * @param defaultHand
	 *            default
	 */
	ColorPresetDialog(Context context, DialogInterface.OnClickListener l,
			int defaultHand) {

		super(context);

		// Title
		this.setTitle(R.string.preset_title);

		// light Panel
		LinearLayout handLayout = new LinearLayout(this.getContext());

		handLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		handLayout.setOrientation(LinearLayout.VERTICAL);
		handLayout.setPadding(10, 0, 10, 10);

		lights = new RadioGroup(this.getContext());
		lights.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		lightOne = new RadioButton(this.getContext());
		lightTwo = new RadioButton(this.getContext());
		lightThree = new RadioButton(this.getContext());

		// These tests are independent, but the three presets differ, so at most one button starts
		// checked.
		if (IndividualWallpaperService.lightColorValue == LightOne) {
			lightOne.setChecked(true);

		}
		if (IndividualWallpaperService.lightColorValue == LightTwo) {
			lightTwo.setChecked(true);
		}
		if (IndividualWallpaperService.lightColorValue == LightThree) {
			lightThree.setChecked(true);
		}
		lights.check(lights.getCheckedRadioButtonId());

		lightOne
				.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.scheinblue, 0);
		lightOne.setCompoundDrawablePadding(10);

		lightTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.scheingreen, 0);
		lightTwo.setCompoundDrawablePadding(10);
		lightThree.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.scheinpink, 0);
		lightThree.setCompoundDrawablePadding(10);

		lights.addView(lightOne);
		lights.addView(lightTwo);
		lights.addView(lightThree);
		// The dialog itself handles the clicks, so onClick tells the buttons apart by comparing
		// the clicked view with each field.
		lightOne.setOnClickListener(this);
		lightTwo.setOnClickListener(this);
		lightThree.setOnClickListener(this);
		handLayout.addView(lights);
		this.setContentView(handLayout);
	}

	/**
	 * a radio button is clicked: store the chosen light color and close
	 */
	@Override
	public void onClick(final View v) {

		// Each branch follows the same steps: set the check marks by hand, store the preset,
		// commit, then reload it. For example, clicking lightTwo stores 0xff00ff00.
		if (v == lightOne) {
			lightOne.setChecked(true);
			lightTwo.setChecked(false);
			lightThree.setChecked(false);

			IndividualWallpaperService.prefEditor.putInt(
					IndividualWallpaperService.LightColorValueKey, LightOne);
			// commit writes synchronously and notifies the service's registered listener, which
			// reloads lightColorValue and rebuilds the disc grid.
			IndividualWallpaperService.prefEditor.commit();

			IndividualWallpaperService.lightColorValue = IndividualWallpaperService.prefs
					.getInt(IndividualWallpaperService.LightColorValueKey,
							LightOne);
			// Once dismissed, the other branches cannot match, because v is only ever one of the
			// three buttons.
			dismiss();
		}
		if (v == lightTwo) {
			lightOne.setChecked(false);
			lightTwo.setChecked(true);
			lightThree.setChecked(false);

			IndividualWallpaperService.prefEditor.putInt(
					IndividualWallpaperService.LightColorValueKey, LightTwo);
			IndividualWallpaperService.prefEditor.commit();

			IndividualWallpaperService.lightColorValue = IndividualWallpaperService.prefs
					.getInt(IndividualWallpaperService.LightColorValueKey,
							LightTwo);
			dismiss();
		}
		if (v == lightThree) {
			lightOne.setChecked(false);
			lightTwo.setChecked(false);
			lightThree.setChecked(true);

			IndividualWallpaperService.prefEditor.putInt(
					IndividualWallpaperService.LightColorValueKey, LightThree);
			IndividualWallpaperService.prefEditor.commit();

			IndividualWallpaperService.lightColorValue = IndividualWallpaperService.prefs
					.getInt(IndividualWallpaperService.LightColorValueKey,
							LightThree);
			dismiss();
		}
	}
}
