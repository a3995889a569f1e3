/*
 * Tints a bitmap resource with the ARGB color IndividualWallpaperService.lightColorValue and draws
 * it as a 7×7 grid whose cells fade one step per paint call. The constructor fills the static
 * tile, so it must run before ontouch or paint. ontouch sets each touched cell's direction in
 * schein from transp; paint moves the alpha values and resets transp when a fade ends.
 */
package com.prirara.contraction.flash;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Light {

	//Eine neue Farbtabelle wird erstellt:
	private float[] lightColorMatrixFloat;
	//Die Strings, welche den HexWert beinhalten werden erzeugt:
	private String[] lightColorHex;
	private float[] lightColorPercent;

	
	private Bitmap bitmap;
	private static Bitmap lightcoloredBitmap;
	private ColorMatrix lightColorMatrix;
	private ColorMatrixColorFilter lightColorMatrixColorFilter;
	private Canvas canvas;
	private Paint trans;
	int alpha[][] = new int[7][7];
	private static boolean[][] schein = new boolean[7][7];
	private static boolean[][] transp = new boolean[7][7];
	
	
	private Paint paint;
	public Light(Resources r, int resId) {
		
		trans = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint = new Paint();
		lightColorHex = new String[5];
		lightColorPercent = new float[4];
		lightColorMatrixFloat = new float[]{1,0,0,0,0,
				                            0,1,0,0,0,
				                            0,0,1,0,0,
				                            0,0,0,1,0};
		
		
		bitmap= BitmapFactory.decodeResource(r,resId);
		
		// Eight hex digits AARRGGBB, zero-padded so that an alpha byte below 0x10 keeps its place.
		lightColorHex[0] = String
				.format("%08x", IndividualWallpaperService.lightColorValue);

		// The bytes become two-digit strings: index 1 is alpha, then red, green and blue, so
		// 0x80FF4000 gives 80, ff, 40, 00.
		for (int i = 1; i < 5; i++)

	    lightColorHex[i] = lightColorHex[0].substring(i * 2 - 2, i * 2);
		
		for (int i = 0; i < 4; i++) {
			
			// Each byte becomes a 0..1 factor, so lightColorPercent holds alpha, red, green, blue
			// in that order; 80 hex is 128/255, about 0.502.
			int tmp = Integer.parseInt(lightColorHex[i + 1], 16);
			float percentSpace = (float) tmp / 255;
			lightColorPercent[i] = percentSpace;
			
		}
		
       	// Indexes 0, 6, 12 and 18 are the diagonal of the 4×5 color matrix, so each channel is
       	// scaled by its factor and every offset stays zero; 0x80FF4000 keeps red, scales green to
       	// 64/255, drops blue and halves alpha.
       	for(int k = 0; k < 20; k++){
       	
       		switch(k){
       		
       		    case 0: lightColorMatrixFloat[k] = lightColorPercent[1]; break;
       		    case 6: lightColorMatrixFloat[k] = lightColorPercent[2]; break;
       		    case 12: lightColorMatrixFloat[k] = lightColorPercent[3]; break;
       		    case 18: lightColorMatrixFloat[k] = lightColorPercent[0]; break;
                default: lightColorMatrixFloat[k] = 0; break;       	           	
       		
       		}
       		
       	}
		
       	
		lightColorMatrix = new ColorMatrix();
		lightColorMatrix.set(lightColorMatrixFloat);
		lightColorMatrixColorFilter = new ColorMatrixColorFilter(lightColorMatrix);
		paint.setColorFilter(lightColorMatrixColorFilter);
		// The tile is static and is drawn through the filter only here, so every Light shares the
		// one built last.
		lightcoloredBitmap = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		
		canvas = new Canvas(lightcoloredBitmap);
		canvas.drawBitmap(bitmap, 0, 0, paint);
	   
		
	}
	
	public void paint(Canvas canvas) {
		
	// With a width of 100, column 0 is drawn at x -50 and column 1 at x 50; row i sits at height
	// times i.
	int a = lightcoloredBitmap.getWidth() / 2;
       
				for (int i = 0; i < 7; i++) {
					for (int j = 0; j < 7; j++) {
						// The alpha is set before this frame's step of 40, so a fade from 0 passes
						// 255 and is clamped on the seventh call.
						trans.setAlpha(alpha[i][j]);
						
						Matrix m = new Matrix();
	
						
						m.postTranslate(-a+lightcoloredBitmap.getWidth() * j, lightcoloredBitmap.getHeight()* i);
						
						if(schein[i][j]) {
							
							alpha[i][j] = alpha[i][j]+40;
							canvas.drawBitmap(lightcoloredBitmap, m, trans);
							
							if (alpha[i][j] > 255) {
								
								alpha[i][j] = 255;
								transp[i][j]= false;
								
							}
 
						}
						
						else {
							
							canvas.drawBitmap(lightcoloredBitmap, m, trans); 
							alpha[i][j] = alpha[i][j]-40;
							
							if (alpha[i][j] < 0) {
								
								alpha[i][j] = 0;
								transp [i] [j] = true;
								
							}
							
						}
						
						
						}
						
					}
					
			}
	
	
	/**
	 * The hit test uses the same cells as paint, inset by 10 pixels, so a width of 100 gives
	 * column 1 the range 60 < x < 140. transp changes only when a fade ends, so a tap during a
	 * fade changes nothing and a tap on a finished cell reverses it.
	 */
	public static void ontouch(float x,float y) {
		
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {

				if (x > -lightcoloredBitmap.getWidth() / 2 + (lightcoloredBitmap.getWidth() * j + 10)
					&& x < (j + 1) * lightcoloredBitmap.getWidth() - 10 - lightcoloredBitmap.getWidth() / 2
							
					&& y > (lightcoloredBitmap.getHeight() * i + 10)
					
					&& y < ((i + 1) * lightcoloredBitmap.getHeight() - 10))
						
				{
							
						if (transp[i] [j]) {
								
								schein[i][j] = true;
								
							}
							
						else if (transp[i] [j] == false) {
							
								schein[i][j] = false;
								
							}
					}
				}
			}
		}
	}
