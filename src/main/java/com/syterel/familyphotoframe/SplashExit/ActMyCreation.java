/*
 * Lists the .jpg files of the FamilyPhotoFrame folder on external storage in a grid of downsampled
 * thumbnails, newest modification first. A tap clears SharedState.resultBitmap and stores the
 * file's path in SharedState.imagePath, then opens ActShareImage. Because the bitmap is null, that
 * screen decodes the picture from the path.
 */
package com.syterel.familyphotoframe.SplashExit;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import base.BaseActivity;

import com.syterel.familyphotoframe.R;

import common.SharedState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * My Creations: the saved JPEGs of FamilyPhotoFrame/, newest first. A tap opens one in the share
 * screen.
 */
public class ActMyCreation extends BaseActivity {
    public ArrayList<File> files = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // listFiles returns null when the folder is missing or unreadable, and the check below
        // turns that into an empty grid. The suffix test is case-sensitive, so files ending in
        // .JPG are left out.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "FamilyPhotoFrame").listFiles();
        if (saved != null) {
            for (File file : saved) {
                if (file.getName().endsWith(".jpg")) {
                    files.add(file);
                }
            }
        }
        // Comparing b to a sorts by modification time in descending order. For example, times 300,
        // 100 and 200 come out as 300, 200, 100.
        Collections.sort(files, new Comparator<File>() {
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        // Thumbnail side length: 100 dp converted to pixels.
        final int size = (int) (100 * getResources().getDisplayMetrics().density);
        GridView grid = findViewById(R.id.gridCreation);
        grid.setAdapter(new ArrayAdapter<File>(this, 0, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every call builds a new view and decodes the file again; convertView is not
                // reused.
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 4 decodes a quarter of the width and a quarter of the height. For
                // example, a 2000x1600 photo becomes 500x400, about a sixteenth of the memory.
                options.inSampleSize = 4;
                imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return imageView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the bitmap first makes ActShareImage fall back to decoding the file at
                // imagePath.
                SharedState.resultBitmap = null;
                SharedState.imagePath = files.get(position).getPath();
                startActivity(new Intent(ActMyCreation.this, ActShareImage.class));
            }
        });
    }
}
