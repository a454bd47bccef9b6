/*
 * Checks and requests the storage write runtime permission for one activity. The user's answer
 * arrives in that activity's onRequestPermissionsResult with the request code passed in.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Vachaspati_MarshMallowPermission {

    public AppCompatActivity activity = null;

    // Constructor
    public Vachaspati_MarshMallowPermission(AppCompatActivity activity) {
        this.activity = activity;
    }


    // Check Permission For Storage Write
    public boolean checkPermissionForExternalStorage() {
        int basePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // True only when the permission is granted right now; a denied permission gives false.
        return basePermission == PackageManager.PERMISSION_GRANTED;
    }

    // Request Permission For Storage Write
    public void requestPermissionForExternalStorage(int PERMISSION_FOR_STORAGE) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The request code is passed through unchanged so the activity can tell this result
            // apart from others.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_FOR_STORAGE);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_FOR_STORAGE);
        }
    }



}
