/*
 * Two file helpers: one empties a directory tree, and one builds a view Intent. The Intent's MIME
 * type comes from the file's extension, looked up first in a fixed e-book table and then in the
 * platform's MimeTypeMap.
 */
package com.daldavel.guoxue.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    /**
     * Deletes everything inside dir, sub-directories included. dir itself is kept, because
     * Configuration creates its directories only once, when the class loads, and later writers
     * expect them to exist. A missing dir or a plain file does nothing.
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error or when the directory can't be read, and in that
        // case the method just stops.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are deleted first, because delete() removes a directory only once it is
                // empty.
                deleteDir(file);
            }
            file.delete();
        }
    }

    /**
     * ACTION_VIEW on the file, typed by its extension, for an installed reader app. E-book types
     * are listed here; other extensions are asked of MimeTypeMap, and an unknown one gets the
     * wildcard type, so the system offers every viewer.
     * NEW_TASK is set so a non-Activity context can start it.
     */
    public static Intent getOpenFileIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), getMimeType(file.getName()));
        return intent;
    }

    private static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Takes the text after the last dot and lower-cases it with Locale.US, so "Book.PDF" and
        // "a.tar.PDF" both map to "pdf" whatever the device language.
        String ext = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "pdf":
                return "application/pdf";
            case "txt":
                return "text/plain";
            case "epub":
                return "application/epub+zip";
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "chm":
                return "application/vnd.ms-htmlhelp";
            case "html":
            case "htm":
                return "text/html";
            default:
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                return type == null ? "*/*" : type;
        }
    }
}
