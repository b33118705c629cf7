/*
 * Shows SharedState.resultBitmap when it is set, and otherwise decodes the file at
 * SharedState.imagePath. The share button sends the file at imagePath as a JPEG through the system
 * chooser. Because the share always uses imagePath, callers must set it even when they pass a
 * bitmap.
 */
package com.syterel.familyphotoframe.SplashExit;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import base.BaseActivity;

import com.syterel.familyphotoframe.R;

import common.SharedState;

import java.io.File;

/**
 * Shows the saved picture and shares it.
 */
public class ActShareImage extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        ImageView imageView = findViewById(R.id.imgShare);
        if (SharedState.resultBitmap != null) {
            imageView.setImageBitmap(SharedState.resultBitmap);
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeFile(SharedState.imagePath));
        }
        findViewById(R.id.btnShare).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The FileProvider authority is the package name plus ".provider" and must match the
        // provider declared in the manifest. getUriForFile throws for a path outside that
        // provider's configured roots.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(SharedState.imagePath));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the app that receives the intent could not open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share Image"));
    }
}
