/*
 * Helpers for local images: a width-limited decode, a scan of the device's images grouped by
 * folder, and reading and applying EXIF rotation. The angle from readExifRotation can be passed to
 * rotateBitmap to correct a decoded bitmap's orientation.
 */
package com.daldavel.guoxue.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;

import com.daldavel.guoxue.business.home.common.ImageFolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BitmapUtil {
	public static Bitmap decodeBitmap(String path, int maxWidth){
		BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(path,options);
        // The sample size is the whole-number width ratio plus one. A 1000-pixel-wide image with
        // maxWidth 300 gets 4 and decodes about 250 pixels wide.
        if(maxWidth>0){
        	options.inSampleSize=options.outWidth/maxWidth+1;
        }else{
        	options.inSampleSize=1;
        }
        options.inInputShareable=true;
        options.inPurgeable=true;
        options.inJustDecodeBounds=false;
        return BitmapFactory.decodeFile(path, options);
	}
	
	public static List<ImageFolder> loadImageFolders(Context context){
		// Only the file path column is read, newest modified first, so each list built below keeps
		// that order.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
				new String[] { MediaStore.Images.Media.DATA },null, 
				null, MediaStore.Images.Media.DATE_MODIFIED+ " desc");
		//所有图片的路径列表
		List<String> images=new ArrayList<String>();
		//文件夹路径到文件夹下面图片路径的映射
		Map<String, List<String>> folders=new LinkedHashMap<String, List<String>>();
		while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            images.add(path);
            
            // get file whole path <-> files under path map
            String dirPath = path.substring(0, path.lastIndexOf("/"));
            List<String> pathList = folders.get(dirPath);
            if (pathList==null) {
                pathList = new ArrayList<String>();
            }
            pathList.add(path);
            // The LinkedHashMap keeps folders in the order their newest image appeared. Putting
            // the same list back changes neither that order nor the contents.
            folders.put(dirPath, pathList);
        }
        cursor.close();
        List<ImageFolder> result = new ArrayList<ImageFolder>();
        
        // The first entry always lists every image and has a name but no dirPath. The folder
        // entries after it have a dirPath but no name.
        ImageFolder allImagesFolder=new ImageFolder();
        allImagesFolder.setName("所有图片");
        allImagesFolder.setImages(images);
        result.add(allImagesFolder);
        
        Set<Map.Entry<String, List<String>>> folderEntries = folders.entrySet();
		for(Map.Entry<String, List<String>> folderEntry : folderEntries) {
			ImageFolder folder = new ImageFolder();
			folder.setDirPath(folderEntry.getKey());
			folder.setImages(folderEntry.getValue());
			result.add(folder);
		}
		return result;
	}
	
	/**
	 * 读图片exif中的图片角度
	 * @param path
	 */
	public static int readExifRotation(String path) {
		int degree = 0;
		try {
			// Any orientation other than the three rotations, and any IOException while reading,
			// yields 0.
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
	
	/**
	 * 校正图片方向
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// createBitmap applies the rotation with filtering and sizes the result to the rotated
		// bounds, so 90 or 270 swaps width and height.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	
}
