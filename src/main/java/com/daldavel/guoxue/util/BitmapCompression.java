/*
 * Saves bitmaps as JPEG and decodes image files at reduced size. decodeScaled first reads only the
 * bounds, then gets a scale ratio from a line-width limit and a total-pixel limit in
 * calcScaleRatio. calcSampleSize rounds that ratio, and the file is decoded for real with the
 * result. A value of -1 turns off either limit.
 */
package com.daldavel.guoxue.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCompression {

	public static File saveBitmap(Bitmap bitmap, File targetFile) throws FileNotFoundException{
		return saveBitmapWithQuality(bitmap, 80, targetFile);
	}
	
	public static File saveBitmapWithQuality(Bitmap bitmap, int quality, File targetFile) throws FileNotFoundException{
		// A failure to open the target propagates as FileNotFoundException; a failure to close is
		// only printed.
		FileOutputStream out=new FileOutputStream(targetFile);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return targetFile;
	}
	
	public static Bitmap decodeFile(String path){
		return decodeScaled(path, 640, 640*1136);
	}
	
	public static Bitmap decodeScaled(String path, int maxLineWidth, int maxPixels){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds=true;
		// With inJustDecodeBounds set, this fills only outWidth and outHeight and allocates no
		// pixels.
		BitmapFactory.decodeFile(path, options); 
		options.inSampleSize=calcSampleSize(options, maxLineWidth, maxPixels);
		options.inJustDecodeBounds=false;
        options.inPurgeable=true;
        options.inInputShareable=true;
		return BitmapFactory.decodeFile(path, options);
	}
	
	private static int calcSampleSize(final BitmapFactory.Options options,
            int maxLineWidth, int maxPixels) {
        int inSampleSize=calcScaleRatio(options, maxLineWidth, maxPixels);
        // Ratios up to 8 round up to a power of two, so 3 becomes 4 and 6 becomes 8. Larger ratios
        // round up to a multiple of 8, so 10 becomes 16.
        if (inSampleSize <= 8) {
            int rounded = 1;
			while (rounded < inSampleSize) {
                rounded <<= 1;
            }
            inSampleSize = rounded;
        } else {
            inSampleSize = ((inSampleSize + 7) / 8) * 8;
        }
        return inSampleSize;
    }
	
	private static int calcScaleRatio(final BitmapFactory.Options options,
			int maxLineWidth, int maxPixels){
		double w = options.outWidth;
        double h = options.outHeight;
        int maxNumOfPixelsRatio = maxPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxPixels));
        int maxLineWidthRatio = maxLineWidth == -1 ? 128 : (int) Math.min(Math.floor(w / maxLineWidth), Math.floor(h/ maxLineWidth));
        // With both limits set, the larger ratio wins. For a 40x40 image with limits 60 and 10000,
        // the line ratio is 0 and the pixel ratio is 1, giving 1.
        if(maxLineWidthRatio < maxNumOfPixelsRatio){
        	return maxNumOfPixelsRatio;
        }
        if(maxPixels == -1 && maxLineWidth == -1){
        	return 1;
        }else if(maxLineWidth==-1){
        	return maxNumOfPixelsRatio;
        }else {
        	return maxLineWidthRatio;
        }
	}
	
}
